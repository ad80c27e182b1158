package com.zentetor.thermalsdk.image.fusion;

import com.zentetor.thermalsdk.image.ColorMode;
import com.zentetor.thermalsdk.image.JavaImageBuffer;
import com.zentetor.thermalsdk.image.Rectangle;
import com.zentetor.thermalsdk.image.ThermalImage;
import com.zentetor.thermalsdk.image.ThermalImageFile;
import com.zentetor.thermalsdk.image.ThermalValue;

import org.jetbrains.annotations.Nullable;

/**
 * Enables control of the fusion settings for the image.
 */
public class Fusion
{
	/**
	 * This is the only state the Java side keeps. All settings are read and written through native
	 * methods on this object.
	 */
	private ThermalImage mThermalImage;

	private Fusion(ThermalImageFile thermalImage)
	{
		// The cast is needed to select the ThermalImage overload. Without it, this(thermalImage)
		// would resolve to this same constructor, and recursive constructor invocation does not
		// compile.
		this((ThermalImage) thermalImage);
	}

	private Fusion(ThermalImage thermalImage)
	{
		mThermalImage = thermalImage;
	}

	/**
	 * Get the blending settings.
	 *
	 * @return Native object with {@link Blending} configuration
	 */
	public native Blending getBlending();

	/**
	 * Set the blend to a new level, with a selection of the current color format
	 * 
	 *
	 * @param fusionBalance New blending level
	 * @param blendColor    New color mode to use for the blending
	 */
	public native void setBlending(final double fusionBalance, final ColorMode blendColor);

	/**
	 * Set the current fusion mode.
	 * 
	 *
	 * @param mode New mode
	 */
	public native void setFusionMode(final FusionMode mode);

	/**
	 * Get current fusion mode.
	 * 
	 *
	 * @return The current fusion mode
	 */
	public native FusionMode getCurrentFusionMode();

	/**
	 * Get the visual image.
	 *
	 * @return the visual image
	 */
	@Nullable
	private native JavaImageBuffer nativeGetPhoto();

	/**
	 * Get the height of the visual image.
	 *
	 * @return Integer pixel height of visual image
	 */
	private native int nativeGetPhotoHeight();

	/**
	 * Get the width of the visual image.
	 *
	 * @return Integer pixel width of visual image
	 */
	private native int nativeGetPhotoWidth();

	/**
	 * Get the properties and settings for handling the transformation options on visual image.
	 * 
	 *
	 * @return Properties and configuration for the visual image
	 */
	public native Transformation getTransformation();

	/**
	 * Set the properties and settings for handling the transformation options
	 * on visual image.
	 * 
	 *
	 * @param transformation New configuration for visual image
	 */
	public native void setTransformation(final Transformation transformation);

	/**
	 * This is a public wrapper around the private native call. It returns null when no visual
	 * image is available.
	 */
	@Nullable
	public JavaImageBuffer getPhoto() {
		return nativeGetPhoto();
	}

	/**
	 * The height is read from native code on each call and is not cached.
	 */
	public int getPhotoHeight() {
		return nativeGetPhotoHeight();
	}

	/**
	 * The width is read from native code on each call and is not cached, like the height.
	 */
	public int getPhotoWidth() {
		return nativeGetPhotoWidth();
	}


	/**
	 * Get the "Multi Spectral Extrapolation" (MSX) settings and configuration.
	 * 
	 *
	 * @return object with the MSX configuration
	 */
	public native Msx getMsx();

	/**
	 * Set the MSX strength.
	 * 
	 *
	 * @param strength New level of the strength of MSX
	 * @throws IllegalArgumentException
	 */
	public native void setMsx(final double strength) throws IllegalArgumentException;

	/**
	 * Get the "Picture in Picture" (PIP) properties and settings.
	 * 
	 *
	 * @return PIP configuration
	 */
	public native PictureInPicture getPictureInPicture();

	/**
	 * Set the "Picture in Picture" properties and settings
	 * 
	 *
	 * @param pictureInPictureRect The rectangle to cut out from the IR image
	 * @param mode                 Specify which color to use for coloring the IR cutout
	 * @param pictureInPictureZoom The zoom level to use for the IR cutout
	 * @throws IllegalArgumentException
	 */
	public native void setPictureInPicture(final Rectangle pictureInPictureRect,
					       final ColorMode mode,
					       final double pictureInPictureZoom)
		throws IllegalArgumentException;

	/**
	 * Set the "Picture in Picture" properties and settings, with the IR cutout
	 * given as separate rectangle components.
	 *
	 * @param x                    X-position of the rectangle to cut out from the IR image
	 * @param y                    Y-position of the rectangle to cut out from the IR image
	 * @param width                Width of the rectangle to cut out from the IR image
	 * @param height               Height of the rectangle to cut out from the IR image
	 * @param mode                 Specify which color to use for coloring the IR cutout
	 * @param pictureInPictureZoom The zoom level to use for the IR cutout
	 * @throws IllegalArgumentException
	 */
	public void setPictureInPicture(int x, int y, int width, int height, ColorMode mode,
					double pictureInPictureZoom)
		throws IllegalArgumentException
	{
		// A new Rectangle is built from the four values and the call is forwarded. Any
		// IllegalArgumentException comes from the native overload.
		setPictureInPicture(new Rectangle(x, y, width, height), mode, pictureInPictureZoom);
	}

	/**
	 * Set the "thermal fusion" properties and settings.
	 * 
	 *
	 * @param min New minimum temperature
	 * @param max New maximum temperature
	 * @throws IllegalArgumentException
	 */
	public native void setThermalFusion(final ThermalValue min, final ThermalValue max)
		throws IllegalArgumentException;

	/**
	 * Set the "thermal fusion" properties and settings. Sets the minimum temperature.
	 * 
	 *
	 * @param min Minimum temperature for the thermalFusion
	 */
	public native void setThermalFusionAbove(final ThermalValue min);

	/**
	 * Set the "thermal fusion" properties and settings. Sets the maximum temperature.
	 * 
	 *
	 * @param max Maximum temperature for the thermalFusion
	 */
	public native void setThermalFusionBelow(final ThermalValue max);

	/**
	 * Get the "thermal fusion" properties and settings.
	 * 
	 *
	 * @return Thermal fusion settings
	 */
	public native ThermalFusion getThermalFusion();

	/**
	 * Get the "visual only" properties and settings.
	 * 
	 *
	 * @return Visual only settings
	 */
	public native VisualOnly getVisualOnly();

	/**
	 * Set the "visual only" properties and settings.
	 * 
	 *
	 * @param colorMode New color mode
	 */
	public native void setVisualOnly(final ColorMode colorMode);

	void setPanning(int x, int y)
	{
	}

	void getPanning(int x, int y)
	{
	}

	int getPanX()
	{
		return 0;
	}

	void setPanX(int x)
	{

	}

	int getPanY()
	{
		return 0;
	}

	void setPanY(int y)
	{

	}

	float getScale()
	{
		return 0f;
	}

	void setScale(float scale)
	{

	}

	float getRotation()
	{
		return 0f;
	}

	void setRotation(float rotation)
	{
	}
}
