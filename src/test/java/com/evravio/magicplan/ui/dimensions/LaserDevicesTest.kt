package com.evravio.magicplan.ui.dimensions

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.dimensions.laser.BleDeviceType
import com.evravio.magicplan.ui.dimensions.laser.models.BleDeviceInfoFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.Activity

/**
 * The lasers are stood in by Robolectric's Bluetooth device; this JVM has no Play services, so the
 * screen's location check fails and it scans anyway, as it does on such a device.
 */
@RunWith(RobolectricTestRunner::class)
class LaserDevicesTest {
    @Test
    fun theListShowsTheLaserFoundByTheScan() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val screen = Robolectric.buildActivity(LaserDevicesActivity::class.java).setup()
        val activity = screen.get()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        val end = System.currentTimeMillis() + 5000
        while (scanner.scanCallbacks.isEmpty()) {
            assertTrue("the scan did not start", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val laser = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(laser).setName("Bosch GLM 100C")
        val record = ScanRecord.parseFromBytes(byteArrayOf(2, 1, 6))
        scanner.scanCallbacks.first().onScanResult(0, ScanResult(laser, record, -50, 0))
        val gatt = shadowOf(laser).bluetoothGatts.single()
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_CONNECTED)
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<ViewGroup>(R.id.devicesLayout)
        assertEquals(1, list.childCount)
        assertEquals("Bosch GLM 100C", list.getChildAt(0).findViewById<TextView>(R.id.device_name).text.toString())
        assertEquals("00:11:22:33:44:55", list.getChildAt(0).findViewById<TextView>(R.id.device_address).text.toString())
        screen.pause() // the user leaves: the scan's 60 s timer is cancelled rather than toasting into a later test
    }

    /** The user turned down the location request: the list scans without it, and again when the user comes back to it. */
    @Test
    fun theListScansAgainWhenTheUserComesBack() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val screen = Robolectric.buildActivity(LaserDevicesActivity::class.java).setup()
        val scanner = shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.bluetoothLeScanner)
        val end = System.currentTimeMillis() + 5000
        while (scanner.scanCallbacks.isEmpty()) {
            assertTrue("the scan did not start", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        for (i in 1..20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The location dialog turned down; the user leaves the list and comes back.
        screen.pause()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(screen.get()).callOnActivityResult(401, Activity.RESULT_CANCELED, null)
        screen.resume()
        shadowOf(Looper.getMainLooper()).idle()
        val scanning = scanner.scanCallbacks.size
        screen.pause()
        shadowOf(Looper.getMainLooper()).idle()
        screen.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(scanning, scanner.scanCallbacks.size)
        screen.pause()
    }

    /** A fragment no longer attached hands the Bosch laser no context: the call does nothing rather than crash. */
    @Test
    fun aBoschLaserEnabledWithoutAContextIsLeftAlone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val gatt = adapter.getRemoteDevice("00:11:22:33:44:66").connectGatt(app, false, object : BluetoothGattCallback() {})
        val laser = BleDeviceInfoFactory.build(gatt, false, BleDeviceType.Bosch100C)
        assertTrue(laser.enableLaser(null, "00:11:22:33:44:66"))
        assertFalse(laser.isListened)
    }
}
