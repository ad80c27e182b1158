package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Camera;

/**
 * Class representing the calibration on a camera.
 */
@SuppressWarnings("unused")
public final class Calibration {
    /**
     * Enum for the NUC (Non Uniformity Correction) state;
     */
    @SuppressWarnings("JavadocReference")
    public enum NucState {
        /**
         * The state is invalid.
         * The value will be invalid if querying state set from another cppclear binding or if the camera image core is restarting.
         */
        INVALID,

        /**
         * The state is progressing towards a new valid value.
         * NUC operations will be initiated due to a forced command from the user.
         * If the imaging system is close to meeting the thresholds for an automated NUC, this intermediate state may also be reported.
         * <p>
         * This state will not be reported while periodic NUC operations are taking place.
         */
        PROGRESS,

        /**
         * The state is currently in a valid state.
         * The NUC parameter provided has been calculated using a real scene.
         * This is the ideal state for the NUC to be in.
         */
        VALID_RAD,

        /**
         * The state is currently in a valid state.
         * The NUC parameter provided has been calculated using an image.
         * This is not the ideal NUC state, however reported temperatures may be reasonable if the gain state has remained constant since the executing the NUC process.
         */
        VALID_IMG,

        /**
         * The state has a desired gain setting however provided offset parameter is known to be invalid.
         * The gain state may have changed significantly since desired NUC parameters should be used to calculate absolute temperatures.
         */
        DESIRED,

        /**
         * The filter is in an initial radiometry state based solely on a radiometric calibration curve.
         * The results are highly unlikely to proved desired levels of relative or absolute radiometric accuracy.
         */
        RAD_APPROX,

        /**
         * The filter is believed to be exhibiting "BAD" behaviour.
         * Reported radiometric temperatures do not reflect reality.
         * Prompt for true NUC (shutter based)
         */
        BAD,

        /**
         * The filter state was not determined the last time camera settings were altered.
         */
        UNKNOWN;
    }

    /**
     * Enum for the Shutter State.
     */
    @SuppressWarnings("JavadocReference")
    public enum ShutterState {
        /**
         * The state is invalid.
         * The value will be invalid if querying state set from another cppclear binding or if the camera image core is restarting.
         */
        INVALID,

        /**
         * The state is in a clear/open state
         */
        OFF,

        /**
         * The shutter is closed.
         */
        ON,

        /**
         * Shutter is undergoing a NUC operation.
         */
        NUC,

        /**
         * Shutter State (if available) is invalid, last known state should be referenced. The shutter might be open, the shutter might be closed.
         */
        BAD,

        /**
         * Shutter state unknown.
         */
        UNKNOWN;
    }

    private Camera mCamera;

    @SuppressWarnings("unused")
//private constructor, to force use of individual getter methods.
    private Calibration() {
        // Private, so user code cannot create a Calibration with new.
        super();
    }

    /**
     * Gets the command for performing a NUC.
     *
     * @return the command to performing a NUC.
     */
    public final Command<Void> nuc() {
        // A new anonymous Command is built on every call. It holds no state; all work goes to
        // instance natives on this Calibration, which receive this object rather than a handle.
        return new Command<Void>() {
            @Override
            public boolean isAvailable() {
                return nativeNucIsAvailable();
            }

            @Override
            public void execute(OnReceived<Void> callback,
                                OnRemoteError errorCallback) {
                // Asynchronous: the result and any failure come back only through the two
                // callbacks.
                nativeNucExecute(callback, errorCallback);
            }

            @Override
            public Void executeSync() {
                // The Void result can only ever be null; returning is the only signal of
                // completion.
                return nativeNucExecuteSync();
            }
        };
    }

