/*
 * Carries one frame of the skeleton stream: setSkeletonData turns a per-joint float table into a
 * single Skeleton with id 0 that keeps only tracked joints, and getSkeletons hands it out without
 * ever returning null.
 */
package com.talraria.extrememotion.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SkeletonFrame extends BaseFrame {

	private List<Skeleton> skeletonList;

	public SkeletonFrame() {
		super(StreamType.SKELETON);
		skeletonList = null;
	}

	public SkeletonFrame(StreamType type, int frameNumber, Date timeStamp,
			List<Skeleton> skeletonList) {
		super(type, frameNumber, timeStamp);
		this.skeletonList = skeletonList;
	}

	/**
	 * Empty list until a skeleton list is set; after that, the stored list itself.
	 */
	public List<Skeleton> getSkeletons() {
		return (skeletonList == null) ? Collections.<Skeleton> emptyList()
				: skeletonList;
	}

	/**
	 * Row i is the joint whose JointType ordinal is i, and row 0 also gives proximity (column 0)
	 * and the skeleton state ordinal (column 7), so every row needs eight columns. Null input
	 * keeps the old list, and an empty array throws.
	 */
	public void setSkeletonData(Float[][] skeletonData) {
		int numOfJoints = Joint.JointType.NumOfJoints.index;
		List<Joint> joints = new ArrayList<Joint>(numOfJoints);

		if (skeletonData != null) {

			int firstIndex = 0;
			for (int i = 0; i < skeletonData.length; i++) {
				float mapX = skeletonData[i][2];
				float mapY = skeletonData[i][3];

				float worldX = skeletonData[i][4];
				float worldY = skeletonData[i][5];
				float worldZ = skeletonData[i][6];

				Joint.JointType jointType = Joint.JointType.values()[i];
				int stateIndeces = skeletonData[i][1].intValue();
				Joint.JointTrackingState state = Joint.JointTrackingState.values()[stateIndeces];

				// Skips joints that are not Tracked or have map X or Y equal to -9999; kept joints
				// stay in row order.
				if (state.equals(Joint.JointTrackingState.Tracked)
						&& mapX != -9999.0 && mapY != -9999.0) {
					joints.add(firstIndex, new Joint(state, jointType,
							new SkeletonPoint(mapX, mapY, worldX, worldY,
									worldZ)));

					firstIndex++;
				}
			}
			int stateIndeces = skeletonData[0][7].intValue();
			Skeleton.StateType skeletonState = Skeleton.StateType.values()[stateIndeces];
			skeletonList = new LinkedList<Skeleton>();
			float proximity = skeletonData[0][0];
			skeletonList.add(new Skeleton(0, joints, skeletonState, proximity));
		}

	}

}
