/*
 * Manages a GATT connection to one Bluetooth LE device and reads data from its wireless-settings
 * and battery services. connect opens or reopens the link. The callback then requests an MTU,
 * wraps whichever of the two services it finds (running service discovery if neither is present
 * yet), and reads pending data from one service wrapper at a time, starting the next read when the
 * previous one completes. Parsed characteristics, from reads and from notifications, go to the
 * first wrapper that accepts them, which passes the results to the stored listener. disconnect
 * closes the GATT handle and drops the wrapped services, so the next connect starts over.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.zentetor.thermalsdk.log.ThermalLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class BluetoothLeDeviceWrapper {

    private static final String TAG = "BluetoothLeDeviceWrapper";

    /**
     * Requested as the MTU right after each connection.
     */
    private static final int BLE_MTU_CHUNK_SIZE = 67;
    private final Context context;
    private final BluetoothDevice device;
    private BluetoothGatt bluetoothGatt;
    /**
     * Filled by wrapBleServices and emptied only by disconnect.
     */
    private final Set<BleServiceWrapper> availableServices;

    /**
     * Replaced on every connect; the GATT callback reads this field, so events always go to the
     * latest listener, even on a reused connection.
     */
    private BleEventListener bleEventListener;

    public BluetoothLeDeviceWrapper(final BluetoothDevice device, final Context context) {
        this.context = context;
        this.device = device;
        availableServices = new HashSet<>();
    }

    /**
     * When a handle already exists, it reconnects through it and keeps the callback created with
     * it; otherwise it opens a new connection with autoConnect false, which attempts a direct
     * connection instead of waiting in the background for the device.
     */
    public void connect(final BleEventListener bleListener) {
        bleEventListener = bleListener;

        // Reuse connection
        if (bluetoothGatt != null) {
            ThermalLog.d(TAG, "connect(): reuse existing connection.");
            bluetoothGatt.connect();
        } else {
            ThermalLog.d(TAG, "connect(): create new connection.");
            bluetoothGatt = device.connectGatt(context, false, new BluetoothGattCallback() {

                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    ThermalLog.d(TAG, "onConnectionStateChange(): Status: " + status);
                    switch (newState) {
                        case BluetoothProfile.STATE_CONNECTED:
                            ThermalLog.d(TAG, "STATE_CONNECTED");
                            // Uses the field rather than the gatt argument; both refer to this
                            // wrapper's connection while it is open.
                            boolean result = bluetoothGatt.requestMtu(BLE_MTU_CHUNK_SIZE);
                            ThermalLog.d(TAG, "Requesting MTU: " + result);
                            if (!result) {
                                bleEventListener.onConnectionError(new BleException(BleExceptionType.BLE_SERVICE_ERROR, "Could not request desired MTU size."));
                            } else {
                                // Reported as soon as the MTU request is accepted, before the MTU
                                // result or the service lookup arrives, so the listener may get a
                                // connection error after this call.
                                bleEventListener.onDeviceConnected(device);
                            }
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            ThermalLog.d(TAG, "STATE_DISCONNECTED");
                            bleEventListener.onDeviceDisconnected(device);
                            break;
                        default:
                            ThermalLog.d(TAG, "STATE_OTHER");
                            break;
                    }
                }

                @Override
                public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                    ThermalLog.d(TAG, "onMtuChanged(): mtu: " + mtu + ", status: " + status);
                    // Services are looked up only after the MTU is agreed, so every later read
                    // runs at the negotiated size.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        wrapBleServices(gatt);
                        // If neither service is cached yet, discovery runs and the flow continues
                        // in onServicesDiscovered; otherwise polling starts at once.
                        if (!allServicesFound()) {
                            ThermalLog.d(TAG, "Not all required BLE service available, starting services discovery...");
                            gatt.discoverServices();
                        } else {
                            pollForBleData();
                        }
                    } else {
                        bleEventListener.onConnectionError(new BleException(BleExceptionType.BLE_SERVICE_ERROR, "Could not request desired MTU size."));
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    ThermalLog.d(TAG, "onServicesDiscovered(): status: " + status);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        List<BluetoothGattService> services = gatt.getServices();
                        ThermalLog.d(TAG, "onServicesDiscovered(): found services: " + services.size());

                        for (BluetoothGattService service : services) {
                            ThermalLog.d(TAG, "Service: " + service.getUuid().toString());
                        }

                        // Wraps the services again, now that discovery has filled the GATT service
                        // list.
                        wrapBleServices(gatt);

                        if (allServicesFound()) {
                            ThermalLog.d(TAG, "All BLE services found");
                            pollForBleData();
                        } else {
                            bleEventListener.onConnectionError(new BleException(BleExceptionType.BLE_SERVICE_ERROR, "onServicesDiscovered(): Could not find ALL requested GATT services."));
                        }
                    } else {
                        bleEventListener.onConnectionError(new BleException(BleExceptionType.BLE_SERVICE_ERROR, "onServicesDiscovered(): Could not find requested GATT services. Failed with status: " + status));
                    }
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    ThermalLog.d(TAG, "onCharacteristicRead(): " + characteristic.getUuid());
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // Each successful read triggers the next poll, chaining the reads so that
                        // only one is outstanding at a time; a failed read ends the chain and
                        // reports an error.
                        parseCharacteristic(characteristic, bleEventListener);
                        pollForBleData();
                    } else {
                        bleEventListener.onConnectionError(new BleException(BleExceptionType.BLE_SERVICE_ERROR, "Could not read requested characteristic: " + characteristic.getUuid()));
                    }
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    ThermalLog.d(TAG, "onCharacteristicChanged: " + characteristic.getUuid());
                    // Notifications are parsed the same way as reads, but they do not start
                    // another poll.
                    parseCharacteristic(characteristic, bleEventListener);
                }
            });
        }
    }

    /**
     * Starts at most one read, from the first wrapper with pending data in HashSet iteration
     * order; when nothing is pending, the read chain stops.
     */
    private void pollForBleData() {
        for (BleServiceWrapper serviceWrapper : availableServices) {
            if (serviceWrapper.hasPendingData()) {
                serviceWrapper.pollData();
                break;
            }
        }
    }

    /**
     * Offers the characteristic to each wrapper until one's visit returns true; a characteristic
     * that no wrapper claims is ignored without notice.
     */
    private void parseCharacteristic(BluetoothGattCharacteristic characteristic, BleEventListener bleEventListener) {
        for (BleServiceWrapper serviceWrapper : availableServices) {
            if (serviceWrapper.visit(characteristic, bleEventListener)) {
                break;
            }
        }
    }

    /**
     * Each service that the device exposes gets its own wrapper; a service the device lacks is
     * skipped without error.
     */
    private void wrapBleServices(BluetoothGatt gatt) {
        BluetoothGattService wifiService = gatt.getService(ServerProfile.F1_WIRELESS_WIFI_SERVICE_UUID);
        if (wifiService != null) {
            ThermalLog.d(TAG, "BLE service available: " + wifiService.getUuid().toString());
            availableServices.add(new BleServiceWrapperWifiDetails(gatt, wifiService));
        }
        BluetoothGattService batteryService = gatt.getService(ServerProfile.F1_WIRELESS_BATTERY_SERVICE_UUID);
        if (batteryService != null) {
            ThermalLog.d(TAG, "BLE service available: " + batteryService.getUuid().toString());
            availableServices.add(new BleServiceWrapperBattery(gatt, batteryService));
        }
    }

    /**
     * One service is enough to proceed: for example, a device exposing only the battery service
     * passes, while one exposing neither triggers discovery or an error.
     */
    private boolean allServicesFound() {
        return availableServices.size() >= 1;
    }

    /**
     * Closing and nulling the handle makes the next connect build a new connection and callback,
     * and clearing the services makes them be looked up again on that connection.
     */
    public void disconnect() {
        ThermalLog.d(TAG, "disconnect()");
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
            availableServices.clear();
        }
    }
}
