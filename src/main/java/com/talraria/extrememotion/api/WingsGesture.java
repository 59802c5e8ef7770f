package com.talraria.extrememotion.api;

/**
 * defines the interface for a gesture that is detected when the user flaps his arms. 
 * the gesture will provide an estimation of the flap angle which will be provided to 
 * applications that enable the detection of such gesture
 * 
 * 
 */
public final class WingsGesture extends BaseGesture {

	/**
	 * value in the range -1 to 1 depending on the flapping angle
	 */
	public int angle;


	public WingsGesture(GestureType type, int skeletonID, String name,
			int angle) {
		super(type, skeletonID, name);
		// Stored as given, without checking the documented range.
		this.angle = angle;
	}
  
}
