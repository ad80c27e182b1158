/*
 * Turns the manufacturer-data bytes of a BLE advertisement into fields on a camera-details
 * builder. parsePacket asks native code for the packet type and routes to one of three readers.
 * Type 1 fills network and setup fields: SSID, password, serial and flags. Type 2 fills device
 * fields (camera type, firmware, transmit power, battery) and derives a signal strength from the
 * builder's RSSI, while the compacted reader does both. Each field comes from its own native call
 * on the same byte array, so the class keeps no state, and completeness is judged by the builder
 * afterwards.
 */
package com.zentetor.thermalsdk.live.discovery;

import com.zentetor.thermalsdk.live.CameraType;
import com.zentetor.thermalsdk.live.SignalStrength;
import com.zentetor.thermalsdk.live.SignalStrengthHelper;
import com.zentetor.thermalsdk.live.WirelessCameraDetails;
import com.zentetor.thermalsdk.log.ThermalLog;

/**
 * The BleAdvertisementPacketParser.
 *
 * <p>Provides a way to parse a byte array advertisement packet and extract camera details from it.
 */
final class BlePacketParser {

    /**
     * Log tag for every message this class writes through ThermalLog.
     */
    private static final String TAG = "BlePacketParser";

    /**
     * Parse bytes from a BLE packet into the builder.
     *
     * @param builder Instance of {@link WirelessCameraDetails.Builder} to populate.
     * @param manufacturerData Manufacturer data from BLE.
     * @return true if builder is complete.
     */
    public static boolean parsePacket(WirelessCameraDetails.Builder builder, byte[] manufacturerData) {
        // A null or empty array returns false before any native call, leaving the builder
        // untouched; since a length is never negative, the <= 0 test only matches zero.
        if (manufacturerData == null || manufacturerData.length <= 0) {
            return false;
        }

        // Read Type
        final int packetType = nativeReadPacketType(manufacturerData);
        // The type decides which half of the fields is read: 1 and 2 each fill one set and 3 fills
        // both. For example, a type-2 packet sets camera type and battery but leaves SSID and
        // serial as the builder already had them.
        switch (packetType) {
        case 1:
            readPacketType1(builder, manufacturerData);
            break;
        case 2:
            readPacketType2(builder, manufacturerData);
            break;
        case 3:
            readPacketTypeCompacted(builder,manufacturerData);
            break;
        // Any other type is logged as an error and then parsed with the compacted reader, so it
        // still fills both sets of fields from whatever the native readers return.
        default:
            ThermalLog.e(TAG, "Unexpected packet type in BlePacketParser.parsePacket(): " +
                                   packetType);
            // Unknown types are treated as compacted packets
            readPacketTypeCompacted(builder, manufacturerData);
        }

        // The result reflects the builder's whole state, not just this packet, so a packet that
        // adds nothing can still return true if earlier calls on the same builder filled it.
        return builder.isComplete();
    }

