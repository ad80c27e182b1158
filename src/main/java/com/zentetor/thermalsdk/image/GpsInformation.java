package com.zentetor.thermalsdk.image;

import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Container class for information regarding GPS.
 */
@SuppressWarnings({"unused", "squid:S1192", "squid:S2440"})
public final class GpsInformation {

    /**
     * Enum providing options for altitude reference.
     */
    public enum AltitudeReference {
        /**
         * Value above sea level
         */
        SEA_LEVEL,
        /**
         * Value below sea level
         */
        BELOW_SEA_LEVEL
    }

    /**
     * Flag showing whether object provides valid information
     */
    private boolean isValid;
    /**
     * Current GPS DOP
     */
    private float dop;
    /**
     * current height in meters, {@link #altitudeRef} is showing whether this is above ot below sea level
     */
    private float altitude;
    /**
     * Latitude reference flag. [“N” = North | “S” = South]
     */
    private String latitudeRef;
    /**
     * Current latitude
     */
    private double latitude;
    /**
     * Longitude reference flag. [“E” = East | “W” = West]
     */
    private String longitudeRef;
    /**
     * Current longitude
     */
    private double longitude;
    /**
     * String showing an integer multiplied by 1000: max DOP units that can be reported
     */
    private String mapDatum;
    /**
     * String describing GPS specifications (can be populated with satellites numbers)
     */
    private String satellites;
    /**
     * Time and date of GPS known in UTC
     */
    private Date timeStamp;
    /**
     * Altitude reference (above or below sea level)
     */
    private AltitudeReference altitudeRef;

    // Leaves the strings, timeStamp and altitudeRef null and isValid false, with no validation.
    private GpsInformation() {
    }

    /**
     * Constructor creating the container for GPS coordinates
     *
     * @param latitude  latitude in degrees
     * @param longitude longitude in degrees
     */
    public GpsInformation(final double latitude, final double longitude) {
        // Empty reference strings pass validation. The epoch Date(0) stands for no timestamp.
        // isValid still depends only on the two coordinates.
        this(latitude, longitude, 0, "", "", AltitudeReference.SEA_LEVEL, 0, "", "", new Date(0));
    }

    /**
     * @param latitude     latitude in degrees
     * @param longitude    longitude in degrees
     * @param altitude     is the height above or below sea level in meters
     * @param latitudeRef  GPS latitude reference [“N” = North | “S” = South]
     * @param longitudeRef GPS longitude reference [“E” = East | “W” = West]
     * @param altitudeRef  GPS altitude reference (above or below sea level)
     * @param dop          GPS DOP (degree of precision). An HDOP of 1-2 means excellent, 2-5 means good. 5-10 means moderate, 10-20 means fair and >20 means poor
     * @param mapDatum     GPS Datum, reference coordinate system [WGS-84 | WGS-72 | WGS-66]
     * @param satellites   GPS satellites used for measurements
     * @param timeStamp    Date and time of GPS taken by reference coordinate system
     * @throws IllegalArgumentException if latitude or longitude reference has an incorrect value.
     */
    public GpsInformation(final double latitude, final double longitude, final float altitude, @NotNull final String latitudeRef,
                          @NotNull final String longitudeRef, final AltitudeReference altitudeRef, final float dop, @NotNull final String mapDatum,
                          @NotNull final String satellites, @NotNull final Date timeStamp) throws IllegalArgumentException {

        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;

        // An empty string is accepted as "no reference". Matching is case-sensitive, so "n" or
        // "North" throw.
        if (!(latitudeRef.isEmpty() || "N".equals(latitudeRef) || "S".equals(latitudeRef))) {
            throw new IllegalArgumentException("Provided LatitudeRef value is incorrect: " + latitudeRef + " - valid values are 'N' for the " +
                    "north latitude, and 'S' for the south latitude.");
        }
        this.latitudeRef = latitudeRef;

        if (!(longitudeRef.isEmpty() || "E".equals(longitudeRef) || "W".equals(longitudeRef))) {
            throw new IllegalArgumentException("Provided LongitudeRef value is incorrect: " + longitudeRef + " - valid values are 'E' for the " +
                    "east longitude, and 'W' for the west longitude.");
        }
        this.longitudeRef = longitudeRef;

        // altitudeRef is not checked and may be null.
        this.altitudeRef = altitudeRef;
        this.dop = dop;
        this.mapDatum = mapDatum;
        this.satellites = satellites;
        this.timeStamp = timeStamp;

        // if coordinates are set
        if (latitude != 0.0 && longitude != 0.0) {
            isValid = true;
        }
    }

    /**
     * Shows if Object contains valid data
     *
     * @return true if contains valid set of information
     */
    public boolean isValid() {
        // Computed only in the constructor. setLatitude() and setLongitude() do not update it.
        return isValid;
    }

    /**
     * Current GPS DOP
     *
     * @return GPS DOP
     */
    public double getDop() {
        // Stored as float and widened to double on return, so the value carries float precision
        // only.
        return dop;
    }

    /**
     * Updates GPS DOP
     *
     * @param dop DOP value
     */
    public void setDop(final float dop) {
        this.dop = dop;
    }

    /**
     * Current altitude in meters
     *
     * @return height
     */
    public double getAltitude() {
        return altitude;
    }

