/*
 * Forwards each camera preview frame to native code, together with the long handle given to the
 * constructor. It then hands the frame's buffer back to the camera so that it can be filled again.
 */
package com.pelreto.api;

import android.hardware.Camera;

public final class CameraPreviewCallback implements Camera.PreviewCallback {
	private CameraImpl m_camImpl;
	private long mContext;
	
	/**
	 * Stores the handle that onPreviewFrame passes with every frame to the native callMe method.
	 */
	public CameraPreviewCallback(long context) {
		mContext = context;
    }
	
	public CameraPreviewCallback(CameraImpl impl) {		
		m_camImpl = impl;
	}

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    	callMe(data, mContext);
    	// Hand the buffer back to the camera for reuse
    	camera.addCallbackBuffer(data);
    }
    
    private native void callMe (byte[] aBuffer, long context);  
}
