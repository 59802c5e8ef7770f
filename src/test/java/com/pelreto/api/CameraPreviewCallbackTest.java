/*
 * Checks that CameraPreviewCallback passes each preview frame, with its length and its context
 * handle, to the native side, and returns that same array to the camera as a callback buffer. The
 * native side's call is read back as a log message.
 */
package com.pelreto.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.pelreto.nativeside.ShadowCameraPreviewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewCallbackTest {

    /**
     * Installs the callback, delivers one frame, and asserts that the identical array, not a copy,
     * was re-added to the camera. It then returns only the first native-side log message, so each
     * test delivers a single frame.
     */
    private String nativeSideGot(CameraPreviewCallback callback, byte[] frame, Camera camera) {
        camera.setPreviewCallbackWithBuffer(callback);
        shadowOf(camera).invokePreviewCallback(frame);
        assertSame(frame, shadowOf(camera).getAddedCallbackBuffers().get(0));
        return ShadowLog.getLogsForTag(ShadowCameraPreviewCallback.TAG).get(0).msg;
    }

    @Test
    public void frameGoesToNativeSideWithHandleAndBufferBackToCamera() {
        assertEquals("frame of 6 bytes, context 42",
                nativeSideGot(new CameraPreviewCallback(42L), new byte[6], Camera.open()));
    }

    @Test
    public void cameraImplConstructorPassesHandleZero() {
        // A callback built from a CameraImpl reports context 0, where the long constructor passes
        // its value through, as with 42 above.
        assertEquals("frame of 3 bytes, context 0",
                nativeSideGot(new CameraPreviewCallback(new CameraImpl()), new byte[3], Camera.open()));
    }
}
