/*
 * USB scanner error category. createErrorCode uses the enum ordinal as the code value, and
 * getMessage maps it back through Errc.values(): USB_HOST_UNSUPPORTED is 0 and
 * CANT_INIT_SYSTEM_USB_SERVICE is 1.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import com.zentetor.thermalsdk.ErrorCategory;
import com.zentetor.thermalsdk.ErrorCode;

/**
 * Errors of the USB scanner.
 */
final class UsbScannerErrorCategory extends ErrorCategory {

    enum Errc {
        USB_HOST_UNSUPPORTED,
        CANT_INIT_SYSTEM_USB_SERVICE
    }

    private static UsbScannerErrorCategory singletonInstance;

    private UsbScannerErrorCategory() { /* Hidden default constructors */ }

    @Override
    protected String getMessage(final int codeValue) {
        // A value outside 0..1 throws ArrayIndexOutOfBoundsException here, before the switch runs.
        // Reordering the constants changes which code each value means.
        switch (Errc.values()[codeValue]) {
            case USB_HOST_UNSUPPORTED:
                return "USB host feature not supported on this device.";
            case CANT_INIT_SYSTEM_USB_SERVICE:
                return "Can't get the Android USB service.";
            default:
                return "Unknown error.";
        }
    }

    static UsbScannerErrorCategory getInstance() {
        if (singletonInstance == null) {
            singletonInstance = new UsbScannerErrorCategory();
        }
        return singletonInstance;
    }

    static ErrorCode createErrorCode(final Errc errorCode) {
        return getInstance().createErrorCode(errorCode.ordinal());
    }
}
