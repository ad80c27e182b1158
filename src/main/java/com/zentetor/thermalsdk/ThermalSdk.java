package com.zentetor.thermalsdk;

import com.zentetor.thermalsdk.log.ThermalLog;

/**
 * Main entry point for the SDK.
 * Call the static method {@link #init} method before using any other methods in the SDK.
 */
final class ThermalSdk {

    // Load the native library when running on Android
    static {
        // Nothing is loaded for plain Java. On Android the native library must be loaded here,
        // before any native method of this class is called.
        if (!Environment.isJava()) {
            if (Environment.isAndroid()) {
                loadAndroidLibrary();
            } else {
                throw new RuntimeException("Unknown build environment, can't load FLIR Thermal SDK, build environment: " + Environment.getBuildEnvironment());
            }
        }
    }

    private ThermalSdk() {
    }

    /**
     * Initialize the FLIR ThermalSDK.
     */
    private static void init() {
        init("", ThermalLog.LogLevel.NONE);
    }

    /**
     * Initialize the FLIR ThermalSDK with level logging support.
     *
     * @param logLevel log level used from the beginning
     */
    private static void init(ThermalLog.LogLevel logLevel) {
        // Reached by reflection from ThermalSdkAndroid, which looks it up by this exact parameter
        // list. Renaming it or changing its parameters breaks that lookup at runtime.
        init("", logLevel);
    }

    /**
     * Initialize the FLIR ThermalSdk SDK with the given options and log level.
     */
    private static void init(String connectivityOptions, ThermalLog.LogLevel logLevel) {
        // Logging is set up before native init, so output during init already follows the chosen
        // level.
        if (logLevel != ThermalLog.LogLevel.NONE) {
            ThermalLog.enableLogging();
            ThermalLog.setLogLevel(logLevel);
        } else {
            ThermalLog.disableLogging();
        }
        initNative(connectivityOptions);
    }

    private static native void initNative(String connectivityOptions);

    private static native String getVersion();

    private static native String getCommitHash();

    private static void loadAndroidLibrary() {
        try {
            System.loadLibrary("atlas_native");
        } catch (UnsatisfiedLinkError e) {
            // If neither name links, this second UnsatisfiedLinkError propagates.
            System.loadLibrary("atlas_native_d");
        }
    }
}
