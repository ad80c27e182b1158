/*
 * Runs network camera discovery through one shared scanner that hands the work to a WifiScannerNsd
 * worker and watches Wi-Fi changes to cancel that work. scan() checks permissions and registers a
 * broadcast receiver. It then starts a worker when the phone runs a hotspot or when Wi-Fi is
 * connected, and in the Wi-Fi case it first binds the process to Wi-Fi if mobile data is also
 * present. poll() forwards to the worker. A hotspot toggle or a Wi-Fi disconnect seen by the
 * receiver calls stop() and reports NETWORK_DISCONNECTED, after which scan() must be called again.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.nsd.NsdManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.discovery.CameraScanner;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;
import com.zentetor.thermalsdk.log.ThermalLog;

/**
 * Discovery of network available cameras.
 */
@SuppressWarnings("sdk:unlockInit")
final class WifiScanner implements CameraScanner {

    /**
     * Created on the first getInstance call and kept for the process; the context given then is
     * the one used by every later scan.
     */
    private static WifiScanner instance;

    private static final String TAG = WifiScanner.class.getSimpleName();

    protected final Context mContext;

    /**
     * Non-null while discovery runs; scan() leaves a running worker and its listener untouched,
     * and stop() clears the worker so the next scan builds a new one.
     */
    private WifiScannerWorkerInterface mDiscoveryWorkerWifi;
    private DiscoveryEventListener mDiscoveryListener;
    private BroadcastReceiver mWifiStateListener;
    /**
     * Set by each scan() and read by the broadcast receiver to decide whether a supplicant
     * DISCONNECTED event stops discovery.
     */
    private boolean isHotspotMode;

    private WifiScanner(Context context) {
        mContext = context;
    }

    public static WifiScanner getInstance(Context context) {
        if (instance == null) {
            instance = new WifiScanner(context);
        }
        return instance;
    }

    /**
     * Method to start the nsd discovery. Does not start a new worker if discovery is already running.
     *
     * @param discoveryEventListener to send discovery update callbacks to.
     */
    @Override
    public void scan(DiscoveryEventListener discoveryEventListener) {
        ThermalLog.d(TAG, ">> scan()");

        // Will throw exception if no permission.
        PermissionHandler.checkWifiPermissions(mContext);

        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        NsdManager nsdManager = (NsdManager) mContext.getApplicationContext()
                .getSystemService(Context.NSD_SERVICE);

        // Registered before the mode check, so the receiver is in place even when scan() ends with
        // a no-connection error; it stays registered until stop().
        registerWifiConnectivityListener();

        isHotspotMode = WifiHotspotHelper.isHotspotRunning(wifiManager);
        ThermalLog.d(TAG, "scan mode: " + (isHotspotMode ? "hotspot" : "bonjour"));

        // In hotspot mode the phone is the access point, so no client Wi-Fi connection is required
        // before starting the worker.
        if (isHotspotMode) {
            if (mDiscoveryWorkerWifi == null) {
                mDiscoveryListener = discoveryEventListener;
                mDiscoveryWorkerWifi = new WifiScannerNsd(mDiscoveryListener, nsdManager, wifiManager);
                mDiscoveryWorkerWifi.discoverDevices();
            }
        } else {
            boolean connected = isWiFiConnected(wifiManager);
            if (connected) {
                // Done before the worker starts, so discovery runs over Wi-Fi when mobile data is
                // also available.
                setWifiAsPreferredNetwork();
                if (mDiscoveryWorkerWifi == null) {
                    mDiscoveryListener = discoveryEventListener;
                    mDiscoveryWorkerWifi = new WifiScannerNsd(mDiscoveryListener, nsdManager, wifiManager);
                    mDiscoveryWorkerWifi.discoverDevices();
                }
            } else {
                ThermalLog.d(TAG, "Error: NO_NETWORK_CONNECTION_AVAILABLE");
                // This error goes to the listener passed in now, which is not stored; a later
                // network-change event reports to the listener of the last scan that started a
                // worker.
                discoveryEventListener.onDiscoveryError(CommunicationInterface.NETWORK,
                        WifiErrorCategory.createErrorCode(
                                WifiErrorCategory.Errc.NO_NETWORK_CONNECTION_AVAILABLE));
            }
        }
        ThermalLog.d(TAG, "<< scan()");
    }

    /**
     * Cancel ongoing scan.
     */
    @Override
    public void stop() {
        ThermalLog.d(TAG, ">> stop()");
        unregisterWifiConnectivityListener();
        if (mDiscoveryWorkerWifi != null) {
            mDiscoveryWorkerWifi.stopDiscovery();
            // Nulling the worker lets the next scan() start a fresh one.
            mDiscoveryWorkerWifi = null;
        }
        ThermalLog.d(TAG, "<< stop()");
    }

    @Override
    public void close() {
        stop();
    }

    /**
     * Polls the active discovery worker, if any.
     */
    @Override
    public void poll() {
        if (mDiscoveryWorkerWifi != null) {
            mDiscoveryWorkerWifi.poll();
        }
    }

