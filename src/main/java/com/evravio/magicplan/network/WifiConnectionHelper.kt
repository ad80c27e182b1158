package com.evravio.magicplan.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier

/**
 * Joins a device's own Wi-Fi network (e.g. a thermal camera's access point) and reports the
 * outcome to a WifiConnectionStatus.
 */
class WifiConnectionHelper {

    enum class Status { CONNECTED, ERROR }

    companion object {
        private var networkCallback: ConnectivityManager.NetworkCallback? = null
    }

    class StatusInfo(val status: Status, val ssid: String)

    interface WifiConnectionStatus {
        fun publishStatus(statusInfo: StatusInfo)
    }

    /**
     * True when the current Wi-Fi connection is the network named ssid (the system quotes it).
     */
    fun isConnectedToNetwork(context: Context, ssid: String): Boolean {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.connectionInfo?.ssid == "\"" + ssid + "\""
    }

    /**
     * Asks the system for the WPA2 network ssid; once it is available the process is bound to it,
     * so the camera is reached over it, and CONNECTED is published, else ERROR.
     */
    fun connectToWifi(context: Context, ssid: String, password: String, listener: WifiConnectionStatus) {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback?.let {
            connectivityManager.bindProcessToNetwork(null)
            try {
                connectivityManager.unregisterNetworkCallback(it)
            } catch (e: IllegalArgumentException) {
                // already released by the system
            }
            networkCallback = null
        }
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                connectivityManager.bindProcessToNetwork(network)
                listener.publishStatus(StatusInfo(Status.CONNECTED, ssid))
            }

            override fun onUnavailable() {
                listener.publishStatus(StatusInfo(Status.ERROR, ssid))
            }
        }
        networkCallback = callback
        connectivityManager.requestNetwork(request, callback)
    }
}