    /**
     * Updates height. NOTE: {@link #altitudeRef} is not modified (not even checked that correctly)
     *
     * @param altitude height in meters
     */
    public void setAltitude(final float altitude) {
        this.altitude = altitude;
    }

    /**
     * Currently set altitude reference (whether this is above ot below sea level)
     *
     * @return altitude reference
     */
    public AltitudeReference getAltitudeRef() {
        return altitudeRef;
    }

    /**
     * Changes reference
     *
     * @param altitudeRef sea level reference
     */
    public void setAltitudeRef(final AltitudeReference altitudeRef) {
        this.altitudeRef = altitudeRef;
    }

    /**
     * Current latitude
     *
     * @return latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Updates GPS latitude
     *
     * @param latitude latitude in degrees
     */
    public void setLatitude(final double latitude) {
        // Does not recompute isValid.
        this.latitude = latitude;
    }

    /**
     * Latitude reference flag. [“N” = North | “S” = South]
     *
     * @return latitude reference flag
     */
    public String getLatitudeRef() {
        return latitudeRef;
    }

    /**
     * Updates latitude reference
     *
     * @param latitudeRef latitude reference value:
     *                    <ul>
     *                    <li>"N" = North</li>
     *                    <li>"S" = South</li>
     *                    </ul>
     * @throws IllegalArgumentException if provided value is different
     */
    public void setLatitudeRef(@NotNull final String latitudeRef) throws IllegalArgumentException {
        // Same rule as the constructor: empty, "N" or "S" only. Keep the two in step.
        if (!(latitudeRef.isEmpty() || "N".equals(latitudeRef) || "S".equals(latitudeRef))) {
            throw new IllegalArgumentException("Provided LatitudeRef value is incorrect: " + latitudeRef + " - valid values are 'N' for the north" +
                    " latitude, and 'S' for the south latitude.");
        }
        this.latitudeRef = latitudeRef;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    /**
     * Longitude reference flag. [“E” = East | “W” = West]
     *
     * @return longitude reference flag
     */
    public String getLongitudeRef() {
        return longitudeRef;
    }

    /**
     * Updates longitude reference
     *
     * @param longitudeRef longitude reference value:
     *                     <ul>
     *                     <li>"E" = East</li>
     *                     <li>"W" = West</li>
     *                     </ul>
     * @throws IllegalArgumentException if provided value is different
     */
    public void setLongitudeRef(@NotNull final String longitudeRef) throws IllegalArgumentException {
        // Same rule as the constructor: empty, "E" or "W" only. Keep the two in step.
        if (!(longitudeRef.isEmpty() || "E".equals(longitudeRef) || "W".equals(longitudeRef))) {
            throw new IllegalArgumentException("Provided LongitudeRef value is incorrect: " + longitudeRef + " - valid values are 'E' for the " +
                    "east longitude, and 'W' for the west longitude.");
        }
        this.longitudeRef = longitudeRef;
    }

    /**
     * String showing an integer multiplied by 1000: max DOP units that can be reported
     *
     * @return integer value
     */
    public String getMapDatum() {
        return mapDatum;
    }

    /**
     * Updates information regarding max DOP
     *
     * @param mapDatum String with an integer value
     */
    public void setMapDatum(@NotNull final String mapDatum) {
        this.mapDatum = mapDatum;
    }

    /**
     * Returns GPS satellites
     *
     * @return GPS satellites
     */
    public String getSatellites() {
        return satellites;
    }

    /**
     * Updates GPS satellites
     *
     * @param satellites GPS satellites
     */
    public void setSatellites(@NotNull final String satellites) {
        this.satellites = satellites;
    }

    /**
     * Returns time of GPS initialization
     *
     * @return {@link Date} when GPS was initialized
     */
    public Date getTimeStamp() {
        return timeStamp;
    }

    /**
     * Updates GPS timestamp
     *
     * @param timeStamp {@link Date} object
     */
    public void setTimeStamp(final Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || GpsInformation.class != o.getClass()) return false;
        final GpsInformation that = (GpsInformation) o;
        // Float.compare and Double.compare treat NaN as equal to NaN and 0.0 as different from
        // -0.0. This matches the boxed hashes in hashCode().
        return isValid == that.isValid &&
                Float.compare(that.dop, dop) == 0 &&
                Float.compare(that.altitude, altitude) == 0 &&
                altitudeRef == that.altitudeRef &&
                Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0 &&
                Objects.equals(timeStamp, that.timeStamp) &&
                Objects.equals(latitudeRef, that.latitudeRef) &&
                Objects.equals(longitudeRef, that.longitudeRef) &&
                Objects.equals(mapDatum, that.mapDatum) &&
                Objects.equals(satellites, that.satellites);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals() compares, so equal objects hash equally.
        return Objects.hash(isValid, dop, altitude, altitudeRef, latitude, latitudeRef, longitude, longitudeRef, mapDatum, satellites, timeStamp);
    }

    @Override
    public String toString() {
        return "GpsInformation{" +
                "isValid=" + isValid +
                ", dop=" + dop +
                ", altitude=" + altitude +
                ", altitudeRef=" + altitudeRef +
                ", latitude=" + latitude +
                ", latitudeRef='" + latitudeRef + '\'' +
                ", longitude=" + longitude +
                ", longitudeRef='" + longitudeRef + '\'' +
                ", mapDatum='" + mapDatum + '\'' +
                ", satellites='" + satellites + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
