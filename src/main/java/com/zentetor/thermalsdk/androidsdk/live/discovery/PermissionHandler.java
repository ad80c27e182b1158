/*
 * Checks, for the calling process, the Android permissions that network and Bluetooth discovery
 * rely on, and throws a SecurityException at the first one that is denied. Each check walks one of
 * the two static permission arrays in order, so the message names only the first missing
 * permission. WifiScanner.scan() runs its check before touching any system service, so a missing
 * permission ends the scan before a receiver is registered.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import org.jetbrains.annotations.NotNull;

public class PermissionHandler {

    /**
     * Checked by checkWifiPermissions; covers Wi-Fi and network state access, changing them,
     * internet access and coarse location.
     */
    static String[] PERMISSIONS_FOR_NW_DISCOVERY = {
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_MULTICAST_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Checked by checkBluetoothPermissions; includes fine location in addition to the Bluetooth
     * permissions.
     */
    static String[] PERMISSIONS_FOR_BLUETOOTH = {
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static void checkWifiPermissions(@NotNull Context context) {

        // Throw if any of the permissions needed for network discovery is missing.
        for (String permission : PERMISSIONS_FOR_NW_DISCOVERY) {
            // Passing this process's own pid and uid makes checkPermission answer for the app
            // itself; any result other than PERMISSION_DENIED counts as granted.
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                throw new SecurityException("Can't scan network, missing permission:" + permission);
            }
        }
    }

    public static void checkBluetoothPermissions(@NotNull Context context) {

        // Throw if any of the permissions needed for Bluetooth discovery is missing.
        for (String permission : PERMISSIONS_FOR_BLUETOOTH) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                throw new SecurityException("Can't scan network, missing permission:" + permission);
            }
        }
    }
}
