package com.talraria.extrememotion.api;

/**
 * One joint of a skeleton: its tracking state, its type and its position.
 */
public class Joint {

	/**
	 * Row i of the native skeleton data is the i-th type; NumOfJoints.index is the joint count.
	 */
	public enum JointType {
		HandLeft, ElbowLeft, ShoulderLeft, HandRight, ElbowRight, ShoulderRight, NumOfJoints;

		public final int index = ordinal();
	}

	/**
	 * The native row value is the ordinal.
	 */
	public enum JointTrackingState {
		NotTracked, Tracked
	}

	private JointTrackingState trackingState;
	private JointType jointType;
	private SkeletonPoint point;

	public Joint(JointTrackingState trackingState, JointType jointType, SkeletonPoint point) {
		this.trackingState = trackingState;
		this.jointType = jointType;
		this.point = point;
	}

	public JointTrackingState getTrackingState() {
		return trackingState;
	}

	public JointType getJointType() {
		return jointType;
	}

	public SkeletonPoint getPoint() {
		return point;
	}
}
