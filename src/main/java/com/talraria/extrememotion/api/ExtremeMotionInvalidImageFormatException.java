/*
 * Unchecked exception that carries only a detail message.
 */
package com.talraria.extrememotion.api;

public class ExtremeMotionInvalidImageFormatException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionInvalidImageFormatException(String detailMessage) {
		super(detailMessage);
	}
}