    /**
     * Read compacted BLE packet into a {@link WirelessCameraDetails.Builder}.
     */
    private static void readPacketTypeCompacted(WirelessCameraDetails.Builder builder,
                                                byte[] manufacturerData) {
        ThermalLog.v(TAG, "BLE_readPacketCompacted:" + ThermalLog.bytesToHex(manufacturerData));

        // Flags are read before the password because the password read is steered by the
        // passwordChanged flag.
        BlePacketFlags flags = readFlags(manufacturerData);
        String serial = readSerial(manufacturerData);
        String ssid = readSsid(manufacturerData);
        String password = readPassword(manufacturerData, flags);
        ThermalLog.v(TAG, "BLE_readPacketCompacted flags:" + flags);
        ThermalLog.v(TAG, "BLE_readPacketCompacted serial:" + serial);
        ThermalLog.v(TAG, "BLE_readPacketCompacted ssid:" + ssid);
        // Only whether a password was found is logged, never its value.
        ThermalLog.v(TAG, "BLE_readPacketCompacted password:" + (password == null ? "null" : "<hidden>"));

        builder.ssid(ssid);
        builder.password(password);
        builder.serialNumber(serial);
        builder.firstTimeSetupFlag(flags.firstTimeSetup);
        builder.passwordChangedFlag(flags.passwordChanged);
        builder.skylabConnectedFlag(flags.skylabConnected);

        // Second half of the compacted packet: the same device fields that readPacketType2 reads.
        CameraType type = readCameraType(manufacturerData);
        String firmwareVersion = readFirmwareVersion(manufacturerData);
        Integer txPowerLevel = readTxPower(manufacturerData);
        Integer batteryLevel = readBatteryLevel(manufacturerData);
        Boolean batteryCharging = readBatteryChargingState(manufacturerData);
        ThermalLog.v(TAG, "BLE_readPacketCompacted cameraType:" + type.name());
        ThermalLog.v(TAG, "BLE_readPacketCompacted firmwareVersion:" + firmwareVersion);
        ThermalLog.v(TAG, "BLE_readPacketCompacted txPower:" + txPowerLevel);
        ThermalLog.v(TAG, "BLE_readPacketCompacted batteryLevel:" + batteryLevel);
        ThermalLog.v(TAG, "BLE_readPacketCompacted batteryCharging:" + batteryCharging);

        builder.cameraType(type);
        builder.firmwareVersion(firmwareVersion);
        builder.txPowerLevel(txPowerLevel);
        builder.batteryLevel(batteryLevel);
        builder.batteryCharging(batteryCharging);

        // Calculate signal strength
        int rssi = builder.getRssi();
        // RSSI is taken from the builder, not from the packet, so it has to be set before parsing;
        // together with this packet's transmit power it gives an approximate distance, which is
        // only logged.
        double distance = SignalStrengthHelper.calculateApproximateDistance(rssi, txPowerLevel);
        // The signal strength category comes from the same two inputs and is the only derived
        // value stored on the builder.
        SignalStrength signalStrength = SignalStrengthHelper.calculateBleSignalStrength(rssi, txPowerLevel);
        ThermalLog.v(TAG, "BLE_readPacketCompacted SignalStrength calculation: " +
                "rssi=" + rssi + ", tx=" + txPowerLevel + ", distance=" + distance + ", signal=" + signalStrength.name());
        builder.signalStrength(signalStrength);
    }

    /**
     * Read BLE packet type 1 into a {@link WirelessCameraDetails.Builder}.
     */
    private static void readPacketType1(WirelessCameraDetails.Builder builder,
                                        byte[] manufacturerData) {
        // Fills only network and setup fields; camera type, firmware, power and battery stay as
        // they were on the builder.
        ThermalLog.v(TAG, "BLE_readPacketType1: " + ThermalLog.bytesToHex(manufacturerData));
        BlePacketFlags flags = readFlags(manufacturerData);
        String serial = readSerial(manufacturerData);
        String ssid = readSsid(manufacturerData);
        String password = readPassword(manufacturerData, flags);
        ThermalLog.v(TAG, "BLE_readPacketType1 flags:" + flags);
        ThermalLog.v(TAG, "BLE_readPacketType1 serial:" + serial);
        ThermalLog.v(TAG, "BLE_readPacketType1 ssid:" + ssid);
        ThermalLog.v(TAG, "BLE_readPacketType1 password:" + (password == null ? "null" : "<hidden>"));

        builder.ssid(ssid);
        builder.password(password);
        builder.serialNumber(serial);
        builder.firstTimeSetupFlag(flags.firstTimeSetup);
        builder.passwordChangedFlag(flags.passwordChanged);
        builder.skylabConnectedFlag(flags.skylabConnected);
    }

    /**
     * Read BLE packet type 2 into a {@link WirelessCameraDetails.Builder}.
     */
    private static void readPacketType2(WirelessCameraDetails.Builder builder,
                                        byte[] manufacturerData) {
        ThermalLog.v(TAG, "BLE_readPacketType2: " + ThermalLog.bytesToHex(manufacturerData));
        CameraType type = readCameraType(manufacturerData);
        String firmwareVersion = readFirmwareVersion(manufacturerData);
        // The native reader returns an int that is boxed here, so txPowerLevel is never null when
        // passed to the signal helpers.
        Integer txPowerLevel = readTxPower(manufacturerData);
        Integer batteryLevel = readBatteryLevel(manufacturerData);
        Boolean batteryCharging = readBatteryChargingState(manufacturerData);
        ThermalLog.v(TAG, "BLE_readPacketType2 cameraType:" + type.name());
        ThermalLog.v(TAG, "BLE_readPacketType2 firmwareVersion:" + firmwareVersion);
        ThermalLog.v(TAG, "BLE_readPacketType2 txPower:" + txPowerLevel);
        ThermalLog.v(TAG, "BLE_readPacketType2 batteryLevel:" + batteryLevel);
        ThermalLog.v(TAG, "BLE_readPacketType2 batteryCharging:" + batteryCharging);

        builder.cameraType(type);
        builder.firmwareVersion(firmwareVersion);
        builder.txPowerLevel(txPowerLevel);
        builder.batteryLevel(batteryLevel);
        builder.batteryCharging(batteryCharging);

        // Calculate signal strength
        int rssi = builder.getRssi();
        // Same derivation as in the compacted reader: distance for the log, signal strength for
        // the builder.
        double distance = SignalStrengthHelper.calculateApproximateDistance(rssi, txPowerLevel);
        SignalStrength signalStrength = SignalStrengthHelper.calculateBleSignalStrength(rssi, txPowerLevel);
        ThermalLog.v(TAG, "BLE_readPacketType2 SignalStrength calculation: " +
                "rssi=" + rssi + ", tx=" + txPowerLevel + ", distance=" + distance + ", signal=" + signalStrength.name());
        builder.signalStrength(signalStrength);
    }

