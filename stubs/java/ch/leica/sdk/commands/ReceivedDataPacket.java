// Stand-in for the Leica DISTO SDK's received data packet base (a vendor jar with no coordinates).
package ch.leica.sdk.commands;

public abstract class ReceivedDataPacket {
    public String dataId;

    protected ReceivedDataPacket(String dataId) {
        this.dataId = dataId;
    }
}
