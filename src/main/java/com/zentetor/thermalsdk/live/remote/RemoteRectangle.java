/*
 * Exposes a rectangle measurement on a remote camera through property objects that forward
 * availability checks, asynchronous and blocking reads and, where allowed, writes to native
 * methods along with id. The rectangle geometry and the markers-active flag are read-write. Hot
 * and cold spot positions plus max, min and average values are read-only, produced by two private
 * factories each capturing one enum value. A fresh anonymous wrapper is returned on each call, so
 * state lives only on the native side.
 */
package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.image.Point;
import com.zentetor.thermalsdk.image.Rectangle;
import com.zentetor.thermalsdk.image.ThermalValue;

public class RemoteRectangle extends RemoteShape {
    /**
     * Private, so instances cannot be made with new from outside this class.
     */
    private RemoteRectangle() {
    }

    /**
     * Identifies this shape as RECTANGLE, in step with the Rectangle type read and written by
     * shape().
     */
    @Override
    protected RemoteMeasurementType getType() {
        return RemoteMeasurementType.RECTANGLE;
    }

    /**
     * Reads and writes the rectangle geometry; the callback forms report via onReceived,
     * onCompletion or onError, while getSync and setSync return the Rectangle or the ErrorCode
     * directly.
     */
    public Property<Rectangle> shape() {
        return new PropertyNonsubscribable<Rectangle>() {
            @Override
            public boolean isAvailable() {
                return nativeShapeIsAvailable(id);
            }

            @Override
            public void get(OnReceived<Rectangle> onReceived, OnRemoteError onError) {
                nativeShapeGet(onReceived, onError, id);
            }

            @Override
            public Rectangle getSync() {
                return nativeShapeGetSync(id);
            }

            @Override
            public void set(Rectangle param, OnCompletion onCompletion, OnRemoteError onError) {
                nativeShapeSet(param, onCompletion, onError, id);
            }

            @Override
            public ErrorCode setSync(Rectangle param) {
                return nativeShapeSetSync(param, id);
            }
        };
    }

    /**
     * Marker positions use MarkerType, whereas the matching values below use MeasurementValueType,
     * so HOT_SPOT here pairs with MAX in hotSpotValue().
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
     * MIN is read through the same value factory as MAX and AVERAGE.
     */
    public Property<ThermalValue> coldSpotValue() {
        return markerValue(MeasurementValueType.MIN);
    }

    public Property<ThermalValue> averageTemperatureValue() {
        return markerValue(MeasurementValueType.AVERAGE);
    }

    /**
     * Writable flag for the rectangle's spot markers, sharing the wrapper pattern of shape() with
     * Boolean in place of Rectangle.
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
                // Autoboxing the native boolean means this getSync cannot yield null.
                return nativeMarkersActiveGetSync(id);
            }

            @Override
            public void set(Boolean param, OnCompletion onCompletion, OnRemoteError onError) {
                // Unboxing param for the native call makes a null Boolean throw
                // NullPointerException here.
                nativeMarkersActiveSet(param, onCompletion, onError, id);
            }

            @Override
            public ErrorCode setSync(Boolean param) {
                return nativeMarkersActiveSetSync(param, id);
            }
        };
    }

    /**
     * The final parameter is captured by the anonymous class; the resulting property is read-only
     * and fixed to one marker.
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
     * One factory covers all three value kinds, with valueType forwarded as the last native
     * argument.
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
     * Each native method takes the wrapper's arguments in the same order, with id after the
     * callbacks and before any enum.
     */
    private native boolean nativeShapeIsAvailable(int id);
    private native void nativeShapeGet(OnReceived<Rectangle> onReceived, OnRemoteError onError, int id);
    private native Rectangle nativeShapeGetSync(int id);
    private native void nativeShapeSet(Rectangle param, OnCompletion onCompletion, OnRemoteError onError, int id);
    private native ErrorCode nativeShapeSetSync(Rectangle param, int id);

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
