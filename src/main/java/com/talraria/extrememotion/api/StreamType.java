package com.talraria.extrememotion.api;

/**
 * Defines the different types of stream supported by the Extreme Motion service
 * 
 */
public enum StreamType {
	// Raw Image frame
	RAW_IMAGE,
	// Skeleton frame
	SKELETON,
	// warnings
	WARNINGS,
    // gesture detection notifications stream
	GESTURES
}
