// Stand-in for the Leica DISTO SDK's ReceivedData (a vendor jar with no coordinates).
package ch.leica.sdk.commands;

public class ReceivedData {
    public ReceivedDataPacket dataPacket;

    public ReceivedData(ReceivedDataPacket dataPacket) {
        this.dataPacket = dataPacket;
    }
}
