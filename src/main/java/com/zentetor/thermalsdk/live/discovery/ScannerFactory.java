package com.zentetor.thermalsdk.live.discovery;

import com.zentetor.thermalsdk.live.CommunicationInterface;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

/**
 * Makes the {@link CameraScanner} of each communication interface; the platform registers its
 * scanners here at init and native discovery asks for them when it scans that interface.
 */
public final class ScannerFactory {

    private static ScannerFactory mInstance;

    private final Map<CommunicationInterface, Supplier<CameraScanner>> creators =
            new EnumMap<>(CommunicationInterface.class);

    private ScannerFactory() {
    }

    public static synchronized ScannerFactory getInstance() {
        if (mInstance == null) {
            mInstance = new ScannerFactory();
        }
        return mInstance;
    }

    public synchronized void register(CommunicationInterface iface, Supplier<CameraScanner> creator) {
        creators.put(iface, creator);
    }

    /**
     * Called from native discovery. Null if no scanner is registered for the interface.
     */
    @Nullable
    synchronized CameraScanner create(CommunicationInterface iface) {
        Supplier<CameraScanner> creator = creators.get(iface);
        return creator != null ? creator.get() : null;
    }
}
