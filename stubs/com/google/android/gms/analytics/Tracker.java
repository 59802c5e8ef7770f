/*
 * Stand-in for the analytics service's tracker: send() writes the hit to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Both enable flags only change send()'s log text; nothing is tracked or reported.
 */
public class Tracker {

    public static final String TAG = "Analytics";

    private final String trackingId;
    private boolean autoActivityTracking;
    private boolean exceptionReporting;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, trackingId + " " + params + " (activities tracked: " + autoActivityTracking
                + ", exceptions reported: " + exceptionReporting + ")");
    }
}
