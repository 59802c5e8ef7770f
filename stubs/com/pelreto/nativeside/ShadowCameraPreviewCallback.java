/*
 * Stand-in for the native code that receives the camera's preview frames: a Robolectric shadow of
 * CameraPreviewCallback.callMe that logs each frame's length and the context handle with it.
 */
package com.pelreto.nativeside;

import android.util.Log;

import com.pelreto.api.CameraPreviewCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CameraPreviewCallback.class)
public class ShadowCameraPreviewCallback {

    public static final String TAG = "CameraNative";

    @Implementation
    protected void callMe(byte[] aBuffer, long context) {
        Log.i(TAG, "frame of " + aBuffer.length + " bytes, context " + context);
    }
}
