// Stand-in, under Robolectric, for the thermal SDK's native discovery (libatlas_native, a
// device's library, not here) with one plain camera: a FLIR ONE plugged in on USB. A scan on USB
// finds it; a scan on any other interface finds nothing and finishes. What is being scanned can
// be asked and stopped.
package com.evravio.magicplan.shadows;

import com.zentetor.thermalsdk.live.CameraType;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.discovery.DiscoveredCamera;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;
import com.zentetor.thermalsdk.live.discovery.DiscoveryFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.EnumSet;
import java.util.Set;

@Implements(DiscoveryFactory.class)
public class ShadowDiscoveryFactory {

    public static final Identity USB_CAMERA =
            new Identity(CommunicationInterface.USB, CameraType.FLIR_ONE, "FLIR ONE", null);

    private static final Set<CommunicationInterface> scanning = EnumSet.noneOf(CommunicationInterface.class);

    @Implementation
    protected static long nativeCreate() {
        return 1;
    }

    @Implementation
    protected static void nativeScan(long instance, DiscoveryEventListener listener, CommunicationInterface[] interfaces) {
        for (CommunicationInterface iface : interfaces) {
            if (iface == CommunicationInterface.USB) {
                scanning.add(iface);
                listener.onCameraFound(new DiscoveredCamera(USB_CAMERA));
            } else {
                listener.onDiscoveryFinished(iface);
            }
        }
    }

    @Implementation
    protected static boolean nativeIsScanning(long instance, CommunicationInterface iface) {
        return scanning.contains(iface);
    }

    @Implementation
    protected static boolean nativeIsScanningAnyInterface(long instance) {
        return !scanning.isEmpty();
    }

    @Implementation
    protected static void nativeStop(long instance, CommunicationInterface[] interfaces) {
        for (CommunicationInterface iface : interfaces) {
            scanning.remove(iface);
        }
    }

    @Implementation
    protected static void nativeStopAll(long instance) {
        scanning.clear();
    }

    @Resetter
    public static void reset() {
        scanning.clear();
    }
}
