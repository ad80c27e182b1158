/*
 * Error category whose only code is CANT_ACCESS_VISUAL_CAMERA. createErrorCode passes that
 * constant's ordinal, 0, to the singleton's inherited createErrorCode.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import com.zentetor.thermalsdk.ErrorCategory;
import com.zentetor.thermalsdk.ErrorCode;

/**
 * Errors of the phone's own visual camera, used with an integrated thermal camera.
 */
final class IntegratedCameraErrorCategory extends ErrorCategory {

    enum Errc {
        CANT_ACCESS_VISUAL_CAMERA
    }

    private static IntegratedCameraErrorCategory singletonInstance;

    private IntegratedCameraErrorCategory() { /* Hidden default constructors */ }

    @Override
    protected String getMessage(final int codeValue) {
        // Ignores the value, since the enum has one constant.
        return "Can't access the visual camera.";
    }

    /**
     * Created on the first call and reused afterwards, so later codes share its native category,
     * which ErrorCategory creates at construction.
     */
    static IntegratedCameraErrorCategory getInstance() {
        if (singletonInstance == null) {
            singletonInstance = new IntegratedCameraErrorCategory();
        }
        return singletonInstance;
    }

    static ErrorCode createErrorCode(final Errc errorCode) {
        return getInstance().createErrorCode(errorCode.ordinal());
    }
}
