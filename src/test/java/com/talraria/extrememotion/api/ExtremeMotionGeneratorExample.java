/*
 * Walks an app through the motion API's call order and prints each call's outcome. Smoothing is
 * enabled, then initialize is refused with a licence exception. Next it lists the app's files
 * folder and the start events logged under the analytics tag. startStreams then fails, since
 * initialize did not succeed. After shutdown, initialize is called again and is refused the same
 * way.
 */
package com.talraria.extrememotion.api;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * An app that uses the motion API: smoothing on, initialize (refused: the licence check stays in
 * force), startStreams after it, shutdown, and initialize again.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtremeMotionGeneratorExample {

    /**
     * Runs one call and prints either ok or the exception's simple class name and message. A
     * refused call therefore does not end the walk-through.
     */
    private static void print(String what, Runnable call) {
        try {
            call.run();
            System.out.println("Motion API: " + what + " -> ok");
        } catch (RuntimeException e) {
            System.out.println("Motion API: " + what + " -> " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    @Test
    public void app() {
        Application app = RuntimeEnvironment.getApplication();
        ExtremeMotionGenerator generator = ExtremeMotionGenerator.getInstance();
        // The same two streams go to both initialize and startStreams.
        EnumSet<StreamType> streams = EnumSet.of(StreamType.RAW_IMAGE, StreamType.SKELETON);

        print("enable(smoothing)", () -> generator.enable(new TransformSmoothParameters()));
        print("initialize", () -> generator.initialize(streams, app, null, ImageInfo.LandscapeImageInfo640x480));
        // Even the refused initialize leaves the copied extrememotion.ini in this folder.
        System.out.println("Motion API: the app's files folder holds " + Arrays.toString(app.getExternalFilesDir(null).list()));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Tracker.TAG)) {
            System.out.println("Motion API: start event " + item.msg);
        }
        // After the refused initialize, this call is out of flow rather than not initialized.
        print("startStreams", () -> generator.startStreams(streams));
        // shutdown resets the flow; without it, the second initialize would be out of flow instead
        // of refused for the licence.
        print("shutdown", generator::shutdown);
        print("initialize again", () -> generator.initialize(streams, app, null, ImageInfo.LandscapeImageInfo640x480));
        print("shutdown", generator::shutdown);
    }
}
