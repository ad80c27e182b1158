/*
 * Finds network cameras on the local Wi-Fi by mDNS service discovery with JmDNS and reports them
 * to a DiscoveryEventListener. discoverDevices acquires a multicast lock, creates a JmDNS instance
 * bound to the phone's Wi-Fi address and registers a listener for the camera service type.
 * stopDiscovery removes that listener, closes JmDNS and releases the lock. JmDNS calls
 * serviceAdded, which asks for resolution, then serviceResolved or serviceRemoved, which build a
 * network Identity named service@ip and report it found or lost. Found identities are kept in
 * foundDevices, which the listener and the ping-based liveness check share, and the volatile
 * discoveryActive flag lets those pings stop early once discovery ends.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zentetor.thermalsdk.live.AdapterInfo;
import com.zentetor.thermalsdk.live.CameraType;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.IpSettings;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

/**
 * WifiScannerJmDns is a Wifi scanner implementation using the JmDNS stack.
 * Discovery is based on scanning for the Bonjour service type {@link #TYPE}.
 * <p>
 * PREREQUISITES:
 * <ul>
 * <li>ACCESS_WIFI_STATE permission</li>
 * <li>CHANGE_WIFI_MULTICAST_STATE permission</li>
 * </ul>
 */
@Deprecated
@SuppressLint("MissingPermission")
final class WifiScannerJmDns implements WifiScannerWorkerInterface {
    private final static String TAG = "WifiScannerJmDns";

    /**
     * Service type the listener is registered for; adding and removing the listener must both use
     * this same value.
     */
    private static final String TYPE = "_flir-ircam._tcp.local.";
    private static final String ANDROID_DEVICE_TAG = "Android";
    private static final String COMMAND_PING = "ping -c ";
    /**
     * Poll interval in milliseconds while waiting for the ping process; with 50 polls it bounds
     * one ping to about five seconds.
     */
    private static final int PING_PROCESS_SLEEP_TIME = 100;
    private static final CommunicationInterface INTERFACE_TYPE = CommunicationInterface.NETWORK;
    private final DiscoveryEventListener mDiscoveryCallback; // Discovery listener/client
    private final WifiManager mWifiManager;
    private JmDNS mJmdns;
    private WifiManager.MulticastLock mMulticastLock;
    /**
     * Volatile because stopDiscovery may clear it while ping or pingAvailableDevices loops on
     * another thread, which then stop early.
     */
    private volatile boolean discoveryActive;
    /**
     * Identities reported as found and not yet lost; entries are matched for removal by Identity
     * equals or by the service-name prefix of deviceId.
     */
    private List<Identity> foundDevices;



    /**
     * Creates the scanner.
     *
     * @param discoveryListener	callback instance to report found and lost devices to.
     * @param wifiManager       WifiManager used for the multicast lock and the local IP address.
     */
    public WifiScannerJmDns(final DiscoveryEventListener discoveryListener, final WifiManager wifiManager) {
        mDiscoveryCallback = discoveryListener;
        mWifiManager = wifiManager;
        this.foundDevices = new ArrayList<>();
    }

    /**
     * The implementation for device discovery
     */
    @Override
    public void discoverDevices() {
        ThermalLog.d(TAG, ">> discoverDevices()");
        try {
            handleBonjour();
            // Set only after handleBonjour returns, so any exception leaves discovery marked
            // inactive and the error reported to the listener.
            discoveryActive = true;
        } catch (UnsupportedOperationException noSuchFieldEx) {
            mDiscoveryCallback.onDiscoveryError(
                    INTERFACE_TYPE,
                    WifiErrorCategory.createErrorCode(WifiErrorCategory.Errc.INVALID_NETWORK));
            discoveryActive = false;
            ThermalLog.d(TAG, "Exception: " + noSuchFieldEx.getMessage());
        } catch (UnknownHostException unknownHostEx) {
            mDiscoveryCallback.onDiscoveryError(
                    INTERFACE_TYPE,
                    ExceptionErrorCategory.getInstance().createErrorCode(unknownHostEx.getMessage()));
            discoveryActive = false;
            ThermalLog.d(TAG, "Exception: " + unknownHostEx.getMessage());
        } catch (IOException ioEx) {
            mDiscoveryCallback.onDiscoveryError(
                    INTERFACE_TYPE,
                    ExceptionErrorCategory.getInstance().createErrorCode(ioEx.getMessage()));
            discoveryActive = false;
            ThermalLog.d(TAG, "Exception: " + ioEx.getMessage());
        }
        ThermalLog.d(TAG, "<< discoverDevices()");
    }

