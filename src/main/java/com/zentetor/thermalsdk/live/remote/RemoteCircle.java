/*
 * Exposes one circle measurement on the camera as a set of Property objects, each a thin wrapper
 * that forwards every call to a native method together with the inherited id. The shape and the
 * markersActive flag can be read and written, while the hot and cold spot positions and the max,
 * min and average temperatures are read-only. The positions share one native family told apart by
 * a MarkerType argument, and the temperatures share another told apart by a MeasurementValueType.
 * No property here is subscribable, and every accessor builds a fresh wrapper on each call.
 */
package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.image.Circle;
import com.zentetor.thermalsdk.image.Point;
import com.zentetor.thermalsdk.image.ThermalValue;

/**
 * A remote circle measurement.
 * It's used to access the Measurements api
 */
public class RemoteCircle extends RemoteShape {
    /**
     * Always CIRCLE for this class, overriding the type hook declared in RemoteShape.
     */
    @Override
    protected RemoteMeasurementType getType() { return RemoteMeasurementType.CIRCLE; }

    /**
     * A settable Circle
     *
     * <pre><code>
     *  OnAllReceived<Circle> onReceived = new OnAllReceived<Circle>(){
     *      ErrorCode errorCode;
     *      public void received(Circle circle){
     *          mCircle = circle;
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     * </code></pre>
     *
     * Example. to set the circle shape.
     * <pre><code>
     *  remoteCircle.shape().set(newCircle, onCompletion, onRemoteError);
     * </code></pre>
     */
    public Property<Circle> shape() {
        // The anonymous class reads id from the enclosing RemoteCircle at each call, not when the
        // wrapper is built, so a wrapper kept for later addresses whatever id this object holds at
        // that moment.
        return new PropertyNonsubscribable<Circle>() {
            @Override
            public boolean isAvailable() {
                return nativeShapeIsAvailable(id);
            }
            @Override
            public void get(OnReceived<Circle> onReceived, OnRemoteError onError) {
                nativeShapeGet(onReceived, onError, id);
            }
            @Override
            public Circle getSync() {
                return nativeShapeGetSync(id);
            }
            @Override
            public void set(Circle value, OnCompletion onCompletion, OnRemoteError onError) {
                // The Circle is handed on as given; no check on it happens in Java before the
                // native call.
                nativeShapeSet(value, onCompletion, onError, id);
            }
            @Override
            public ErrorCode setSync(Circle value) {
                return nativeShapeSetSync(value, id);
            }

        };
    }
    private native boolean nativeShapeIsAvailable(int id);
    private native void nativeShapeGet(OnReceived<Circle> onReceived, OnRemoteError onError, int id);
    private native Circle nativeShapeGetSync(int id);
    private native void nativeShapeSet(Circle value, OnCompletion onCompletion, OnRemoteError onError, int id);
    private native ErrorCode nativeShapeSetSync(Circle value, int id);

    /**
     * The hot spot coordinates.
     */
    public Property<Point> hotSpotPosition() {
        // Hot and cold positions differ only in the MarkerType handed to markerPosition, so both
        // go through the same native methods.
        return markerPosition(MarkerType.HOT_SPOT);
    }

    /**
     * The cold spot coordinates.
     */
    public Property<Point> coldSpotPosition() {
        return markerPosition(MarkerType.COLD_SPOT);
    }

    /**
     * The highest temperature within the area specified by the shape.
     */
    public Property<ThermalValue> hotSpotValue() {
        // The three temperature readings reuse markerValue; MAX, MIN and AVERAGE select which
        // reading the native call returns.
        return markerValue(MeasurementValueType.MAX);
    }

    /**
     * The lowest temperature within the area specified by the shape.
     */
    public Property<ThermalValue> coldSpotValue() {
        return markerValue(MeasurementValueType.MIN);
    }

    /**
     * The average temperature within the area specified by the shape.
     */
    public Property<ThermalValue> averageTemperatureValue() {
        return markerValue(MeasurementValueType.AVERAGE);
    }

    /**
     * Display markers on possible hot spots and cold spots.
     */
    public Property<Boolean> markersActive() {
        // Besides shape, this is the only writable property here; get, getSync, set and setSync
        // each forward with the current id.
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
                // The native boolean is boxed into a Boolean, so getSync never returns null here.
                return nativeMarkersActiveGetSync(id);
            }
            @Override
            public void set(Boolean value, OnCompletion onCompletion, OnRemoteError onError) {
                // The Boolean is unboxed for the native call, so passing null to set or setSync
                // throws NullPointerException before anything reaches the native side.
                nativeMarkersActiveSet(value, onCompletion, onError, id);
            }
            @Override
            public ErrorCode setSync(Boolean value) {
                return nativeMarkersActiveSetSync(value, id);
            }
        };
    }
    private native boolean nativeMarkersActiveIsAvailable(int id);
    private native void nativeMarkersActiveGet(OnReceived<Boolean> onReceived, OnRemoteError onError, int id);
    private native boolean nativeMarkersActiveGetSync(int id);
    private native void nativeMarkersActiveSet(boolean value, OnCompletion onCompletion, OnRemoteError onError, int id);
    private native ErrorCode nativeMarkersActiveSetSync(boolean value, int id);

    /**
     * Only the three read methods are overridden, each passing the captured markerType along with
     * the id; set and subscribe behave as PropertyNonsubscribableAndReadOnly defines them.
     */
    private Property<Point> markerPosition(final MarkerType markerType) {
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
    private native boolean nativeMarkerPositionIsAvailable(int id, MarkerType markerType);
    private native void nativeMarkerPositionGet(OnReceived<Point> onReceived, OnRemoteError onError, int id, MarkerType markerType);
    private native Point nativeMarkerPositionGetSync(int id, MarkerType markerType);

    /**
     * Same pattern as markerPosition, but keyed by a MeasurementValueType and yielding a
     * ThermalValue.
     */
    private Property<ThermalValue> markerValue(final MeasurementValueType valueType) {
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

    private native boolean nativeMarkerValueIsAvailable(int id, MeasurementValueType valueType);
    private native void nativeMarkerValueGet(OnReceived<ThermalValue> onReceived, OnRemoteError onError, int id, MeasurementValueType valueType);
    private native ThermalValue nativeMarkerValueGetSync(int id, MeasurementValueType valueType);

    /**
     * Private, so no other class can construct a RemoteCircle with new.
     */
    private RemoteCircle() {}
}
