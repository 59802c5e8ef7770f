/*
 * Holds one joint position as five public floats, all set by the constructor: a horizontal and a
 * vertical normalized image coordinate, then world x, y and z.
 */
package com.talraria.extrememotion.api;

/**
 * A joint position: normalized image coordinates and world coordinates.
 */
public class SkeletonPoint {
	public float imgCoordNormHorizontal;
	public float imgCoordNormVertical;
	public float x;
	public float y;
	public float z;

	public SkeletonPoint(float imgCoordNormHorizontal, float imgCoordNormVertical, float x, float y, float z) {
		this.imgCoordNormHorizontal = imgCoordNormHorizontal;
		this.imgCoordNormVertical = imgCoordNormVertical;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
