/*
 * Maps Bluetooth discovery and connection failures to ErrorCode values and their messages. Each
 * code value is the ordinal of an Errc constant, written by createErrorCode and read back by
 * getMessage(int), so the order of the constants is the numbering of the codes. A single lazily
 * created category instance backs every code.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

import com.zentetor.thermalsdk.ErrorCategory;
import com.zentetor.thermalsdk.ErrorCode;

public final class BluetoothErrorCategory extends ErrorCategory {

    /**
     * Reordering or inserting constants changes the integer value of every code after that point.
     */
    public enum Errc {

        OK,
        MISSING_PERMISSION,
        BLUETOOTH_NOT_SUPPORTED,
        BLUETOOTH_TURNED_OFF,
        DISCOVERY_ERROR,
        CONNECTION_ERROR;

        /**
         * Builds a fresh code for this constant and compares it with the one given, so the result
         * rests on ErrorCode equality.
         */
        public boolean compare(final ErrorCode self) {
            return createErrorCode(this).equals(self);
        }

    }

    @Override
    protected String getMessage(final int codeValue) {
        // Indexes the constants by ordinal; a value outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException instead of reaching the default message.
        return this.getMessage(Errc.values()[codeValue]);
    }


    private static BluetoothErrorCategory singletonInstance;


    private BluetoothErrorCategory() { /* Hidden default constructors */ }


    private String getMessage(final Errc errorCode) {
        switch (errorCode) {
            case OK:
                return "";
            case MISSING_PERMISSION:
                return "Missing permission to perform the Bluetooth request.";
            case BLUETOOTH_NOT_SUPPORTED:
                return "Bluetooth not available/supported on this device.";
            case BLUETOOTH_TURNED_OFF:
                return "Bluetooth turned off.";
            case DISCOVERY_ERROR:
                return "Generic Bluetooth discovery error.";
            case CONNECTION_ERROR:
                return "Generic Bluetooth connection error.";
            default:
                return "Unknown error.";
        }
    }

    /**
     * Built on the first call and reused for every call after it.
     */
    static BluetoothErrorCategory getInstance() {
        if (singletonInstance == null) {
            singletonInstance = new BluetoothErrorCategory();
        }
        return singletonInstance;
    }

    static ErrorCode createErrorCode(final Errc errorCode) {
        return getInstance().createErrorCode(errorCode.ordinal());
    }
}
