package com.talraria.extrememotion.api;

/**
 * Generic failure of a native call.
 */
public class ExtremeMotionErrorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionErrorException(String detailMessage) {
		super(detailMessage);
	}
}
