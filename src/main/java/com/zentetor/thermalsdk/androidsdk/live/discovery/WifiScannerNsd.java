/*
 * Finds cameras advertised over DNS-SD on the Wi-Fi network and reports them to a
 * DiscoveryEventListener as Identity objects keyed by IPv4 address. discoverDevices takes a
 * multicast lock and starts NSD discovery. Once discovery has started, a background thread drains
 * a queue of found services and hands each one to NsdManager for resolution. Because
 * resolveInProgress is cleared only by the resolve callbacks, the thread requests one resolve at a
 * time. A resolved IPv4 host that is not already known becomes a new camera, and a lost service
 * removes its entry and reports it. Stopping, discovery failures and repeated
 * FAILURE_ALREADY_ACTIVE results stop the thread and release the lock.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;

import com.zentetor.thermalsdk.live.AdapterInfo;
import com.zentetor.thermalsdk.live.CameraType;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.IpSettings;
import com.zentetor.thermalsdk.live.discovery.DiscoveryErrorCode;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.jetbrains.annotations.NotNull;

/**
 * Discovers cameras using the NSD (Network Service Discovery) technology.
 */
final class WifiScannerNsd implements WifiScannerWorkerInterface {

    private static final String TAG = WifiScannerNsd.class.getSimpleName();
    /**
     * Service type passed to discoverServices; only services advertised under this type reach
     * onServiceFound.
     */
    private static final String SERVICE_TYPE = "_flir-ircam._tcp";

    private static final CommunicationInterface INTERFACE_TYPE = CommunicationInterface.NETWORK;

    /**
     * Filled by onServiceFound and by resolve retries, drained by resolverRunnable. It has no
     * capacity limit, so offer succeeds. A service found twice is queued twice; the IP check in
     * onServiceResolved drops the second result.
     */
    private final BlockingQueue<NsdServiceInfo> requestsQueue = new LinkedBlockingDeque<>();

    private final DiscoveryEventListener mDiscoveryCallback;
    // hashmap<key, identity> where key=ip
    private HashMap<String, Identity> foundDevices;
    private NsdManager mNsdManager;
    private WifiManager wifiManager;

    private WifiManager.MulticastLock multicastLock;

    // indicates whether the thread performing the discovery is active
    private volatile boolean discoveryActive = false;
    private NsdManager.ResolveListener nsdManagerResolveListener;
    /**
     * Counts FAILURE_ALREADY_ACTIVE results and is not reset on success, so it accumulates across
     * services. It is reset to 0 only by startServiceResolver. Example: the first failure makes it
     * 1 and requeues the item. The second makes it 2 and restarts the resolver, which sets it back
     * to 0.
     */
    private int serviceResolveRetryCount;
    /**
     * The loop compares this with its own thread, so a thread that has been replaced by
     * startServiceResolver or detached by stopServiceResolver exits at its next check.
     */
    private volatile Thread resolverThread;

    /**
     * Set by the resolver loop and cleared on every path of both resolve callbacks.
     */
    private volatile boolean resolveInProgress = false;

    /**
     * Resolves queued services one at a time. resolveInProgress is set here and cleared only by
     * the resolve listener callbacks, so no new item is taken until a result arrives. take()
     * blocks while the queue is empty. The loop ends once discoveryActive is false or once
     * stopServiceResolver has detached this thread from resolverThread and interrupted it.
     */
    private Runnable resolverRunnable = () -> {
        ThermalLog.d(TAG, "resolverRunnable: started");

        while (discoveryActive && resolverThread == Thread.currentThread()) {
            try {
                ThermalLog.d(TAG, "resolverRunnable: resolveInProgress=" + resolveInProgress);
                // While a resolve is outstanding, nothing is taken and the loop only sleeps and
                // rechecks the flag.
                if (mNsdManager != null && !resolveInProgress) {
                    ThermalLog.d(TAG, "resolverRunnable: try to take QUEUE item");
                    NsdServiceInfo serviceInfo = requestsQueue.take();
                    resolveInProgress = true;
                    ThermalLog.d(TAG, "resolverRunnable: request NSD service resolution");
                    // The result arrives later on the listener callbacks, not on this thread.
                    mNsdManager.resolveService(serviceInfo, nsdManagerResolveListener);
                }

                // Sets the polling interval: while a resolve is outstanding, the loop wakes every
                // 100 ms to see whether the flag has been cleared.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                ThermalLog.d(TAG, "resolverRunnable: interrupted");
            }
        }
        ThermalLog.d(TAG, "resolverRunnable: stopped");
    };

