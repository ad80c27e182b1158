/*
 * Turns exception messages into error codes. Each createErrorCode(String) appends its message and
 * uses the list index as the code value, so the first message is 0 and the second is 1. getMessage
 * reads a message back by that index.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import com.zentetor.thermalsdk.ErrorCategory;
import com.zentetor.thermalsdk.ErrorCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Errors raised as exceptions: each error code carries the exception's message.
 */
final class ExceptionErrorCategory extends ErrorCategory {

    private static ExceptionErrorCategory singletonInstance;

    private final List<String> messages = new ArrayList<>();

    private ExceptionErrorCategory() { /* Hidden default constructors */ }

    static ExceptionErrorCategory getInstance() {
        if (singletonInstance == null) {
            singletonInstance = new ExceptionErrorCategory();
        }
        return singletonInstance;
    }

    /**
     * Synchronized with getMessage. A repeated message is stored again and gets a new code.
     * Messages are never removed, so every code issued stays readable.
     */
    synchronized ErrorCode createErrorCode(String message) {
        messages.add(message);
        return createErrorCode(messages.size() - 1);
    }

    @Override
    protected synchronized String getMessage(final int codeValue) {
        return messages.get(codeValue);
    }
}
