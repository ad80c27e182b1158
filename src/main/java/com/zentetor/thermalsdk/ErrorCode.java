/*
 * Wraps an integer code and a native category; equality and hashing use both, so the same code in
 * two categories compares unequal. A code of zero is the only non-error value. Message text comes
 * from native code unless the static test flag is set, in which case a fixed string is returned
 * and no native call happens.
 */
package com.zentetor.thermalsdk;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Error code reported by the SDK.
 */
public final class ErrorCode {
    /**
     * When true, getMessage returns fixed text instead of calling into native code.
     */
    private static boolean underUnittest;

    private int code;
    private long nativeCategory;

    ErrorCode(int code, long nativeCategory) {
        this.code = code;
        this.nativeCategory = nativeCategory;
    }

    /**
     * Get integer error code.
     */
    public int getCode() {
        return code;
    }

    /**
     * @return get a human readable message if available.
     */
    @NotNull
    public String getMessage() {
        if (underUnittest) {
            return "under unittest";
        }
        return nativeGetMessage();
    }

    /**
     * @return true if not "Ok"
     */
    public boolean isError() {
        return code != 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean statusCodeCheck = false;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ErrorCode errorCode = (ErrorCode) o;
        // Both fields must match, consistent with hashCode combining the same two values.
        if (Objects.equals(code, errorCode.code) && nativeCategory == errorCode.nativeCategory) {
            statusCodeCheck = true;
        }
        return statusCodeCheck;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, nativeCategory);
    }

    @Override
    public String toString() {
        // Calls getMessage, so this reaches native code unless the test flag is set; the category
        // is not printed.
        return "ErrorCode{" +
                "message='" + getMessage() + '\'' +
                ", code=" + getCode() +
                '}';
    }

    /**
     * Native implementations
     */
    private native String nativeGetMessage();
}
