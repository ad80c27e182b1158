/*
 * Reports a single built-in camera on devices where ThermalSdkAndroid.isCatPhone() is true, and a
 * not-supported discovery error otherwise. scan() stores the listener and clears the identity.
 * Each later poll() then announces the identity once, or on other devices sends the error again on
 * every call. scan() must run before poll(), because poll() calls the stored listener. stop() does
 * nothing and close() only calls it.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import android.os.Build;

import com.zentetor.thermalsdk.androidsdk.ThermalSdkAndroid;
import com.zentetor.thermalsdk.live.CameraType;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.discovery.CameraScanner;
import com.zentetor.thermalsdk.live.discovery.DiscoveryErrorCode;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;

import org.jetbrains.annotations.NotNull;

/**
 * Scanner for detecting integrated camera.
 */
final class IntegratedScanner implements CameraScanner {

    private static final String TAG = IntegratedScanner.class.getSimpleName();

    /**
     * Read once when the scanner is built, so every poll of this instance takes the same branch.
     */
    private final boolean isCatPhone = ThermalSdkAndroid.isCatPhone();
    private Identity catIdentity;
    private DiscoveryEventListener discoveryListener;

    public IntegratedScanner() {
    }

    @Override
    public void scan(@NotNull DiscoveryEventListener discoveryEventListener) {
        discoveryListener = discoveryEventListener;
        catIdentity = null;
    }

    @Override
    public void poll() {
        if (isCatPhone) {
            // catIdentity is created once per scan, so onCameraFound fires on the first poll only.
            // A new scan() resets it.
            if (catIdentity == null) {
                // The id is the upper-cased device model plus a suffix, for example a model "abc
                // 1" gives "ABC 1_CAMERA".
                String catIdString = Build.MODEL.toUpperCase() + "_CAMERA";
                catIdentity = new Identity(CommunicationInterface.INTEGRATED, CameraType.GENERIC, catIdString, null);
                discoveryListener.onCameraFound(catIdentity);
            }
        } else {
            discoveryListener.onDiscoveryError(CommunicationInterface.INTEGRATED, DiscoveryErrorCode.INTERFACE_NOT_SUPPORTED.toErrorCode());
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void close() {
        stop();
    }
}
