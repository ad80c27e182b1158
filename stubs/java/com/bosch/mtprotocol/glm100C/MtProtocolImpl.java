// Stand-in for Bosch's MtProtocolImpl (the GLM MTProtocol SDK, a vendor jar not on any registry):
// the protocol over the laser stand-in's connection. A sync-on command is answered at once with
// the device's status message; the laser then reports SimulatedLaserConnection.measuredDistance
// as one measurement, on the main thread.
package com.bosch.mtprotocol.glm100C;

import android.os.Handler;
import android.os.Looper;

import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;
import com.bosch.mtprotocol.glm100C.connection.MtAsyncConnection;
import com.bosch.mtprotocol.glm100C.connection.SimulatedLaserConnection;
import com.bosch.mtprotocol.glm100C.event.MtProtocolFatalErrorEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolReceiveMessageEvent;
import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCOutputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncOutputMessage;

import java.util.ArrayList;
import java.util.List;

public class MtProtocolImpl implements MtProtocol {
    private final List<MTProtocolEventObserver> observers = new ArrayList<>();
    private MtAsyncConnection connection;
    private int timeout;

    @Override
    public void addObserver(MTProtocolEventObserver observer) {
        observers.add(observer);
    }

    @Override
    public void initialize(MtAsyncConnection connection) {
        this.connection = connection;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void sendMessage(MtMessage message) {
        if (connection == null || !connection.isOpen()) {
            fire(new MtProtocolFatalErrorEvent());
            return;
        }
        // The message itself is never encoded: an empty byte array is written, whereas the Bosch
        // protocol sends the message to the laser as bytes over the connection.
        connection.write(new byte[0]);
        if (message instanceof SyncOutputMessage && ((SyncOutputMessage) message).getSyncControl() == 1) {
            fire(new MtProtocolReceiveMessageEvent(new SyncInputMessage()));
            new Handler(Looper.getMainLooper()).post(() -> {
                SyncInputMessage measurement = new SyncInputMessage();
                measurement.setResult(SimulatedLaserConnection.measuredDistance);
                fire(new MtProtocolReceiveMessageEvent(measurement));
            });
        } else if (message instanceof EDCOutputMessage && ((EDCOutputMessage) message).getSyncControl() == 1) {
            fire(new MtProtocolReceiveMessageEvent(new EDCInputMessage()));
            new Handler(Looper.getMainLooper()).post(() -> {
                EDCInputMessage measurement = new EDCInputMessage();
                measurement.setResult(SimulatedLaserConnection.measuredDistance);
                fire(new MtProtocolReceiveMessageEvent(measurement));
            });
        }
    }

    private void fire(MTProtocolEvent event) {
        if (connection == null) {
            return;
        }
        for (MTProtocolEventObserver observer : new ArrayList<>(observers)) {
            observer.onEvent(event);
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void destroy() {
        observers.clear();
        connection = null;
    }
}
