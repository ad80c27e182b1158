package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

/**
 * Kind of a camera's advertisement packet: one of the two halves of its details, or all of them
 * in one compacted packet.
 */
enum BlePacketType {
    BLE_TYPE_1,
    BLE_TYPE_2,
    BLE_COMPACTED
}
