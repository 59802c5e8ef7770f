package com.talraria.extrememotion.api;

import java.util.Date;

/**
 * Common part of the raw image, skeleton, warnings and gestures frames. Each subclass names its
 * stream type; nothing reads it back.
 */
public abstract class BaseFrame {

	private int frameId;
	private Date timeStamp;

	/**
	 * An empty frame for the native side to fill: frame 0, stamped now.
	 */
	public BaseFrame(StreamType type) {
		this(type, 0, new Date());
	}

	public BaseFrame(StreamType type, int frameNumber, Date timeStamp) {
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
