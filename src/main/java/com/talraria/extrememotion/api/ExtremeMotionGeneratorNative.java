/*
 * Declares the JNI entry points of the native engine, which ExtremeMotionGenerator creates after
 * loading its libraries. Int results are ExtremeMotionReturnCode ordinals and streams are passed
 * as bit masks. The frame objects and the int array are out-parameters that native code fills in
 * place.
 */
package com.talraria.extrememotion.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

class ExtremeMotionGeneratorNative {
    native int initialize(int streamNumber, Context context, AssetManager assetManager, View[] views, ImageInfo imageInfo);	
    native void shutdown();
    native int startStreams(int streamNumber);
    native int stopStreams(int streamNumber);
    native int waitForAnyFrame(int streamsToWaitFor, int timeoutMs, int[] pnReadyStream, RawImageFrame frameRawImage, SkeletonFrame frameSkeletons, WarningsFrame frameWarnings, GesturesFrame frameGestures);
    native int waitForAllFrames(int streamsToWaitFor, int timeoutMs,RawImageFrame frameRawImage, SkeletonFrame frameSkeletons, WarningsFrame frameWarnings, GesturesFrame frameGestures);
    native int getCurrentFrames(int streamsToGet, RawImageFrame frameRawImage, SkeletonFrame frameSkeletons, WarningsFrame frameWarnings, GesturesFrame frameGestures);	
    native int handleImage(int cameraId, byte[] imageToProcess);
    native boolean setAppSandboxFullPath(String fullPath);
	native boolean setGestureRecognitionFile(String GestureDescriptionFilePath);
}
