/*
 * Exposes a line measurement on a remote camera as property objects, each of which forwards its
 * availability check, its callback and blocking reads and, where offered, its writes to a matching
 * native method, passing id along. shape() and markersActive() can be read and written. The hot
 * and cold spot positions and the max, min and average values are read-only and come from two
 * private factories that bind one enum value each. Every accessor call builds a new anonymous
 * object, so nothing is cached on the Java side and each read reaches native code.
 */
package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.image.Line;
import com.zentetor.thermalsdk.image.Point;
import com.zentetor.thermalsdk.image.ThermalValue;

public class RemoteLine extends RemoteShape {
    /**
     * Being private, this constructor lets no code outside the class create an instance with new.
     */
    private RemoteLine() {
    }

    /**
     * Reports LINE as the measurement kind, which matches the Line geometry handled by shape().
     */
    @Override
    protected RemoteMeasurementType getType() {
        return RemoteMeasurementType.LINE;
    }

    /**
     * get and set report through the given callbacks; getSync returns the Line directly and
     * setSync returns the ErrorCode of the native write.
     */
    public Property<Line> shape() {
        return new PropertyNonsubscribable<Line>() {
            @Override
            public boolean isAvailable() {
                return nativeShapeIsAvailable(id);
            }

            @Override
            public void get(OnReceived<Line> onReceived, OnRemoteError onError) {
                nativeShapeGet(onReceived, onError, id);
            }

            @Override
            public Line getSync() {
                return nativeShapeGetSync(id);
            }

            @Override
            public void set(Line param, OnCompletion onCompletion, OnRemoteError onError) {
                nativeShapeSet(param, onCompletion, onError, id);
            }

            @Override
            public ErrorCode setSync(Line param) {
                return nativeShapeSetSync(param, id);
            }
        };
    }

    /**
     * Positions and values are keyed by different enums: this position uses MarkerType.HOT_SPOT,
     * while hotSpotValue() reads MeasurementValueType.MAX.
     */
    public Property<Point> hotSpotPosition() {
        return markerPosition(MarkerType.HOT_SPOT);
    }

    public Property<Point> coldSpotPosition() {
        return markerPosition(MarkerType.COLD_SPOT);
    }

    public Property<ThermalValue> hotSpotValue() {
        return markerValue(MeasurementValueType.MAX);
    }

    /**
     * The cold spot value is the MIN reading, so it shares the one native value path with MAX and
     * AVERAGE rather than using a marker type.
     */
    public Property<ThermalValue> coldSpotValue() {
        return markerValue(MeasurementValueType.MIN);
    }

    public Property<ThermalValue> averageTemperatureValue() {
        return markerValue(MeasurementValueType.AVERAGE);
    }

    /**
     * Read-write flag for the spot markers on this line, built the same way as shape() but with a
     * Boolean value.
     */
    public Property<Boolean> markersActive() {
        return new PropertyNonsubscribable<Boolean>() {
            @Override
            public boolean isAvailable() {
                return nativeMarkersActiveIsAvailable(id);
            }

            @Override
            public void get(OnReceived<Boolean> onReceived, OnRemoteError onError) {
                nativeMarkersActiveGet(onReceived, onError, id);
            }

            @Override
            public Boolean getSync() {
                // The native boolean is autoboxed here, so getSync on this property never returns
                // null.
                return nativeMarkersActiveGetSync(id);
            }

            @Override
            public void set(Boolean param, OnCompletion onCompletion, OnRemoteError onError) {
                // param is unboxed to the native boolean, so passing a null Boolean throws
                // NullPointerException before native code runs.
                nativeMarkersActiveSet(param, onCompletion, onError, id);
            }

            @Override
            public ErrorCode setSync(Boolean param) {
                return nativeMarkersActiveSetSync(param, id);
            }
        };
    }

    /**
     * markerType is final so the anonymous class can capture it; the returned property stays bound
     * to that one marker and offers only get, getSync and isAvailable.
     */
    private  Property<Point> markerPosition(final MarkerType markerType) {
        return new PropertyNonsubscribableAndReadOnly<Point>() {
            @Override
            public boolean isAvailable() {
                return nativeMarkerPositionIsAvailable(id, markerType);
            }

            @Override
            public void get(OnReceived<Point> onReceived, OnRemoteError onError) {
                nativeMarkerPositionGet(onReceived, onError, id, markerType);
            }

            @Override
            public Point getSync() {
                return nativeMarkerPositionGetSync(id, markerType);
            }
        };
    }

    /**
     * Same shape as markerPosition, keyed on MeasurementValueType, so a single factory serves MAX,
     * MIN and AVERAGE.
     */
    private  Property<ThermalValue> markerValue(final MeasurementValueType valueType) {
        return new PropertyNonsubscribableAndReadOnly<ThermalValue>() {
            @Override
            public boolean isAvailable() {
                return nativeMarkerValueIsAvailable(id, valueType);
            }

            @Override
            public void get(OnReceived<ThermalValue> onReceived, OnRemoteError onError) {
                nativeMarkerValueGet(onReceived, onError, id, valueType);
            }

            @Override
            public ThermalValue getSync() {
                return nativeMarkerValueGetSync(id, valueType);
            }
        };
    }

    /**
     * The native signatures mirror the wrappers: callbacks first, then id, then the marker or
     * value enum where there is one.
     */
    private native boolean nativeShapeIsAvailable(int id);
    private native void nativeShapeGet(OnReceived<Line> onReceived, OnRemoteError onError, int id);
    private native Line nativeShapeGetSync(int id);
    private native void nativeShapeSet(Line param, OnCompletion onCompletion, OnRemoteError onError, int id);
    private native ErrorCode nativeShapeSetSync(Line param, int id);

    private native boolean nativeMarkersActiveIsAvailable(int id);
    private native void nativeMarkersActiveGet(OnReceived<Boolean> onReceived, OnRemoteError onError, int id);
    private native boolean nativeMarkersActiveGetSync(int id);
    private native void nativeMarkersActiveSet(boolean param, OnCompletion onCompletion, OnRemoteError onError, int id);
    private native ErrorCode nativeMarkersActiveSetSync(boolean param, int id);

    private native boolean nativeMarkerPositionIsAvailable(int id, MarkerType markerType);
    private native void nativeMarkerPositionGet(OnReceived<Point> onReceived, OnRemoteError onError, int id, MarkerType markerType);
    private native Point nativeMarkerPositionGetSync(int id, MarkerType markerType);

    private native boolean nativeMarkerValueIsAvailable(int id, MeasurementValueType valueType);
    private native void nativeMarkerValueGet(OnReceived<ThermalValue> onReceived, OnRemoteError onError, int id, MeasurementValueType valueType);
    private native ThermalValue nativeMarkerValueGetSync(int id, MeasurementValueType valueType);
}