    /**
     * Only stores the collaborators; no discovery or thread starts until discoverDevices.
     */
    public WifiScannerNsd(DiscoveryEventListener listener, NsdManager nsdManager, WifiManager wifiManager) {
        this.mDiscoveryCallback = listener;
        this.mNsdManager = nsdManager;
        this.foundDevices = new HashMap<>();
        this.wifiManager = wifiManager;
    }

    /**
     * Left empty because results arrive through the NSD callbacks rather than by polling.
     */
    @Override
    public void poll() {
    }

    /**
     * Instructs to start the scanning.
     */
    @Override
    public void discoverDevices() {
        ThermalLog.d(TAG, ">> discoverDevices()");

        // Android's Wi-Fi stack drops multicast packets unless a MulticastLock is held, and DNS-SD
        // replies are multicast.
        acquireMulticastLock();
        discoveryActive = true;
        // Clearing lets cameras from an earlier scan be reported as found again.
        foundDevices.clear();

        // Asynchronous: on success, onDiscoveryStarted starts the resolver thread.
        mNsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, mNsdDiscoveryListener);

        ThermalLog.d(TAG, "<< discoverDevices()");
    }

    /**
     * Instructs to stop the scanning.
     */
    @Override
    public void stopDiscovery() {
        ThermalLog.d(TAG, ">> stop()");

        // Also makes the call a no-op after onStartDiscoveryFailed has already cleared the flag.
        if (!discoveryActive) {
            ThermalLog.d(TAG, "Ignore stop() while discoveryActive == false");
            return;
        }

        // Cleared before the thread is interrupted, so the loop condition fails on its next check.
        discoveryActive = false;
        stopServiceResolver();
        // NsdManager throws IllegalArgumentException when the listener is not registered for
        // discovery.
        try {
            mNsdManager.stopServiceDiscovery(mNsdDiscoveryListener);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // onDiscoveryStopped may free the lock again; freeMulticastLock nulls the field, so the
        // second call does nothing.
        freeMulticastLock();

        ThermalLog.d(TAG, "<< stop()");
     }

    private final NsdManager.DiscoveryListener mNsdDiscoveryListener = new NsdManager.DiscoveryListener() {
        // Called as soon as service discovery begins.
        @Override
        public void onDiscoveryStarted(String regType) {
            ThermalLog.d(TAG, "onDiscoveryStarted()");
            // The resolver thread exists only while discovery is running.
            startServiceResolver();
        }

        @Override
        public void onServiceFound(NsdServiceInfo service) {
            if (service == null)
                return;

            ThermalLog.d(TAG, "onServiceFound(), serviceInfo=" + service);
            String serviceId = generateServiceId(service);
            ThermalLog.d(TAG, "onServiceFound(), serviceId=" + serviceId);

            ThermalLog.d(TAG, "onServiceFound(), putting item to QUEUE (size=" + requestsQueue.size() + "), serviceId=" + serviceId);
            // No deduplication happens here; duplicates are dropped by IP after resolution.
            requestsQueue.offer(service);
        }

        @Override
        public void onServiceLost(NsdServiceInfo service) {
            if (service == null)
                return;

            ThermalLog.d(TAG, "onServiceLost(), serviceInfo=" + service);
            String serviceId = generateServiceId(service);
            ThermalLog.d(TAG, "onServiceLost(), serviceId=" + serviceId);

            // Without a host address there is no key to look up, so the loss cannot be reported.
            if (service.getHost() == null || service.getHost().getHostAddress() == null) {
                ThermalLog.e(TAG, "onServiceLost(), host or hostAddress are null, unable to continue");
                return;
            }

            String ip = service.getHost().getHostAddress();

            // Only cameras that were reported found produce onCameraLost.
            if (foundDevices.containsKey(ip)) {
                Identity identity = foundDevices.get(ip);
                ThermalLog.d(TAG, "calling onCameraLost: " + identity);
                mDiscoveryCallback.onCameraLost(identity);
                foundDevices.remove(ip);
                printFoundDevices();
            }
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
            ThermalLog.d(TAG, "onDiscoveryStopped(), serviceType: " + serviceType);
            // If stopDiscovery already stopped the thread, resolverThread is null and this call
            // does nothing.
            stopServiceResolver();
            mDiscoveryCallback.onDiscoveryFinished(INTERFACE_TYPE);
            freeMulticastLock();
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            ThermalLog.e(TAG, "onStartDiscoveryFailed(), serviceType:" + serviceType + ", error:" + errorCode);
            // Clearing the flag makes a later stopDiscovery return early.
            discoveryActive = false;
            try {
                mNsdManager.stopServiceDiscovery(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mDiscoveryCallback.onDiscoveryError(INTERFACE_TYPE,
                    ExceptionErrorCategory.getInstance().createErrorCode("onStartDiscoveryFailed(), error:" + errorCode));
            freeMulticastLock();
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            // Retries the stop, reports the NSD error code inside the error message, then frees
            // the lock.
            ThermalLog.e(TAG, "onStopDiscoveryFailed(), serviceType:" + serviceType + ", error:" + errorCode);
            mNsdManager.stopServiceDiscovery(this);
            mDiscoveryCallback.onDiscoveryError(INTERFACE_TYPE,
                    ExceptionErrorCategory.getInstance().createErrorCode("onStopDiscoveryFailed(), error:" + errorCode));
            freeMulticastLock();
        }
    };

    /**
     * Each start creates a new listener and a new thread and resets the retry count. A thread that
     * is still running from an earlier start sees a different resolverThread and exits.
     */
    private void startServiceResolver() {
        ThermalLog.d(TAG, ">> startServiceResolver()");

        nsdManagerResolveListener = createNsdResolveListener();
        serviceResolveRetryCount = 0;
        resolverThread = new Thread(resolverRunnable);
        resolverThread.start();

        ThermalLog.d(TAG, "<< startServiceResolver()");
    }

    /**
     * The interrupt wakes take() or sleep(), and setting the field to null makes the loop
     * condition false. A resolve that is already requested keeps the listener object it was given.
     */
    private void stopServiceResolver() {
        ThermalLog.d(TAG, ">> stopServiceResolver()");

        if (resolverThread != null) {
            ThermalLog.d(TAG, "stopServiceResolver(): call resolverThread.interrupt()");
            resolverThread.interrupt();
            resolverThread = null;
            nsdManagerResolveListener = null;
        }

        ThermalLog.d(TAG, "<< stopServiceResolver()");
    }

    /**
     * Used only in log messages. For example, name "cam1" and type "_svc._tcp" give
     * "cam1__svc._tcp".
     */
    private String generateServiceId(@NotNull NsdServiceInfo service) {
        return service.getServiceName() + "_" + service.getServiceType();
    }

    private NsdManager.ResolveListener createNsdResolveListener() {
        return new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                if (serviceInfo != null) {
                    String serviceId = generateServiceId(serviceInfo);
                    ThermalLog.w(TAG, "onResolveFailed(), serviceId=" + serviceId + ", error=" + errorCode);

                    // Other error codes are only logged; the flag reset at the end lets the loop
                    // move on to the next item.
                    if (errorCode == NsdManager.FAILURE_ALREADY_ACTIVE) {
                        ThermalLog.d(TAG, "onResolveFailed(), FAILURE_ALREADY_ACTIVE retry=" + serviceResolveRetryCount);
                        serviceResolveRetryCount++;

                        if (serviceResolveRetryCount == 1) {
                            ThermalLog.d(TAG, "Failure for the first time, retrying...");
                            // The delay runs on the callback thread before the item is queued
                            // again.
                            internalSleep(500);
                            ThermalLog.d(TAG, "Putting item to QUEUE again (size=" + requestsQueue.size() + "), serviceId=" + serviceId);
                            requestsQueue.offer(serviceInfo);
                        } else if (serviceResolveRetryCount == 2) {
                            ThermalLog.d(TAG, "Failure for the second time, restart service resolver...");
                            internalSleep(200);
                            // Replaces the resolver thread and listener, then requeues the same
                            // service with the fresh listener in place.
                            stopServiceResolver();
                            internalSleep(400);
                            startServiceResolver();
                            internalSleep(400);

                            ThermalLog.d(TAG, "Putting item to QUEUE again (size=" + requestsQueue.size() + "), serviceId=" + serviceId);
                            requestsQueue.offer(serviceInfo);
                        } else {
                            ThermalLog.d(TAG, "Failure for too many times, can't do anything more...");
                            // Reports INTERNAL_ERROR and stops the whole discovery, not just the
                            // resolver.
                            mDiscoveryCallback.onDiscoveryError(INTERFACE_TYPE,
                                    DiscoveryErrorCode.INTERNAL_ERROR.toErrorCode());
                            stopDiscovery();
                        }
                    }
                }
                // Reached on every non-returning path, including a null serviceInfo, so the loop
                // can take the next item.
                resolveInProgress = false;
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                if (serviceInfo != null) {
                    String serviceId = generateServiceId(serviceInfo);
                    ThermalLog.d(TAG, "onServiceResolved(), serviceId=" + serviceId);
                    printFoundDevices();

                    // Each early return clears the flag itself, because it skips the reset at the
                    // end of the method.
                    if (serviceInfo.getHost() == null || serviceInfo.getHost().getHostAddress() == null) {
                        ThermalLog.e(TAG, "onServiceResolved(), host or hostAddress are null, unable to continue");
                        resolveInProgress = false;
                        return;
                    }

                    String ip = serviceInfo.getHost().getHostAddress();
                    ThermalLog.d(TAG, "onServiceResolved(), IP=" + ip);

                    // IPv6 and unparseable addresses are skipped without reporting a camera.
                    if (!verifyIp(ip)) {
                        ThermalLog.d(TAG, "onServiceResolved(), IPv6 (not supported) or invalid IP, skipping it," + ip);
                        resolveInProgress = false;
                        return;
                    }

                    // Verify that we haven't been there already (verify target IP)
                    if (foundDevices.containsKey(ip)) {
                        ThermalLog.d(TAG, "onServiceResolved(), same IP already exists in found devices list. Ignoring.");
                        resolveInProgress = false;
                        return;
                    }

                    // Build the IP settings
                    AdapterInfo adapterInfo = new AdapterInfo.Builder().isWireless(true).build();
                    IpSettings ipSettings = new IpSettings.Builder().ipAddress(ip).adapterInfo(adapterInfo).isValid(true).build();
                    String cameraName = serviceInfo.getServiceName() + "@" + ip;

                    // And finally create the Identity for our found camera
                    Identity identity = new Identity(INTERFACE_TYPE, CameraType.GENERIC, cameraName, ipSettings);

                    ThermalLog.d(TAG, "onServiceResolved(), adding found Identity:" + identity);
                    // Recorded before the callback runs, so a later onServiceLost for this IP
                    // finds the entry.
                    foundDevices.put(ip, identity);

                    mDiscoveryCallback.onCameraFound(identity);
                    printFoundDevices();
                }
                resolveInProgress = false;
            }

            private boolean verifyIp(String ip) {
                boolean result;

                InetAddress ipv6Address = null;
                InetAddress ipv4Address = null;

                try {
                   ipv6Address = Inet6Address.getByName(ip);
                   if (!(ipv6Address instanceof Inet6Address)) {
                       ipv6Address = null;
                   }
                } catch (UnknownHostException ignored) {
                }

                try {
                    ipv4Address = Inet4Address.getByName(ip);
                    if (!(ipv4Address instanceof Inet4Address)) {
                        ipv4Address = null;
                    }
                } catch (UnknownHostException ignored) {
                }

                if (ipv6Address != null) {
                    ThermalLog.d(TAG, "found a IPv6 during Bonjour scan, we don't support IPv6, ignoring ip:" + ip);
                    result = false;
                } else if (ipv4Address != null) {
                    ThermalLog.d(TAG, "found a IPv4 during Bonjour scan:" + ip);
                    result = true;
                } else {
                    ThermalLog.e(TAG, "failed to parse either a IPv4 or IPv6 for address:" + ip);
                    result = false;
                }

                return result;
            }
        };
    }

    /**
     * Logging only; iteration order follows the HashMap, not the order in which cameras were
     * found.
     */
    private void printFoundDevices() {
        ThermalLog.d(TAG, "FOUND DEVICES: " + foundDevices.size());

        int count = 0;
        for (Identity device : foundDevices.values()) {
            ThermalLog.d(TAG, count + ": " + device);
            count++;
        }
    }

    /**
     * The lock is reference counted, so each acquire needs its own release. freeMulticastLock
     * releases once and drops the reference.
     */
    private synchronized void acquireMulticastLock() {
        multicastLock = wifiManager.createMulticastLock("WifiScannerNsd_multicastLock");
        multicastLock.setReferenceCounted(true);
        multicastLock.acquire();
    }

    private synchronized void freeMulticastLock() {
        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }
    }

    /**
     * Swallows interruption; the resolve callbacks use it for their retry delays.
     */
    private void internalSleep(long amount) {
        try {
            Thread.sleep(amount);
        } catch (InterruptedException e) {
        }
    }
}
