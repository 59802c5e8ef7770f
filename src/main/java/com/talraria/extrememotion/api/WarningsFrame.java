/*
 * Turns native status codes into WarningType values for one frame of the warnings stream. The top
 * byte of each code picks its category. In category 0 the code is a set of skeleton edge-clipping
 * bits, and each set bit adds its own warning. Category 1 yields at most one raw-image warning.
 * setWarnings rebuilds the list on every call, and getWarningsList never returns null.
 */
package com.talraria.extrememotion.api;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class WarningsFrame extends BaseFrame {

	/**
	 * Null until setWarnings runs or the full constructor supplies a list; repeated codes add
	 * repeated warnings.
	 */
	private List<WarningType> warningsList;
	
	public WarningsFrame(){
		super(StreamType.WARNINGS);
		warningsList = null;
	}
	
	/**
	 * @param type
	 * @param frameNumber
	 * @param timeStamp
	 * @param warningsList
	 */
	public WarningsFrame(StreamType type, int frameNumber, Date timeStamp,
			List<WarningType> warningsList) {
		super(type, frameNumber, timeStamp);
		this.warningsList = warningsList;
	}
	
	public List<WarningType> getWarningsList() {
		return warningsList==null ? Collections.<WarningType>emptyList() : warningsList;
	}

	/**
	 * Single-bit skeleton flags in the low byte; a top byte of 0 puts the code in category 0.
	 */
	private final static int EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_RIGHT = 1;
	private final static int EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_LEFT = 2;
	private final static int EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_TOP = 4;
	private final static int EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_BOTTOM = 8;
	private final static int EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_NEAR = 16;
	private final static int EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_FAR = 32;
	/**
	 * Raw-image flags include the 0x01 top byte, so isFlagSet can match them only on category 1
	 * codes.
	 */
	private final static int EM_WARNING_RAW_IMAGE_LIGHT_LOW = 0x01000001;
	private final static int EM_WARNING_RAW_IMAGE_STRONG_BACKLIGHTING = 0x01000002;
	private final static int EM_WARNING_RAW_IMAGE_TOO_MANY_PEOPLE = 0x01000004;
	/* warning categories */
	private final static int CATEGORY_SKLETON_WARNING = 0;
	private final static int CATEGORY_RAW_IMAGE_WARNING = 1;
	
	public void setWarnings(int statusNum, int[] statusArray) {
		// Each call replaces the previous list. Only the first statusNum entries are read, so the
		// array must be at least that long.
		warningsList = new LinkedList<WarningType>();
		for(int i = 0; i < statusNum; i++) {
			// A code in any category other than 0 or 1 matches no case and adds nothing; a code of
			// 0 adds nothing either.
			switch (getWarningsCategory(statusArray[i])) {
            case CATEGORY_SKLETON_WARNING:
                // These are independent ifs, so one code can add several warnings, e.g. 5 (bits 1
                // and 4) adds RIGHT and TOP.
                if(isFlagSet(statusArray[i], EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_RIGHT)) {
                	warningsList.add(WarningType.SKELETON_FRAME_EDGE_CLIPPED_RIGHT);
                }
                
                if(isFlagSet(statusArray[i], EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_LEFT)) {
                	warningsList.add(WarningType.SKELETON_FRAME_EDGE_CLIPPED_LEFT);
                }
                
                if(isFlagSet(statusArray[i], EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_TOP)) {
                	warningsList.add(WarningType.SKELETON_FRAME_EDGE_CLIPPED_TOP);
                }
                
                if(isFlagSet(statusArray[i], EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_BOTTOM)) {
                	warningsList.add(WarningType.SKELETON_FRAME_EDGE_CLIPPED_BOTTOM);
                }
                
                if(isFlagSet(statusArray[i], EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_NEAR)) {
                	warningsList.add(WarningType.SKELETON_FRAME_EDGE_CLIPPED_NEAR);
                }
                
                if(isFlagSet(statusArray[i], EM_WARNING_SKELETON_FRAME_EDGE_CLIPPED_FAR)) {
                	warningsList.add(WarningType.SKELETON_FRAME_EDGE_CLIPPED_FAR);
                }

                //NOTE: if there's excatly one either "skeleton warning" xor "raw image warning" - there
                //will be no fall through between categories
            case CATEGORY_RAW_IMAGE_WARNING:
                // Also reached by fall-through from category 0, where these checks always fail.
                // The else-if chain keeps only the first match, e.g. 0x01000003 yields
                // RAW_IMAGE_LIGHT_LOW alone.
                if(isFlagSet(statusArray[i], EM_WARNING_RAW_IMAGE_LIGHT_LOW)) {
                	warningsList.add(WarningType.RAW_IMAGE_LIGHT_LOW);
                }
                else if(isFlagSet(statusArray[i], EM_WARNING_RAW_IMAGE_STRONG_BACKLIGHTING)) {
                	warningsList.add(WarningType.RAW_IMAGE_STRONG_BACKLIGHTING);
                }
                else if(isFlagSet(statusArray[i], EM_WARNING_RAW_IMAGE_TOO_MANY_PEOPLE)) {
                	warningsList.add(WarningType.RAW_IMAGE_TOO_MANY_PEOPLE);
                }
                break;
            }
		}
		
	}
	
	private int getWarningsCategory(int warning)
	{
		// The shift and mask give the top byte as 0 to 255, e.g. 0x01000004 gives 1, and a
		// negative code such as 0xFF000000 gives 255 rather than -1.
		return (warning >> 24) & 0xFF;
	}
	
	/**
	 * Determines whether or not the flag is set in the warning.
	 * 
	 * @param status
	 * @param flag
	 * @return true of flag is set in status, false otherwise
	 */
	private boolean isFlagSet(int status, int flag) {
		// Every bit of flag must be present, not just one of them.
		return (status&flag) == flag;
	}
}