    /**
     * Gets the property for querying and subscribing to the state of the NUC.
     *
     * @return the property for the state of a NUC.
     */
    public final Property<NucState> nucState() {
        // Read-only. Only reading and subscription are wired to natives, and nothing here changes
        // the NUC state.
        return new PropertyReadOnly<NucState>() {
            @Override
            public boolean isAvailable() {
                return nativeNucStateIsAvailable();
            }

            @Override
            public void get(final OnReceived<NucState> callback, final OnRemoteError errorCallback) {
                nativeNucStateGet(callback, errorCallback);
            }

            @Override
            public NucState getSync() {
                return nativeNucStateGetSync();
            }

            @Override
            public ErrorCode subscribe(final OnReceived<NucState> callback) {
                // Reports failure as a returned ErrorCode rather than an exception, so callers
                // must check it.
                return nativeNucStateSubscribe(callback);
            }

            @Override
            public void unsubscribe() {
                // No subscriber is passed to the native call, so this cannot single out one
                // callback.
                nativeNucStateUnsubscribe();
            }
        };
    }

    /**
     * Gets the property for querying the NUC interval.
     *
     * @return the property for the NUC interval.
     */
    public final Property<Integer> nucInterval() {
        // Readable and writable, but no subscribe or unsubscribe is wired here.
        return new PropertyNonsubscribable<Integer>() {
            @Override
            public boolean isAvailable() {
                return nativeNucIntervalIsAvailable();
            }

            @Override
            public void get(final OnReceived<Integer> callback, final OnRemoteError errorCallback) {
                nativeNucIntervalGet(callback, errorCallback);
            }

            @Override
            public Integer getSync() {
                // The native returns a primitive int, boxed here, so getSync never yields null.
                return nativeNucIntervalGetSync();
            }

            @Override
            public void set(final Integer value, final OnCompletion callback, final OnRemoteError errorCallback) {
                // value is unboxed to int for the native call, so a null Integer throws
                // NullPointerException before reaching native code.
                nativeNucIntervalSet(value, callback, errorCallback);
            }

            @Override
            public ErrorCode setSync(final Integer value) {
                // Same unboxing as set(): a null value throws NullPointerException. Other failures
                // come back as the returned ErrorCode.
                return nativeNucIntervalSetSync(value);
            }
        };
    }

    /**
     * Gets the property for the state of the shutter.
     *
     * @return the property for the state of the shutter.
     */
    public final Property<ShutterState> shutterState() {
        return new PropertyReadOnly<ShutterState>() {
            @Override
            public boolean isAvailable() {
                return nativeShutterStateIsAvailable();
            }

            @Override
            public void get(final OnReceived<ShutterState> onReceived, final OnRemoteError onError) {
                nativeShutterStateGet(onReceived, onError);
            }

            @Override
            public ShutterState getSync() {
                return nativeShutterStateGetSync();
            }

            @Override
            public ErrorCode subscribe(final OnReceived<ShutterState> subscriber) {
                return nativeShutterStateSubscribe(subscriber);
            }

            @Override
            public void unsubscribe() {
                nativeShutterStateUnsubscribe();
            }
        };
    }

    //Native definitions.
    private native boolean nativeNucIsAvailable();

    private native boolean nativeNucIntervalIsAvailable();

    private native boolean nativeNucStateIsAvailable();

    private native void nativeNucExecute(OnReceived<Void> onReceived,
                                         OnRemoteError onError);

    private native Void nativeNucExecuteSync();

    private native void nativeNucIntervalGet(OnReceived<Integer> onReceived,
                                             OnRemoteError onError);

    /**
     * Primitive int, unlike the Integer the property exposes. The boxing happens in getSync().
     */
    private native int nativeNucIntervalGetSync();

    /**
     * Takes a primitive int, which is why set() must unbox its Integer argument.
     */
    private native void nativeNucIntervalSet(int value, OnCompletion onCompleted,
                                             OnRemoteError onError);

    private native ErrorCode nativeNucIntervalSetSync(int value);

    private native void nativeNucStateGet(OnReceived<NucState> onReceived,
                                          OnRemoteError onError);

    private native NucState nativeNucStateGetSync();

    private native ErrorCode nativeNucStateSubscribe(OnReceived<NucState> subscriber);

    private native void nativeNucStateUnsubscribe();

    private native boolean nativeShutterStateIsAvailable();

    private native void nativeShutterStateGet(OnReceived<ShutterState> onReceived,
                                              OnRemoteError onError);

    private native ShutterState nativeShutterStateGetSync();

    private native ErrorCode nativeShutterStateSubscribe(OnReceived<ShutterState> subscriber);

    private native void nativeShutterStateUnsubscribe();
}
