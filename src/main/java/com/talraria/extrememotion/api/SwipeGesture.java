package com.talraria.extrememotion.api;

/**
 * defines the interface for a swipe gesture. a swipe gesture is detected when
 * the user swipes one or both hands in a specified direction
 * 
 * 
 */
public final class SwipeGesture extends BaseGesture {

    // #region Ctor
    /**
     * Create a new swipeGetsure object
     * @param type
     * @param skeletonID
     * @param name
     */
    public SwipeGesture(GestureType type, int skeletonID, String name) {
	// Adds no state of its own; all arguments go to BaseGesture unchanged.
	super(type, skeletonID, name);
    }
    // #endregion
}
