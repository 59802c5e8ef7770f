package com.talraria.extrememotion.api;

import java.util.List;

public class Skeleton {

	private int id;
	private List<Joint> joints;
	private float proximity;
	private StateType state;
	
	/**
	 * @param id
	 * @param joints
	 * @param state
	 * @param proximity
	 */
	public Skeleton(int id, List<Joint> joints, StateType state,
			float proximity) {
		super();
		this.id = id;
		// Kept by reference, so later changes to the caller's list show through getJoints.
		this.joints = joints;
		this.state = state;
		this.proximity = proximity;
	}
	//#region getters
	public int getId() {
		// One skeleton per frame is built by SkeletonFrame, and it always gets ID 0.
		return id;
	}

	public List<Joint> getJoints() {
		return joints;
	}
	

	public StateType getState() {
		return state;
	}

	/**
	 * @return the proximity
	 */
	public float getProximity() {
		return proximity;
	}
//#endregion
	/**
	 * The skeleton states
	 */
	public enum StateType
	{
		/// <summary>
		/// In the process of initialization
		/// </summary>
		INITIALIZING,

		/// <summary>
		/// Inactive user
		/// </summary>
		NOT_TRACKED,

		/// <summary>
		/// Under calibration
		/// </summary>
		CALIBRATING,

		/// <summary>
		/// Active skeleton
		/// </summary>
		TRACKED
	}
}
