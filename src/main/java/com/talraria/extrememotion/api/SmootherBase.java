package com.talraria.extrememotion.api;

import java.util.ArrayList;

public abstract class SmootherBase {
	//#region Ctor
	/**
	 * Create a new SmootherBase with the ability to smooth the specified number of joints
	 * @param numOfSmoothedJoints the number of joints, that this smoother will try to smooth
	 */
	public SmootherBase(int numOfSmoothedJoints)
	{
		// TimeVariantFIRSmoother reads this many points from every array it gets and appends this
		// many results.
		this._numOfSmoothedJoints = numOfSmoothedJoints;
	}
	//#endregion
	
	//#region Protected Members
	/**
	 * Number of smoothed joints
	 */
	protected int _numOfSmoothedJoints;
	 
	//#endregion Protected Members


	//#region Public (abstract) Methods
	public abstract boolean SmoothAndRemoveOutliers(SkeletonPoint[] rawJoints, ArrayList<SkeletonPoint> filteredJoints, long frameId, long timeStampMs);
    public abstract void SetParameters(TransformSmoothParameters smoothingParameters);
    /**
     * Called when tracking is lost; TimeVariantFIRSmoother clears its history here.
     */
    public abstract void LostTracking();
//#endregion Public (abstract) Methods
}
