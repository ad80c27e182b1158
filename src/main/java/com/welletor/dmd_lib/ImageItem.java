/*
 * Holds one image buffer with its format, size and four angles. The constructor stores each value
 * as given, and the getters return them unchanged.
 */
package com.welletor.dmd_lib;

/**
 * One shot waiting in Globals.mListImageItems to be loaded into the engine, with the pose the
 * engine gave for it.
 */
public class ImageItem {

	private final byte[] data;
	private final int imageFormat;
	private final int width;
	private final int height;
	private final double roll;
	private final double pitch;
	private final double yaw1;
	private final double yaw2;

	public ImageItem(byte[] data, int imageFormat, int width, int height,
			double roll, double pitch, double yaw1, double yaw2) {
		this.data = data;
		this.imageFormat = imageFormat;
		this.width = width;
		this.height = height;
		this.roll = roll;
		this.pitch = pitch;
		this.yaw1 = yaw1;
		this.yaw2 = yaw2;
	}

	/**
	 * Returns the same array that was passed to the constructor, not a copy, so a write through
	 * either reference is seen through both.
	 */
	public byte[] getData() {
		return data;
	}

	public int getImageFormat() {
		return imageFormat;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public double getRoll() {
		return roll;
	}

	public double getPitch() {
		return pitch;
	}

	public double getYaw1() {
		return yaw1;
	}

	public double getYaw2() {
		return yaw2;
	}
}
