/*
 * A gesture that adds an integer region to the type, id and description from BaseGesture.
 */
package com.talraria.extrememotion.api;

public final class HeadPositionGesture extends BaseGesture {
	public int region;

	public HeadPositionGesture(
			GestureType type, int id, String description, int region) {
		super(type, id, description);
		
		this.region = region;
	}
}
