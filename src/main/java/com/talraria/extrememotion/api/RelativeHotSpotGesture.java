package com.talraria.extrememotion.api;

/**
 * defines the interface for a hot-spot gesture. hot-spot gesture is detected
 * when the user hands/feet touch a specified hot-spot in the air where the
 * possition of the hot-spot is normalized relative to the user's body like his
 * head, shoulders etc.
 * 
 */
public final class RelativeHotSpotGesture extends BaseGesture {

    // #region Ctor
    /**
     * Create a new hotSpotGetsure object
     * @param type
     * @param skeletonID
     * @param name
     */
    public RelativeHotSpotGesture(GestureType type, int skeletonID, String name) {
	// Adds no state of its own; all arguments go to BaseGesture unchanged.
	super(type, skeletonID, name);
    }
    // #endregion
}
