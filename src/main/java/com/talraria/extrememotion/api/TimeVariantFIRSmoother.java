package com.talraria.extrememotion.api;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A simple time variant smoother that uses Moving Average FIR filter.
 * This smoother smoothes all values: X, Y, Z, ImageNormLocation (H/V),
 * The implemented filter is a simple FIR filter that handles non-uniformly spread sampling .
 */
public final class TimeVariantFIRSmoother extends SmootherBase
    {
        private static final String TAG = "TimeVariantFIRSmoother";
        //#region Ctor
        public TimeVariantFIRSmoother (int numOfSmoothedJoints)
        {
        	super(numOfSmoothedJoints);
            // Must run before the first call so that _history is never null.
            Reset();
        }
        //#endregion

        //#region ISmoother members
        /// <see cref="SmootherBase.SetParameters"/>
        public void SetParameters(TransformSmoothParameters smoothingParameters)
        {
            //nothing to do
        }

        /// <see cref="SmootherBase.LostTracking"/>
        public  void LostTracking()
        {
           // Drops all stored entries so positions from before the loss are not averaged into the
           // next ones.
           Reset();
        }
        //#endregion
 
	    //#region Protected Members
	    /**
	     * A short history of the last received entries
	     */
	    protected LinkedList<Entry> _history;
	
	    /**
	     * The filter used to smooth the data in time domain
	     */
	    protected Filter _filter = new UniformFilter();
	    
	    /// <summary>
	    /// Reset the internal memory to its initial value
	    /// </summary>
	    protected void Reset()
	    {
	    	_history = new LinkedList<Entry>();
	    }
	    
	    /// <summary>
	    /// Creates the weighted filter array
	    /// </summary>
	    /// <param name="referenceStrongestTime">The time for which the filter will be the strongest</param>
	    /// <returns>The filter response</returns>
	    protected float[] CreateFilterResponse(long referenceStrongestTime) {
	        int i = 0;
	        long avgTimeDiff = 0, lastTime = -1;
	        // One weight per history entry, in the same newest-first order that
	        // SmoothAndRemoveOutliers iterates.
	        float[] filterResponse = new float[_history.size()];
	        float normalizeVector = 0f;

	        for(Entry entry : _history) {
	            if(lastTime > 0)
	            {
	                avgTimeDiff += lastTime - entry.timestamp;
	            }

	            // The newest entry has timestamp equal to the reference, so its elapsed time is 0.
	            float response = _filter.SampleAtElapsedTime(referenceStrongestTime - entry.timestamp);
	            filterResponse[i] = response;
	            normalizeVector += response;
	            lastTime = entry.timestamp;
	            i++;
	        }

	        //Avg Time Diff in ms
	        avgTimeDiff /= _history.size();

	        //Normalize the vector
	        for(i = 0; i < filterResponse.length; i++) {
	            // Weights now sum to 1. With the uniform filter the newest entry always weighs 1,
	            // so the sum is never zero. Example: 10 entries under 330 ms old give 0.1 each.
	            filterResponse[i] /= normalizeVector;
	        }

	        return filterResponse;
	    }
	    //#endregion

	    //#region Protected Classes
	    /**
	     *  Filters the data using a specific impulse frequency
	     */
	    protected abstract class Filter
	    {

	        /// <summary>
	        /// Get the filter response by elapsed time
	        /// </summary>
	        /// <param name="elapsedTime">The elapsed time</param>
	        /// <returns>The filter response</returns>
	        public abstract float SampleAtElapsedTime(long elapsedTime);
	    }
	    /// <summary>
	    /// A Filter with constant value as long
	    /// as the elapsed time is in the filter frequencies
	    /// </summary>
	    protected class UniformFilter extends Filter
	    {
	        /**
	         * Entries 330 ms old or older get weight 0.
	         */
	        final int elapsedTimeThreshold = 330;
		    /// <see cref="Filter.SampleAtElapsedTime"/>
		    @Override
		    public float SampleAtElapsedTime(long elapsedTime) {
		        return (elapsedTime >= elapsedTimeThreshold)? 0 : 1;
		    }
	    }

	    /// <summary>
	    /// This filter represents a N(t) distribution scaled so its 
	    /// maximal value will be 1 and it designed to get a 0 value
	    /// after the specified time interval from its mean value
	    /// </summary>
	    protected class GaussianFilter extends Filter
	    {
	        final int estimatedFrameDiffMs = 33;
	        final int estimatedSignificantFrame = 5;

	        double _sigma = Math.pow(2.0/(estimatedFrameDiffMs * estimatedSignificantFrame), 2) / 2.0;
	        double _mu = estimatedSignificantFrame * estimatedFrameDiffMs;

	        public GaussianFilter()
	        {
	        	super();
	        }

		    @Override
		    public float SampleAtElapsedTime(long elapsedTime)
		    {
		        // Reaches its maximum of 1 at elapsedTime == _mu, which is 5 * 33 = 165 ms.
		        return (float) Math.exp(-Math.pow(elapsedTime - _mu, 2) * _sigma);		        
		    }
	    }
	    
	    /// <summary>
	    /// Store an entry in the history db
	    /// </summary>
	    protected class Entry {
	        public SkeletonPoint[] points;
	        public long timestamp;
	
	        public Entry(SkeletonPoint[] points, long timestamp) {
	            this.points = points;
	            this.timestamp = timestamp;
	        }
	    }
	    //#endregion

	    //#region SmootherBase members
	    /// <see cref="SmootherBase.SmoothAndRemoveOutliers"/>
	    public boolean SmoothAndRemoveOutliers(SkeletonPoint[] rawJoints, ArrayList<SkeletonPoint> filteredJoints, long frameId, long timeStampMs)
	    {
	        // Newest first. The array is kept by reference, so the caller must not refill it while
	        // it is in the history.
	        _history.addFirst(new Entry(rawJoints, timeStampMs));
	        // drop the oldest entry once the history spans more than 561ms
	        if(timeStampMs - _history.getLast().timestamp > 561L)
	        {
	            // Only one entry goes per call, so after a gap older ones stay until later calls;
	            // the uniform filter gives them weight 0.
	            _history.removeLast();
	        }

            //filtering
            float[] filterResponse = CreateFilterResponse(timeStampMs);
            int i = 0;

            //Avg positions by joint
            SkeletonPoint[] avgArray = new SkeletonPoint[_numOfSmoothedJoints];
            for(i = 0; i < _numOfSmoothedJoints; i++) {
                // Fresh zero points each call, so sums never carry over between calls.
                avgArray[i] = new SkeletonPoint(0,0,0,0,0);
            }

            i = 0;
            // Since the weights sum to 1, these sums are weighted averages per joint and per
            // coordinate.
            for(Entry entry : _history) {
                SkeletonPoint[] point = entry.points;
                float response = filterResponse[i];

                // Every stored array must hold at least _numOfSmoothedJoints points.
                for(int j = 0; j < _numOfSmoothedJoints; j++) {
                    avgArray[j].imgCoordNormHorizontal += point[j].imgCoordNormHorizontal * response;
                    avgArray[j].imgCoordNormVertical += point[j].imgCoordNormVertical * response;
                    avgArray[j].x += point[j].x * response;        
                    avgArray[j].y += point[j].y * response;           
                    avgArray[j].z += point[j].z * response;                   
                }

                i++;
            }

            for(i = 0; i < _numOfSmoothedJoints; i++) {
                // Appends to filteredJoints without clearing it.
                filteredJoints.add(avgArray[i]);
            }

	        // Always reports success.
	        return true;
	    }


	}
