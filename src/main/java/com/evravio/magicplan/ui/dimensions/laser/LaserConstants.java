/*
 * Holds the Bluetooth LE service and characteristic UUIDs for each device family, plus one
 * descriptor UUID. Each service constant pairs with the distance characteristic constant of the
 * same prefix.
 */
package com.evravio.magicplan.ui.dimensions.laser;

import java.util.UUID;

public final class LaserConstants {

    /**
     * The private constructor means no instances exist, so the class is only a holder of static
     * constants.
     */
    private LaserConstants() { }

    /**
     * This constant is package-private, so it is visible only within the laser package. 0x2902 is
     * the standard client characteristic configuration descriptor, which a client writes to in
     * order to enable notifications.
     */
    static final UUID CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final UUID STANLEY_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID STANLEY_CHARACTERISTIC_DISTANCE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID STANLEY_TLM99_SERVICE = UUID.fromString("fffffff0-0000-0000-0000-004e00570049");
    public static final UUID STANLEY_TLM99_CHARACTERISTIC_DISTANCE = UUID.fromString("fffffff1-0000-0000-0000-004e00570049");
    public static final UUID STANLEY_TLM99S_SERVICE = UUID.fromString("ffffcafe-0000-0000-0000-004e00570049");
    /**
     * This is the same UUID as the TLM99 characteristic, so only the service UUID tells the two
     * apart.
     */
    public static final UUID STANLEY_TLM99S_CHARACTERISTIC_DISTANCE = UUID.fromString("fffffff1-0000-0000-0000-004e00570049");
    public static final UUID STANLEY_TLM165S_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID STANLEY_TLM165S_CHARACTERISTIC_DISTANCE = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static final UUID DISTO_SERVICE = UUID.fromString("3ab10100-f831-4395-b29d-570977d5bf94");
    public static final UUID DISTO_CHARACTERISTIC_DISTANCE = UUID.fromString("3ab10101-f831-4395-b29d-570977d5bf94");
}
