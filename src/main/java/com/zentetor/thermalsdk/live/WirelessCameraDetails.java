/*
 * Immutable snapshot of what a wireless camera advertises, assembled through its Builder. Each
 * setter on the Builder returns the builder, so calls can be chained while the details arrive.
 * isComplete tells whether the required fields are set, and build copies every field into the
 * final fields of a new object. A field that was never set stays null, or false and 0 for the
 * primitive fields.
 */
package com.zentetor.thermalsdk.live;

/**
 * What a wireless camera (FLIR ONE Edge) advertises over Bluetooth LE: the Wi-Fi network to join
 * it, its serial, type, firmware, battery and how well it is heard.
 */
public final class WirelessCameraDetails {
    public final String ssid;
    public final String password;
    public final String serialNumber;
    public final boolean firstTimeSetup;
    public final boolean passwordChanged;
    public final boolean skylabConnected;
    public final CameraType cameraType;
    public final String firmwareVersion;
    /**
     * Boxed so that null can mean "not advertised"; SignalStrengthHelper treats a null txPower as
     * an unknown distance, which gives DISCOVERABLE.
     */
    public final Integer txPowerLevel;
    public final Integer batteryLevel;
    public final Boolean batteryCharging;
    /**
     * A primitive, so an unset value is 0, and SignalStrengthHelper also treats an rssi of 0 as an
     * unknown distance.
     */
    public final int rssi;
    public final SignalStrength signalStrength;
    public final String ipAddress;

    /**
     * Private, so instances come only from Builder.build. It copies the builder's current values,
     * so setters called on the same builder afterwards do not change an object already built.
     */
    private WirelessCameraDetails(Builder b) {
        ssid = b.ssid;
        password = b.password;
        serialNumber = b.serialNumber;
        firstTimeSetup = b.firstTimeSetup;
        passwordChanged = b.passwordChanged;
        skylabConnected = b.skylabConnected;
        cameraType = b.cameraType;
        firmwareVersion = b.firmwareVersion;
        txPowerLevel = b.txPowerLevel;
        batteryLevel = b.batteryLevel;
        batteryCharging = b.batteryCharging;
        rssi = b.rssi;
        signalStrength = b.signalStrength;
        ipAddress = b.ipAddress;
    }

    /**
     * Filled from the advertisement's two packets (the network one and the device one); complete
     * once both have been read.
     */
    public static final class Builder {
        private String ssid;
        private String password;
        private String serialNumber;
        private boolean firstTimeSetup;
        private boolean passwordChanged;
        private boolean skylabConnected;
        private CameraType cameraType;
        private String firmwareVersion;
        private Integer txPowerLevel;
        private Integer batteryLevel;
        private Boolean batteryCharging;
        private int rssi;
        private SignalStrength signalStrength;
        private String ipAddress;

        public Builder ssid(String ssid) { this.ssid = ssid; return this; }

        public Builder password(String password) { this.password = password; return this; }

        public Builder serialNumber(String serialNumber) { this.serialNumber = serialNumber; return this; }

        public Builder firstTimeSetupFlag(boolean flag) { this.firstTimeSetup = flag; return this; }

        public Builder passwordChangedFlag(boolean flag) { this.passwordChanged = flag; return this; }

        public Builder skylabConnectedFlag(boolean flag) { this.skylabConnected = flag; return this; }

        public Builder cameraType(CameraType cameraType) { this.cameraType = cameraType; return this; }

        public Builder firmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; return this; }

        public Builder txPowerLevel(Integer txPowerLevel) { this.txPowerLevel = txPowerLevel; return this; }

        public Builder batteryLevel(Integer batteryLevel) { this.batteryLevel = batteryLevel; return this; }

        public Builder batteryCharging(Boolean batteryCharging) { this.batteryCharging = batteryCharging; return this; }

        public Builder rssi(int rssi) { this.rssi = rssi; return this; }

        /**
         * The only getter on the Builder; it lets the rssi already set be read back before
         * building.
         */
        public int getRssi() { return rssi; }

        public Builder signalStrength(SignalStrength signalStrength) { this.signalStrength = signalStrength; return this; }

        public Builder ipAddress(String ipAddress) { this.ipAddress = ipAddress; return this; }

        /**
         * Only ssid, serialNumber and cameraType are required; password, firmware, battery, rssi
         * and ipAddress may still be missing. E.g. with ssid and serialNumber set but cameraType
         * still null, this returns false.
         */
        public boolean isComplete() {
            return ssid != null && serialNumber != null && cameraType != null;
        }

        /**
         * Makes no completeness check of its own; an incomplete builder still builds, leaving its
         * unset fields null.
         */
        public WirelessCameraDetails build() {
            return new WirelessCameraDetails(this);
        }
    }
}
