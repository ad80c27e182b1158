package com.zentetor.thermalsdk.image;

import java.util.Objects;

/**
 * Information about the used camera that captured this image.
 */
public final class CameraInformation
{
	/**
	 * Infrared filter.
	 */
	public final String filter;

	/**
	 * Information about used lens.
	 */
	public final String lens;

	/**
	 * Camera model name.
	 */
	public final String model;

	/**
	 * Serial number of camera.
	 */
	public final String serialNumber;

	/**
	 * Minimum temperature.
	 */
	public final ThermalValue rangeMin;

	/**
	 * Maximum temperature.
	 */
	public final ThermalValue rangeMax;

	/**
	 * Firmware program version.
	 */
	public final String progVer;

	/**
	 * Camera article number.
	 */
	public final String articleNumber;

	/**
	 * All fields are final and no setters exist, so an instance never changes after it is built.
	 */
	private CameraInformation(String filter, String lens, String model, String serialNumber,
				  ThermalValue rangeMin, ThermalValue rangeMax, String progVer, String articleNumber) {
		this.filter = filter;
		this.lens = lens;
		this.model = model;
		this.serialNumber = serialNumber;
		this.rangeMin = rangeMin;
		this.rangeMax = rangeMax;
		this.progVer = progVer;
		this.articleNumber = articleNumber;
	}

	/**
	 * Check what kind of camera the image is taken from.
	 *
	 * @return The native code will determine if the article/serial number corresponds
	 * to any of the publicly known/available FLIR One cameras.<br>
	 * - If it is known, the type of device will be returned.<br>
	 * - If not, UNKNOWN is returned.
	 */
	public FlirOneType determineF1Type()
	{
		// The native lookup uses only the serial and article numbers. Model, lens and the other
		// fields play no part in the result.
		return nativeDetermineF1Type(serialNumber, articleNumber);
	}

	/**
	 * Find out if this object is equal to another.
	 *
	 * @param o Object to compare to
	 * @return true is this object is equal to the other object
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CameraInformation that = (CameraInformation) o;
		// All eight fields are compared with Objects.equals, so two null values count as equal.
		// Any field added here must also be added to hashCode, and the reverse.
		return Objects.equals(filter, that.filter) &&
			Objects.equals(lens, that.lens) &&
			Objects.equals(model, that.model) &&
			Objects.equals(serialNumber, that.serialNumber) &&
			Objects.equals(rangeMin, that.rangeMin) &&
			Objects.equals(rangeMax, that.rangeMax) &&
			Objects.equals(progVer, that.progVer) &&
			Objects.equals(articleNumber, that.articleNumber);
	}

	/**
	 * Get a hash code for this object.
	 *
	 * @return the hash code as an integer
	 */
	@Override
	public int hashCode()
	{
		// This must use exactly the same fields as equals, or equal objects could hash
		// differently.
		return Objects.hash(filter, lens, model, serialNumber, rangeMin, rangeMax, progVer, articleNumber);
	}

	/**
	 * Convert to a string representation of the object
	 *
	 * @return the string representation
	 */
	@Override
	public String toString()
	{
		// The F1 type is not stored. Every call to toString runs the native lookup again, so
		// printing needs the native library loaded. The type is also left out of equals and
		// hashCode.
		return "CameraInformation{" +
			"filter='" + filter + '\'' +
			", lens='" + lens + '\'' +
			", model='" + model + '\'' +
			", serialNumber='" + serialNumber + '\'' +
			", rangeMin=" + rangeMin +
			", rangeMax=" + rangeMax +
			", progVer='" + progVer + '\'' +
			", articleNumber='" + articleNumber + '\'' +
			", determinedF1Type='" + determineF1Type().name() + '\'' +
			'}';
	}

	private static native FlirOneType nativeDetermineF1Type (String serial, String article);
}
