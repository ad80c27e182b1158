// Stand-in for Bosch's MtProtocol (the GLM MTProtocol SDK, a vendor jar not on any registry): the
// message protocol spoken over a laser connection.
package com.bosch.mtprotocol;

import com.bosch.mtprotocol.glm100C.connection.MtAsyncConnection;

public interface MtProtocol {
    interface MTProtocolEvent {
    }

    interface MTProtocolEventObserver {
        void onEvent(MTProtocolEvent event);
    }

    void addObserver(MTProtocolEventObserver observer);

    void initialize(MtAsyncConnection connection);

    void setTimeout(int timeout);

    void sendMessage(MtMessage message);

    void reset();

    void destroy();
}
