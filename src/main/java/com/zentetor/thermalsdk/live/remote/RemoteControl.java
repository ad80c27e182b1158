package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Camera;
import com.zentetor.thermalsdk.live.CameraInformation;

import org.jetbrains.annotations.Nullable;

/**
 * Remote control commands and/or settings.
 */
@SuppressWarnings("unused")
public final class RemoteControl {

    /**
     * Not assigned by any Java code in this class, and the constructor leaves it unset.
     */
    private Camera mCamera;

    /**
     * Private constructor which is called by JNI from Camera
     */
    private RemoteControl() {
        // Do nothing
    }

    /**
     * Get the camera state.
     * <p>
     * Camera state is a subscribable value.
     * <p>
     * This value is read-only at all times.
     *
     * @return Property of the camera state.
     */
    public final Property<CameraState> cameraState() {

        // A new wrapper is created on every call. unsubscribe passes no listener to native code,
        // so it does not identify which subscription to end.
        return new PropertyReadOnly<CameraState>() {

            @Override
            public boolean isAvailable() {

                return nativeCameraStateIsAvailable();
            }

            @Override
            public void get(final OnReceived<CameraState> onCameraStateReceived, final OnRemoteError onError) {

                nativeCameraStateGet(onCameraStateReceived, onError);
            }

            @Override
            public CameraState getSync() {

                return nativeCameraStateGetSync();
            }

            @Override
            public ErrorCode subscribe(final OnReceived<CameraState> onCameraStateReceived) {

                return nativeCameraStateSubscribe(onCameraStateReceived);
            }

            @Override
            public void unsubscribe() {

                nativeCameraStateUnsubscribe();
            }
        };
    }

    /**
     * Get the camera information.
     * <p>
     * This value is not subscribable.
     * <p>
     * This value is read-only at all times.
     *
     * @return Model data of the camera.
     */
    public final Property<CameraInformation> cameraInformation() {

        // Read-only and non-subscribable, so this wrapper supplies only the availability check and
        // the get operations.
        return new PropertyNonsubscribableAndReadOnly<CameraInformation>() {

            @Override
            public boolean isAvailable() {

                return nativeCameraInformationIsAvailable();
            }

            @Override
            public void get(final OnReceived<CameraInformation> onCameraInformationReceived, final OnRemoteError onError) {

                nativeCameraInformationGet(onCameraInformationReceived, onError);
            }

            @Override
            public CameraInformation getSync() {

                return nativeCameraInformationGetSync();
            }
        };
    }

    /**
     * Get or set whether the laser pointer is on.
     * <p>
     * This value is not subscribable.
     *
     * @return Property of the laser pointer state.
     */
    public final Property<Boolean> laserOn() {

        return new PropertyNonsubscribable<Boolean>() {

            @Override
            public boolean isAvailable() {

                return nativeLaserOnIsAvailable();
            }

            @Override
            public void get(final OnReceived<Boolean> onLaserOnReceived, final OnRemoteError onError) {

                nativeLaserOnGet(onLaserOnReceived, onError);
            }

            @Override
            public Boolean getSync() {

                // The result is returned as the Boolean the native method gives, without any null
                // check here.
                return nativeLaserOnGetSync();
            }

            @Override
            public void set(final Boolean value, final OnCompletion onSet, final OnRemoteError onError) {

                // value is a Boolean, but the native method takes a primitive boolean.
                // Auto-unboxing therefore throws NullPointerException for a null value before
                // native code is reached, and onError is not called.
                nativeLaserOnSet(value, onSet, onError);
            }

            @Override
            public ErrorCode setSync(final Boolean value) {

                // Same unboxing as set: a null value throws NullPointerException instead of
                // returning an ErrorCode.
                return nativeLaserOnSetSync(value);
            }
        };
    }

    /**
     * Get the battery controller commands and settings.
     *
     * @return Battery control.
     */
    @Nullable
    public native Battery getBattery();

    /**
     * Get the calibration controller commands and settings.
     *
     * @return Calibration control.
     */
    @Nullable
    public native Calibration getCalibration();

    /**
     * Get the focus command and settings.
     *
     * @return Focus control.
     */
    @Nullable
    public native Focus getFocus();

    /**
     * Get the fusion controller commands and settings.
     *
     * @return Fusion control.
     */
    @Nullable
    public native FusionController getFusionController();

    /**
     * Get the isotherms controller commands settings.
     *
     * @return Isotherms control.
     */
    @Nullable
    native IsothermsController getIsothermsController();

    /**
     * Get the measurements controller commands and settings.
     *
     * @return Measurements control.
     */
    @Nullable
    public native MeasurementsController getMeasurementsController();

    /**
     * Get the overlay commands and settings.
     *
     * @return Overlay control.
     */
    @Nullable
    public native Overlay getOverlay();

    /**
     * Get the palette controller commands and settings.
     *
     * @return Palette control.
     */
    @Nullable
    public native PaletteController getPaletteController();

    /**
     * Get the scale controller commands and settings.
     *
     * @return Scale controller.
     */
    @Nullable
    public native ScaleController getScaleController();

    /**
     * Get the storage controller
     *
     * @return Storage.
     */
    @Nullable
    public native Storage getStorage();

    /**
     * Get the system controller.
     *
     * @return System.
     */
    @Nullable
    public native System getSystem();

    /**
     * Get the temperature range controller.
     *
     * @return Temperature range.
     */
    @Nullable
    public native TemperatureRange getTemperatureRange();

    /**
     * Get the firmware update control.
     *
     * @return Firmware update control.
     */
    @Nullable
    private native FirmwareUpdate getFirmwareUpdate();

    // Native RemoteControl

    private native boolean nativeCameraStateIsAvailable();

    private native void nativeCameraStateGet(final OnReceived<CameraState> onCameraStateReceived, final OnRemoteError onError);

    private native CameraState nativeCameraStateGetSync();

    /**
     * Returns an ErrorCode rather than throwing, so a failed subscription is only visible through
     * the returned value.
     */
    private native ErrorCode nativeCameraStateSubscribe(final OnReceived<CameraState> onCameraStateReceived);

    private native void nativeCameraStateUnsubscribe();

    private native boolean nativeCameraInformationIsAvailable();

    private native void nativeCameraInformationGet(final OnReceived<CameraInformation> onCameraInformationReceived, final OnRemoteError onError);

    private native CameraInformation nativeCameraInformationGetSync();

    private native boolean nativeLaserOnIsAvailable();

    private native void nativeLaserOnGet(final OnReceived<Boolean> onLaserOnReceived, final OnRemoteError onError);

    private native Boolean nativeLaserOnGetSync();

    private native void nativeLaserOnSet(final boolean value, final OnCompletion onSet, final OnRemoteError onError);

    private native ErrorCode nativeLaserOnSetSync(final boolean value);
}
