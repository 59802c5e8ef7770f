package com.talraria.extrememotion.api;

/**
 * Thrown by initialize when the licence is invalid.
 */
public class ExtremeMotionInvalidLicenseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionInvalidLicenseException(String detailMessage) {
		super(detailMessage);
	}
}
