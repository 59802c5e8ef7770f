package com.talraria.extrememotion.api;

/**
 * A method was called out of the initialize, start, stop, shutdown flow.
 */
public class ExtremeMotionOutOfFlowException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionOutOfFlowException(String detailMessage) {
		super(detailMessage);
	}
}
