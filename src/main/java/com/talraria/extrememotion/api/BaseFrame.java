package com.talraria.extrememotion.api;

import java.util.Date;

/**
 * Common part of the raw image, skeleton, warnings and gestures frames.
 */
public abstract class BaseFrame {

	private StreamType streamType;
	private int frameId;
	private Date timeStamp;

	/**
	 * An empty frame for the native side to fill: frame 0, stamped now.
	 */
	public BaseFrame(StreamType type) {
		this(type, 0, new Date());
	}

	public BaseFrame(StreamType type, int frameNumber, Date timeStamp) {
		this.streamType = type;
		this.frameId = frameNumber;
		this.timeStamp = timeStamp;
	}

	public int getFrameId() {
		return frameId;
	}

	public Date getTimestamp() {
		return timeStamp;
	}
}
