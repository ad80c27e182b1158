/*
 * Discovery errors that are not the medium's own, each with a fixed message. They are turned into
 * ErrorCode values through a private error category that uses the constant's ordinal as the code
 * value.
 */
package com.zentetor.thermalsdk.live.discovery;

import com.zentetor.thermalsdk.ErrorCategory;
import com.zentetor.thermalsdk.ErrorCode;

/**
 * Errors of a discovery that are not the medium's own.
 */
public enum DiscoveryErrorCode {
    INTERNAL_ERROR("Internal discovery error."),
    ALREADY_SCANNING("Already scanning on this interface."),
    INTERFACE_NOT_SUPPORTED("Interface not supported on this device.");

    private final String message;

    DiscoveryErrorCode(String message) {
        this.message = message;
    }

    public ErrorCode toErrorCode() {
        // The ordinal is the code value, so reordering the constants changes the codes; e.g.
        // ALREADY_SCANNING is code 1.
        return Category.INSTANCE.createErrorCode(ordinal());
    }

    private static final class Category extends ErrorCategory {
        static final Category INSTANCE = new Category();

        @Override
        protected String getMessage(int codeValue) {
            // Maps the code value back to its constant by ordinal; e.g. 2 gives the
            // INTERFACE_NOT_SUPPORTED message.
            return values()[codeValue].message;
        }

        @Override
        protected ErrorCode createErrorCode(int codeValue) {
            return super.createErrorCode(codeValue);
        }
    }
}
