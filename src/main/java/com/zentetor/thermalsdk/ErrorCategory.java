package com.zentetor.thermalsdk;

/**
 * A family of error codes with their messages. Each category is known to native code by its
 * native counterpart, which asks {@link #getMessage(int)} for the message of a code.
 */
public abstract class ErrorCategory {

    /**
     * The pointer to the native category
     */
    private final long mNativeCategory = nativeCreate();

    protected abstract String getMessage(int codeValue);

    protected ErrorCode createErrorCode(int codeValue) {
        return new ErrorCode(codeValue, mNativeCategory);
    }

    /* NATIVE FUNCTIONS */
    private native long nativeCreate();
}
