package com.zentetor.thermalsdk.live.connectivity;

import com.zentetor.thermalsdk.live.CommunicationInterface;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

/**
 * Makes the {@link Connector} of each communication interface; the platform registers its
 * connectors here at init and native code asks for one when it connects to a camera on that
 * interface.
 */
public final class ConnectorFactory {

    private static ConnectorFactory mInstance;

    private final Map<CommunicationInterface, Supplier<Connector>> creators =
            new EnumMap<>(CommunicationInterface.class);

    private ConnectorFactory() {
    }

    public static synchronized ConnectorFactory getInstance() {
        if (mInstance == null) {
            mInstance = new ConnectorFactory();
        }
        return mInstance;
    }

    public synchronized void register(CommunicationInterface iface, Supplier<Connector> creator) {
        creators.put(iface, creator);
    }

    /**
     * Called from native code. Null if no connector is registered for the interface.
     */
    @Nullable
    synchronized Connector create(CommunicationInterface iface) {
        Supplier<Connector> creator = creators.get(iface);
        return creator != null ? creator.get() : null;
    }
}
