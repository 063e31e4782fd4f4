package com.green.planto.analytics;

import android.content.Context;

import b.k.a.b.b.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to access analytics trackers.
 */
public final class AnalyticsTrackers {
    /** Analytics trackers for one specific target available */
    public enum Target{
        App
    }

    /**
     * Never assigned in this class, so it stays null until a caller sets it.
     */
    public static AnalyticsTrackers instance;

    /**
     * All the trackers for the current app
     */
    public final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();

    /**
     * Kept for the lifetime of this object. Trackers are stored per Target in the map above.
     */
    public final Context appContext;

    public AnalyticsTrackers(Context context) {
        this.appContext = context;
    }
}
