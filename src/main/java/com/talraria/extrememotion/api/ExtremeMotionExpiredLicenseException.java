package com.talraria.extrememotion.api;

/**
 * Thrown by initialize when the licence has expired.
 */
public class ExtremeMotionExpiredLicenseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionExpiredLicenseException(String detailMessage) {
		super(detailMessage);
	}
}
