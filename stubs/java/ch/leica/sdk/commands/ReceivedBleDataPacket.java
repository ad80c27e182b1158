// Stand-in for the Leica DISTO SDK's ReceivedBleDataPacket (a vendor jar with no coordinates): a
// distance in metres.
package ch.leica.sdk.commands;

public class ReceivedBleDataPacket extends ReceivedDataPacket {
    private final float distance;

    public ReceivedBleDataPacket(String dataId, float distance) {
        super(dataId);
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
