package com.talraria.extrememotion.api;

/**
 * A method was called with incorrect arguments.
 */
public class ExtremeMotionBadArgumentException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionBadArgumentException(String detailMessage) {
		super(detailMessage);
	}
}