    @SuppressWarnings("sdk:unlockInit")
    @SuppressLint("MissingPermission")
    private boolean isWiFiConnected(WifiManager manager) {
        WifiInfo info = manager.getConnectionInfo();
        // Only the COMPLETED supplicant state counts as connected; association or authentication
        // still in progress gives false.
        return info != null && info.getSupplicantState() == SupplicantState.COMPLETED;
    }

    /**
     * Bind the process to the connected WIFI network when both WIFI and mobile networks are available.
     */
    @SuppressWarnings("sdk:unlockInit")
    @SuppressLint("MissingPermission")
    private void setWifiAsPreferredNetwork() {
        ThermalLog.d(TAG, ">> setWifiAsPreferredNetwork()");
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        Network[] networks = connectivityManager.getAllNetworks();

        Network wifiNetwork = null;
        NetworkInfo wifiNetworkInfo = null;
        boolean foundWifi = false;
        boolean foundMobile = false;

        ThermalLog.d(TAG, "Currently available networks:");
        // Flag if we have wifi + mobile are available at the same time
        for (Network net : networks) {

            NetworkInfo temp = connectivityManager.getNetworkInfo(net);
            if (temp == null) continue;
            ThermalLog.d(TAG, "Available network:" + temp.toString());

            // A Wi-Fi network counts only if connected, but any mobile network counts whatever its
            // connection state; with several connected Wi-Fi networks the last one listed is used.
            if (temp.getType() == ConnectivityManager.TYPE_WIFI && temp.isConnected()) {

                foundWifi = true;

                // remember the connected wifi network
                wifiNetwork = net;
                wifiNetworkInfo = temp;

            } else if (temp.getType() == ConnectivityManager.TYPE_MOBILE) {

                foundMobile = true;

            }
        }

        // Check if we are running both
        if (foundWifi && foundMobile) {
            // Binding happens only when both kinds are present; with Wi-Fi alone nothing changes,
            // and nothing in this class undoes the binding.
            ThermalLog.d(TAG, "Switching network to: " + wifiNetworkInfo);
            // bindProcessToNetwork exists from API level 23; older levels use the static
            // setProcessDefaultNetwork.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.bindProcessToNetwork(wifiNetwork);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(wifiNetwork);
            }
        }
        ThermalLog.d(TAG, "<< setWifiAsPreferredNetwork()");
    }

    private void registerWifiConnectivityListener() {
        // Prevents registering a second receiver when scan() is called again while one is active.
        if (mWifiStateListener == null) {
            ThermalLog.d(TAG, "registerWifiConnectivityListener()");

            mWifiStateListener = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    final String action = intent.getAction();
                    ThermalLog.d(TAG, "WifiState action: " + action);

                    if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                        // A missing extra yields -1, which matches neither checked value, so the
                        // event is ignored.
                        int hotspotState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                        // Raw hotspot state values reported by the system broadcast
                        if (hotspotState == 12 || hotspotState == 10) {
                            networkChangeHappened("Wifi hotspot status changes (new state = " + hotspotState + ")! Stop current discovery.");
                        }
                    } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                        SupplicantState newSupplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                        ThermalLog.d(TAG, "Wifi SUPPLICANT_STATE_CHANGED_ACTION: new state = " + newSupplicantState);
                        // Only DISCONNECTED acts; every other supplicant state is just logged.
                        if (newSupplicantState == SupplicantState.DISCONNECTED) {
                            if (isHotspotMode) {
                                // in hotspot mode. Some devices may receive WifiManager.SUPPLICANT_STATE_CHANGED_ACTION 'DISCONNECTED' state incorrectly
                                ThermalLog.d(TAG, "Ignore SUPPLICANT_STATE_CHANGED_ACTION 'DISCONNECTED' in hotspot mode");
                            } else {
                                networkChangeHappened("Wifi status changes (new state = " + newSupplicantState + ")! Stop current discovery.");
                            }
                        }
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            // Registered on the stored context rather than the application context, so it must be
            // unregistered on that same context.
            mContext.registerReceiver(mWifiStateListener, filter);
        }
    }

    private void unregisterWifiConnectivityListener() {
        // Unregistering only a receiver that was registered avoids the IllegalArgumentException
        // Android throws for an unknown receiver; the field is then cleared so the next scan
        // registers again.
        if (mWifiStateListener != null) {
            ThermalLog.d(TAG, "unregisterWifiConnectivityListener()");
            mContext.unregisterReceiver(mWifiStateListener);
        }
        mWifiStateListener = null;
    }

    private void networkChangeHappened(String logText) {
        ThermalLog.w(TAG, logText);
        // stop() runs first, unregistering the receiver and ending the worker, so the error
        // arrives with discovery already torn down; stop() does not clear mDiscoveryListener, so
        // the error still reaches the listener of the last started scan.
        stop();
        if (mDiscoveryListener != null) {
            mDiscoveryListener.onDiscoveryError(CommunicationInterface.NETWORK,
                    WifiErrorCategory.createErrorCode(
                            WifiErrorCategory.Errc.NETWORK_DISCONNECTED));
        }
    }
}
