/*
 * Discovers Bluetooth LE laser distance meters, connects to those that pass a name filter or a
 * Bosch advertisement check, and keeps one BleDeviceInfo per device in a shared map. scan starts a
 * platform LE scan whose results go through filterDeviceBeforeConnecting and then connectDevice.
 * The GATT callbacks route connection changes, service discovery and characteristic traffic back
 * into the manager, which classifies each device with getDeviceType and closes unsupported ones.
 * Disto X devices are found separately through the Leica SDK's DeviceManager and stored in the
 * same map under their SDK device ID. Changes are reported to the registered BluetoothListener,
 * and a history of laser names is persisted as JSON in preferences.
 */
package com.evravio.magicplan.ui.dimensions.laser;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import ch.leica.sdk.Devices.Device;
import ch.leica.sdk.Devices.DeviceManager;
import ch.leica.sdk.LeicaSdk;

import com.bosch.mtprotocol.bluetooth.BluetoothUtils;
import com.bosch.mtprotocol.bluetooth.MTBluetoothDevice;
import com.bosch.mtprotocol.bluetooth.MTDeviceParser;
import com.bosch.mtprotocol.bluetooth.MTDeviceParserImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserScanUpdateEvent;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent;
import com.evravio.magicplan.ui.dimensions.laser.models.AppLicenses;
import com.evravio.magicplan.ui.dimensions.laser.models.BleBoschDevice;
import com.evravio.magicplan.ui.dimensions.laser.models.BleDeviceInfo;
import com.evravio.magicplan.ui.dimensions.laser.models.BleDeviceInfoFactory;
import com.evravio.magicplan.ui.dimensions.laser.models.BleDistoXDevice;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Singleton to discover available Laser devices.
 */
public enum LaserManager {
    /**
     * The only constant of the enum, so every caller shares the same device maps, scan callback
     * and listening flag.
     */
    INSTANCE;

    /**
     * Callback of the most recent scan; stopScan must pass this same object to stop that scan, and
     * each call to scan replaces it.
     */
    private ScanCallback btCallback;
    /**
     * Assigned in scan; filterDeviceBeforeConnecting dereferences it, and stopScan reads it, so
     * scan has to run before either does anything.
     */
    private BluetoothManager btManager;
    /**
     * Created lazily in getLasersHistory; addLaserToHistory calls getLasersHistory before
     * serializing, so the instance exists by the time it is used.
     */
    private Gson gson;

    /**
     * updateStatus compares against this to send only transitions; in this file it changes only
     * through setListening.
     */
    private boolean isListening = false;

    // Some laser's names are not recognized
    // we also fill mapBoschDevices with additional information from Bosch parser
    private Map<String, BleDeviceInfo> devices = new ArrayMap<>();
    /**
     * Keyed by Bluetooth address, it holds the advertisement parser of each nameless device that
     * was accepted as a Bosch laser; getDeviceType and getDeviceName read its display name.
     */
    private Map<String, MTDeviceParser> mapBoschDevices = new ArrayMap<>();

    /**
     * Lowercase substrings matched against the lowercased advertised name; for example "GLM 50C"
     * becomes "glm 50c", contains "glm" and passes.
     */
    private static final List<String> LIST_LASERS_NAMES = new ArrayList<String>() {{
        add("glm");
        add("disto");
        add("dewalt");
        add("stanley");
        add("wdm");
        add("plr30c");
        add("plr40c");
        add("plr50c");
        add("stabila");
        add("sub");
        add("tlm");
        add("pd-");
    }};
    /**
     * Names containing this are rejected by the BLE name filter and accepted only by
     * onDistoDeviceDetected; for example "DISTO X3" lowercased contains "disto" but also "disto
     * x", so the BLE path skips it.
     */
    private static final String DISTO_X_NAME = "disto x";
    /**
     * In-memory copy of the persisted history; null until the first successful load or save.
     */
    private List<String> listAlreadyConnectedLasers;
    /**
     * Set before the init attempt, so a failed initialization is not retried on later scans.
     */
    private boolean isLeicaSdkInit = false;

