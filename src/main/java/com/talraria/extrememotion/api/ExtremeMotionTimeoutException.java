package com.talraria.extrememotion.api;

/**
 * No frame arrived within the timeout.
 */
public class ExtremeMotionTimeoutException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionTimeoutException(String detailMessage) {
		super(detailMessage);
	}
}
