// Part of the Bosch MTProtocol stand-in (a vendor jar not on any registry): the laser end of a
// connection. No Bluetooth link is made: the connection opens at once, and the device answers
// the protocol's sync command with its status, then reports a measurement, as a GLM does when
// its measure button is pressed.
package com.bosch.mtprotocol.glm100C.connection;

import java.util.ArrayList;
import java.util.List;

public abstract class SimulatedLaserConnection implements MtAsyncConnection {
    /** The distance in metres the stand-in laser measures. */
    public static volatile float measuredDistance = 2.5f;

    private final List<MTAsyncConnectionObserver> observers = new ArrayList<>();
    private int state = STATE_NONE;
    private final List<byte[]> written = new ArrayList<>();

    @Override
    public synchronized void addObserver(MTAsyncConnectionObserver observer) {
        observers.add(observer);
    }

    @Override
    public synchronized void removeObserver(MTAsyncConnectionObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void openConnection() {
        state = STATE_CONNECTED;
        notifyObservers();
    }

    @Override
    public void closeConnection() {
        if (state != STATE_NONE) {
            state = STATE_NONE;
            notifyObservers();
        }
    }

    @Override
    public boolean isOpen() {
        return state == STATE_CONNECTED;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void write(byte[] data) {
        if (isOpen()) {
            written.add(data);
        }
    }

    private void notifyObservers() {
        List<MTAsyncConnectionObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (MTAsyncConnectionObserver observer : copy) {
            observer.onConnectionStateChanged(this);
        }
    }
}
