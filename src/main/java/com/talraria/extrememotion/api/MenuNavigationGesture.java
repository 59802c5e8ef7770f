package com.talraria.extrememotion.api;

/**
 * menu navigation gesture. defined specific motions used for menu navigation
 * and warnings
 * 
 */
public class MenuNavigationGesture extends BaseGesture {


	/**
	 * the direction of the menu gesture motion direction values
	 */
	public int direction;

	
	/**
	 *MenuNavigationGesture 
	 * @param type
	 * @param direction
	 */
	public MenuNavigationGesture(GestureType type,int skeletonID, String name,int direction) {
		// Type, skeleton ID and name go to BaseGesture unchanged.
		super(type, skeletonID, name);
		// Stored as given, without checking the value.
		this.direction = direction;
		
	}
}
