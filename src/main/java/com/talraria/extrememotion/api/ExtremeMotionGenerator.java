/*
 * Singleton front end to a native motion-tracking engine. initialize copies asset files out of the
 * APK, checks application metadata, loads the native libraries and creates the native object.
 * Every other engine call throws until that object exists, and shutdown releases it. Each call
 * turns an EnumSet of streams into a bit mask, hands fresh frame objects to native code to fill,
 * maps the returned int to an ExtremeMotionReturnCode and throws a matching exception for anything
 * but success. When enable has turned smoothing on, the first tracked skeleton passes through a
 * shared smoother for six arm joints before frames are put into a list in a fixed order.
 */
package com.talraria.extrememotion.api;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.talraria.extrememotion.api.internal.FileSystemUtils;
import com.talraria.extrememotion.api.internal.GoogleAnalyticsSingletone;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExtremeMotionGenerator {
	/**
	 * Created eagerly, and the constructor is private, so all callers share one native handle and
	 * one smoothing state.
	 */
	private static ExtremeMotionGenerator instance = new ExtremeMotionGenerator();
	private static String TAG = "ExtremeMotionGenerator";
	/**
	 * Bit flags per stream type. ConvertStreamTypeSetToLong ORs them into the mask sent to native
	 * calls, and CombineReturnedFrames tests the same bits; RAW_IMAGE plus SKELETON gives 0x3.
	 */
	private static final int C_RAW_IMAGE = 0x1;
	private static final int C_SKELETON = 0x1 << 1;
	private static final int C_WARNINGS = 0x1 << 2;
	private static final int C_GESTURES = 0x1 << 3;
	/**
	 * Static, so a later initialize call, for example after shutdown, skips loading the libraries
	 * again.
	 */
	private static boolean librariesHaveBeenLoaded = false;
    /**
     * Smoothing is off until enable gets non-null parameters; _smoother stays null until then, and
     * the frame methods only use it while this flag is true.
     */
    private boolean _isSmoothingEnabled = false;
    private SmootherBase _smoother = null;
    /**
     * The six arm joints that get smoothed. Their order sets each joint's index in the arrays
     * passed to and filled by the smoother, and each JointType ordinal is used as an index into a
     * skeleton's joint list.
     */
    private Joint.JointType[] _listOfJointsToSmooth = new Joint.JointType[]
    {   Joint.JointType.HandLeft
    	,Joint.JointType.ElbowLeft
    	,Joint.JointType.ShoulderLeft
    	,Joint.JointType.HandRight
    	,Joint.JointType.ElbowRight
    	,Joint.JointType.ShoulderRight };
	
	// Making this Singleton
	private ExtremeMotionGenerator() {
		mNativeGenerator = null;
	}
	public static ExtremeMotionGenerator getInstance() {
		return instance;
	}
	
	public void initialize(EnumSet<StreamType> streamsToStart, Context context, View[] views, ImageInfo imageInfo) throws ExtremeMotionInvalidLicenseException, ExtremeMotionMissingLicenseException, ExtremeMotionExpiredLicenseException, ExtremeMotionErrorException, ExtremeMotionInvalidImageResolutionException {
		// mNativeGenerator doubles as the initialized marker: a non-null handle means initialize
		// already ran, or failed after creating it, and shutdown has to come first.
		if (mNativeGenerator != null) {
			throw new ExtremeMotionOutOfFlowException("Extreme Motion Generator Already initialized!");
		}
		// Path of the app's external files directory with a trailing separator, later handed to
		// the native object as its sandbox path.
		String appSandboxPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator;
		// Copy all required files from assets folder to an actually readable APP folder
		FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context, ".lic");
		FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context, ".xml");
		FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context, ".skl");
		FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(context, ".ini");
		
		// Check for valid metadata
		GoogleAnalyticsSingletone.errorCodes status = GoogleAnalyticsSingletone.getInstance().onInit(context);

		// Any status other than ERROR_OK stops here, before native libraries are loaded or the
		// native object is created.
		if (status != GoogleAnalyticsSingletone.errorCodes.ERROR_OK) {
			throw new ExtremeMotionBadArgumentException("Application metadata is invalid. Check your AndroidManifest.xml. Error code = " + status.toString());
		}

		LoadLibraries(); 
		// The handle is assigned before the native result is known. On any failure below it stays
		// set and isInitialized stays false, so another initialize call hits the out-of-flow guard
		// unless shutdown runs first.
		mNativeGenerator = new ExtremeMotionGeneratorNative();
		mNativeGenerator.setAppSandboxFullPath(appSandboxPath);
		
		int nLongForm = ConvertStreamTypeSetToLong(streamsToStart);
		int nReturnValue = mNativeGenerator.initialize(nLongForm, context, context.getAssets(), views, imageInfo);
		
		// The native int is read as an ExtremeMotionReturnCode ordinal, so 0 maps to EM_STATUS_OK
		// and 12 to EM_STATUS_INVALID_IMAGE_RESOLUTION; the enum order has to match the native
		// codes.
		ExtremeMotionReturnCode returnCode = ExtremeMotionReturnCode.values()[nReturnValue];
		// Only EM_STATUS_OK sets isInitialized. Each other listed code has its own exception,
		// license and resolution errors are also logged, and any unlisted code falls to the
		// generic error.
		switch (returnCode) {
		case EM_STATUS_OK:
			isInitialized = true;
			break;
		case EM_STATUS_BAD_ARGUMENT:
			throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
		case EM_STATUS_OUT_OF_FLOW:
			throw new ExtremeMotionOutOfFlowException("Extreme Motion Generator has already been initialized");
		case EM_STATUS_ERROR:
			throw new ExtremeMotionErrorException("Error executing method");
		case EM_STATUS_LICENSE_INVALID:
			Log.e(TAG, "Extreme Motion license is invalid");
			throw new ExtremeMotionInvalidLicenseException("Extreme Motion license is invalid");
		case EM_STATUS_LICENSE_MISSING:
			Log.e(TAG, "Extreme Motion license is missing");
			throw new ExtremeMotionMissingLicenseException("Extreme Motion license is missing");
		case EM_STATUS_LICENSE_EXPIRED:
			Log.e(TAG, "Extreme Motion license has expired");
			throw new ExtremeMotionExpiredLicenseException("Extreme Motion license has expired");
		case EM_STATUS_INVALID_IMAGE_RESOLUTION:
			Log.e(TAG, "Invalid image resolution: " + imageInfo.m_Width + " x " + imageInfo.m_Height);
			throw new ExtremeMotionInvalidImageResolutionException("Invalid image resolution: " + imageInfo.m_Width + " x " + imageInfo.m_Height);
		default:
			throw new ExtremeMotionErrorException("Error executing method");
		}
	}
	
	/**
	 * Releases the native engine and clears both the handle and isInitialized, so initialize can
	 * run again; calling it before initialize throws.
	 */
	public void shutdown() {
		if (mNativeGenerator == null) {
			throw new ExtremeMotionNotInitializedException("initialize not called!");
		}	
		
		mNativeGenerator.shutdown();
		mNativeGenerator = null;
		isInitialized = false;
	}
			
	/**
	 * Starts streams by passing their bit mask; EM_STATUS_ERROR is reported with a hint about the
	 * camera.
	 */
	public void startStreams(EnumSet<StreamType> streamsToStart) throws ExtremeMotionErrorException {
		if (mNativeGenerator == null) {
			throw new ExtremeMotionNotInitializedException("initialize not called!");
		}
		
		int nLongForm = ConvertStreamTypeSetToLong(streamsToStart);
		
		int nReturnValue = mNativeGenerator.startStreams(nLongForm);
		
		ExtremeMotionReturnCode returnCode = ExtremeMotionReturnCode.values()[nReturnValue];
		switch (returnCode) {
		case EM_STATUS_OK:
			break;
		case EM_STATUS_BAD_ARGUMENT:
			throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
		case EM_STATUS_OUT_OF_FLOW:
			throw new ExtremeMotionOutOfFlowException("Error executing method. Please verify initialize method was successfully executed");
		case EM_STATUS_ERROR:
			throw new ExtremeMotionErrorException("Error executing method. Please verify camera is connected");
		default:
			throw new ExtremeMotionErrorException("Error executing method");
		}
	}
		
	/**
	 * Counterpart of startStreams; every code other than OK, bad argument and out of flow becomes
	 * ExtremeMotionErrorException.
	 */
	public void stopStreams(EnumSet<StreamType> streamsToStop) throws ExtremeMotionErrorException {
		if (mNativeGenerator == null) {
			throw new ExtremeMotionNotInitializedException("initialize not called!");
		}
		
		int nLongForm = ConvertStreamTypeSetToLong(streamsToStop);
		
		int nReturnValue = mNativeGenerator.stopStreams(nLongForm);

		ExtremeMotionReturnCode returnCode = ExtremeMotionReturnCode.values()[nReturnValue];
		switch (returnCode) {
		case EM_STATUS_OK:
			break;
		case EM_STATUS_BAD_ARGUMENT:
			throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
		case EM_STATUS_OUT_OF_FLOW:
			throw new ExtremeMotionOutOfFlowException("Error executing method. Please verify initialize method was successfully executed");
		case EM_STATUS_ERROR:
			throw new ExtremeMotionErrorException("Error executing method");
		default:
			throw new ExtremeMotionErrorException("Error executing method");
		}	
	}
	
	/**
	 * Blocks up to timeoutMS for any requested stream and returns one frame: the first ready
	 * stream in the order raw image, skeleton, warnings, gestures.
	 */
	public BaseFrame waitForAnyFrame(EnumSet<StreamType> streamsToWait, int timeoutMS) throws ExtremeMotionErrorException, ExtremeMotionTimeoutException {
		if (mNativeGenerator == null) {
			throw new ExtremeMotionNotInitializedException("initialize not called!");
		}
		if (timeoutMS <= 0) {
			throw new IllegalArgumentException("timeoutMS must be positive, was " + timeoutMS);
		}
		// Empty frame objects are handed to native code, which fills the ones for streams that are
		// ready.
		SkeletonFrame frameSkeletons = new SkeletonFrame();
		RawImageFrame frameRawImage = new RawImageFrame();
		WarningsFrame frameWarnings = new WarningsFrame();
		GesturesFrame frameGestures = new GesturesFrame();
		
		int nLongForm = ConvertStreamTypeSetToLong(streamsToWait);
		
		// One-element out-parameter into which native code writes the bit mask of ready streams,
		// for example 0x6 for skeleton plus warnings.
		int [] pnReadyStreams = new int[1];
		
		int nReturnValue = mNativeGenerator.waitForAnyFrame(nLongForm, timeoutMS, pnReadyStreams,  frameRawImage, frameSkeletons, frameWarnings, frameGestures);

		ExtremeMotionReturnCode returnCode = ExtremeMotionReturnCode.values()[nReturnValue];
		switch (returnCode) {
		case EM_STATUS_OK:
			// Smoothing runs only if it is enabled, skeletons were requested and the skeleton bit
			// is in the ready mask, so a wait that returns only warnings leaves the smoother
			// untouched.
			if (_isSmoothingEnabled && streamsToWait.contains(StreamType.SKELETON) && ((pnReadyStreams[0] & C_SKELETON) != 0)) {
		        // Check if there are any new skeletons					
				Skeleton skel = frameSkeletons.getSkeletons().get(0);
	            // Only the first skeleton is looked at. When it is tracked, the frame is rebuilt
	            // below with that one smoothed skeleton under index 0, keeping the original id,
	            // timestamp and proximity.
	            if (skel.getState() == Skeleton.StateType.TRACKED)
	            {
	                // Smooth and remove outliers
	            	List<Joint> joints = skel.getJoints();
	            	int id = frameSkeletons.getFrameId();
	            	Date timeStamp = frameSkeletons.getTimestamp();
	                // When the smoother accepts the frame, the six arm joints in the list are
	                // replaced with smoothed ones; other joints pass through unchanged.
	                this.UpdateJointsCollectionWithSmoothedJoints(id, timeStamp , joints);
	                // Update the new skeleton in the return object
	                Skeleton newSkel = new Skeleton(0, joints, Skeleton.StateType.TRACKED, skel.getProximity());
	                List<Skeleton> newSkelList = new LinkedList<Skeleton>();
	                newSkelList.add(newSkel);
	                frameSkeletons = new SkeletonFrame(StreamType.SKELETON, id, timeStamp, newSkelList);
	            }
	            else{
	            	// An untracked skeleton tells the smoother that tracking was lost instead of
	            	// feeding it points.
	            	Log.i(TAG, "Lost Tracking for Smoothing!!!");
	            	_smoother.LostTracking();
	            }
	        }
			// The ready mask, not the requested set, picks the frame. With ready mask 0x6 the
			// skeleton frame is returned, since raw image is absent and skeleton comes before
			// warnings.
			return CombineReturnedFrames(pnReadyStreams[0],  frameRawImage, frameSkeletons, frameWarnings, frameGestures).get(0);
		case EM_STATUS_BAD_ARGUMENT:
			throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
		case EM_STATUS_OUT_OF_FLOW:
			throw new ExtremeMotionOutOfFlowException("The method was called not in the correct flow. Verify initialize was successfully called before this method");
		case EM_STATUS_ERROR:
			throw new ExtremeMotionErrorException("Error executing method");
		case EM_STATUS_TIMEOUT:
			throw new ExtremeMotionTimeoutException("Timeout occured while calling method");
		default:
			throw new ExtremeMotionErrorException("Error executing method");
		}
	}

	/**
	 * Blocks until the requested streams have frames or timeoutMS passes; native code accepts only
	 * the stream sets named in the EM_STATUS_NOT_SUPPORTED message.
	 */
	public List<BaseFrame> waitForAllFrames(EnumSet<StreamType> streamsToWait, int timeoutMS) throws ExtremeMotionErrorException, ExtremeMotionTimeoutException {
		if (mNativeGenerator == null) {
			throw new ExtremeMotionNotInitializedException("initialize not called!");
		}
		if (timeoutMS <= 0) {
			throw new IllegalArgumentException("timeoutMS must be positive, was " + timeoutMS);
		}
		SkeletonFrame frameSkeletons = new SkeletonFrame();
		RawImageFrame frameRawImage = new RawImageFrame();
		WarningsFrame frameWarnings = new WarningsFrame();
		GesturesFrame frameGestures = new GesturesFrame();

		int nLongForm = ConvertStreamTypeSetToLong(streamsToWait);
		
		int nReturnValue = mNativeGenerator.waitForAllFrames(nLongForm, timeoutMS, frameRawImage, frameSkeletons, frameWarnings, frameGestures);
		
		ExtremeMotionReturnCode returnCode = ExtremeMotionReturnCode.values()[nReturnValue];
		switch (returnCode) {
		case EM_STATUS_OK:
			// There is no ready mask here, so smoothing depends only on SKELETON being requested.
			if (_isSmoothingEnabled && streamsToWait.contains(StreamType.SKELETON)) {
		        // Check if there are any new skeletons					
				Skeleton skel = frameSkeletons.getSkeletons().get(0);
	            if (skel.getState() == Skeleton.StateType.TRACKED)
	            {
	                // Smooth and remove outliers
	            	List<Joint> joints = skel.getJoints();
	            	int id = frameSkeletons.getFrameId();
	            	Date timeStamp = frameSkeletons.getTimestamp();
	                this.UpdateJointsCollectionWithSmoothedJoints(id, timeStamp , joints);
	                // Update the new skeleton in the return object
	                Skeleton newSkel = new Skeleton(0, joints, Skeleton.StateType.TRACKED, skel.getProximity());
	                List<Skeleton> newSkelList = new LinkedList<Skeleton>();
	                newSkelList.add(newSkel);
	                frameSkeletons = new SkeletonFrame(StreamType.SKELETON, id, timeStamp, newSkelList);
	            }
	            else{
	            	// Same lost-tracking handling as waitForAnyFrame, without the log line.
	            	_smoother.LostTracking();
	            }
	        }
			// The requested mask selects the frames, so the list holds one frame per requested
			// stream in the fixed order raw image, skeleton, warnings, gestures.
			return CombineReturnedFrames(nLongForm,  frameRawImage, frameSkeletons, frameWarnings, frameGestures);
		case EM_STATUS_BAD_ARGUMENT:
			throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
		case EM_STATUS_OUT_OF_FLOW:
			throw new ExtremeMotionOutOfFlowException("The method was called not in the correct flow. Verify initialize was successfully called before this method");
		case EM_STATUS_ERROR:
			throw new ExtremeMotionErrorException("Error executing method");
		case EM_STATUS_TIMEOUT:
			throw new ExtremeMotionTimeoutException("Timeout occured while calling method");
		case EM_STATUS_NOT_SUPPORTED:
			throw new ExtremeMotionNotSupportedException("Method not supported for the specified arguments. streamsToWait must be one of the following sets: RAW_IMAGE&SKELETON, or WARNINGS alone, RAW_IMAGE alone, SKELETON alone.");
		default:
			throw new ExtremeMotionErrorException("Error executing method");
		}
	}

	/**
	 * Returns the latest frames for the requested streams without waiting; smoothing and list
	 * order follow waitForAllFrames.
	 */
	public List<BaseFrame> getCurrentFrames(EnumSet<StreamType> streamsToGet) throws ExtremeMotionErrorException {	
		if (mNativeGenerator == null) {
			throw new ExtremeMotionNotInitializedException("initialize not called!");
		}
		RawImageFrame frameRawImage = new RawImageFrame();
		SkeletonFrame frameSkeletons = new SkeletonFrame();
		WarningsFrame frameWarnings = new WarningsFrame();
		GesturesFrame frameGestures = new GesturesFrame();
		
		int nLongForm = ConvertStreamTypeSetToLong(streamsToGet);
		
		int nReturnValue = mNativeGenerator.getCurrentFrames(nLongForm, frameRawImage, frameSkeletons, frameWarnings, frameGestures);
		
		ExtremeMotionReturnCode returnCode = ExtremeMotionReturnCode.values()[nReturnValue];
		switch (returnCode) {
		case EM_STATUS_OK:
			if (_isSmoothingEnabled && streamsToGet.contains(StreamType.SKELETON)) {
		        // Check if there are any new skeletons					
				Skeleton skel = frameSkeletons.getSkeletons().get(0);
	            if (skel.getState() == Skeleton.StateType.TRACKED)
	            {
	                // Smooth and remove outliers
	            	List<Joint> joints = skel.getJoints();
	            	int id = frameSkeletons.getFrameId();
	            	Date timeStamp = frameSkeletons.getTimestamp();
	                this.UpdateJointsCollectionWithSmoothedJoints(id, timeStamp , joints);
	                // Update the new skeleton in the return object
	                Skeleton newSkel = new Skeleton(0, joints, Skeleton.StateType.TRACKED, skel.getProximity());
	                List<Skeleton> newSkelList = new LinkedList<Skeleton>();
	                newSkelList.add(newSkel);
	                frameSkeletons = new SkeletonFrame(StreamType.SKELETON, id, timeStamp, newSkelList);
	            }
	            else{
	            	Log.i(TAG, "Lost Tracking for Smoothing!!!");
	            	_smoother.LostTracking();
	            }
	        }
			return CombineReturnedFrames(nLongForm, frameRawImage, frameSkeletons, frameWarnings, frameGestures);
		case EM_STATUS_BAD_ARGUMENT:
			throw new ExtremeMotionBadArgumentException("The method was called with incorrect arguments");
		case EM_STATUS_OUT_OF_FLOW:
			throw new ExtremeMotionOutOfFlowException("The method was called not in the correct flow. Verify initialize was successfully called before this method");
		case EM_STATUS_ERROR:
			throw new ExtremeMotionErrorException("Error executing method");
		default:
			throw new ExtremeMotionErrorException("Error executing method");
		}	
	}

	public void SetGestureRecognitionFile(String gestureXmlPath) throws ExtremeMotionErrorException {	
		if (mNativeGenerator == null) {
			throw new ExtremeMotionNotInitializedException("initialize not called!");
		}
		// This native call reports success as a boolean rather than as a return code.
		if (false == mNativeGenerator.setGestureRecognitionFile(gestureXmlPath)) {
			throw new ExtremeMotionErrorException("Unable to set gesture recognition file");
		}	
	}

	/**
	 * Null turns smoothing off and keeps the old smoother object; non-null validates the
	 * parameters and installs a fresh smoother.
	 */
	public void enable(TransformSmoothParameters smoothParams) {
		SetSmoothingState(smoothParams != null, smoothParams);
	}

	/**
	 * Hands one image buffer for the given camera to native code; every code other than
	 * EM_STATUS_OK becomes ExtremeMotionErrorException.
	 */
	public void handleImage(int cameraId, byte[] imageToProcess) throws ExtremeMotionNotInitializedException, ExtremeMotionErrorException {
		if (mNativeGenerator == null) {
			throw new ExtremeMotionNotInitializedException("initialize not called!");
		}		
		int nReturnValue = mNativeGenerator.handleImage(cameraId, imageToProcess);
		
		ExtremeMotionReturnCode returnCode = ExtremeMotionReturnCode.values()[nReturnValue];
		switch (returnCode) {
		case EM_STATUS_OK:
			break;
		default:
			throw new ExtremeMotionErrorException("Error executing method");
		}	
	}
	
	/**
	 * Builds the native mask by ORing each stream's flag. An empty set gives 0, an EnumSet holds
	 * no duplicates, and a value with no case adds nothing.
	 */
	private int ConvertStreamTypeSetToLong(EnumSet<StreamType> streamsToConvert) {
		int nStreams = 0;
		
		Iterator<StreamType> iter = streamsToConvert.iterator();
		while (iter.hasNext()) {
			int stream = 0;
			StreamType curStream = iter.next();
			
			switch (curStream) {
			case RAW_IMAGE:
				stream = C_RAW_IMAGE;
				break;
			case SKELETON:
				stream = C_SKELETON;
				break;
			case WARNINGS:
				stream = C_WARNINGS;
				break;
			case GESTURES:
				stream = C_GESTURES;
				break;				
			}
			nStreams |= stream; 
		}

		return nStreams;
	}
	
	/**
	 * Frames are picked by bit, not by set order, so the list order is always raw image, skeleton,
	 * warnings, gestures, and unset bits leave their frame out.
	 */
	private List<BaseFrame> CombineReturnedFrames(int nLongForm, RawImageFrame frameRawImage, SkeletonFrame frameSkeleton, WarningsFrame frameWarnings, GesturesFrame frameGestures) {
		List<BaseFrame> retList = new LinkedList<BaseFrame>();
		
		if ((nLongForm & C_RAW_IMAGE) != 0) {
			retList.add(frameRawImage);
		}
		if ((nLongForm & C_SKELETON) != 0) {
			retList.add(frameSkeleton);
		}
		if ((nLongForm & C_WARNINGS) != 0) {
			retList.add(frameWarnings);
		}
		if ((nLongForm & C_GESTURES) != 0) {
			retList.add(frameGestures);
		}
		
		return retList;
	}
	/**
	 * Loads the native libraries by name in the listed order before the native object is created;
	 * the static flag skips this on later calls.
	 */
	private void LoadLibraries() {
		if (!librariesHaveBeenLoaded) {
			System.loadLibrary("gnustl_shared");		
			System.loadLibrary("opencv_java");
			System.loadLibrary("Util");
			System.loadLibrary("TalrariaLogger");
			System.loadLibrary("Image");
			System.loadLibrary("OSUtils");
			System.loadLibrary("TalrariaInfra");
			System.loadLibrary("AlgUtils");
			System.loadLibrary("HeadDetection");
			System.loadLibrary("GestureRecognition");
			System.loadLibrary("Xtr3dSkeleton");
			System.loadLibrary("Xtr3dImageAcquisition");    
			System.loadLibrary("Xtr3dManager");
			System.loadLibrary("ExtremeMotion");
			
			librariesHaveBeenLoaded = true;
		}
	}
	/**
	 * Synchronized so that concurrent enable calls replace the smoother and flag one at a time.
	 */
	private synchronized void SetSmoothingState(boolean newState, TransformSmoothParameters smoothParams)
    {
		// A false state only clears the flag. Because enable passes smoothParams != null as the
		// state, the other branch always gets non-null parameters.
		if (!newState)
        {
            _isSmoothingEnabled = false;
        }
        else if (newState && (smoothParams != null))
        {
        	// Smoothing and Correction must each lie in 0..1 inclusive. For example, Smoothing 1.5
        	// or Correction -0.1 throws and leaves the earlier smoothing state in place.
        	if ((smoothParams.Smoothing < 0) ||
        		(smoothParams.Smoothing > 1) ||
        		(smoothParams.Correction < 0) ||
        		(smoothParams.Correction > 1)) {
        		throw new ExtremeMotionBadArgumentException("smoothParameters has out of range params!");
        	}        	
            // New Smoother each time to clear old history
            _smoother = new TimeVariantFIRSmoother(_listOfJointsToSmooth.length);
            // The flag is set only after the new smoother has its parameters.
            _smoother.SetParameters(smoothParams);
            _isSmoothingEnabled = true;
        }
    }
	/**
	 * Collects the six listed joints by JointType ordinal, which relies on the skeleton's joint
	 * list being ordered by ordinal, and hands them to the smoother with the frame id and the
	 * timestamp in milliseconds.
	 */
	private void UpdateJointsCollectionWithSmoothedJoints(int frameId, Date timeStamp, List<Joint> joints)
    {      
        SkeletonPoint[] rawJoints = null;

        int numOfJoints = _listOfJointsToSmooth.length;
        //result
        ArrayList<SkeletonPoint> filteredJoints = null;
        rawJoints = new SkeletonPoint[numOfJoints];
        filteredJoints = new ArrayList<SkeletonPoint>();

        for (int jointIndex = 0; jointIndex < numOfJoints; jointIndex++)
        {               
            rawJoints[jointIndex] = joints.get(_listOfJointsToSmooth[jointIndex].ordinal()).getPoint();
        }
  
        // The smoother fills filteredJoints in the same order as rawJoints; when it returns false,
        // the joints list is left unchanged.
        if (_smoother.SmoothAndRemoveOutliers(rawJoints, filteredJoints, frameId, timeStamp.getTime()))
        {
            // Update the data with the smoothed joints
            for (int jointIndex = 0; jointIndex < _listOfJointsToSmooth.length; jointIndex++)
            {
                int jointToSmoothIndex = _listOfJointsToSmooth[jointIndex].ordinal();
                Joint origJoint = joints.get(jointToSmoothIndex);
                // Only the point changes: tracking state and joint type come from the original
                // joint, and the new Joint is written back at the same index.
                Joint smoothedJoint = new Joint(origJoint.getTrackingState(),origJoint.getJointType(),filteredJoints.get(jointIndex));
                joints.set(jointToSmoothIndex, smoothedJoint);
            }
        }
    }
    /**
     * Native engine handle, null before initialize and after shutdown, and checked by each method
     * that calls native code.
     */
    private ExtremeMotionGeneratorNative mNativeGenerator = null;
    /**
     * Set only after native initialize returns EM_STATUS_OK, and cleared by shutdown.
     */
    public boolean isInitialized = false;
	
}
