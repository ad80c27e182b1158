package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.content.Context;

import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.connectivity.ConnectorFactory;

/**
 * Registers the Android connectors; ThermalSdkAndroid.init calls it by reflection.
 */
final class ConnectorFactoryAndroidHelper {

    /**
     * Register the connectors the platform drives: USB, on the application context.
     */
    static void registerAndroidConnectors(Context context) {
        ConnectorFactory.getInstance().register(CommunicationInterface.USB, () -> new UsbConnector(context));
    }
}
