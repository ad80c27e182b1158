package com.zentetor.thermalsdk.image;

import com.zentetor.thermalsdk.image.fusion.Fusion;
import com.zentetor.thermalsdk.image.isotherms.IsothermCollection;
import com.zentetor.thermalsdk.image.measurements.MeasurementShapeCollection;
import com.zentetor.thermalsdk.image.palettes.Palette;
import com.zentetor.thermalsdk.meterlink.model.SensorPoll;
import com.zentetor.thermalsdk.utils.Pair;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Thermal image that can e.g. be used for extracting temperature
 * information from a specific area in the image.
 */
public class ThermalImage extends ImageBase
{
	/**
	 * A value of 0 means no colorizer is attached. mNativeColorizerOwned decides whether
	 * closeColorizerNative is called on release.
	 */
	private long mNativeColorizerPointer = 0;
	private boolean mNativeColorizerOwned = true;

	/**
	 * Internal constructor.
	 */
	ThermalImage() {
	}

	/**
	 * Internal constructor.
	 *
	 * @param nativePointer Native address.
	 * @param owned True if instance owns the native resource
	 */
	private ThermalImage(long nativePointer, boolean owned) {
		setNativeObject(nativePointer, owned);
	}

	/**
	 * Internally used method.
	 */
	@Override
	public JavaImageBuffer getImage() {
		return getImageNative();
	}

	/**
	 * Get the photo from the fusion settings, or null if no fusion is available.<br>
	 * @return photo image or null.
	 */
	@Deprecated
	@Nullable
	public JavaImageBuffer getPhoto() {
		// getFusion is a native call and runs twice here. The first call only checks for null, and
		// the second call supplies the photo.
		return getFusion() != null ? getFusion().getPhoto() : null;
	}

	/**
	 * Get distribution of colors in results.
	 *
	 * @return distribution of colors.
	 */
	@Deprecated
	public ColorDistribution getColorDistribution() {
		return getColorDistributionNative();
	}

	/**
	 * Set colors in results.
	 *
	 * @param colorDepth distribution type of colors.
	 */
	@Deprecated
	public void setColorDistribution(ColorDistribution colorDepth) {
		setColorDistributionNative(colorDepth);
	}

	/**
	 * Get the color distribution settings for the image.
	 *
	 * @return the color distribution settings.
	 */
	public ColorDistributionSettings getColorDistributionSettings() {
		return getColorDistributionSettingsNative();
	}

	/**
	 * Set the color distribution settings for the image.
	 *
	 * @param settings the new color distribution settings.
	 */
	public void setColorDistributionSettings(ColorDistributionSettings settings) {
		setColorDistributionSettingsNative(settings);
	}

	/**
	 *	Get distance unit of measurements.
	 *
	 * @return distance unit.
	 */
	public DistanceUnit getDistanceUnit() {
		return getDistanceUnitNative();
	}

	/**
	 * Set distance unit of measurements.
	 *
	 * @param distanceUnit unit of measurement.
	 */
	public void setDistanceUnit(DistanceUnit distanceUnit) {
		setDistanceUnitNative(distanceUnit);
	}

	/**
	 * Get temperature unit of measurements.
	 *
	 * @return Temperature unit.
	 */
	public TemperatureUnit getTemperatureUnit() {
		return getTemperatureUnitNative();
	}

