/*
 * Stand-in for the native motion engine behind ExtremeMotionGeneratorNative: a Robolectric shadow
 * of its native methods. It keeps the licence check in force: with no .lic file in the sandbox
 * folder the licence is missing, and with one it is invalid, as no key is validated here. So the
 * engine is never initialized, and each stream, frame and image call is out of flow.
 */
package com.talraria.extrememotion.nativeengine;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import com.talraria.extrememotion.api.ExtremeMotionReturnCode;
import com.talraria.extrememotion.api.GesturesFrame;
import com.talraria.extrememotion.api.ImageInfo;
import com.talraria.extrememotion.api.RawImageFrame;
import com.talraria.extrememotion.api.SkeletonFrame;
import com.talraria.extrememotion.api.WarningsFrame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(className = "com.talraria.extrememotion.api.ExtremeMotionGeneratorNative")
public class ShadowExtremeMotionGeneratorNative {

    private static final int OUT_OF_FLOW = ExtremeMotionReturnCode.EM_STATUS_OUT_OF_FLOW.ordinal();

    private String sandboxPath;

    @Implementation
    protected boolean setAppSandboxFullPath(String fullPath) {
        sandboxPath = fullPath;
        return true;
    }

    @Implementation
    protected int initialize(int streamNumber, Context context, AssetManager assetManager, View[] views, ImageInfo imageInfo) {
        String[] licences = new File(sandboxPath).list((dir, name) -> name.endsWith(".lic"));
        if (licences == null || licences.length == 0) {
            return ExtremeMotionReturnCode.EM_STATUS_LICENSE_MISSING.ordinal();
        }
        return ExtremeMotionReturnCode.EM_STATUS_LICENSE_INVALID.ordinal();
    }

    @Implementation
    protected void shutdown() {
        sandboxPath = null;
    }

    @Implementation
    protected int startStreams(int streamNumber) {
        return OUT_OF_FLOW;
    }

    @Implementation
    protected int stopStreams(int streamNumber) {
        return OUT_OF_FLOW;
    }

    @Implementation
    protected int waitForAnyFrame(int streamsToWaitFor, int timeoutMs, int[] pnReadyStream, RawImageFrame frameRawImage, SkeletonFrame frameSkeletons, WarningsFrame frameWarnings, GesturesFrame frameGestures) {
        return OUT_OF_FLOW;
    }

    @Implementation
    protected int waitForAllFrames(int streamsToWaitFor, int timeoutMs, RawImageFrame frameRawImage, SkeletonFrame frameSkeletons, WarningsFrame frameWarnings, GesturesFrame frameGestures) {
        return OUT_OF_FLOW;
    }

    @Implementation
    protected int getCurrentFrames(int streamsToGet, RawImageFrame frameRawImage, SkeletonFrame frameSkeletons, WarningsFrame frameWarnings, GesturesFrame frameGestures) {
        return OUT_OF_FLOW;
    }

    @Implementation
    protected int handleImage(int cameraId, byte[] imageToProcess) {
        return OUT_OF_FLOW;
    }

    @Implementation
    protected boolean setGestureRecognitionFile(String gestureDescriptionFilePath) {
        return false;
    }
}
