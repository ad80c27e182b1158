// Stand-in for the Leica DISTO SDK's ReceivedDataListener (a vendor jar with no coordinates).
package ch.leica.sdk.Listeners;

import ch.leica.sdk.commands.ReceivedData;

public interface ReceivedDataListener {
    void onAsyncDataReceived(ReceivedData receivedData);
}
