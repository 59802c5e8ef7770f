/*
 * Status codes for native calls. ExtremeMotionGenerator maps each native int to a constant by
 * ordinal, so the constant order has to match the numbers noted beside them.
 */
package com.talraria.extrememotion.api;

public enum ExtremeMotionReturnCode {
	EM_STATUS_OK,
	EM_STATUS_ERROR,                  // 1
	EM_STATUS_CAMERA_UNAVAILABLE,	  // 2
	EM_STATUS_NOT_IMPLEMENTED,          // 3
	EM_STATUS_NOT_SUPPORTED,		  // 4
	EM_STATUS_BAD_ARGUMENT,			/** Bad argument supplied to a method. */	  // 5
	EM_STATUS_OUT_OF_FLOW,			/** API wrong method calling flow. */	  // 6
	EM_STATUS_TIMEOUT, 				// 7
	EM_STATUS_LICENSE_INVALID,		// 8
	EM_STATUS_LICENSE_MISSING,		// 9
	EM_STATUS_LICENSE_EXPIRED,		// 10
	EM_STATUS_INVALID_IMAGE_FORMAT,     // 11
	EM_STATUS_INVALID_IMAGE_RESOLUTION  // 12
}
