package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Camera;

/**
 * System commands, inquiries and/or settings.
 */
@SuppressWarnings("unused")
public final class System {

    /**
     * Inside this package the simple name System refers to this class, not java.lang.System. Code
     * here that needs the standard class must name it in full.
     */
    private Camera mCamera;

    /**
     * Private constructor which is called by JNI from Camera
     */
    private System() {
        // Do nothing
    }

    /**
     * Get if system is up or not.
     * <p>
     * This value is not subscribable.
     * <p>
     * This value is read-only at all times.
     *
     * @return True if system is up, false otherwise.
     */
    public final Property<Boolean> isSystemUp() {

        return new PropertyNonsubscribableAndReadOnly<Boolean>() {

            @Override
            public boolean isAvailable() {

                return nativeIsSystemUpIsAvailable();
            }

            @Override
            public void get(final OnReceived<Boolean> onIsSystemUpReceived, final OnRemoteError onError) {

                nativeIsSystemUpGet(onIsSystemUpReceived, onError);
            }

            @Override
            public Boolean getSync() {

                // The native method returns a primitive boolean that is auto-boxed, so this getter
                // never returns null.
                return nativeIsSystemUpGetSync();
            }
        };
    }

    /**
     * Get and set time and date.
     * <p>
     * The timezone is set separately using {@link #timeZoneName()}.
     * <p>
     * This value is not subscribable.
     * <p>
     * This value is not read-only and can be changed.
     *
     * @return Property of the camera time and date.
     */
    public final Property<LocalDateTime> time() {

        // LocalDateTime is not imported, so this is the type from this package, not
        // java.time.LocalDateTime. Time and timezone are separate properties, and setting one does
        // not change the other.
        return new PropertyNonsubscribable<LocalDateTime>() {
            @Override
            public boolean isAvailable() {
                return nativeTimeIsAvailable();
            }

            @Override
            public void get(final OnReceived<LocalDateTime> onTimeReceived, final OnRemoteError onError) {

                nativeTimeGet(onTimeReceived, onError);
            }

            @Override
            public LocalDateTime getSync() {

                return nativeTimeGetSync();
            }

            @Override
            public void set(final LocalDateTime value, final OnCompletion onSet, final OnRemoteError onError) {

                // The value is forwarded as given. Any check on the date and time happens on the
                // native side, not here.
                nativeTimeSet(value, onSet, onError);
            }

            @Override
            public ErrorCode setSync(final LocalDateTime value) {

                return nativeTimeSetSync(value);
            }
        };
    }

    /**
     * Get and set the timezone name.
     * <p>
     * This value is not subscribable.
     * <p>
     * This value is not read-only and can be changed.
     *
     * @return Property of the timezone name.
     */
    public final Property<String> timeZoneName() {

        return new PropertyNonsubscribable<String>() {
            @Override
            public boolean isAvailable() {
                return nativeTimeZoneNameIsAvailable();
            }

            @Override
            public void get(final OnReceived<String> onTimeZoneNameReceived, final OnRemoteError onError) {

                nativeTimeZoneNameGet(onTimeZoneNameReceived, onError);
            }

            @Override
            public String getSync() {

                return nativeTimeZoneNameGetSync();
            }

            @Override
            public void set(final String value, final OnCompletion onSet, final OnRemoteError onError) {

                // Setting the timezone name does not touch the time set through time(). A caller
                // changing both makes two separate requests.
                nativeTimeZoneNameSet(value, onSet, onError);
            }

            @Override
            public ErrorCode setSync(final String value) {

                return nativeTimeZoneNameSetSync(value);
            }
        };
    }

