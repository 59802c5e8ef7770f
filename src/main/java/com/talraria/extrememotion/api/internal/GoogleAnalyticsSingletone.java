/*
 * Validates the host app's manifest metadata and then reports an "Application started" Google
 * Analytics event naming the device model and the app's package. A single lazily created instance
 * holds a map of trackers keyed by enum, so every getTracker call inside onInit reuses one Tracker
 * built on first request. onInit must receive a Context; it returns ERROR_OK only when the
 * metadata check passes and the event has been sent, and otherwise returns
 * ERROR_INVALID_APP_METADATA before any tracker is created.
 */
package com.talraria.extrememotion.api.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleAnalyticsSingletone {

    private String TAG = GoogleAnalyticsSingletone.class.getCanonicalName();

    private static String GA_TRACKER_ID = "UA-XXXXXXXX-X";

    private static GoogleAnalyticsSingletone instance = null;

    /**
     * Filled lazily by getTracker; an entry, once put, is never replaced or removed.
     */
    private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    private enum TrackerName {
        TALRARIA_SDK_PROPERTY_TRACKER
    }

    public enum errorCodes {
        ERROR_OK,
        ERROR_INVALID_APP_METADATA
    }

    private GoogleAnalyticsSingletone() {
    }

    /**
     * Builds the instance on the first call; later calls return that same object.
     */
    public static GoogleAnalyticsSingletone getInstance() {
        if (instance == null)
            instance = new GoogleAnalyticsSingletone();

        return instance;
    }

    public errorCodes onInit(Context context) {

        Log.v(TAG, "onInit() started");

        ApplicationInfo appinfo;

        try {
            // The GET_META_DATA flag is what makes appinfo.metaData carry the manifest's meta-data
            // entries.
            appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "NameNotFoundException!");
            e.printStackTrace();
            return errorCodes.ERROR_INVALID_APP_METADATA;
        }

        if (appinfo == null) {
            Log.e(TAG, "appinfo is null");
            return errorCodes.ERROR_INVALID_APP_METADATA;

        } else {

            Bundle metadata = appinfo.metaData;
            int google_play_service_version;

            // metaData is null when the manifest declares no meta-data; the caught
            // NullPointerException turns that case into an error code.
            try {
                google_play_service_version = metadata.getInt("com.google.android.gms.version", -1);
            } catch (NullPointerException e) {
                Log.e(TAG, "metadata.getInt thrown NullPointerException");
                return errorCodes.ERROR_INVALID_APP_METADATA;
            }

            // The -1 default passed to getInt means the Play services version key is missing.
            if (google_play_service_version == -1) {
                Log.e(TAG, "google_play_service_version == -1");
                return errorCodes.ERROR_INVALID_APP_METADATA;
            }

            // Tracking and exception reporting are switched on before the first hit is sent.
            getTracker(TrackerName.TALRARIA_SDK_PROPERTY_TRACKER, context).enableAutoActivityTracking(true);
            getTracker(TrackerName.TALRARIA_SDK_PROPERTY_TRACKER, context).enableExceptionReporting(true);

            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

            eventBuilder
                    .setCategory("Application started")
                    .setAction("Device " + getDeviceName())
                    .setLabel("Application " + context.getPackageName());

            getTracker(TrackerName.TALRARIA_SDK_PROPERTY_TRACKER, context).send(eventBuilder.build());
            Log.i(TAG, "onInit() finished OK");
            return errorCodes.ERROR_OK;
        }
    }

    /**
     * Synchronized so that the check-then-put on mTrackers runs as one step; the first call for a
     * name creates the tracker from GA_TRACKER_ID and caches it.
     */
    synchronized private Tracker getTracker(TrackerName trackerName, Context context) {

        if (!mTrackers.containsKey(trackerName)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            Tracker t = null;

            if (trackerName == TrackerName.TALRARIA_SDK_PROPERTY_TRACKER)
                t = analytics.newTracker(GA_TRACKER_ID);

            mTrackers.put(trackerName, t);
        }

        return mTrackers.get(trackerName);
    }

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the brand, e.g. manufacturer "lge" with model "Nexus 5" gives "Lge
        // Nexus 5", while a model already starting with the manufacturer is used alone.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(final String line) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(line)) return line;

        char[] source = line.toCharArray();
        String capitalizedSource = "";
        boolean shoudBeCapitalized = true;

        // Uppercase the first letter after each whitespace; other characters keep the pending flag
        for (char c : source) {
            // E.g. "nexus 5x" becomes "Nexus 5X", because the digit after the space leaves the
            // flag set for the following x.
            if (shoudBeCapitalized && Character.isLetter(c)) {
                capitalizedSource += Character.toUpperCase(c);
                shoudBeCapitalized = false;
            } else {
                if (Character.isWhitespace(c))
                    shoudBeCapitalized = true;
                capitalizedSource += c;
            }
        }

        return capitalizedSource;
    }
}
