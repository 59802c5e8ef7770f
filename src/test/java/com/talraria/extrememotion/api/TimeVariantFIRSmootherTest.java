/*
 * Checks the time-weighted smoother on the x coordinate of a single point. Recent entries are
 * averaged, entries old enough weigh nothing, and LostTracking forgets the history.
 */
package com.talraria.extrememotion.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

public class TimeVariantFIRSmootherTest {

    private final TimeVariantFIRSmoother smoother = new TimeVariantFIRSmoother(1);

    private float smoothX(float x, long timeMs) {
        ArrayList<SkeletonPoint> result = new ArrayList<SkeletonPoint>();
        smoother.SmoothAndRemoveOutliers(new SkeletonPoint[] {new SkeletonPoint(0, 0, x, 0, 0)}, result, 0, timeMs);
        return result.get(0).x;
    }

    @Test
    public void averagesRecentEntriesAndDropsOldOnes() {
        // The first entry has nothing to average with, so x comes back unchanged.
        assertEquals(0f, smoothX(0, 0), 1e-5);
        smoothX(3, 100);
        // At 200 ms the entries 0, 3 and 6 average to 3.
        assertEquals(3f, smoothX(6, 200), 1e-5);
        // The entries at 0 and 100 ms are 430 and 330 ms old: they weigh nothing.
        assertEquals(9f, smoothX(12, 430), 1e-5);
    }

    @Test
    public void lostTrackingClearsTheHistory() {
        smoothX(10, 0);
        smoother.LostTracking();
        // With 10 forgotten, 20 is the only entry, so it comes back unchanged.
        assertEquals(20f, smoothX(20, 50), 1e-5);
    }
}
