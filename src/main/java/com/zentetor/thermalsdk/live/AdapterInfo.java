/*
 * Holds a network adapter's name, wireless flag, MAC address, IP address and mask as an immutable
 * value whose string fields are never null, because both package-private constructors and the
 * Builder turn missing strings into empty ones. Equality, hashing and the text form all cover the
 * same five fields, so two instances built from equal inputs compare and hash alike.
 */
package com.zentetor.thermalsdk.live;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class AdapterInfo implements Cloneable {
    public final String name;
    public final boolean isWireless;
    public final String macAddress;
    public final String ipAddress;
    public final String mask;

    /**
     * Default constructor is for internal use only
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    AdapterInfo() {
        // Starts every string as empty rather than null, the same state the other constructor
        // produces for missing values.
        this.name = "";
        this.isWireless = false;
        this.macAddress = "";
        this.ipAddress = "";
        this.mask = "";
    }

    AdapterInfo(String name, boolean isWireless, String macAddress, String ipAddress, String mask) {
        // Passing null for mask stores an empty string, so an instance built with null equals one
        // built with the empty string.
        this.name = setNullToEmpty(name);
        this.isWireless = isWireless;
        this.macAddress = setNullToEmpty(macAddress);
        this.ipAddress = setNullToEmpty(ipAddress);
        this.mask = setNullToEmpty(mask);
    }


    private static String setNullToEmpty(String value) {
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so only another AdapterInfo can be equal; null
        // yields false.
        if (obj == null || getClass() != obj.getClass()) return false;

        AdapterInfo that = (AdapterInfo) obj;

        if (isWireless != that.isWireless)
            return false;
        if (!Objects.equals(name, that.name))
            return false;
        if (!Objects.equals(macAddress, that.macAddress))
            return false;
        if (!Objects.equals(ipAddress, that.ipAddress))
            return false;
        return Objects.equals(mask, that.mask);

    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances give equal hash
        // codes.
        return Objects.hash(
                name, isWireless,
                macAddress, ipAddress, mask);
    }

    @Override
    public String toString() {
        return "AdapterInfo{" +
                "name='" + name + '\'' +
                ", isWireless=" + isWireless +
                ", macAddress='" + macAddress + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", mask='" + mask + '\'' +
                '}';
    }

    public static final class Builder {
        private String name;
        private boolean isWireless;
        private String macAddress;
        private String ipAddress;
        private String mask;

        /**
         * The annotation is not checked here; a null value is later turned into an empty string by
         * build.
         */
        public Builder name(@NotNull String val) {
            name = val;
            return this;
        }

        public Builder isWireless(boolean val) {
            isWireless = val;
            return this;
        }

        public Builder macAddress(@NotNull String val) {
            macAddress = val;
            return this;
        }

        public Builder ipAddress(@NotNull String val) {
            ipAddress = val;
            return this;
        }

        public Builder mask(@NotNull String val) {
            mask = val;
            return this;
        }

        /**
         * Unset strings are still null at this point and become empty, so build succeeds even when
         * only isWireless was set.
         */
        public AdapterInfo build() {
            return new AdapterInfo(setNullToEmpty(name), isWireless, setNullToEmpty(macAddress),
                    setNullToEmpty(ipAddress), setNullToEmpty(mask));
        }
    }
}
