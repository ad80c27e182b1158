package com.zentetor.thermalsdk.androidsdk.live.discovery;

import android.net.wifi.WifiManager;

import com.zentetor.thermalsdk.log.ThermalLog;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import org.jetbrains.annotations.Nullable;

/**
 * Whether this phone runs a Wi-Fi hotspot, and its address on it. Cameras then join the phone's
 * network instead of the other way round.
 */
final class WifiHotspotHelper {

    private static final String TAG = "WifiHotspotHelper";

    private WifiHotspotHelper() {
    }

    /**
     * The platform keeps this call hidden, so it is reached by reflection; false if it can't be.
     */
    static boolean isHotspotRunning(WifiManager wifiManager) {
        try {
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (ReflectiveOperationException | RuntimeException e) {
            ThermalLog.d(TAG, "isWifiApEnabled not available: " + e);
            return false;
        }
    }

    /**
     * The phone's IPv4 address on its access-point interface, or null if there is none.
     */
    @Nullable
    static InetAddress getHotspotAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (!networkInterface.isUp() || networkInterface.isLoopback()
                        || !(name.startsWith("ap") || name.startsWith("swlan") || name.startsWith("wlan"))) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address;
                    }
                }
            }
        } catch (SocketException e) {
            ThermalLog.e(TAG, "Can't list the network interfaces: " + e.getMessage());
        }
        return null;
    }
}
