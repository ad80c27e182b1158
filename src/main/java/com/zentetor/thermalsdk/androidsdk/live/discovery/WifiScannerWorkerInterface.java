package com.zentetor.thermalsdk.androidsdk.live.discovery;

/**
 * One way of finding cameras on the network, run by {@link WifiScanner}.
 */
interface WifiScannerWorkerInterface {
    void discoverDevices();

    void stopDiscovery();

    void poll();
}
