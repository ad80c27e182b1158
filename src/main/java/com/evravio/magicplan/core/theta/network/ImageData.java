package com.evravio.magicplan.core.theta.network;

/**
 * A picture downloaded from the camera: its JPEG bytes and the attitude recorded in its XMP
 * metadata (GPano pose), in degrees; an angle the file does not hold is null.
 */
public class ImageData {

    private byte[] rawData;
    private Double yaw;
    private Double pitch;
    private Double roll;

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public Double getYaw() {
        return yaw;
    }

    public void setYaw(Double yaw) {
        this.yaw = yaw;
    }

    public Double getPitch() {
        return pitch;
    }

    public void setPitch(Double pitch) {
        this.pitch = pitch;
    }

    public Double getRoll() {
        return roll;
    }

    public void setRoll(Double roll) {
        this.roll = roll;
    }
}