	/**
	 * Set temperature unit of image.
	 *
	 * @param temperatureUnit New temperature unit.
	 */
	public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
		setTemperatureUnitNative(temperatureUnit);
	}

	/**
	 * Get all measure shapes for this image.
	 *
	 * @return collection of measurement shapes.
	 */
	public MeasurementShapeCollection getMeasurements() {
		return getMeasurementsNative();
	}

	/**
	 * Get the display settings for the image. This corresponds to the native zoom
	 * level in the image.
	 *
	 * @return The display settings
	 */
	@Nullable
	public DisplaySettings getDisplaySettings() {
		return getDisplaySettingsNative();
	}

	/**
	 * Set the display settings to the current image.
	 *
	 * @param displaySettings The new display settings.
	 */
	public void setDisplaySettings(@NotNull DisplaySettings displaySettings) {
		// Only zoomFactor, zoomPanX and zoomPanY are passed on. Any other state in DisplaySettings
		// is not applied.
		setDisplaySettingsNative(displaySettings.zoomFactor, displaySettings.zoomPanX, displaySettings.zoomPanY);
	}

	/**
	 * Get all external sensors connected to the camera if available.
	 *
	 * @return List of all snapshots for the registered sensors
	 */
	public List<SensorPoll> getExternalSensors() {
		// Arrays.asList returns a fixed-size list backed by the returned array. Calling add or
		// remove on it throws UnsupportedOperationException.
		return Arrays.asList(getExternalSensorsNative());
	}

	/**
	 * Set texts that will be used in annotations to image.
	 *
	 * @param textAnnotations Annotation pairs consisting of unique key name and
	 *                       the new text for the replacement.
	 *
	 */
	public void setTextAnnotations(List<Pair<String, String>> textAnnotations) {
		// Each pair becomes two adjacent slots: the key at an even index and its text at the next
		// odd index. For example, two pairs give an array of length 4, laid out as [k0, v0, k1,
		// v1]. An empty list sends an empty array.
		String[] keysAndTexts = new String[textAnnotations.size() * 2];
		int i = 0;
		for (Pair<String, String> item : textAnnotations) {
			keysAndTexts[i] = item.first;
			keysAndTexts[i+1] = item.second;
			i += 2;
		}
		setTextAnnotationsNative(keysAndTexts);
	}

	/**
	 * Get thermal isotherm model of image.
	 *
	 * @return Isotherm model
	 */
	@NotNull
	public IsothermCollection getIsotherms() {
		return getIsothermsNative();
	}

	/**
	 * Get thermal value at specific point in image.
	 *
	 * @param point coordinate of point.
	 *
	 * @return temperature in desired unit at position of point.
	 * @throws IllegalArgumentException if point is outside image.
	 */
	public ThermalValue getValueAt(@NotNull Point point) throws IllegalArgumentException {
		return getValueAtNative(point);
	}

	/**
	 * Get thermal values at specific points in image.
	 *
	 * @param points coordinates of points.
	 *
	 * @return temperatures in desired unit at the specified points (as a double array in the same order as the points).
	 * @throws IllegalArgumentException if any point is outside the image.
	 */
	public double[] getValues(@NotNull Point[] points) throws IllegalArgumentException {
		// The x and y arrays are parallel, so index i in both describes points[i]. The returned
		// values follow the same order. A null element in points throws NullPointerException when
		// its x is read.
		int[] xPoints = new int[points.length];
		int[] yPoints = new int[points.length];

		int i= 0;
		for (Point point : points) {
			xPoints[i] = point.x;
			yPoints[i] = point.y;
			i++;
		}

		return getValuesPointsNative(xPoints, yPoints);
	}

	/**
	 * Get thermal values of all points in a rectangular area of the image.
	 *
	 * @param rectangle Boundaries of area
	 *
	 * @return Temperatures in desired unit at all points within rectangle
	 * @throws IllegalArgumentException if any point is outside the image.
	 */
	public double[] getValues(@NotNull Rectangle rectangle) throws IllegalArgumentException {
		return getValuesRectNative(rectangle);
	}

	/**
	 * Save ThermalImage.
	 *
	 * @param filename Name of the resulting file.
	 * @throws IOException if file can not be saved
	 */
	public void saveAs(@NotNull String filename) throws IOException {
		// Passing a null photo means no particular digital photo is forced into the saved file.
		saveNative(filename, null);
	}

	/**
	 * Save ThermalImage.
	 *
	 * @param filename Name of the resulting file.
	 * @param photo The digital photo to be used in the file, to force a specific digital photo
	 * @throws IOException if file can not be saved
	 */
	public void saveAs(@NotNull String filename, @Nullable JavaImageBuffer photo) throws
		IOException {
		saveNative(filename, photo);
	}

	@Override
	public void close() {
		// The colorizer is freed before the base close. The finally block makes sure the base
		// resources are still released if freeing the colorizer throws.
		try
		{
			destroyNativeColorizer();
		} finally {
			super.close();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// destroyNativeColorizer resets the pointer to 0, so running finalize after close does not
		// free the colorizer a second time.
		try {
			destroyNativeColorizer();
		} finally {
			super.finalize();
		}
	}

	/**
	 * A different pointer causes the previous colorizer to be freed first, if it was owned.
	 * Passing the same pointer keeps it alive and only updates the ownership flag.
	 */
	protected void setNativeColorizer(long nativeColorizer, boolean owned) {
		if (mNativeColorizerPointer != nativeColorizer) {
			destroyNativeColorizer();
		}
		mNativeColorizerPointer = nativeColorizer;
		mNativeColorizerOwned = owned;
	}

	/**
	 * The pointer is cleared whether or not it was owned. A colorizer that is not owned is dropped
	 * without being freed, and its owner stays responsible for it.
	 */
	private void destroyNativeColorizer() {
		// If there is a native colorizer that is owned (i.e. should be destroyed)
		if (mNativeColorizerPointer != 0 && mNativeColorizerOwned) {
			closeColorizerNative();
		}

		// Ensure the colorizer pointer is null
		mNativeColorizerPointer = 0;
	}

	/**
	 * Convert to a string representation of the object
	 *
	 * @return the string representation
	 */
	@Override
	public String toString()
	{
		// Every field shown here comes from a native call, including the deprecated
		// getColorDistribution. getMeasurements is called twice, so the image must still be open
		// when this is printed.
		return "ThermalImage [mCameraInformation=" + getCameraInformation() +
			", mColorDistribution=" + getColorDistribution() +
			", mDateTaken=" + getDateTaken() +
			", mDistanceUnit=" + getDistanceUnit() +
			", mFusion=" + getFusion() +
			", mMeasurements=" + ((getMeasurements() != null) ? getMeasurements().size() : "null") +
			", mPalette=" + getPalette() +
			", mScale=" + getScale() +
			", mStatistics=" + getStatistics() +
			", mTemperatureUnit=" + getTemperatureUnit() +
			", mThermalParameters=" + getImageParameters() +
			"]";
	}

	/**
	 * Internally used method.
	 */
	protected native void saveNative(String filename, JavaImageBuffer photo) throws IOException;

	/**
	 * Internally used method.
	 */
	private native void closeColorizerNative();

	/**
	 * Internally used method.
	 */
	private native JavaImageBuffer getImageNative();

	/**
	 * Internally used method.
	 */
	private native ColorDistribution getColorDistributionNative();

	/**
	 * Internally used method.
	 */
	private native void setColorDistributionNative(ColorDistribution colorDistribution);

	/**
	 * Internally used method.
	 */
	private native ColorDistributionSettings getColorDistributionSettingsNative();

	/**
	 * Internally used method.
	 */
	private native void setColorDistributionSettingsNative(ColorDistributionSettings settings);


	/**
	 * Internally used method.
	 */
	private native DistanceUnit getDistanceUnitNative();

	/**
	 * Internally used method.
	 */
	private native void setDistanceUnitNative(DistanceUnit distanceUnit);

	/**
	 * Internally used method.
	 */
	private native TemperatureUnit getTemperatureUnitNative();

	/**
	 * Internally used method.
	 */
	private native void setTemperatureUnitNative(TemperatureUnit temperatureUnit);

	/**
	 * Internally used method.
	 */
	private native MeasurementShapeCollection getMeasurementsNative();

	/**
	 * Internally used method.
	 */
	private native DisplaySettings getDisplaySettingsNative();

	/**
	 * Internally used method.
	 */
	private native void setDisplaySettingsNative(float zoomFactor, int zoomCorrectedX, int
		zoomCorrectedY);

	/**
	 * Internally used method.
	 */
	private native SensorPoll[] getExternalSensorsNative();

	/**
	 * Internally used method.
	 */
	private native void setTextAnnotationsNative(String[] textAnnotations);

	/**
	 * Internally used method.
	 */
	private native IsothermCollection getIsothermsNative();

	/**
	 * Internally used method.
	 */
	private native ThermalValue getValueAtNative(Point point);

	/**
	 * Internally used method.
	 */
	private native double[] getValuesPointsNative(int[] xPoints, int[] yPoints);

	/**
	 * Internally used method.
	 */
	private native double[] getValuesRectNative(Rectangle rectangle);

	/**
	 * Get a list of configured texts used in annotations.
	 *
	 * @return List of annotation key name/replacement text.
	 */
	public native List<Pair<String, String>> getTextAnnotations();

	/**
	 * Camera information about this {@link ImageBase}.
	 *
	 * @return {@link CameraInformation} object
	 */
	public native CameraInformation getCameraInformation();

	/**
	 * Internally used method.
	 */
	public native VoiceAnnotation getVoiceAnnotation();

	/**
	 * Internally used method.
	 */
	native TriggerData getTrigger();

	/**
	 * Internally used method.
	 */
	public native ImageParameters getImageParameters();

	/**
	 * Internally used method.
	 */
	public native Date getDateTaken();

	/**
	 * Get {@link Fusion} image processing configuration.
	 */
	@Nullable
	public native Fusion getFusion();

	/**
	 * Get current {@link Palette}.
	 *
	 * @return the {@link Palette} configuration.
	 */
	@Nullable
	public native Palette getPalette();

	/**
	 * Set the current {@link Palette}.
	 *
	 * @param palette the new palette.
	 */
	public native void setPalette(Palette palette);

	/**
	 * Get {@link Scale} (color bar) configuration.
	 */
	public native Scale getScale();

	/**
	 * Get statistics and histograms.
	 */
	public native ImageStatistics getStatistics();

	/**
	 * Internally used method.
	 */
	native ZoomSettings getZoom();

	/**
	 * Internally used method.
	 */
	native int getMinSignalValue();

	/**
	 * Internally used method.
	 */
	native int getMaxSignalValue();

	/**
	 * Internally used method.
	 */
	native int getUnderflowSignalValue();

	/**
	 * Internally used method.
	 */
	native int getOverflowSignalValue();

	/**
	 * Internally used method.
	 */
	native int getPrecision();

	/**
	 * Returns true if the image has a voice annotation.
	 *
	 * @return True if the image has a voice annotation
	 */
	public native boolean hasVoiceAnnotation();
}
