/*
 * Wi-Fi error category. createErrorCode uses the enum ordinal as the code value, and getMessage
 * maps it back through Errc.values(); for example, NETWORK_DISCONNECTED is 2 and reads "Network
 * disconnected.". All codes come from one lazily created instance.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import com.zentetor.thermalsdk.ErrorCategory;
import com.zentetor.thermalsdk.ErrorCode;

/**
 * Errors of the Wi-Fi scanners.
 */
final class WifiErrorCategory extends ErrorCategory {

    enum Errc {
        INVALID_NETWORK,
        NO_NETWORK_CONNECTION_AVAILABLE,
        NETWORK_DISCONNECTED
    }

    private static WifiErrorCategory singletonInstance;

    private WifiErrorCategory() { /* Hidden default constructors */ }

    @Override
    protected String getMessage(final int codeValue) {
        // Only values 0 to 2 index the array; any other value throws here. The default case is
        // reached only by a constant added without its own case.
        switch (Errc.values()[codeValue]) {
            case INVALID_NETWORK:
                return "Not connected to a valid network.";
            case NO_NETWORK_CONNECTION_AVAILABLE:
                return "No network connection available.";
            case NETWORK_DISCONNECTED:
                return "Network disconnected.";
            default:
                return "Unknown error.";
        }
    }

    static WifiErrorCategory getInstance() {
        if (singletonInstance == null) {
            singletonInstance = new WifiErrorCategory();
        }
        return singletonInstance;
    }

    static ErrorCode createErrorCode(final Errc errorCode) {
        return getInstance().createErrorCode(errorCode.ordinal());
    }
}
