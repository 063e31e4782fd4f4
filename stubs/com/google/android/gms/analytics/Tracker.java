/* Stand-in for Google Analytics v4's Tracker (see GoogleAnalytics): keeps each hit it is sent. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public final String trackingId;
    public final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        hits.add(new HashMap<>(params));
        Log.d("GAv4", trackingId + " " + params);
    }
}