    /**
     * Stops the scanning and releases the JmDNS resources
     */
    @Override
    public void stopDiscovery() {
        ThermalLog.d(TAG, ">> stop()");
        // Cleared first so any running ping loop exits before JmDNS and the lock are torn down.
        discoveryActive = false;
        cleanupJmDns();
        ThermalLog.d(TAG, "<< stop()");
    }

    @Override
    public void poll() {
        if (discoveryActive) {
            ThermalLog.d(TAG, ">> poll()");
            ThermalLog.d(TAG, "<< poll()");
        }

    }

    /**
     * Called for cleaning up JmDNS resources
     */
    private void cleanupJmDns() {
        if (mJmdns != null) {
            // The listener is removed before closing so no resolve or remove events reach the
            // callback during shutdown.
            mJmdns.removeServiceListener(TYPE, mNetworkServiceListener);
            mJmdns.unregisterAllServices();
            try {
                mJmdns.close();
            } catch (IOException e) {
                // Nothing to do
            }
            // Nulling the references makes a second stopDiscovery a no-op and lets discoverDevices
            // start over with new objects.
            mJmdns = null;
        }
        if (mMulticastLock != null) {
            mMulticastLock.release();
            mMulticastLock = null;
        }
    }

    private void handleBonjour() throws IOException {
        ThermalLog.d(TAG, "handleBonjour()");
        // Android drops incoming multicast on Wi-Fi unless a multicast lock is held, and mDNS
        // replies arrive by multicast.
        mMulticastLock = mWifiManager.createMulticastLock(WifiScannerJmDns.class.getName());
        // Reference counted, so each acquire needs its own release; cleanupJmDns releases once.
        mMulticastLock.setReferenceCounted(true);
        mMulticastLock.acquire();
        // Binding to the Wi-Fi address makes JmDNS query on that interface; the second argument is
        // the local host name it uses.
        mJmdns = JmDNS.create(getLocalIpAddress(), ANDROID_DEVICE_TAG);
        mJmdns.addServiceListener(TYPE, mNetworkServiceListener);
    }

    private final ServiceListener mNetworkServiceListener = new ServiceListener() {
        @Override
        public void serviceResolved(ServiceEvent ev) {
            ThermalLog.d(TAG, "serviceResolved, found a Bonjour device with name:" + ev.getName());
            ServiceInfo si = ev.getInfo();
            // Both address lists must be non-empty; only the first inet address goes into the
            // identity.
            boolean valid = si.getHostAddresses() != null && si.getHostAddresses().length > 0
                    && si.getInetAddresses() != null && si.getInetAddresses().length > 0;
            if (valid) {
                String ip = si.getInetAddresses()[0].getHostAddress();
                AdapterInfo adapterInfo = new AdapterInfo.Builder().isWireless(true).build();
                IpSettings ipSettings = new IpSettings.Builder().ipAddress(ip).adapterInfo(adapterInfo).build();
                String deviceId = si.getName() + "@" + ip;
                Identity id = new Identity(INTERFACE_TYPE,
                        CameraType.GENERIC,
                        deviceId,
                        ipSettings);
                ThermalLog.d(TAG, "serviceResolved() Bonjour device -> Identity:" + id.toString());
                // ArrayList keeps duplicates, so a service resolved twice is stored and reported
                // twice.
                foundDevices.add(id);
                mDiscoveryCallback.onCameraFound(id);
            } else {
                ThermalLog.w(TAG, "Found a device with bad IP settings:" + ev.getDNS());
            }
        }

        @Override
        public void serviceRemoved(ServiceEvent ev) {
            ServiceInfo si = ev.getInfo();
            boolean valid = si.getHostAddresses() != null && si.getHostAddresses().length > 0
                    && si.getInetAddresses() != null && si.getInetAddresses().length > 0;
            if (valid) {
                String ip = si.getInetAddresses()[0].getHostAddress();
                ThermalLog.d(TAG, "serviceRemoved() -> Read CameraInformation for device at IP=" + ip);
                AdapterInfo adapterInfo = new AdapterInfo.Builder().isWireless(true).build();
                IpSettings ipSettings = new IpSettings.Builder().ipAddress(ip).adapterInfo(adapterInfo).build();
                String deviceId = si.getName() + "@" + ip;
                Identity id = new Identity(INTERFACE_TYPE,
                        CameraType.GENERIC,
                        deviceId,
                        ipSettings);
                ThermalLog.d(TAG, "serviceRemoved() Bonjour device -> Identity:" + id.toString());
                // List.remove drops the first entry equal to the rebuilt identity; the listener is
                // told even when none matched.
                foundDevices.remove(id);
                mDiscoveryCallback.onCameraLost(id);

            } else {
                // A removal event may carry no addresses; the identity is then matched by service name.
                String prefix = si.getName() + "@";
                for (Identity found : new ArrayList<>(foundDevices)) {
                    if (found.deviceId != null && found.deviceId.startsWith(prefix)) {
                        foundDevices.remove(found);
                        mDiscoveryCallback.onCameraLost(found);
                    }
                }
            }
        }

        @Override
        public void serviceAdded(ServiceEvent event) {
            // Asks JmDNS to resolve the new service; the resolved addresses arrive later through
            // serviceResolved, not here.
            mJmdns.requestServiceInfo(event.getType(), event.getName(), true);
        }
    };


