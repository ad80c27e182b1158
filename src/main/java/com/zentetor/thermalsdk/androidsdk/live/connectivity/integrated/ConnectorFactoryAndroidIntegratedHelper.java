package com.zentetor.thermalsdk.androidsdk.live.connectivity.integrated;

import android.content.Context;

/**
 * Registers the connectors of a phone's built-in thermal camera; ThermalSdkAndroid.init calls it
 * by reflection.
 */
final class ConnectorFactoryAndroidIntegratedHelper {

    /**
     * No connector of the built-in camera is in this SDK's tree, so there is none to register.
     */
    static void registerAndroidConnectors(Context context) {
    }
}
