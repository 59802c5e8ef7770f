/*
 * Common base for recognized gestures: a type from a fixed enum, a numeric id and a description,
 * all set by the constructor.
 */
package com.talraria.extrememotion.api;

public abstract class BaseGesture {
	public enum GestureType {
		STATIC_POSITION, HEAD_POSITION, SWIPE, WINGS, SEQUENCE, UP, DOWN, RELATIVE_HOT_SPOT, MENU_NAVIGATION
	}
	
	public GestureType gestureType;
	public int gestureId;
	public String gestureDescription;
	
	public BaseGesture(GestureType type, int id, String description) {
		gestureType = type;
		gestureId = id;
		gestureDescription = description;
	}
}
