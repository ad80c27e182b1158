/*
 * Exposes the native AR session calibration constant, read once when the interface initializes.
 */
package com.evravio.magicplan.sdk.capture;

public interface ARSessionConstants {
    int ARSESSIONMGR_CALIBRATION = ARSessionJNI.ARSESSIONMGR_CALIBRATION_get();
}
