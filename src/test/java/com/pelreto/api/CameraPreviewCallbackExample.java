/*
 * Opens a Robolectric camera, installs a CameraPreviewCallback built with context 7, and delivers
 * two preview frames of different sizes. It then prints each message that the native side logged
 * under the shadow's tag, and each buffer the camera got back.
 */
package com.pelreto.api;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.pelreto.nativeside.ShadowCameraPreviewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A camera that delivers two preview frames to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewCallbackExample {

    @Test
    public void twoFrames() {
        Camera camera = Camera.open();
        camera.setPreviewCallbackWithBuffer(new CameraPreviewCallback(7L));
        // Each frame is width*height*3/2 bytes: 640*480*3/2 = 460800 here, and 320*240*3/2 =
        // 115200 on the next line.
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);

        // Each log item stands for one frame that the callback passed on, so two lines are
        // expected.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowCameraPreviewCallback.TAG)) {
            System.out.println("Camera callback: native side got " + item.msg);
        }
        for (byte[] buffer : shadowOf(camera).getAddedCallbackBuffers()) {
            System.out.println("Camera callback: buffer of " + buffer.length + " bytes back on the camera");
        }
    }
}
