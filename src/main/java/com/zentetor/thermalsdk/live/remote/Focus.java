/*
 * Exposes a camera's focus controls as one autofocus command and three settable properties (mode,
 * distance, calculation method). Each accessor builds a new anonymous Command or Property on every
 * call, and each method of that wrapper does nothing but forward its arguments to a matching
 * private native method of the enclosing Focus. The only work is done in native code. Each
 * operation comes as a pair: an asynchronous form that reports through callbacks, and a Sync form
 * that returns the value or an ErrorCode directly.
 */
package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Camera;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public final class Focus {
    private Camera mCamera;

    // Because the constructor is private, no code outside this class can create a Focus with new.
    private Focus() {
        super();
    }

    /**
     * Gets the command for invoking auto focus.
     *
     * @return the command for invoking auto focus.
     */
    public final Command<Void> autofocus() {
        // The wrapper is an inner anonymous class, so its native calls run on this Focus instance.
        // Calling autofocus() twice gives two distinct objects that drive the same camera state.
        return new Command<Void>() {
            @Override
            public boolean isAvailable() {
                // Native code is asked again on each call. Nothing is cached, so the answer can
                // change between calls.
                return nativeAutofocusIsAvailable();
            }

            @Override
            public void execute(OnReceived<Void> callback,
                                OnRemoteError errorCallback) {
                // Both callbacks go to native code unchanged. Success is reported through callback
                // with a Void value, and failure through errorCallback.
                nativeAutofocusExecute(callback, errorCallback);
            }

            @Override
            public Void executeSync() {
                // Void has no instances other than null, so the returned value carries no data.
                // Only reaching this return, rather than the value, shows the command ran.
                return nativeAutofocusExecuteSync();
            }
        };
    }

    /**
     * The auto focus mode.
     */
    public enum AutoFocusMode {
        NORMAL,
        CONTINUOUS
    }

    /**
     * Property for setting the auto focusing mode.
     *
     * @return the property for setting the auto focusing mode.
     */
    public final Property<AutoFocusMode> mode() {
        // Being nonsubscribable, this property overrides only availability, get and set, each in
        // async and sync form. No subscribe or unsubscribe is defined here, unlike the read-only
        // properties.
        return new PropertyNonsubscribable<AutoFocusMode>() {
            @Override
            public boolean isAvailable() {
                return nativeFocusModeIsAvailable();
            }

            @Override
            public void get(final OnReceived<AutoFocusMode> callback,
                            final OnRemoteError errorCallback) {
                nativeFocusModeGet(callback, errorCallback);
            }

            @Override
            public AutoFocusMode getSync() {
                return nativeFocusModeGetSync();
            }

            @Override
            public void set(final AutoFocusMode value,
                            final OnCompletion callback,
                            final OnRemoteError errorCallback) {
                // Setting produces no value, so completion is signalled through OnCompletion
                // rather than OnReceived.
                nativeFocusModeSet(value, callback, errorCallback);
            }

            @Override
            public ErrorCode setSync(final AutoFocusMode value) {
                // Failure is returned as an ErrorCode rather than thrown, so a caller that ignores
                // the return value will not notice a failed set.
                return nativeFocusModeSetSync(value);
            }
        };
    }

    /**
     * Length of measured distance to focus.
     */
    public enum Distance {
        /**
         * The length of the measured distance to focus.
         */
        NEAR,

        /**
         * The length of the measured distance to focus.
         */
        FAR,

        /**
         * The length of the measured distance to focus.
         */
        AUTO
    }

    /**
     * Property for the distance to focus.
     *
     * @return the property for the distance to focus.
     */
    public final Property<Distance> distance() {
        // Built the same way as mode(): a fresh nonsubscribable wrapper per call, with every
        // method forwarded to a native distance method.
        return new PropertyNonsubscribable<Distance>() {
            @Override
            public boolean isAvailable() {
                return nativeFocusDistanceIsAvailable();
            }

            @Override
            public void get(final OnReceived<Distance> callback, final OnRemoteError errorCallback) {
                nativeFocusDistanceGet(callback, errorCallback);
            }

            @Override
            public Distance getSync() {
                return nativeFocusDistanceGetSync();
            }

            @Override
            public void set(final Distance value, final OnCompletion callback,
                            final OnRemoteError errorCallback) {
                // The value reaches native code without any null or range check on the Java side.
                nativeFocusDistanceSet(value, callback, errorCallback);
            }

            @Override
            public ErrorCode setSync(final Distance value) {
                return nativeFocusDistanceSetSync(value);
            }
        };
    }

    /**
     * The method used to calculation focus
     */
    public enum CalculationMethod {
        CONTRAST,
        LASER,
        AUTO
    }


    /**
     * Property for calculation method to focus.
     *
     * @return the property for calculation method to focus.
     */
    public final Property<CalculationMethod> calculationMethod() {
        // Built the same way as mode() and distance(), forwarding to the native calculation-method
        // functions.
        return new PropertyNonsubscribable<CalculationMethod>() {
            @Override
            public boolean isAvailable() {
                return nativeFocusCalculationMethodIsAvailable();
            }

            @Override
            public void get(final OnReceived<CalculationMethod> callback,
                            final OnRemoteError errorCallback) {
                nativeFocusCalculationMethodGet(callback, errorCallback);
            }

            @Override
            public CalculationMethod getSync() {
                return nativeFocusCalculationMethodGetSync();
            }

            @Override
            public void set(final CalculationMethod value,
                            final OnCompletion callback,
                            final OnRemoteError errorCallback) {
                nativeFocusCalculationMethodSet(value, callback, errorCallback);
            }

            @Override
            public ErrorCode setSync(final CalculationMethod value) {
                // Like the other setSync methods, this returns the native ErrorCode and throws
                // nothing.
                return nativeFocusCalculationMethodSetSync(value);
            }
        };
    }

    //Native definitions.
    private native boolean nativeAutofocusIsAvailable();

    // The availability checks are grouped here, one per wrapper, and each wrapper's isAvailable
    // calls exactly one of them.
    private native boolean nativeFocusModeIsAvailable();

    private native boolean nativeFocusDistanceIsAvailable();

    private native boolean nativeFocusCalculationMethodIsAvailable();

    // The remaining natives pair up per operation: a void form that takes callbacks, and a Sync
    // form that returns the result or an ErrorCode.
    private native void nativeAutofocusExecute(OnReceived<Void> onReceived,
                                               OnRemoteError onError);

    private native Void nativeAutofocusExecuteSync();

    private native void nativeFocusModeGet(OnReceived<AutoFocusMode> onReceived,
                                           OnRemoteError onError);

    private native AutoFocusMode nativeFocusModeGetSync();

    private native void nativeFocusModeSet(AutoFocusMode value, OnCompletion onCompleted,
                                           OnRemoteError onError);

    private native ErrorCode nativeFocusModeSetSync(AutoFocusMode value);

    private native void nativeFocusDistanceGet(OnReceived<Distance> onReceived,
                                               OnRemoteError onError);

    private native Distance nativeFocusDistanceGetSync();

    private native void nativeFocusDistanceSet(Distance value, OnCompletion onCompleted,
                                               OnRemoteError onError);

    private native ErrorCode nativeFocusDistanceSetSync(Distance value);

    private native void nativeFocusCalculationMethodGet(OnReceived<CalculationMethod> onReceived,
                                                        OnRemoteError onError);

    private native CalculationMethod nativeFocusCalculationMethodGetSync();

    private native void nativeFocusCalculationMethodSet(CalculationMethod value,
                                                        OnCompletion onCompleted,
                                                        OnRemoteError onError);

    private native ErrorCode nativeFocusCalculationMethodSetSync(CalculationMethod value);
}
