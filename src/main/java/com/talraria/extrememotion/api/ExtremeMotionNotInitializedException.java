package com.talraria.extrememotion.api;

/**
 * A method was called before initialize.
 */
public class ExtremeMotionNotInitializedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionNotInitializedException(String detailMessage) {
		super(detailMessage);
	}
}
