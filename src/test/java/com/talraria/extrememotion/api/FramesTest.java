/*
 * Feeds hand-built native data into the skeleton, warnings and gestures frames and checks how each
 * frame decodes it. Skeleton rows become joints of a single skeleton, warning words become an
 * ordered list of warning types, and a gesture array replaces the frame's stored list.
 */
package com.talraria.extrememotion.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Decoding of the frames that the native side fills. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    /**
     * Builds one skeleton data row in column order: proximity, joint tracking state, normalized
     * image x and y, world x, y and z, then skeleton state.
     */
    private static Float[] row(float proximity, float state, float mapX, float mapY, float x, float y, float z, float skeletonState) {
        return new Float[] {proximity, state, mapX, mapY, x, y, z, skeletonState};
    }

    @Test
    public void skeletonDataKeepsTrackedJointsWithAPositionInRowOrder() {
        SkeletonFrame frame = new SkeletonFrame();
        // The rows map, in order, to HandLeft, ElbowLeft, ShoulderLeft and HandRight. Row 1 is not
        // tracked, and row 2 is tracked but has -9999 as its horizontal coordinate, so only rows 0
        // and 3 become joints. Proximity 0.75 and skeleton state 3 are taken from row 0.
        frame.setSkeletonData(new Float[][] {
            row(0.75f, 1, 0.1f, 0.2f, 1, 2, 3, 3),
            row(0, 0, 0.3f, 0.3f, 4, 5, 6, 0),
            row(0, 1, -9999, 0.4f, 7, 8, 9, 0),
            row(0, 1, 0.5f, 0.6f, 10, 11, 12, 0),
        });

        Skeleton skeleton = frame.getSkeletons().get(0);
        assertEquals(Skeleton.StateType.TRACKED, skeleton.getState());
        assertEquals(0.75f, skeleton.getProximity(), 0);
        List<Joint> joints = skeleton.getJoints();
        assertEquals(2, joints.size());
        assertEquals(Joint.JointType.HandLeft, joints.get(0).getJointType());
        assertEquals(Joint.JointType.HandRight, joints.get(1).getJointType());
        // HandRight keeps its own row's values: z is 12 and the horizontal coordinate is 0.5.
        assertEquals(12f, joints.get(1).getPoint().z, 0);
        assertEquals(0.5f, joints.get(1).getPoint().imgCoordNormHorizontal, 0);
    }

    @Test
    public void warningsDecodeClippingBitsAndTheFirstRawImageFlag() {
        WarningsFrame frame = new WarningsFrame();
        // From three warning words, the expected list is two edge-clipping warnings followed by
        // one raw-image warning.
        frame.setWarnings(3, new int[] {0x00000005, 0x01000003, 0x02000001});

        assertEquals(Arrays.asList(WarningType.SKELETON_FRAME_EDGE_CLIPPED_RIGHT,
                WarningType.SKELETON_FRAME_EDGE_CLIPPED_TOP, WarningType.RAW_IMAGE_LIGHT_LOW),
                frame.getWarningsList());
    }

    @Test
    public void gesturesRefuseNullAndDropTheListOnAnEmptyArray() {
        GesturesFrame frame = new GesturesFrame();
        BaseGesture swipe = new SwipeGesture(BaseGesture.GestureType.SWIPE, 0, "swipe");

        // A null array is refused with false.
        assertFalse(frame.setGestures(0, null));
        assertTrue(frame.setGestures(0, new BaseGesture[] {swipe}));
        assertEquals(Arrays.asList(swipe), frame.getGestures(0));
        // An empty array is accepted, but it clears the list, so getGestures then returns null
        // rather than an empty list.
        assertTrue(frame.setGestures(0, new BaseGesture[0]));
        assertNull(frame.getGestures(0));
    }
}
