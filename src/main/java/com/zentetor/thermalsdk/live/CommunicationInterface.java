package com.zentetor.thermalsdk.live;

/**
 * The ways a camera can be reached: its cable, the network, Bluetooth, a FLIR ONE's own Wi-Fi, or
 * built into the phone.
 */
public enum CommunicationInterface {
    USB,
    NETWORK,
    BLUETOOTH,
    FLIR_ONE_WIRELESS,
    INTEGRATED
}
