package com.talraria.extrememotion.api;

/**
 * The raw camera image frame.
 */
public class RawImageFrame extends BaseFrame {

	public RawImageFrame() {
		super(StreamType.RAW_IMAGE);
	}
}
