package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Camera;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Firmware update status and commands.
 */
@SuppressWarnings("unused")
final class FirmwareUpdate {

    private Camera mCamera;

    /**
     * Private constructor which is called by JNI from Camera
     */
    private FirmwareUpdate() {
        // Do nothing
    }

    /**
     * Get the status of the ongoing firmware update.
     * <p>
     * Status is a subscribable value.
     * <p>
     * This value is read-only at all times.
     *
     * @return Property of status of ongoing update.
     */
    public Property<Status> updateStatus() {

        // Each call returns a new wrapper, but all wrappers forward to the same native methods of
        // this instance. unsubscribe passes no listener, so native code decides which subscription
        // it ends, not the wrapper.
        return new PropertyReadOnly<Status>() {

            @Override
            public boolean isAvailable() {
                return nativeUpdateStatusIsAvailable();
            }

            @Override
            public void get(final OnReceived<Status> onStatusReceived, final OnRemoteError onError) {

                nativeUpdateStatusGet(onStatusReceived, onError);
            }

            @Override
            public Status getSync() {

                return nativeUpdateStatusGetSync();
            }

            @Override
            public ErrorCode subscribe(final OnReceived<Status> onStatusReceived) {

                return nativeUpdateStatusSubscribe(onStatusReceived);
            }

            @Override
            public void unsubscribe() {

                nativeUpdateStatusUnsubscribe();
            }
        };
    }

    /**
     * Update firmware.
     * <p>
     * Files is a list of file paths passed to the camera.
     * <p>
     * This value is read-only at all times.
     *
     * @return Command to update firmware.
     */
    public Command1Arg<Void, List<String>> updateFirmware() {

        return new Command1Arg<Void, List<String>>() {

            @Override
            public boolean isAvailable() {

                return nativeUpdateFirmwareIsAvailable();
            }

            @Override
            public void execute(final OnReceived<Void> onExecuted, final OnRemoteError onError, @NotNull final List<String> files) {

                // Native code takes a String[], so the list is copied in order. An empty list
                // becomes an empty array, and a null list throws NullPointerException here before
                // any native call.
                final String[] filesArray = files.toArray(new String[0]);
                nativeUpdateFirmwareExecute(onExecuted, onError, filesArray);
            }

            @Override
            public Void executeSync(@NotNull final List<String> files) {

                // Same conversion as execute, so the asynchronous and synchronous paths send
                // native code identical file arrays.
                final String[] filesArray = files.toArray(new String[0]);
                return nativeUpdateFirmwareExecuteSync(filesArray);
            }
        };
    }

    /**
     * Cancel currently on-going firmware update.
     * <p>
     * This value is read-only at all times.
     *
     * @return Command to cancel ongoing firmware update.
     */
    public final Command<Void> cancelUpdate() {

        return new Command<Void>() {

            @Override
            public boolean isAvailable() {

                return nativeCancelUpdateIsAvailable();
            }

            @Override
            public void execute(final OnReceived<Void> onExecuted, final OnRemoteError onError) {

                nativeCancelUpdateExecute(onExecuted, onError);
            }

            @Override
            public Void executeSync() {

                return nativeCancelUpdateExecuteSync();
            }
        };
    }

    /**
     * Puts the camera into firmware upgrade mode.
     * <p>
     * This value is read-only at all times.
     *
     * @return Command to put camera into firmware update mode.
     */
    public final Command<Void> rebootIntoUpgradeMode() {

        return new Command<Void>() {

            @Override
            public boolean isAvailable() {

                // Upgrade mode and operational mode share one native availability check, so both
                // commands report the same availability.
                return nativeRebootDeviceIntoModeIsAvailable();
            }

            @Override
            public void execute(final OnReceived<Void> onExecuted, final OnRemoteError onError) {

                // true selects firmware upgrade mode. rebootIntoOperationalMode passes false to
                // the same native call.
                nativeRebootDeviceIntoModeExecute(onExecuted, onError, true);
            }

            @Override
            public Void executeSync() {

                // Must pass the same mode flag as execute above, or the two forms of this command
                // would reboot into different modes.
                return nativeRebootDeviceIntoModeExecuteSync(true);
            }
        };
    }

    /**
     * Cancels upgrade mode and puts camera into normal operation.
     * <p>
     * This value is read-only at all times.
     *
     * @return Command to cancel upgrade mode.
     */
    public final Command<Void> rebootIntoOperationalMode() {

        return new Command<Void>() {

            @Override
            public boolean isAvailable() {

                return nativeRebootDeviceIntoModeIsAvailable();
            }

            @Override
            public void execute(final OnReceived<Void> onExecuted, final OnRemoteError onError) {

                // false selects normal operation. It is the counterpart of the true passed by
                // rebootIntoUpgradeMode.
                nativeRebootDeviceIntoModeExecute(onExecuted, onError, false);
            }

            @Override
            public Void executeSync() {

                return nativeRebootDeviceIntoModeExecuteSync(false);
            }
        };
    }

    // Native property

    private native boolean nativeUpdateStatusIsAvailable();

    /**
     * These native methods are instance methods, not static, so the native side receives this
     * FirmwareUpdate object on every call.
     */
    private native void nativeUpdateStatusGet(final OnReceived<Status> onStatusReceived, final OnRemoteError onError);

    private native Status nativeUpdateStatusGetSync();

    private native ErrorCode nativeUpdateStatusSubscribe(final OnReceived<Status> onStatusReceived);

    private native void nativeUpdateStatusUnsubscribe();

    // Native command

    private native boolean nativeUpdateFirmwareIsAvailable();

    private native void nativeUpdateFirmwareExecute(
        final OnReceived<Void> onExecuted,
        final OnRemoteError onError,
        final String[] files);

    private native Void nativeUpdateFirmwareExecuteSync(final String[] files);

    // Native command

    private native boolean nativeCancelUpdateIsAvailable();

    private native void nativeCancelUpdateExecute(final OnReceived<Void> onExecuted, final OnRemoteError onError);

    private native Void nativeCancelUpdateExecuteSync();

    // Native command

    private native boolean nativeRebootDeviceIntoModeIsAvailable();

    /**
     * mode is the only thing that tells the two reboot commands apart at the native level.
     */
    private native void nativeRebootDeviceIntoModeExecute(
        final OnReceived<Void> onExecuted,
        final OnRemoteError onError,
        final boolean mode);

    private native Void nativeRebootDeviceIntoModeExecuteSync(final boolean mode);

    /**
     * Update status.
     */
    public enum Status {

        /* Info */
        INFO,
        /* failure */
        FAILURE,
        /* success */
        SUCCESS,

        /* The camera is rebooting */
        REBOOTING,
        /* Writing of the update package has started */
        START_WRITING_PACKAGE,
        /* Writing of the update package has completed */
        DONE_WRITING_PACKAGE,
        /* Writing of the update package has failed */
        FAILURE_WRITING_PACKAGE,

        /* The update is being executed */
        START_EXECUTING_UPDATE,
        /* The update has been executed */
        DONE_EXECUTING_UPDATE,

        /* Error */

        /* The camera is not in the mode required to accept the update package */
        FAILURE_INVALID_MODE,

        /* Writing of the update package is being retried */
        RETRY_WRITING_PACKAGE,

    }
}
