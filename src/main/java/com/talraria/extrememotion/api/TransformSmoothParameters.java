package com.talraria.extrememotion.api;

/**
 * In order to support different implementations for a smoother,
 * we've added the generic TransformSmoothParameters property to the
 * smoother.
 * The following parameters are currently supported in the triple exponential smoother:
 * *Smoothing - The degree of smoothing_. Range: [???]
 * *Correction - Dependent on smoothing_. Range: [0..1]
 * *OutlierRemovalSensitivity - A number between 0 and 100 that specifies how sensitive the smoother removes XYZ outliers
 * Range: [0..100], where 0 disables smoothing, 50 disables removal of reasonable outliers (such as user standing still) and 100 disables XYZ-based smoothing
 * *MaxNumberOfConsecutiveRemovals - a number X between 0 and 20 that specifies the number of consecutive frames that
 * should be checked for the body parts
 */
public class TransformSmoothParameters {
	
	/**
	 * In time series expressed as raw(t), smooth(t) might be calculated with:
	 * s(t) = Smoothing * raw(t) + (1-smoothing) * s(t - 1)
	 */
	public float Smoothing;
	
	/** 
	 *If we're seeing the velocity of a skeletal point tend one direction
	 * (say down) and we're getting values that diverge from the trend then
	 * the Correction factor describes how fast we cap those values to the trend.
	 * a high value means we will quickly cap the value while a low value means we'll
	 * give it some slack.
	 */
	public float Correction;
	
	/**
	 * A number between 0 and 100 that specifies how sensitive the smoother removes XYZ outliers
	 * Range: [0..100], where 0 disables smoothing, 50 disables removal of reasonable outliers (such as user standing still) and 100 disables XYZ-based smoothing
	 */
	public int OutlierRemovalSensitivity;
	
	/** a number X between 0 and 20 that specifies the number of consecutive frames that should be checked for the body parts */
	public int MaxNumberOfConsecutiveRemovals;

	//#region Ctor

	/**
	 * Default ctor. Initalizes the following fields to their defaults:
	 * Smoothing = 0.35;
     * Correction = 0.7;
     * OutlierRemovalSensitivity = 10;
     * MaxNumberOfConsecutiveRemovals = 10;
    */
	public TransformSmoothParameters()
	{
		// Values are stored as given; nothing here checks the documented ranges.
		this.Smoothing = 0.35f;
		// Example for Smoothing 0.35: with raw 10 and previous 20, s = 0.35 * 10 + 0.65 * 20 =
		// 16.5.
		this.Correction = 0.7f;

		// TimeVariantFIRSmoother.SetParameters ignores these fields, so they only matter to
		// smoothers that read them.
		this.OutlierRemovalSensitivity = 10;
		this.MaxNumberOfConsecutiveRemovals = 10;
	}
}
