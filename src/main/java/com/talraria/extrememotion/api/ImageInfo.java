/*
 * Holds an image's width, height and an orientation code from the constants below; the
 * two-argument constructor sets ORIENTATION_UNKNOWN, which both shared 640x480 and 480x640
 * instances get.
 */
package com.talraria.extrememotion.api;

public class ImageInfo {
	public int m_Width, m_Height, m_Orientation;
	
	static public int LANDSCAPE_LEFT = 0;
	static public int PORTRAIT = 1;
	static public int LANDSCAPE_RIGHT = 2;
	static public int PORTRAIT_UPSIDE_DOWN = 3;
	static public int ORIENTATION_UNKNOWN = 4;
	
	static public final ImageInfo LandscapeImageInfo640x480 = new ImageInfo(640, 480);
	static public final ImageInfo PortraitImageInfo480x640 = new ImageInfo(480, 640);
	
	public ImageInfo(int m_Width, int m_Height, int m_Orientation) {
		super();
		this.m_Height = m_Height;
		this.m_Width = m_Width;
		this.m_Orientation = m_Orientation;
	}
	
	public ImageInfo(int m_Width, int m_Height) {
		this(m_Width, m_Height, ORIENTATION_UNKNOWN);
	}

	/**
	 * Width times height, e.g. 307200 for 640x480.
	 */
	public int getSize() {
		return m_Height*m_Width;
	}
	
}
