// Stand-in for Bosch's MtAsyncConnection (the GLM MTProtocol SDK, a vendor jar not on any
// registry): a connection to a laser that tells its observers when it opens or closes.
package com.bosch.mtprotocol.glm100C.connection;

public interface MtAsyncConnection {
    int STATE_NONE = 0;
    int STATE_CONNECTING = 1;
    int STATE_CONNECTED = 2;

    interface MTAsyncConnectionObserver {
        void onConnectionStateChanged(MtAsyncConnection connection);
    }

    void addObserver(MTAsyncConnectionObserver observer);

    void removeObserver(MTAsyncConnectionObserver observer);

    void openConnection();

    void closeConnection();

    boolean isOpen();

    int getState();

    /** Bytes the protocol sends to the device. */
    void write(byte[] data);
}