    /**
     * Each read helper passes the whole array to its native counterpart; no offsets or decoding
     * happen on the Java side.
     */
    private static String readSsid(byte[] manufacturerData) {
        return nativeReadSsid(manufacturerData);
    }

    /**
     * The passwordChanged flag goes to native code along with the bytes, which is why callers must
     * have the flags first.
     */
    private static String readPassword(byte[] manufacturerData, BlePacketFlags flags) {
        return nativeReadPassword(manufacturerData, flags.passwordChanged);
    }

    private static BlePacketFlags readFlags(byte[] manufacturerData) {
        return nativeReadFlags(manufacturerData);
    }

    private static String readSerial(byte[] manufacturerData) {
        return nativeReadSerial(manufacturerData);
    }

    private static String readFirmwareVersion(byte[] manufacturerData) {
        return nativeReadFirmwareVersion(manufacturerData);
    }

    private static CameraType readCameraType(byte[] manufacturerData) {
        return nativeReadCameraType(manufacturerData);
    }

    /**
     * This helper and the two below box native int and boolean results, so none of them can return
     * null.
     */
    private static Integer readTxPower(byte[] manufacturerData) {
        return nativeReadTxPower(manufacturerData);
    }

    private static Integer readBatteryLevel(byte[] manufacturerData) {
        return nativeReadBatteryLevel(manufacturerData);
    }

    private static Boolean readBatteryChargingState(byte[] manufacturerData) {
        return nativeReadBatteryChargingState(manufacturerData);
    }

    /**
     * Native methods need their library loaded before the first parse; otherwise the JVM throws
     * UnsatisfiedLinkError.
     */
    private static native int nativeReadPacketType(byte[] manufacturerData);

    private static native String nativeReadSsid(byte[] manufacturerData);

    private static native String nativeReadPassword(byte[] manufacturerData, boolean changed);

    /**
     * Returns a BlePacketFlags object built on the native side.
     */
    private static native BlePacketFlags nativeReadFlags(byte[] manufacturerData);

    private static native String nativeReadSerial(byte[] manufacturerData);

    private static native String nativeReadFirmwareVersion(byte[] manufacturerData);

    private static native CameraType nativeReadCameraType(byte[] manufacturerData);

    private static native int nativeReadTxPower(byte[] manufacturerData);

    private static native int nativeReadBatteryLevel(byte[] manufacturerData);

    private static native boolean nativeReadBatteryChargingState(byte[] manufacturerData);

    /**
     * Four decoded flag bits. Parsing copies firstTimeSetup, passwordChanged and skylabConnected
     * onto the builder, and passwordChanged also steers the password read.
     */
    static class BlePacketFlags {
        boolean firstTimeSetup;
        boolean passwordChanged;
        boolean skylabConnected;
        boolean batteryCharging;

        BlePacketFlags(boolean firstTimeSetup, boolean passwordChanged, boolean skylabConnected, boolean batteryCharging) {
            this.firstTimeSetup = firstTimeSetup;
            this.passwordChanged = passwordChanged;
            this.skylabConnected = skylabConnected;
            this.batteryCharging = batteryCharging;
        }

        @Override
        public String toString() {
            // Used by the verbose flags log line and prints all four booleans.
            return "BlePacketFlags{" +
                    "firstTimeSetup=" + firstTimeSetup +
                    ", passwordChanged=" + passwordChanged +
                    ", skylabConnected=" + skylabConnected +
                    ", batteryCharging=" + batteryCharging +
                    '}';
        }
    }
}
