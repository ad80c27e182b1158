/*
 * Immutable holder for one set of network settings: host target, IP and MAC address, gateway,
 * subnet mask, DHCP and validity flags, and adapter info. Instances are made either by the
 * package-private no-argument constructor, which yields an empty, invalid placeholder, or through
 * the nested Builder, which collects values and hands them to the full constructor. equals,
 * hashCode and toString all cover the same eight fields, so two settings objects are
 * interchangeable exactly when every field matches.
 */
package com.zentetor.thermalsdk.live;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class that represents the network settings of an IP address
 */
public final class IpSettings implements Cloneable {
    public final String hostTarget;
    public final String ipAddress;
    public final String macAddress;
    public final String defaultGateway;
    public final String subnetMask;
    public final boolean isDhcpEnabled;
    public final boolean isValid;
    public final AdapterInfo adapterInfo;

    /**
     * Placeholder state: every string is empty rather than null, both flags are false, and
     * adapterInfo is a fresh object, so no field of this instance is null.
     */
    IpSettings() {
        hostTarget = "";
        ipAddress = "";
        macAddress = "";
        defaultGateway = "";
        subnetMask = "";
        isDhcpEnabled = false;
        isValid = false;
        adapterInfo = new AdapterInfo();
    }

    /**
     * Stores the arguments as given, with no null handling; Builder.build is the path that
     * replaces null strings with empty ones. The parameter order puts adapterInfo before isValid,
     * which differs from the field order, so positional calls must follow this signature.
     */
    IpSettings(String hostTarget,
               String ipAddress,
               String macAddress,
               String defaultGateway,
               String subnetMask,
               boolean isDhcpEnabled,
               AdapterInfo adapterInfo,
               boolean isValid) {

        this.hostTarget = hostTarget;
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
        this.defaultGateway = defaultGateway;
        this.subnetMask = subnetMask;
        this.isDhcpEnabled = isDhcpEnabled;
        this.adapterInfo = adapterInfo;
        this.isValid = isValid;
    }

    /**
     * Compares the two IP settings for equality. Each value in all  fields must be the same
     *
     * @param o other IP setting
     * @return true if equal, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IpSettings that = (IpSettings) o;
        // Objects.equals is needed for adapterInfo because a Builder that never set it produces
        // null there.
        return isDhcpEnabled == that.isDhcpEnabled &&
                isValid == that.isValid &&
                Objects.equals(hostTarget, that.hostTarget) &&
                Objects.equals(ipAddress, that.ipAddress) &&
                Objects.equals(macAddress, that.macAddress) &&
                Objects.equals(defaultGateway, that.defaultGateway) &&
                Objects.equals(subnetMask, that.subnetMask) &&
                Objects.equals(adapterInfo, that.adapterInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so settings that are equal always produce the
        // same hash.
        return Objects.hash(hostTarget, ipAddress, macAddress, defaultGateway,
                subnetMask, isDhcpEnabled, adapterInfo, isValid);
    }

    @Override
    public String toString() {
        return "IpSettings{" +
                "hostTarget='" + hostTarget + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", defaultGateway='" + defaultGateway + '\'' +
                ", subnetMask='" + subnetMask + '\'' +
                ", isDhcpEnabled=" + isDhcpEnabled +
                ", adapterInfo=" + adapterInfo +
                ", isValid=" + isValid +
                '}';
    }

    /**
     * Maps null to an empty string. For example, a Builder whose ipAddress was never set builds
     * with ipAddress equal to "".
     */
    private static String setNullToEmpty(String str) {
        return str == null ? "" : str;
    }


    /**
     * Mutable collector for IpSettings. Unset strings start as null, flags as false and
     * adapterInfo as null. Each setter returns this for chaining, and build can be called
     * repeatedly, creating a new instance from the current values each time.
     */
    public static final class Builder {
        private String hostTarget;
        private String ipAddress;
        private String macAddress;
        private String defaultGateway;
        private String subnetMask;
        private boolean isDhcpEnabled;
        private boolean isValid;
        private AdapterInfo adapterInfo;

        public Builder hostTarget(@NotNull String hostTarget) {
            this.hostTarget = hostTarget;
            return this;
        }

        public Builder ipAddress(@NotNull String ipAddress) {
            this.ipAddress = ipAddress;
            return this;
        }

        public Builder macAddress(@NotNull String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public Builder defaultGateway(@NotNull String defaultGateway) {
            this.defaultGateway = defaultGateway;
            return this;
        }

        public Builder subnetMask(@NotNull String subnetMask) {
            this.subnetMask = subnetMask;
            return this;
        }

        public Builder isDhcpEnabled(boolean isDhcpEnabled) {
            this.isDhcpEnabled = isDhcpEnabled;
            return this;
        }

        public Builder isValid(boolean isValid) {
            this.isValid = isValid;
            return this;
        }

        /**
         * Unlike the strings, this value gets no default in build, so an unset or null adapterInfo
         * stays null in the result, unlike the no-argument constructor.
         */
        public Builder adapterInfo(@Nullable AdapterInfo adapterInfo) {
            this.adapterInfo = adapterInfo;
            return this;
        }

        public IpSettings build() {
            return new IpSettings(
                    setNullToEmpty(hostTarget),
                    setNullToEmpty(ipAddress),
                    setNullToEmpty(macAddress),
                    setNullToEmpty(defaultGateway),
                    setNullToEmpty(subnetMask),
                    isDhcpEnabled,
                    adapterInfo,
                    isValid
            );
        }
    }
}
