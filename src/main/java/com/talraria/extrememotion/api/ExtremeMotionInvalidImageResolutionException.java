/*
 * Unchecked exception with a message; initialize throws it when native code reports
 * EM_STATUS_INVALID_IMAGE_RESOLUTION.
 */
package com.talraria.extrememotion.api;

public class ExtremeMotionInvalidImageResolutionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionInvalidImageResolutionException(String detailMessage) {
		super(detailMessage);
	}
}
