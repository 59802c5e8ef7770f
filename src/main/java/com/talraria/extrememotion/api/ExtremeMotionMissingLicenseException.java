package com.talraria.extrememotion.api;

/**
 * Thrown by initialize when no licence file is found.
 */
public class ExtremeMotionMissingLicenseException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExtremeMotionMissingLicenseException(String detailMessage) {
		super(detailMessage);
	}
}
