/*
 * Scans for Bluetooth LE advertisements and turns those that carry manufacturer data under
 * FLIR_BLE_IDENTIFIER into DiscoveredCamera events for the listener given to scan(). scan() checks
 * permissions and adapter state, resets the per-scan state and starts a
 * DiscoveryWorkerBluetoothLe. The worker's callbacks pass each advertisement through reflective
 * calls into BlePacketParser to read its serial, its packet type and its fields. Two maps keyed by
 * serial hold a moving RSSI average and partly filled builders across packets. A builder that
 * parsePacket reports complete is built, given wireless IP settings and passed to the listener
 * only when its signal strength is DISCOVERABLE, while stop() and close() halt the worker and
 * clear the maps and the listener.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zentetor.thermalsdk.androidsdk.live.discovery.PermissionHandler;
import com.zentetor.thermalsdk.live.AdapterInfo;
import com.zentetor.thermalsdk.live.CameraType;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.IpSettings;
import com.zentetor.thermalsdk.live.SignalStrength;
import com.zentetor.thermalsdk.live.WirelessCameraDetails;
import com.zentetor.thermalsdk.live.discovery.CameraScanner;
import com.zentetor.thermalsdk.live.discovery.DiscoveredCamera;
import com.zentetor.thermalsdk.live.discovery.DiscoveryErrorCode;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BlePacketType.BLE_COMPACTED;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BlePacketType.BLE_TYPE_1;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BlePacketType.BLE_TYPE_2;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BluetoothErrorCategory.createErrorCode;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BluetoothErrorCategory.Errc.BLUETOOTH_NOT_SUPPORTED;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BluetoothErrorCategory.Errc.BLUETOOTH_TURNED_OFF;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BluetoothErrorCategory.Errc.DISCOVERY_ERROR;
import static com.zentetor.thermalsdk.androidsdk.live.discovery.ble.BluetoothErrorCategory.Errc.MISSING_PERMISSION;
import static com.zentetor.thermalsdk.live.CameraType.FLIR_ONE;
import static com.zentetor.thermalsdk.live.CommunicationInterface.BLUETOOTH;
import static com.zentetor.thermalsdk.live.CommunicationInterface.FLIR_ONE_WIRELESS;
import static com.zentetor.thermalsdk.live.discovery.DiscoveryErrorCode.ALREADY_SCANNING;
import static com.zentetor.thermalsdk.log.ThermalLog.bytesToHex;

public final class BluetoothScanner implements CameraScanner {

	private static final String TAG = "BluetoothScanner";

	// Key of the FLIR manufacturer-specific data in BLE advertisements
	static final int FLIR_BLE_IDENTIFIER = 2793;
	/**
	 * Window size passed to each new MovingAverage created for a serial.
	 */
	static final int MOVING_AVERAGE_WINDOW_SIZE = 5;
	private final Context mContext;

	/**
	 * Builders for cameras whose details span several packets, keyed by serial. An entry lives
	 * from the first packet that is not compacted until parsePacket reports it complete, or until
	 * scan() or cleanup() clears the map.
	 */
	private final Map<String, WirelessCameraDetails.Builder> foundBleDevices;
	/**
	 * RSSI averages keyed by serial, kept for packets of every type so that the reported rssi is
	 * smoothed over readings rather than taken from one advertisement.
	 */
	private final Map<String, MovingAverage> foundBleDevicesRssiAverage;
	/**
	 * Set by scan() and nulled by cleanup(). stop() calls the worker's stopDiscovery() before
	 * cleanup(), so the finished event still reaches this listener.
	 */
	private DiscoveryEventListener discoveryEventListener;

	/**
	 * Created on the first scan that passes its checks and reused on later scans, so its callback
	 * object is built only once.
	 */
	private DiscoveryWorkerBluetoothLe bleWorker;

	public BluetoothScanner(Context context) {
		mContext = context;
		foundBleDevices = new HashMap<>();
		foundBleDevicesRssiAverage = new HashMap<>();
	}

	/**
	 * Fills builder from one advertisement by calling the static BlePacketParser.parsePacket
	 * through reflection and returns its boolean, which the callbacks treat as meaning the details
	 * are complete. If the class or method can't be reached, or the call throws, it logs the error
	 * and returns false.
	 */
	static boolean parsePacket(WirelessCameraDetails.Builder builder, byte[] packetBytes) {
		try {
			// BlePacketParser is called through reflection
			final Class cls = Class.forName("com.zentetor.thermalsdk.live.discovery.BlePacketParser");
			Method m = cls.getDeclaredMethod("parsePacket", WirelessCameraDetails.Builder.class, byte[].class);
			m.setAccessible(true);
			return (boolean) m.invoke(null, builder, packetBytes);
		} catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
			ThermalLog.e(TAG, "Unable to access BlePacketParser.parsePacket() via reflection (" + e.getClass().getSimpleName() + "): " + e.getMessage());
			return false;
		}
	}

	/**
	 * Maps the int returned by nativeReadPacketType: 1 gives BLE_TYPE_1, 2 gives BLE_TYPE_2 and 3
	 * gives BLE_COMPACTED. Any other value, or a reflection failure, also gives BLE_COMPACTED, so
	 * such packets take the single-packet path.
	 */
	static BlePacketType readPacketType(byte[] packetBytes) {
		try {
			// BlePacketParser is called through reflection
			final Class cls = Class.forName("com.zentetor.thermalsdk.live.discovery.BlePacketParser");
			Method m = cls.getDeclaredMethod("nativeReadPacketType", byte[].class);
			m.setAccessible(true);
			int type = (int) m.invoke(null, new Object[]{packetBytes});

			switch (type) {
				case 1:
					return BLE_TYPE_1;
				case 2:
					return BLE_TYPE_2;
				case 3:
					return BLE_COMPACTED;
				default:
					ThermalLog.e(TAG, "Unexpected packet type in BlePacketParser.nativeReadPacketType(): " + type);
					return BLE_COMPACTED;
			}
		} catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
			ThermalLog.e(TAG, "Unable to access BlePacketParser.nativeReadPacketType() via reflection (" + e.getClass().getSimpleName() + "): " + e.getMessage());

			return BLE_COMPACTED;
		}
	}
	/**
	 * Returns the serial read by BlePacketParser.readSerial, or null after logging if reflection
	 * fails. The result is the key for both per-serial maps.
	 */
	static String readSerialFromPacket(byte[] packetBytes) {
		try {
			// BlePacketParser is called through reflection
			final Class cls = Class.forName("com.zentetor.thermalsdk.live.discovery.BlePacketParser");
			Method m = cls.getDeclaredMethod("readSerial", byte[].class);
			m.setAccessible(true);
			return (String) m.invoke(null, new Object[]{packetBytes});
		} catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
			ThermalLog.e(TAG, "Unable to access BlePacketParser.readSerial() via reflection (" + e.getClass().getSimpleName() + "): " + e.getMessage());

			return null;
		}
	}

	/**
	 * Reports an error to listener and returns without scanning when permissions are missing, the
	 * device has no adapter, or Bluetooth is off. These checks run before the listener is stored,
	 * so a failed call leaves any earlier listener in place.
	 */
	@SuppressLint("MissingPermission")
	@Override
	public void scan(@NonNull final DiscoveryEventListener listener) {
		// Check Bluetooth permissions were granted by the application
		try {
			PermissionHandler.checkBluetoothPermissions(mContext);
		} catch (SecurityException e) {
			ThermalLog.e(TAG, "SecurityException: " + e.getMessage());

			listener.onDiscoveryError(BLUETOOTH, createErrorCode(MISSING_PERMISSION));
			return;
		}

		final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (bluetoothAdapter == null) {
			listener.onDiscoveryError(BLUETOOTH, createErrorCode(BLUETOOTH_NOT_SUPPORTED));
			return;
		}

		if (!bluetoothAdapter.isEnabled()) {
			listener.onDiscoveryError(BLUETOOTH, createErrorCode(BLUETOOTH_TURNED_OFF));
			return;
		}

		// The stored listener is replaced even while a scan is running, so the ALREADY_SCANNING
		// error below and all later events go to this new listener.
		discoveryEventListener = listener;

		// Averages and partial builders from an earlier scan are discarded so this scan starts
		// fresh.
		foundBleDevices.clear();
		foundBleDevicesRssiAverage.clear();

		if (bleWorker == null) {
			bleWorker = new DiscoveryWorkerBluetoothLe(new OnBleDiscoveryEventListener() {
				@Override
				public void onBleDeviceFound(BluetoothDevice device, ScanResult result) {
					// Found a valid device

					if (result == null || result.getScanRecord() == null || result.getScanRecord().getManufacturerSpecificData() == null) {
						ThermalLog.d(TAG, "Incomplete ScanResult from BLE device: " + device.getAddress());
						return;
					}

					// Only data stored under FLIR_BLE_IDENTIFIER goes on; advertisements from
					// other devices return quietly.
					final byte[] packet = result.getScanRecord().getManufacturerSpecificData().get(FLIR_BLE_IDENTIFIER);

					if (packet == null) {
						return;
					}

					ThermalLog.v(TAG, "F1 BLE Packet: " + bytesToHex(packet));

					final String serial = readSerialFromPacket(packet);
					final BlePacketType packetType = readPacketType(packet);

					int rssi = result.getRssi();
					// The first reading for a serial creates its average and later readings are
					// added to it. The averaged value then replaces the raw rssi.
					MovingAverage movingAverage = foundBleDevicesRssiAverage.get(serial);

					if (movingAverage == null) {
						movingAverage = new MovingAverage(MOVING_AVERAGE_WINDOW_SIZE);
						movingAverage.add(new BigDecimal(rssi));
						foundBleDevicesRssiAverage.put(serial, movingAverage);
					} else {
						movingAverage.add(new BigDecimal(rssi));
					}

					// intValue drops the fraction toward zero, so an average of -65.6 becomes -65.
					rssi = movingAverage.getAverage().intValue();

					ThermalLog.d(TAG, "Packet type " + packetType.name() + " with RSSI for serial: " + serial + " is " + rssi);

					// A compacted packet is parsed on its own into a fresh builder that is never
					// stored. It is reported only if parsePacket completes it, and otherwise it is
					// logged and dropped.
					if (packetType == BLE_COMPACTED) {
						ThermalLog.v(TAG, "F1 BLE_COMPACTED packet with serial: " + serial);

						final WirelessCameraDetails.Builder builder = new WirelessCameraDetails.Builder();
						// Each builder starts with the same fixed IP address, which is later
						// copied into the IpSettings.
						builder.ipAddress("192.168.87.1");
						builder.rssi(rssi);

						if (parsePacket(builder, packet)) {
							ThermalLog.v(TAG, "F1 with serial completed: " + serial);
							notifyThatCameraDetailsAreComplete(builder);
						} else {
							ThermalLog.e(TAG, "Error: Packet not completed from BLE_COMPACTED type.");
						}
					} else {
						// Packets of other types fill one builder per serial across calls. Once
						// parsePacket returns true, the builder is reported and removed, so the
						// next packet for that serial starts a new builder.
						WirelessCameraDetails.Builder builder = foundBleDevices.get(serial);

						if (builder == null) {
							ThermalLog.v(TAG, "F1 initial packet with serial: " + serial);
							builder = new WirelessCameraDetails.Builder();
							builder.ipAddress("192.168.87.1");
							foundBleDevices.put(serial, builder);
						} else {
							ThermalLog.v(TAG, "F1 next packet for serial: " + serial);
						}
						// The rssi is refreshed on every packet, so the completed details carry
						// the latest average.
						builder.rssi(rssi);

						if (parsePacket(builder, packet)) {
							ThermalLog.v(TAG, "F1 with serial completed: " + serial);
							notifyThatCameraDetailsAreComplete(builder);
							foundBleDevices.remove(serial);
						} else {
							ThermalLog.v(TAG, "F1 with serial updated: " + serial);
						}
					}
				}

				@Override
				public void onBleDiscoveryStarted() {
					ThermalLog.d(TAG, "BLE discovery started");
				}

				@Override
				public void onBleDiscoveryFinished() {
					ThermalLog.d(TAG, "BLE discovery finished");
					// After cleanup() the field is null and the event is dropped.
					final DiscoveryEventListener current = discoveryEventListener;
					if (current != null) {
						current.onDiscoveryFinished(BLUETOOTH);
					}
				}

				@Override
				public void onBleDiscoveryError(BleException error) {
					ThermalLog.e(TAG, "Discovery error: " + error.getMessage());
					final DiscoveryEventListener current = discoveryEventListener;
					if (current != null) {
						current.onDiscoveryError(BLUETOOTH, createErrorCode(DISCOVERY_ERROR));
					}
				}
			});
		}

		// A second scan() while the worker's flag is set gives ALREADY_SCANNING instead of
		// restarting the scan.
		if (bleWorker.isDiscovering()) {
			listener.onDiscoveryError(BLUETOOTH, ALREADY_SCANNING.toErrorCode());
		} else {
			bleWorker.startDiscovery();
		}
	}

	@Override
	public void poll() {}

	@Override
	public void stop() {
		// bleWorker stays null if no scan() ever passed its checks. cleanup() runs in either case.
		if (bleWorker != null) {
			bleWorker.stopDiscovery();
		}
		cleanup();
	}

	@Override
	public void close() {
		stop();
	}

	/**
	 * Builds the collected details and reports a camera only when signalStrength equals
	 * DISCOVERABLE; any other strength is logged and dropped. The Identity uses fixed interface
	 * and type constants and IP settings marked as wireless and valid.
	 */
	private void notifyThatCameraDetailsAreComplete(WirelessCameraDetails.Builder builder) {
		final WirelessCameraDetails cameraDetails = builder.build();

		ThermalLog.d(TAG, "BLE_WirelessCameraDetails ready: " + cameraDetails);

		final AdapterInfo adapterInfo = new AdapterInfo.Builder()
				.isWireless(true)
				.build();

		final IpSettings ipSettings = new IpSettings.Builder()
				.ipAddress(cameraDetails.ipAddress)
				.adapterInfo(adapterInfo)
				.isValid(true)
				.build();

		boolean broadcastConstraints = true;

		if (cameraDetails.signalStrength != SignalStrength.DISCOVERABLE) {
			ThermalLog.d(TAG, "BLE_WirelessCameraDetails: not allowed to broadcast distance constraints, for S/N: " + cameraDetails.serialNumber);
			broadcastConstraints = false;
		}

		if (broadcastConstraints) {
			final Identity identity = new Identity(FLIR_ONE_WIRELESS, FLIR_ONE, "FLIR ONE EDGE", ipSettings);
			if (discoveryEventListener != null) {
				discoveryEventListener.onCameraFound(new DiscoveredCamera(identity, cameraDetails));
			}
		}
	}

	/**
	 * Drops the partial builders, the averages and the listener, but leaves the worker as it is.
	 */
	private void cleanup() {
		foundBleDevices.clear();
		foundBleDevicesRssiAverage.clear();
		discoveryEventListener = null;
	}

}
