/*
 * Reports smoothed signal strength for a single camera, identified by serial, from its Bluetooth
 * LE advertisements. startListening checks permissions and adapter state, then starts a
 * DiscoveryWorkerBluetoothLe whose callback drops packets from other serials, averages the rest's
 * RSSI and passes a SignalStrength to the current listener. The worker, the listener field and the
 * RSSI average are shared by all start/stop cycles. stopListening halts the worker and clears the
 * listener, while the worker and average are kept for the next start.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.androidsdk.live.discovery.PermissionHandler;
import com.zentetor.thermalsdk.live.SignalStrength;
import com.zentetor.thermalsdk.live.SignalStrengthHelper;
import com.zentetor.thermalsdk.live.discovery.DiscoveryErrorCode;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.math.BigDecimal;
import java.util.Objects;

public class BleSignalScanner {

    private static final String TAG = "BleSignalScanner";

    /**
     * Passed as the transmit-power argument of every signal-strength calculation; it never
     * changes.
     */
    private static final int DEFAULT_TX_POWER = -90;

    /**
     * Advertisements are used only when their decoded serial equals this, compared with
     * Objects.equals, so a null serial here matches only packets whose decoded serial is also
     * null.
     */
    private final String connectedCameraSerial;

    private final Context context;

    private BleSignalListener discoveryEventListener;

    /**
     * Created once per scanner and never cleared, so samples from earlier listening sessions still
     * count after a restart.
     */
    private final MovingAverage bleRssiAverage;

    /**
     * Created lazily on the first start that passes the permission and adapter checks.
     */
    private DiscoveryWorkerBluetoothLe bleWorker;

    public BleSignalScanner(final Context context, final String cameraSerial) {
        this.context = context;
        this.connectedCameraSerial = cameraSerial;
        this.bleRssiAverage = new MovingAverage(BluetoothScanner.MOVING_AVERAGE_WINDOW_SIZE);
    }

    /**
     * The checks run in order (permission, adapter present, adapter enabled); each failure is
     * reported to the given listener and returns before that listener is stored or any worker is
     * touched.
     */
    public void startListening(final BleSignalListener listener) {
        try {
            PermissionHandler.checkBluetoothPermissions(context);
        } catch (SecurityException e) {
            ThermalLog.e(TAG, "SecurityException: " + e.getMessage());
            listener.onDiscoveryError(BluetoothErrorCategory.createErrorCode(BluetoothErrorCategory.Errc.MISSING_PERMISSION));
            return;
        }
        BluetoothAdapter bleAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bleAdapter == null) {
            listener.onDiscoveryError(BluetoothErrorCategory.createErrorCode(BluetoothErrorCategory.Errc.BLUETOOTH_NOT_SUPPORTED));
            return;
        } else if (!bleAdapter.isEnabled()) {
            listener.onDiscoveryError(BluetoothErrorCategory.createErrorCode(BluetoothErrorCategory.Errc.BLUETOOTH_TURNED_OFF));
            return;
        }
        this.discoveryEventListener = listener;
        // The worker and its callback are built once and reused on later calls, so the callbacks
        // read the current listener field.
        if (bleWorker == null) {
            bleWorker = new DiscoveryWorkerBluetoothLe(new OnBleDiscoveryEventListener() {
                @Override
                public void onBleDeviceFound(BluetoothDevice device, ScanResult scanResult) {
                    // Advertisements without a scan record or manufacturer data carry no serial,
                    // so they are logged and skipped.
                    if (scanResult == null || scanResult.getScanRecord() == null || scanResult.getScanRecord().getManufacturerSpecificData() == null) {
                        ThermalLog.d(TAG, "Incomplete ScanResult from BLE device: " + device.getAddress());
                        return;
                    }
                    byte[] nordicManufactureData = scanResult.getScanRecord().getManufacturerSpecificData().get(BluetoothScanner.FLIR_BLE_IDENTIFIER);
                    if (nordicManufactureData != null) {
                        String serial = BluetoothScanner.readSerialFromPacket(nordicManufactureData);
                        // Packets from any other camera are dropped before they can affect the
                        // shared average.
                        if(!Objects.equals(serial, connectedCameraSerial)) {
                            return;
                        }

                        // Store bleRssi into our average to smooth out fluctuations
                        bleRssiAverage.add(new BigDecimal(scanResult.getRssi()));

                        BlePacketType packet = BluetoothScanner.readPacketType(nordicManufactureData);
                        // BigDecimal.intValue drops the fraction toward zero, so an average of
                        // -65.5 is reported as -65.
                        int bleRssi = bleRssiAverage.getAverage().intValue();
                        SignalStrength signal = SignalStrengthHelper.calculateBleSignalStrength(bleRssi, DEFAULT_TX_POWER);
                        ThermalLog.d(TAG, "Packet type " + packet.name() + " with signal for serial " + serial  + " is: RSSI=" + bleRssi + ", sig=" + signal.name() + ", tx=" + DEFAULT_TX_POWER);

                        // This callback reads the field, not the listener passed to
                        // startListening, so it follows whichever listener was stored last.
                        discoveryEventListener.onSignalReceived(signal);
                    }
                }

                @Override
                public void onBleDiscoveryStarted() {
                    ThermalLog.d(TAG, "BLE discovery started");
                }

                @Override
                public void onBleDiscoveryFinished() {
                    ThermalLog.d(TAG, "BLE discovery finished");
                }

                @Override
                public void onBleDiscoveryError(BleException bleException) {
                    ThermalLog.e(TAG, "Discovery error: " + bleException.getMessage());
                    final BleSignalListener current = discoveryEventListener;
                    if (current != null) {
                        current.onDiscoveryError(BluetoothErrorCategory.createErrorCode(BluetoothErrorCategory.Errc.DISCOVERY_ERROR));
                    }
                }
            });
        }

        // The new listener is already stored here, so even when ALREADY_SCANNING is reported it
        // receives the signals of the scan that is still running.
        if (bleWorker.isDiscovering()) {
            listener.onDiscoveryError(DiscoveryErrorCode.ALREADY_SCANNING.toErrorCode());
        } else {
            bleWorker.startDiscovery();
        }
    }

    /**
     * The worker is kept rather than discarded, so a later startListening reuses it and its
     * callback.
     */
    public void stopListening() {
        ThermalLog.d(TAG, "stopListening");
        if(bleWorker != null) {
            bleWorker.stopDiscovery();
        }
        discoveryEventListener = null;
    }

    /**
     * Receives either error codes or smoothed signal levels for the serial given to the scanner.
     */
    public interface BleSignalListener {
        void onDiscoveryError(final ErrorCode errorCode);
        void onSignalReceived(final SignalStrength signalStrength);
    }
}