    /**
     * Set the Wi-Fi SSID.
     * <p>
     * This value is read-only at all times.
     *
     * @return Command to set Wi-Fi SSID.
     */
    public final Command1Arg<Void, String> wifiSsid() {

        // This is a command, not a property, so the SSID can be set but never read back through
        // this object.
        return new Command1Arg<Void, String>() {

            @Override
            public boolean isAvailable() {

                return nativeWifiSsidIsAvailable();
            }

            @Override
            public void execute(final OnReceived<Void> onExecuted, final OnRemoteError onError, final String value) {

                nativeWifiSsidExecute(onExecuted, onError, value);
            }

            // The argument goes to native code unchanged, including null or empty strings.
            @Override
            public Void executeSync(final String param) {

                return nativeWifiSsidExecuteSync(param);
            }
        };
    }

    /**
     * Reboot the camera.
     * <p>
     * This value is read-only at all times.
     *
     * @return Command to reboot the camera.
     */
    public final Command<Void> reboot() {

        // Both execute and executeSync go to the same native reboot. Only the way the result is
        // delivered differs.
        return new Command<Void>() {

            @Override
            public boolean isAvailable() {

                return nativeRebootIsAvailable();
            }

            @Override
            public void execute(final OnReceived<Void> onExecuted, final OnRemoteError onError) {

                nativeRebootExecute(onExecuted, onError);
            }

            @Override
            public Void executeSync() {

                return nativeRebootExecuteSync();
            }
        };
    }

    /**
     * Factory reset the camera.
     * <p>
     * This value is read-only at all times.
     *
     * @return Command to factory reset the camera.
     */
    public final Command<Void> factoryReset() {

        // Both execute and executeSync go to the same native reset. Availability is checked
        // through a separate native call, not before execute.
        return new Command<Void>() {

            @Override
            public boolean isAvailable() {

                return nativeFactoryResetIsAvailable();
            }

            @Override
            public void execute(final OnReceived<Void> onExecuted, final OnRemoteError onError) {

                nativeFactoryResetExecute(onExecuted, onError);
            }

            @Override
            public Void executeSync() {

                return nativeFactoryResetExecuteSync();
            }
        };
    }

    // Native Property

    private native boolean nativeIsSystemUpIsAvailable();

    private native void nativeIsSystemUpGet(final OnReceived<Boolean> onIsSystemUpReceived, final OnRemoteError onError);

    /**
     * Returns a primitive boolean, unlike most native getters here, which return object types.
     */
    private native boolean nativeIsSystemUpGetSync();

    private native boolean nativeTimeIsAvailable();

    private native void nativeTimeGet(final OnReceived<LocalDateTime> onTimeReceived, final OnRemoteError onError);

    private native LocalDateTime nativeTimeGetSync();

    private native void nativeTimeSet(final LocalDateTime value, final OnCompletion onSet, final OnRemoteError onError);

    private native ErrorCode nativeTimeSetSync(final LocalDateTime value);

    // Native Property
    private native boolean nativeTimeZoneNameIsAvailable();

    private native void nativeTimeZoneNameGet(final OnReceived<String> onTimeZoneNameReceived, final OnRemoteError onError);

    private native String nativeTimeZoneNameGetSync();

    private native void nativeTimeZoneNameSet(final String value, final OnCompletion onSet, final OnRemoteError onError);

    private native ErrorCode nativeTimeZoneNameSetSync(final String value);

    // Native Command

    private native boolean nativeWifiSsidIsAvailable();

    private native void nativeWifiSsidExecute(final OnReceived<Void> onExecuted, final OnRemoteError onError, final String value);

    private native Void nativeWifiSsidExecuteSync(final String value);

    // Native Command

    private native boolean nativeRebootIsAvailable();

    private native void nativeRebootExecute(final OnReceived<Void> onExecuted, final OnRemoteError onError);

    private native Void nativeRebootExecuteSync();

    // Native Command

    private native boolean nativeFactoryResetIsAvailable();

    private native void nativeFactoryResetExecute(final OnReceived<Void> onExecuted, final OnRemoteError onError);

    private native Void nativeFactoryResetExecuteSync();
}
