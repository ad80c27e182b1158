// Stand-in for Fabric's Fabric entry point (the legacy SDK is not served): the app never calls
// Fabric.with, so it reports not initialized.
package io.fabric.sdk.android;

public class Fabric {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }
}
