/*
 * Holds one set of channel readings, filled in by native callbacks rather than by callers, since
 * the constructor is private. jInitializeChannels runs first and sizes the channel list. The
 * index-based setters then write fields of the Channel at that position. equals and hashCode both
 * use the channel list and deviceInfo, and equals compares channels in order.
 */
package com.zentetor.thermalsdk.meterlink.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Represents one set of meterlink channel readings.
 */
public class SensorPoll {
    private static final String TAG = SensorPoll.class.getSimpleName();

    /**
     * Stays null until jInitializeChannels runs; the setters and equals, hashCode and toString all
     * use it without a null check.
     */
    public List<Channel> channels;
    public DeviceInfo deviceInfo;

    /**
     * JNI code may create instances of this class if needed. Developer code may not
     */
    private SensorPoll() {
    }

    /* region Native callbacks */
    private void jInitializeChannels(int count) {
        // The list is rebuilt only when it is missing or its size differs, so repeated polls with
        // the same count write into the existing Channel objects. With count 3 and a list of 3,
        // nothing changes; with a list of 2, a fresh list of 3 new Channels replaces it.
        if (this.channels == null || this.channels.size() != count) {
            this.channels = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                this.channels.add(new Channel());
            }
        }
    }

    private void jSetSensorEnumsData(int index, SensorQuantity quantity, SensorAuxInfo auxInfo, SensorMeasureInfo measure) {
        // An index at or past the list size is ignored here, unlike the other setters.
        if (channels.isEmpty() || channels.size() <= index) {
            return;
        }
        Channel channel = channels.get(index);
        channel.quantity = quantity;
        channel.auxInfo = auxInfo;
        channel.measure = measure;
    }

    private void jSetPrimitiveTypesChannelData(int index, double rawValue, Date timestamp, int precision, boolean isDifference, boolean isValueValid, boolean isActive) {
        // Index must lie within the list built by jInitializeChannels; otherwise channels.get
        // throws IndexOutOfBoundsException.
        Channel channel = channels.get(index);
        channel.rawValue = rawValue;
        channel.timestamp = timestamp;
        channel.precision = precision;
        channel.isDifference = isDifference;
        channel.isValueValid = isValueValid;
        channel.isActive = isActive;
    }

    private void jSetStringTypesChannelData(int index, String rawQuantity, String rawUnit) {
        Channel channel = channels.get(index);
        channel.rawQuantity = rawQuantity;
        channel.rawUnit = rawUnit;
    }

    private void jSetIntegerTypesChannelData(int index, @Nullable Integer indexValue, @Nullable Integer unitPrefix) {
        Channel channel = channels.get(index);
        channel.index = indexValue;
        channel.unitPrefix = unitPrefix;
    }
    /* endregion Native callbacks */

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SensorPoll that = (SensorPoll) o;
        if (!areChannelListsEqual(this.channels, that.channels)) {
            return false;
        }
        // Requires deviceInfo to be non-null on this instance.
        return this.deviceInfo.equals(that.deviceInfo);
    }

    @Override
    public int hashCode() {
        int result;
        // Combines the list hash with the deviceInfo hash; both must be non-null.
        result = channels.hashCode() * 31;
        result += deviceInfo.hashCode();
        return result;
    }

    private boolean areChannelListsEqual(List<Channel> a, List<Channel> b) {
        // Lists of different length are unequal; otherwise channels are compared pairwise by
        // position, so the same channels in another order are unequal.
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).equals(b.get(i))) {
                return false;
            }
        }
        return true;
    }

    private String channelListToString(List<Channel> list) {
        StringBuilder result = new StringBuilder();
        result.append("[");
        for (Channel channel : list) {
            result.append(channel).append(", ");
        }
        // Drop the trailing separator, if any
        if (!list.isEmpty()) {
            // Cuts the trailing ", ": two channels give "[A, B, " which becomes "[A, B" before "]"
            // is added; an empty list stays "[" and gives "[]".
            result = new StringBuilder(result.substring(0, result.length() - 2));
        }
        result.append("]");
        return result.toString();
    }

    @Override
    public String toString() {
        return "SensorPoll{" +
                "channels=" + channelListToString(channels) +
                ", deviceInfo=" + deviceInfo +
                '}';
    }
}
