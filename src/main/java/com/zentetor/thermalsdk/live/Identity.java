/*
 * Immutable value that names one camera by its interface, camera type, device id and optional IP
 * settings. Two identities are equal only when all four match, so the same device seen on two
 * interfaces counts as two different cameras.
 */
package com.zentetor.thermalsdk.live;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/**
 * Names one camera: how it is reached, what kind it is, its device id, and its network settings
 * when it is reached over the network.
 */
public final class Identity {
    @NotNull
    public final CommunicationInterface communicationInterface;
    @NotNull
    public final CameraType cameraType;
    @NotNull
    public final String deviceId;
    @Nullable
    public final IpSettings ipSettings;

    public Identity(@NotNull CommunicationInterface communicationInterface, @NotNull CameraType cameraType,
                    @NotNull String deviceId, @Nullable IpSettings ipSettings) {
        this.communicationInterface = communicationInterface;
        this.cameraType = cameraType;
        this.deviceId = deviceId;
        this.ipSettings = ipSettings;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check makes a null argument return false.
        if (!(o instanceof Identity)) return false;
        Identity other = (Identity) o;
        // The enums are compared by reference. ipSettings goes through Objects.equals because it
        // may be null, and two nulls count as equal.
        return communicationInterface == other.communicationInterface && cameraType == other.cameraType
                && deviceId.equals(other.deviceId) && Objects.equals(ipSettings, other.ipSettings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(communicationInterface, cameraType, deviceId, ipSettings);
    }

    @Override
    public String toString() {
        // When ipSettings is null it is left out entirely, e.g. Identity{USB, FLIR_ONE, X1}.
        return "Identity{" + communicationInterface + ", " + cameraType + ", " + deviceId
                + (ipSettings != null ? ", " + ipSettings : "") + "}";
    }
}
