package com.green.planto.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.green.planto.R;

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
     * Set by initialize, which the application calls once at start.
     */
    public static AnalyticsTrackers instance;

    public static synchronized void initialize(Context context) {
        instance = new AnalyticsTrackers(context.getApplicationContext());
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    public synchronized Tracker get(Target target) {
        Tracker tracker = trackers.get(target);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(appContext).newTracker(appContext.getString(R.string.ga_trackingId));
            trackers.put(target, tracker);
        }
        return tracker;
    }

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
