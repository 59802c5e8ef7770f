package com.talraria.extrememotion.api;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class GesturesFrame extends BaseFrame {

	private static final String sTAG = "GESTURES_FRAME";
	private SparseArray<List<BaseGesture>> detectedGesturesMap;

	public GesturesFrame() {
		super(StreamType.GESTURES);
		detectedGesturesMap = new SparseArray<List<BaseGesture>>();
	}

	/**
	 * Returns null, not an empty list, for a skeleton with no recorded gestures.
	 */
	public List<BaseGesture> getGestures (int skeletonIndex) {
		return detectedGesturesMap.get(skeletonIndex);	
	}

	/**
	 * Copies the array into a new list. Returns false only for null. An empty array drops any
	 * earlier list for that index.
	 */
	public boolean setGestures(int skeletonIndex, BaseGesture[] gestures) {
		boolean returnValue = true;
		
		if (gestures == null) {
			returnValue = false;
			Log.e(sTAG, "Called with null gestures array");
		} else if (gestures.length == 0) {
			// Intentionally not inserting an empty list into the map,
			//  thereby mimicking getGestures behavior.
			detectedGesturesMap.remove(skeletonIndex);
		} else {
			List<BaseGesture> gesturesList = new ArrayList<BaseGesture>(gestures.length);
			for (BaseGesture baseGesture : gestures) {
				gesturesList.add(baseGesture);
			}
			detectedGesturesMap.put(skeletonIndex, gesturesList);
		}
		return returnValue;
	}
}
