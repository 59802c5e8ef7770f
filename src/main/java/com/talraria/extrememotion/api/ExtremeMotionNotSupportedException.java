package com.talraria.extrememotion.api;

/**
 * The native side does not support the given arguments.
 */
public class ExtremeMotionNotSupportedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionNotSupportedException(String detailMessage) {
		super(detailMessage);
	}
}
