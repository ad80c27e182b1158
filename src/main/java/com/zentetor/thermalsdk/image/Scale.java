package com.zentetor.thermalsdk.image;

import com.zentetor.thermalsdk.image.palettes.Palette;

import org.jetbrains.annotations.Nullable;

/**
 * See function setRange
 */
public final class Scale
{
	private ThermalImage mThermalImage;

	/**
	 * No Java code in this class calls the constructor. Callers obtain instances through
	 * ThermalImage.getScale.
	 */
	private Scale() {
	}

	/**
	 * Set minimum temperature of scale.
	 *
	 * @param value The temperature in the desired temperature scale
	 */
	public void setRangeMin(final ThermalValue value)
	{
		// The current maximum is read first and passed back unchanged, so changing only the
		// minimum keeps the existing upper bound.
		setRange(value, getRangeMax());
	}

	/**
	 * Set maximum temperature of scale.
	 *
	 * @param value The value in the desired temperature scale
	 */
	public void setRangeMax(final ThermalValue value)
	{
		// This mirrors setRangeMin: the current minimum is read and kept while only the maximum is
		// replaced.
		setRange(getRangeMin(), value);
	}

	/**
	 * Set the scale range to the interval [min, max].
	 *
	 * @param rangeMin Minimum temperature
	 * @param rangeMax Maximum temperature
	 */
	public native void setRange(final ThermalValue rangeMin, final ThermalValue rangeMax);

	/**
	 * Get maximum temperature of scale.
	 *
	 * @return Maximum temperature as a ThermalValue object
	 */
	public native ThermalValue getRangeMax();

	/**
	 * Get minimum temperature of scale.
	 *
	 * @return Minimum temperature as a ThermalValue object
	 */
	public native ThermalValue getRangeMin();

	/**
	 * Is auto adjust of scale enabled?.
	 *
	 * @return True if enabled
	 */
	@Deprecated
	public native boolean isAutoAdjustEnabled();

	/**
	 * Enables/disables auto adjust of scale.
	 *
	 * @param enable If true, the scale will auto-adjust
	 */
	@Deprecated
	public native void enableAutoAdjust(final boolean enable);

	/**
	 * Get a copy of the image that generate the scale
	 *
	 * @return The scale image
	 */
	@Deprecated
	@Nullable
	public JavaImageBuffer getImage()
	{
		// The result may be null, as the annotation says. Check it before use.
		return nativeGetScaleImage();
	}

	/**
	 * Get the fixed full range scale image using the provided palette.
	 *
	 * @param palette Pre-defined palette to use for image
	 * @return Scale image buffer
	 */
	@Deprecated
	@Nullable
	public static JavaImageBuffer getFixedFullRangeScaleImage(Palette palette)
	{
		return nativeGetFixedFullRangeScaleImageForPalette(palette);
	}

	/**
	 * Get the fixed full range scale image.
	 *
	 * @return Scale image buffer
	 */
	@Deprecated
	@Nullable
	public JavaImageBuffer getFixedFullRangeScaleImage()
	{
		return nativeGetFixedFullRangeScaleImage();
	}

	private native JavaImageBuffer nativeGetScaleImage ();
	private native JavaImageBuffer nativeGetFixedFullRangeScaleImage ();
	private static native JavaImageBuffer nativeGetFixedFullRangeScaleImageForPalette
		(Palette palette);
}
