package com.talraria.extrememotion.api;

/**
 * defines the interface for a relative gesture. where a relative gesture is
 * detected only when the user's hands and feet are at specified positions
 * 
 * 
 */
public class StaticPositionGesture extends BaseGesture {

    // #region Ctor
    /**
     * Creates a new StaticPositionGetsure object
     * @param type
     * @param skeletonID
     * @param name
     */
    public StaticPositionGesture(GestureType type, int skeletonID, String name) {
		// Adds no state of its own; all arguments go to BaseGesture unchanged.
		super(type, skeletonID, name);
    }
    // #endregion
}