    /**
     * Scan Bluetooth by filtering on the LIST_LASERS_NAMES
     */
    public void scan(final BaseActivity activity) {
        // The Leica SDK is initialized on the first scan only.
        if (!isLeicaSdkInit) {
            initLeicaSdk(activity.getApplicationContext());
        }
        btManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter btAdapter = btManager.getAdapter();

        // A new callback is created on every scan; both single and batch results go through
        // onBleDeviceDetected.
        btCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                onBleDeviceDetected(result);
            }

            private void onBleDeviceDetected(ScanResult result) {
                final BluetoothDevice device = result.getDevice();
                // A placeholder of Unknown type with no GATT is stored before filtering, so
                // further advertisements from the same address are ignored while it is being
                // handled; cleanDeviceList later drops placeholders that never got a GATT.
                if (!devices.containsKey(device.getAddress())) {
                    devices.put(device.getAddress(), BleDeviceInfoFactory.build(null, false, BleDeviceType.Unknown));
                    // The raw advertisement bytes are only used when the device has no name, to
                    // parse it as a Bosch device.
                    filterDeviceBeforeConnecting(device, activity, result.getScanRecord().getBytes());
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> arrayResult) {
                super.onBatchScanResults(arrayResult);
                for (ScanResult result : arrayResult) {
                    onBleDeviceDetected(result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                Logger.logDebug("onScanFailed() " + errorCode);
                super.onScanFailed(errorCode);
            }
        };

        // Runs before the scan starts, so entries without a supported connection are dropped and
        // their addresses can be detected again by this scan.
        cleanDeviceList(activity);

        final BluetoothLeScanner scanner = btAdapter.getBluetoothLeScanner();
        // On Android 12 and later scanning needs BLUETOOTH_SCAN; without it the method returns
        // before starting the scan, notifying the listener or starting the Leica scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        scanner.startScan(btCallback);

        BluetoothListener listener = BluetoothListener.Companion.getListener();
        if (listener != null) {
            // Tells the listener that a scan is running so the device list can be refreshed.
            listener.onBluetoothEvent(new LaserScanUpdateEvent(this));
        }

        // The Leica SDK search runs alongside the platform scan and feeds the same devices map.
        scanForLeicaXLasers(activity.getApplicationContext());
    }

    public void stopScan(Activity activity) {
        // Posted to the main looper, so stopping and cleanup run on the main thread like the map
        // updates posted from the GATT callbacks.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (btManager != null && btManager.getAdapter() != null) {
                final BluetoothLeScanner scanner = btManager.getAdapter().getBluetoothLeScanner();
                if (scanner != null && btCallback != null) {
                    Logger.logDebug("stopLeScan()...");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Returning here also skips cleanDeviceList, so the device list is kept as
                        // it is.
                        return;
                    }
                    scanner.stopScan(btCallback);
                }
            }
            // After stopping, entries without a GATT or with an unknown type are removed.
            cleanDeviceList(activity);
        });
    }

    /**
     * Checks whether Bluetooth is enabled.
     *
     * @param bluetoothManager Manager for accessing Bluetooth, may be null.
     * @return true, if Bluetooth is enabled.
     */
    public boolean isBluetoothEnabled(final BluetoothManager bluetoothManager) {
        // A null manager or a null adapter, as on hardware without Bluetooth, yields false.
        return bluetoothManager != null && bluetoothManager.getAdapter() != null && bluetoothManager.getAdapter()
                                                                                                    .isEnabled();
    }

    /**
     * Turn the laser on/off depending on current state.
     *
     * @param ctx     ApplicationContext
     * @param address Address of the laser.
     */
    public void toggleActivation(@Nullable Context ctx, String address) {
        // Unknown addresses and entries not yet connected (no GATT) are ignored; the actual
        // command sequence lives in the BleDeviceInfo subtype.
        if (devices.get(address) != null) {
            BleDeviceInfo si = devices.get(address);
            if (si != null && si.getGatt() != null) {
                si.toggleActivation(ctx, address);
            }
        }
    }

    /**
     * Just enable the laser without disabling it if it's already enabled.
     *
     * @param ctx     ApplicationContext
     * @param address Address of the laser.
     */
    public boolean enableLaser(Context ctx, String address) {
        // Returns false when the address is unknown or the entry reports it cannot connect;
        // otherwise the device's own result is returned.
        if (devices.get(address) != null) {
            BleDeviceInfo si = devices.get(address);
            if (si != null && si.canConnect()) {
                return si.enableLaser(ctx, address);
            }
        }
        return false;
    }

    /**
     * Enables or disables update notification for a given characteristic.
     */
    public void enableNotification(Context ctx,
                                   BluetoothGatt gatt,
                                   @Nullable BluetoothGattCharacteristic ch,
                                   boolean enable,
                                   byte[] notificationType) {
        if (ch == null) return;
        // A null context cannot be checked for the permission, so nothing is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (ctx == null || ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        // Local notification delivery is enabled first; if the stack refuses, the remote
        // descriptor is not written.
        if (!gatt.setCharacteristicNotification(ch, enable)) {
            Logger.logDebug("Laser - failed to enable notifications for characteristic " + ch.getUuid());
            return;
        }
        // The remote device only sends updates once this descriptor is written; a characteristic
        // without it is left with only the local flag set.
        BluetoothGattDescriptor d = ch.getDescriptor(LaserConstants.CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID);
        if (d == null) return;
        byte[] value1;
        // The caller's notificationType lets each device choose its enable value, while disabling
        // always writes the standard disable value.
        if (!enable) {
            value1 = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        } else {
            value1 = notificationType;
        }
        d.setValue(value1);
        // The write completes asynchronously; onDescriptorWrite then flips the entry's listened
        // flag.
        gatt.writeDescriptor(d);
    }

    // region private Methods

    /**
     * All empty devices are cleaned from the array.
     */
    private void cleanDeviceList(Context context) {
        // Builds a new map instead of removing entries while iterating; only entries whose GATT
        // yields a known type are copied over.
        Map<String, BleDeviceInfo> tmp = new ArrayMap<>();
        for (Map.Entry<String, BleDeviceInfo> entry : devices.entrySet()) {
            if (entry.getValue() == null) continue;
            BluetoothGatt bluetoothGatt = entry.getValue().getGatt();
            boolean isClicked = entry.getValue().isListened();
            BleDeviceType deviceType = entry.getValue().getType();
            // Entries with no GATT, including the placeholders added during scanning, are not
            // copied and so disappear.
            if (bluetoothGatt != null) {
                // The type is derived again from the GATT; Unknown means no matching service or
                // name, and that connection is closed.
                BleDeviceType gattDeviceType = getDeviceType(bluetoothGatt);
                if (gattDeviceType == BleDeviceType.Unknown) {
                    Logger.logDebug("Device " + bluetoothGatt.getDevice().getAddress() + " -> disconnect");
                    // Without BLUETOOTH_CONNECT the whole method returns here, before devices is
                    // replaced, so the map keeps every entry and no status update is sent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    bluetoothGatt.disconnect();
                    bluetoothGatt.close();
                } else {
                    Logger.logDebug("Device " + bluetoothGatt.getDevice().getAddress() + " is connected");
                    BluetoothListener listener = BluetoothListener.Companion.getListener();
                    if (listener != null) {
                        listener.onBluetoothEvent(new LaserScanUpdateEvent(this));
                    }
                    // The rebuilt entry keeps its listened flag and its stored type, not the type
                    // just derived from the GATT.
                    tmp.put(bluetoothGatt.getDevice().getAddress(), BleDeviceInfoFactory.build(bluetoothGatt, isClicked, deviceType));
                }
            }
        }
        // Swaps the map reference; anyone still holding the map returned earlier by getDevices
        // keeps the old contents.
        devices = tmp;
        updateStatus();
        BluetoothListener listener = BluetoothListener.Companion.getListener();
        if (listener != null) {
            listener.onBluetoothEvent(new LaserScanUpdateEvent(this));
        }
    }

    /**
     * Check for declared connection constraints
     *
     * @param device       BluetoothDevice that was found
     * @param activity     Activity
     * @param scanRecord   advertising scan records
     */
    private void filterDeviceBeforeConnecting(BluetoothDevice device,
                                              BaseActivity activity,
                                              byte[] scanRecord) {
        Logger.logDebug("Device " + device.getAddress() + "... (filterDeviceBeforeConnecting)");
        // Main-looper handler passed to every callback of this device so map changes can be posted
        // to the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Asks the system whether this device already has a GATT connection, possibly opened
        // earlier or elsewhere.
        final int deviceState = btManager.getConnectionState(
                device, BluetoothGatt.GATT);
        // A device not fully disconnected is not connected a second time; the stored entry's GATT
        // is handed to onServiceDiscovered, which does nothing when that GATT is null.
        if (deviceState != BluetoothGatt.STATE_DISCONNECTED) {
            Logger.logDebug("Device " + device.getAddress() + " name: " + device.getName() + " not disconnected => wait");

            onServiceDiscovered(activity, devices.get(device.getAddress()).getGatt(), device, handler);
            return;
        }

        // A device without a name is tried as a Bosch laser from its advertisement bytes; the
        // parser is kept so its display name can stand in for the name later.
        if (device.getName() == null) {
            Logger.logDebug("Device " + device.getAddress() + " not a known laser");
            final MTDeviceParser parser = new MTDeviceParserImpl(
                    device.getName(), scanRecord);
            // Only connectable advertisements whose display name passes
            // BluetoothUtils.validateDeviceName are stored and connected; all others end here.
            if (parser.isConnectable() && parser.getDisplayName() != null && BluetoothUtils.validateDeviceName(parser.getDisplayName())) {
                mapBoschDevices.put(device.getAddress(), parser);
                connectDevice(device, activity, handler);
            }
            return;
        }

        final String lowerCase = device.getName().toLowerCase();
        boolean filterCorrect = false;

        // The first matching substring accepts the device; for example "Stanley TLM99" lowercased
        // contains "stanley".
        for (String equipmentName : LIST_LASERS_NAMES) {
            // if is in list of laser => no more process
            if (lowerCase.contains(equipmentName) && !lowerCase.toLowerCase().contains(DISTO_X_NAME)) {
                filterCorrect = true;
                break;
            }
        }
        if (!filterCorrect) {
            Logger.logDebug("Device " + lowerCase + " not a know laser");
            return;
        }
        connectDevice(device, activity, handler);
    }

    private void connectDevice(BluetoothDevice device,
                               BaseActivity activity,
                               Handler handler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // autoConnect is false, so this is a direct connection attempt. Each callback looks up the
        // entry by address at the time it fires, so it always sees the entry currently stored
        // rather than the one present when connecting.
        device.connectGatt(activity, false, new BluetoothGattCallback() {

            @Override
            public void onConnectionStateChange(
                    BluetoothGatt gatt, int status, int newState) {
                // Passes the activity as the context used for permission checks later on.
                onConnectionStateChanged(
                        activity, gatt, status, newState, device, handler);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                LaserManager.this.onServiceDiscovered(activity, gatt, device, handler);
                Logger.logDebug("Laser-onServiceDiscovered");
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                LaserManager.this.onCharacteristicWrite(devices.get(device.getAddress()), characteristic, handler);
                Logger.logDebug("Laser-onCharacteristicWrite");
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                LaserManager.this.onCharacteristicRead(devices.get(device.getAddress()), gatt, characteristic, status, handler);
                Logger.logDebug("Laser-onCharacteristicRead");
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                LaserManager.this.onCharacteristicChanged(devices.get(device.getAddress()), characteristic, handler);
                Logger.logDebug("Laser-onCharacteristicChanged");
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                LaserManager.this.onDescriptorWrite(gatt, descriptor, status, handler);
                Logger.logDebug("Laser-onDescriptorWrite");
            }
        });
    }

    /**
     * Forwards the notified value to the device-specific entry, which decodes it.
     */
    private void onCharacteristicChanged(BleDeviceInfo info, BluetoothGattCharacteristic characteristic, Handler handler) {
        info.onCharacteristicChanged(characteristic, handler);
    }

    private void onCharacteristicRead(BleDeviceInfo info, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status, Handler handler) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Only successful reads of the Stanley distance characteristic are forwarded; every
            // other read is dropped.
            if (characteristic.getUuid().equals(LaserConstants.STANLEY_CHARACTERISTIC_DISTANCE)) {
                info.onCharacteristicRead(characteristic, handler, gatt);
            }
        }
    }

    private void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, Handler handler) {

        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Only writes to the notification descriptor count, and the flag is inverted rather
            // than set, so an enable write followed by a disable write brings it from false to
            // true and back to false.
            if (descriptor.getUuid().equals(LaserConstants.CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID)) {
                final String deviceGattAdress = gatt.getDevice().getAddress();
                // Posted so the flag change and updateStatus run on the main thread.
                handler.post(() -> {
                    BleDeviceInfo si = devices.get(deviceGattAdress);
                    if (si != null) {
                        si.setListened(!si.isListened());

                        updateStatus();
                    }
                });
            }
        }
    }

    /**
     * Forwards write completions to the device-specific entry so it can continue its command
     * sequence.
     */
    private void onCharacteristicWrite(BleDeviceInfo info, BluetoothGattCharacteristic characteristic, Handler handler) {
        info.onCharacteristicWrite(characteristic, handler);
    }

    private void onServiceDiscovered(Context context, BluetoothGatt gatt, BluetoothDevice device, Handler handler) {
        // A null GATT, as when the stored entry had not connected yet, leads to no action.
        if (gatt != null) {
            Logger.logDebug("Device " + device.getAddress() + ": onServicesDiscovered()");
            final String deviceGattAdress = gatt.getDevice().getAddress();
            handler.post(() -> {
                BleDeviceInfo si = devices.get(deviceGattAdress);
                // The current entry is read on the main thread; an entry without a GATT is
                // skipped.
                if (si != null && si.getGatt() != null) {
                    BleDeviceType type = getDeviceType(si.getGatt());
                    // After discovery an Unknown type means none of the known services or names
                    // matched, so the connection is closed.
                    if (type == BleDeviceType.Unknown) {
                        try {
                            Utils.Log.e("Device " + device.getAddress() + ": onServicesDiscovered() -> disconnect (device NOT supported)");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                                    != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            si.getGatt().disconnect();
                            si.getGatt().close();
                        } catch (Exception e) {
                            Utils.Log.e("Device " + device.getAddress() +
                                            ": onServicesDiscovered() error: " + e.toString());
                        }
                    } else {
                        // A supported device is stored again with its detected type and with the
                        // listened flag reset to false.
                        devices.put(device.getAddress(), BleDeviceInfoFactory.build(si.getGatt(), false, type));
                        Logger.logDebug("Device " + device.getAddress() + " -> device supported");
                        BluetoothListener listener = BluetoothListener.Companion.getListener();
                        if (listener != null) {
                            listener.onBluetoothEvent(new LaserScanUpdateEvent(this));
                        }
                    }
                }
            });
        }
    }

    private void onConnectionStateChanged(
            Context context, BluetoothGatt gatt, int status, int newState, BluetoothDevice device, Handler handler) {
        // Without BLUETOOTH_CONNECT on Android 12 and later, the callback is ignored completely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Logger.logDebug("Device " + device
                .getAddress() + ": onConnectionStateChange() status: " + status + " newState: " + newState + " name: " + device.getName());

        // Bosch lasers, recognized by name or by a stored advertisement parser, follow their own
        // path: the entry is stored at once with a type that getDeviceType can derive from the
        // name, before discovery.
        if (BleBoschDevice.validateGLM100Name(device) || BleBoschDevice.validateGLM50Name(device) || BleBoschDevice.validatePlrName(device) ||
                mapBoschDevices.containsKey(device.getAddress())) {
            BleDeviceType type = getDeviceType(gatt);
            devices.put(device.getAddress(), BleDeviceInfoFactory.build(gatt, false, type));
            if (mapBoschDevices.containsKey(device.getAddress())) {
                // Only parser-matched devices start service discovery here.
                gatt.discoverServices();
            }
            // Runs directly on the callback thread and keeps the new entry only if its type is not
            // Unknown.
            cleanDeviceList(context);
        } else {
            // A failure schedules a cleanup on the main thread and still falls through to the
            // state handling below.
            if (status == BluetoothGatt.GATT_FAILURE) {
                new Handler(Looper.getMainLooper()).post(() -> cleanDeviceList(context));
            }
            // A successful connection waits 1000 ms, stores an Unknown-typed entry holding this
            // GATT and starts discovery; onServiceDiscovered then assigns the real type.
            if ((newState == BluetoothGatt.STATE_CONNECTED || newState == BluetoothGatt.STATE_CONNECTING)
                    && status == BluetoothGatt.GATT_SUCCESS) {
                handler.postDelayed(() -> {

                    Logger.logDebug("Device " + device.getAddress() + ": discoverServices()...");
                    devices.put(device.getAddress(), BleDeviceInfoFactory.build(gatt, false, BleDeviceType.Unknown));
                    gatt.discoverServices();

                }, 1000);
            } else {
                // Any other outcome, such as a disconnect or an error status, waits 3000 ms, then
                // notifies the listener, closes the stored entry's GATT, removes the address and
                // updates the status.
                handler.postDelayed(() -> {
                    BluetoothListener listener = BluetoothListener.Companion.getListener();
                    if (listener != null) {
                        listener.onBluetoothEvent(new LaserScanUpdateEvent(this));
                    }

                    BleDeviceInfo si = devices.get(device.getAddress());
                    if (si != null && si.getGatt() != null) {
                        si.getGatt().disconnect();
                        si.getGatt().close();
                    }
                    devices.remove(device.getAddress());
                    Logger.logDebug("Device " + device.getAddress() + " -> device not connected");
                    updateStatus();
                }, 3000);

            }
        }
    }

    /**
     * The info must have a non-null GATT, and distoAddress should be its key in devices, because
     * only that key is removed.
     */
    public void disconnectDevice(Context context, BleDeviceInfo info, String distoAddress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        info.getGatt().disconnect();
        info.getGatt().close();
        // Clearing the flag before updateStatus lets a false status event be sent when this was
        // the last listened device.
        info.setListened(false);
        devices.remove(distoAddress);
        updateStatus();
    }

    /**
     * Sends events only when the aggregate state differs from isListening: any listened device
     * with isListening false reports true, and no listened device with isListening true reports
     * false. isListening itself changes only through setListening, so the same event repeats on
     * each call until then.
     */
    public void updateStatus() {
        BluetoothListener listener = BluetoothListener.Companion.getListener();
        for (BleDeviceInfo d : devices.values()) {
            if (d.isListened()) {
                if (!isListening && listener != null) {
                    listener.onBluetoothEvent(new LaserStatusEvent(true));
                    listener.onBluetoothEvent(new LaserScanUpdateEvent(this));
                }
                return;
            }
        }

        if (isListening && listener != null) {
            listener.onBluetoothEvent(new LaserStatusEvent(false));
            listener.onBluetoothEvent(new LaserScanUpdateEvent(this));
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: service UUIDs first (Stanley, Disto,
     * the TLM variants), then Bosch name checks, then checks on the stored parser's display name.
     * A null GATT gives Unknown. Service lookups only match after discovery, so before that only
     * the name-based checks can succeed.
     */
    private BleDeviceType getDeviceType(BluetoothGatt gatt) {
        if (gatt != null && gatt.getService(LaserConstants.STANLEY_SERVICE) != null) {
            return BleDeviceType.Stanley;
        } else if (gatt != null && gatt.getService(LaserConstants.DISTO_SERVICE) != null) {
            return BleDeviceType.Disto;
        } else if (gatt != null && (gatt.getService(LaserConstants.STANLEY_TLM99_SERVICE) != null || gatt.getService(LaserConstants
                .STANLEY_TLM165S_SERVICE) != null || gatt.getService(LaserConstants.STANLEY_TLM99S_SERVICE) != null)) {
            return BleDeviceType.StanleyTLM99;
        } else if (gatt != null && BleBoschDevice.validateGLM100Name(gatt.getDevice())) {
            return BleDeviceType.Bosch100C;
        } else if (gatt != null && mapBoschDevices.containsKey(gatt.getDevice().getAddress()) && BluetoothUtils.validateGLM120Name(new MTBluetoothDevice(gatt.getDevice(), mapBoschDevices
                .get(gatt.getDevice().getAddress()).getDisplayName()))) {
            return BleDeviceType.Bosch120C;
        } else if (gatt != null && mapBoschDevices.containsKey(gatt.getDevice().getAddress()) && BluetoothUtils.validateGLM50_2Name(new MTBluetoothDevice(gatt.getDevice(), mapBoschDevices
                .get(gatt.getDevice().getAddress()).getDisplayName()))) {
            return BleDeviceType.Bosch120C;
        } else if (gatt != null && BleBoschDevice.validateGLM50Name(gatt.getDevice())) {
            return BleDeviceType.Bosch50C;
        } else if (gatt != null && BleBoschDevice.validatePlrName(gatt.getDevice())) {
            return BleDeviceType.BoschPlr;
        }
        return BleDeviceType.Unknown;
    }

    public Task<Object> addLaserToHistory(WeakReference<Context> weakRef, String name) {
        // Runs on the AsyncTask thread pool and returns a Task that completes with null.
        return Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
            // Same monitor as the synchronized getLasersHistory, so the load, append and save
            // happen as one step relative to other callers.
            synchronized (LaserManager.this) {
                if (weakRef.get() != null) {
                    // Copies the cached list so it is only replaced after the new entry is added;
                    // a name already present changes nothing and writes nothing.
                    List<String> list = new ArrayList<>(getLasersHistory(weakRef.get()));
                    if (!list.contains(name)) {
                        list.add(name);
                        listAlreadyConnectedLasers = list;
                        String value = gson.toJson(list);
                        // Checked again because the context can be collected between the two reads
                        // of the weak reference.
                        if (weakRef.get() != null) {
                            Preferences.setString(weakRef.get(), "PREF_LASERS_HISTORY", value);
                        }
                    }
                }
            }
            return null;
        });
    }

    @WorkerThread
    public synchronized List<String> getLasersHistory(Context context) {
        if (gson == null) {
            gson = new Gson();
        }
        // The first stored list is cached for the life of the process and replaced by an updated
        // copy in addLaserToHistory. Later preference changes made elsewhere are not re-read.
        if (listAlreadyConnectedLasers == null) {
            String value = Preferences.getString(context, "PREF_LASERS_HISTORY");
            // With no stored value, a fresh list is returned but not cached; addLaserToHistory
            // caches the list it saves.
            if (value == null) {
                return new ArrayList<>();
            }
            // A TypeToken keeps the generic element type so Gson builds a list of strings.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            listAlreadyConnectedLasers =
                    gson.fromJson(value, type);
        }
        // Returns the cached list itself; addLaserToHistory makes a copy before adding to it.
        return listAlreadyConnectedLasers;
    }
    // endregion

    //region LeicaX Management

    private void initLeicaSdk(Context context) {
        isLeicaSdkInit = true;
        LeicaSdk.InitObject initObject = new LeicaSdk.InitObject("lasers/leica/commands.json");

        // Any exception is only logged; the init flag is already set, so later scans do not try
        // again.
        try {
            LeicaSdk.init(context, initObject);
            LeicaSdk.setLogLevel(Log.WARN);
            LeicaSdk.setMethodCalledLog(false);
            LeicaSdk.setScanConfig(false, true, true, false);
            LeicaSdk.scanConfig.setBleAdapterOn(true);
            LeicaSdk.setLicenses(AppLicenses.KEYS);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private void scanForLeicaXLasers(Context context) {
        final DeviceManager devMan = DeviceManager.getInstance(context);
        // Stops any earlier search and clears its listeners so that repeated scans do not stack
        // handlers.
        devMan.stopFindingDevices();
        devMan.setFoundAvailableDeviceListener(null);
        devMan.setErrorListener(null);

        // Devices already connected through the SDK go through the same handler as newly found
        // ones.
        if (!devMan.getConnectedDevices().isEmpty()) {
            for (Device device : devMan.getConnectedDevices()) {
                onDistoDeviceDetected(device);
            }
        }

        devMan.setFoundAvailableDeviceListener(this::onDistoDeviceDetected);

        // SDK errors are only logged and do not stop the search.
        devMan.setErrorListener((e, dev) -> Logger.logDebug("Error during Leica scan: " + e.getErrorMessage()));

        try {
            devMan.findAvailableDevices(context);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void onDistoDeviceDetected(Device device) {
        // Only Disto X names are accepted here, the devices the BLE name filter rejects.
        if (device.getDeviceName().toLowerCase().contains(DISTO_X_NAME)) {
            //Add Leica here
            devices.put(device.getDeviceID(), new BleDistoXDevice(device, false, BleDeviceType.DistoX));
            BluetoothListener listener = BluetoothListener.Companion.getListener();
            if (listener != null) {
                listener.onBluetoothEvent(new LaserScanUpdateEvent(this));
            }
        }
    }
    //endregion

    // region Getter/Setter

    public boolean isListening() {
        return isListening;
    }

    public void setListening(boolean listening) {
        isListening = listening;
    }

    /**
     * Returns the live map; cleanDeviceList swaps in a new map, so a reference kept by a caller
     * can become out of date.
     */
    public Map<String, BleDeviceInfo> getDevices() {
        return devices;
    }

    public BluetoothManager getBtManager() {
        return btManager;
    }

    @Nullable
    public String getDeviceName(Context context, BluetoothGatt gatt) {
        // A null GATT yields null, while a missing BLUETOOTH_CONNECT permission yields an empty
        // string.
        if (gatt == null) return null;
        BluetoothDevice device = gatt.getDevice();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // Bosch devices that advertise no name fall back to the display name parsed from their
        // advertisement.
        if (device.getName() == null && mapBoschDevices.containsKey(device.getAddress())) {
            final MTDeviceParser mtParser = mapBoschDevices.get(device.getAddress());
            return mtParser.getDisplayName();
        }
        return device.getName();
    }

    public MTDeviceParser getBoschDeviceFromAddress(String address) {
        // Null for any address that was not accepted through the Bosch advertisement parser.
        return mapBoschDevices.get(address);
    }
    //endregion
}