    @SuppressLint("DefaultLocale")
    private InetAddress getLocalIpAddress() throws UnknownHostException {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        int intaddr = wifiInfo.getIpAddress();
        // The Wifi IP address is stored in little-endian order
        byte[] byteaddr = new byte[]{(byte) (intaddr & 0xff), (byte) (intaddr >> 8 & 0xff),
                (byte) (intaddr >> 16 & 0xff), (byte) (intaddr >> 24 & 0xff)};
        // For example intaddr 0x0500A8C0 yields bytes C0 A8 00 05, giving 192.168.0.5.
        InetAddress addr = InetAddress.getByAddress(byteaddr);
        // getHostName may do a reverse lookup, so this log line can block.
        ThermalLog.d(TAG, String.format("getLocalIpAddress: found intaddr=%d, addr=%s, hostname = %s", intaddr, addr
                .toString(), addr.getHostName()));
        return addr;
    }


    /**
     * Pings the found devices and reports those that don't answer (twice) as lost.
     */
    private void pingAvailableDevices() {

        if (foundDevices.isEmpty()) {
            return;
        }
        // Lost devices are collected first and removed after the loop, since removing from
        // foundDevices while iterating it would throw ConcurrentModificationException.
        ArrayList<Identity> lost = new ArrayList<>();
        for (Identity deviceId : this.foundDevices) {
            if (discoveryActive) {
                // An identity without an address cannot be pinged and counts as lost at once.
                if (deviceId.ipSettings == null || deviceId.ipSettings.ipAddress == null) {
                    lost.add(deviceId);
                } else {
                    int exitValue = ping(deviceId.ipSettings.ipAddress, 1);
                    // Only -1, a ping that never finished or could not start, triggers the 300 ms
                    // retry.
                    if (exitValue < 0) {
                        ThermalLog.d(TAG, "device doesn't response for ping (1): " + deviceId.ipSettings.ipAddress);
                        sleep(300);
                        exitValue = ping(deviceId.ipSettings.ipAddress, 1);
                        ThermalLog.d(TAG, "device doesn't response for ping (2): " + deviceId.ipSettings.ipAddress);
                        if (exitValue < 0) {
                            lost.add(deviceId);
                        }
                    }
                }
            }
        }
        if (!lost.isEmpty()) {
            for (Identity id : lost) {
                this.mDiscoveryCallback.onCameraLost(id);
            }
            // removeAll drops every entry equal to a lost identity, duplicates included.
            this.foundDevices.removeAll(lost);
        }
    }

    /**
     * Runs the system ping command and waits for its exit value; returns -1 when it didn't finish.
     */
    private int ping(String ip, int numPacket) {
        // -1 serves both as the not-finished marker the loop waits on and as the failure result.
        int exitValue = -1;

        if (!discoveryActive) {
            return exitValue;
        }
        int i = 50;   //around 5 sec
        Process process = null;
        Runtime runtime = Runtime.getRuntime();
        try {
            process = runtime.exec(COMMAND_PING + numPacket + " " + ip);
            while (exitValue == -1) {
                try {
                    // exitValue throws IllegalThreadStateException while the process still runs,
                    // which the empty catch ignores to keep polling.
                    exitValue = process.exitValue();
                } catch (Exception e) {
                } finally {
                    // Checked in finally so the countdown and the discoveryActive check run on
                    // each pass, whether or not the process had exited.
                    if (!discoveryActive || --i <= 0) {    // addon for when adapter is about to be destroyed
                        break;
                    } else {
                        sleep(PING_PROCESS_SLEEP_TIME);
                    }
                }
            }
        } catch (Exception e) {
            ThermalLog.w(TAG, "Cannot create PING process");
        } finally {
            if (process != null) {
                // Destroying kills a ping still running after a timeout or stop; a finished
                // process is unaffected.
                process.destroy();
            }
        }
        return exitValue;
    }

    private void sleep(int millis) {
        try {
            // Interruption is swallowed, so the caller just resumes after a shorter wait.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }
}
