package com.pelreto.api;

/**
 * The camera that a CameraPreviewCallback serves; the callback only keeps it.
 */
public class CameraImpl {
}
