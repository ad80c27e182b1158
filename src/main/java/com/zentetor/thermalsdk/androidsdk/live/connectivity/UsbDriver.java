/*
 * Drives a USB device through Android's host API: it claims the device's interfaces, maps five
 * bulk endpoints into three read requests and two write endpoints, and moves bytes between them
 * and a transport-layer callback. An AtomicReference state guards every public call: connect walks
 * NOT_INIT, INITIALIZING, INITIALIZED, DATA_CONNECTING and DATA_CONNECTED, and close walks back
 * through DATA_DISCONNECTING and DATA_DISCONNECTED to NOT_INIT. While connected, a worker thread
 * waits for completed reads, hands each buffer to the callback by protocol, and requeues the
 * request. Writes are synchronous chunked bulk transfers, and frame and file streams are switched
 * with a SET_INTERFACE control request. The configReadRequest object locks every queue and cancel,
 * and the connection object locks every transfer.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import androidx.annotation.CheckResult;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.io.Closeable;
import java.nio.BufferOverflowException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides send and receive of data over USB
 */
class UsbDriver implements Closeable, UsbDriverInterface {
    /**
     * Endpoint numbers as returned by getEndpointNumber, so the direction bit is not part of them;
     * here odd numbers are read (IN) endpoints and even numbers are write (OUT) endpoints, and
     * mapInterfaceEndpoint checks the direction before matching the number.
     */
    static final int CONFIG_READ_ENDPOINT_ID = 1;
    static final int CONFIG_WRITE_ENDPOINT_ID = 2;
    static final int FILEIO_READ_ENDPOINT_ID = 3;
    static final int FILEIO_WRITE_ENDPOINT_ID = 4;
    static final int FRAME_READ_ENDPOINT_ID = 5;

    /**
     * verifyEndPoints requires exactly this many keys in the endpoint map: three IN endpoints plus
     * two OUT endpoints.
     */
    public static final int NUMBER_OF_USB_IF_EP = 5;
    /**
     * Applies to each bulkTransfer call in sendData, so a payload split over several calls may
     * wait up to this long on each one.
     */
    public final static int BULK_TRANSFER_TIMEOUT_MS = 500;
    /**
     * Created lazily by getInstance; the constructors do not set it.
     */
    static UsbDriver usbDriver = null;
    /**
     * bRequest code of the standard USB SET_INTERFACE request that toggleCommunication sends.
     */
    private static final int SET_INTERFACE = 0x0b;
    private static final int CTRL_TRANSFER_TIMEOUT = 200;
    private static final String TAG = "UsbDriver";

    /**
     * Each size is also the length passed to queue for the matching request, so one completed read
     * delivers at most 4 KiB of config data, 128 KiB of frame data or 1 MiB of file data.
     */
    private final int CONFIG_BUFFER_SIZE = 4096;
    private final int FRAME_BUFFER_SIZE = 128 * 1024;
    private final int FILE_BUFFER_SIZE = 1024 * 1024;
    /**
     * Holds only the interfaces whose claim succeeded, so releaseInterface releases exactly those;
     * it is emptied afterwards.
     */
    private ArrayList<UsbInterface> claimedInterfacesEndpoints = new ArrayList<>(NUMBER_OF_USB_IF_EP);
    /**
     * Filled in by mapInterfaceEndpoint; while one is still null, sendDataToDevice rejects sends
     * on that protocol with INVALID_PARAMETERS.
     */
    private UsbEndpoint configWriteEndpoint;
    private UsbEndpoint fileioWriteEndpoint = null;
    /**
     * One request per IN endpoint; pollEndpoints identifies which read completed by comparing the
     * returned request against these fields by reference.
     */
    private UsbRequest frameReadRequest = new UsbRequest();
    private UsbRequest fileioReadRequest = new UsbRequest();
    private UsbRequest configReadRequest = new UsbRequest();
    /**
     * Backing buffers for the three read requests; each buffer is cleared and handed to queue
     * before a read, then read with getData once its request completes.
     */
    private FLIRByteBuffer configBuffer = FLIRByteBuffer.allocate(CONFIG_BUFFER_SIZE);
    private FLIRByteBuffer frameBuffer = FLIRByteBuffer.allocate(FRAME_BUFFER_SIZE);
    private FLIRByteBuffer fileBuffer = FLIRByteBuffer.allocate(FILE_BUFFER_SIZE);
    /**
     * Set by toggleCommunication on the caller's thread and read by the poll thread to decide
     * whether to requeue a frame or file read; volatile makes the new value visible across those
     * threads.
     */
    private volatile boolean expectFrameData = false;
    private volatile boolean expectFileData = false;
    /**
     * Shared by the caller and poll threads; the poll loop runs only while this is DATA_CONNECTED.
     */
    private AtomicReference<UsbConnectionStatus> currentUsbConnectionStatus;
    /**
     * Runs pollEndpoints; pause joins it before switching the streams off.
     */
    private Thread pollingEndPointThread;
    private InternalUsbTransportLayerCallback internalUsbTransportLayerCallback;

    /**
     * Set by connect or the test constructor, and closed and set to null in close.
     */
    private FLIRUsbDeviceConnection connection;

    /**
     * Starts in NOT_INIT, the only state from which connect goes on to init.
     */
    UsbDriver() {
        currentUsbConnectionStatus = new AtomicReference<>(UsbConnectionStatus.NOT_INIT);
    }

    /**
     * For testing purpose only
     *
     * @param flirUsbConnection
     */
    @VisibleForTesting
    UsbDriver(FLIRUsbDeviceConnection flirUsbConnection, InternalUsbTransportLayerCallback internalUsbTransportLayerCallback) {
        currentUsbConnectionStatus = new AtomicReference<>(UsbConnectionStatus.NOT_INIT);
        // Skips claiming interfaces and mapping endpoints and steps straight to INITIALIZED, so
        // the requests and endpoints are the field defaults unless setupUsb replaces them.
        verifyConnectionStatus(UsbConnectionStatus.NOT_INIT, "during construction");
        setUsbConnectionStatus(UsbConnectionStatus.INITIALIZING);
        setUsbConnectionStatus(UsbConnectionStatus.INITIALIZED);
        this.internalUsbTransportLayerCallback = internalUsbTransportLayerCallback;
        this.connection = flirUsbConnection;
    }

    @Override
    @Nullable
    public UsbDeviceConnection openConnection(@NotNull Context flirOneUsbContext, @NotNull UsbDevice flirOneUsbDevice) {
        ThermalLog.w(TAG, "openConnection usbDevice: " + flirOneUsbDevice);
        // Returns null when the USB service is unavailable or openDevice fails; both cases are
        // logged, and the driver's own state is left unchanged.
        UsbManager usbManager = getUsbManger(flirOneUsbContext);
        if (usbManager == null) {
            ThermalLog.e(TAG, "openConnection(), can't get Android usb service");
            return null;
        }

        UsbDeviceConnection connection = usbManager.openDevice(flirOneUsbDevice);
        if (connection == null) {
            ThermalLog.e(TAG, "openConnection(), can't open device:" + flirOneUsbDevice);
        }

        return connection;
    }

    static UsbDriver getInstance() {
        // Not synchronized; the first call creates the instance and later calls return the same
        // one.
        if (usbDriver == null) {
            usbDriver = new UsbDriver();
        }
        return usbDriver;
    }

    @Nullable
    private static UsbManager getUsbManger(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            ThermalLog.e(TAG, "getUsbManger(), can not get Android usb service");
        }
        return usbManager;
    }

    @VisibleForTesting
    void setupUsb(UsbRequest frameReadRequest, UsbRequest fileioReadRequest, UsbRequest configReadRequest, UsbEndpoint configWriteEndpoint, UsbEndpoint fileioWriteEndpoint) {
        // Replaces the requests and endpoints that mapInterfaceEndpoint would set; pollEndpoints
        // and sendDataToDevice then use the injected objects.
        this.frameReadRequest = frameReadRequest;
        this.fileioReadRequest = fileioReadRequest;
        this.configReadRequest = configReadRequest;
        this.configWriteEndpoint = configWriteEndpoint;
        this.fileioWriteEndpoint = fileioWriteEndpoint;
    }

    /**
     * Initialize
     *
     * @param usbDevice
     */
    private ErrorCode init(UsbDevice usbDevice) {
        // Valid only from NOT_INIT. If endpoint mapping fails, the state stays INITIALIZING, which
        // close recognizes and tears down.
        ErrorCode errorCode = verifyConnectionStatus(UsbConnectionStatus.NOT_INIT, "init(), unable to init, current state:" + currentUsbConnectionStatus);
        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "init(), can't initialize when current status is:" + currentUsbConnectionStatus);
            return errorCode;
        }

        setUsbConnectionStatus(UsbConnectionStatus.INITIALIZING);
        errorCode = initInterfaceEndpoints(usbDevice);

        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "init(), unable to initInterfaceEndpoints, errorCode:" + errorCode);
            return errorCode;
        }

        setUsbConnectionStatus(UsbConnectionStatus.INITIALIZED);
        return getReturnCodeOk();
    }

    /**
     * Create a data connection
     *
     * @param device                Flir One UsbDevice
     * @param connection            Flir One Usb connection
     * @param transportLayerHandler
     */
    @Override
    @CheckResult
    public ErrorCode connect(@NotNull UsbDevice device, @NotNull FLIRUsbDeviceConnection connection, @NotNull InternalUsbTransportLayerCallback transportLayerHandler) {
        ThermalLog.w(TAG, "connect device: " + device);

        // Stored before the null checks, so this callback replaces any earlier one even when
        // connect then fails.
        internalUsbTransportLayerCallback = transportLayerHandler;

        if (device == null || connection == null) {
            ThermalLog.e(TAG, "connect(), invalid parameter, exiting, usb device was null:" + (device == null) + " usb connection was null:" + (connection == null));
            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
        }

        // If already connected, nothing to do
        if (currentUsbConnectionStatus.get() == UsbConnectionStatus.DATA_CONNECTED) {
            return getReturnCodeOk();
        }

        // Any state other than NOT_INIT is rejected here without cleanup; close brings
        // INITIALIZED, DATA_DISCONNECTED and the connected states back to NOT_INIT.
        ErrorCode errorCode = verifyConnectionStatus(UsbConnectionStatus.NOT_INIT, "invalid status before connect()");
        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "connect(), can't create a connection, current state is wrong:" + currentUsbConnectionStatus);
            return errorCode;
        }

        // Must be set before init, because claimInterface and mapInterfaceEndpoint both use
        // connection.
        this.connection = connection;

        errorCode = init(device);

        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "connect(), unable to initialize usb interfaces, errorCode:" + errorCode);
            // From here on, every failure calls close, which releases claimed interfaces, closes
            // the requests and the connection, and returns the state to NOT_INIT.
            close();
            return errorCode;
        }

        errorCode = verifyConnectionStatus(UsbConnectionStatus.INITIALIZED, "invalid status before connect()");

        if (isNotOk(errorCode)) {
            close();
            return errorCode;
        }

        setUsbConnectionStatus(UsbConnectionStatus.DATA_CONNECTING);

        // Only file I/O is started here, so its first read is queued and interface 1 is switched
        // to setting 1; frames wait for startFrames, and the poll thread queues the first config
        // read itself.
        errorCode = startCommunication(ProtocolType.FILE_IO); // Start communication also to file i/o
        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "connect(), start FILE IO failed, error code:" + errorCode);
            close();
            return errorCode;
        }

        // Set before the thread starts, because pollEndpoints exits at once when the state is
        // anything else.
        setUsbConnectionStatus(UsbConnectionStatus.DATA_CONNECTED);

        startPollEndpoints();

        // Checked again because the poll thread may already have moved the state to BAD_STATE.
        errorCode = verifyConnectionStatus(UsbConnectionStatus.DATA_CONNECTED, "invalid status after connect()");
        if (isNotOk(errorCode)) {
            close();
            return errorCode;
        }

        return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.OK);
    }

    /**
     * Close the connection with the Flir One
     */
    @Override
    public void close() {
        // Both stages can run in one call: pause leaves a connected, connecting or BAD_STATE link
        // in DATA_DISCONNECTED, which the second condition then matches. NOT_INIT and
        // DATA_DISCONNECTING match neither stage.
        if (isConnectionStatus(UsbConnectionStatus.DATA_CONNECTED) || isConnectionStatus(UsbConnectionStatus.DATA_CONNECTING) || isConnectionStatus(UsbConnectionStatus.BAD_STATE)) {
            pause();
        }
        if (isConnectionStatus(UsbConnectionStatus.INITIALIZING) || isConnectionStatus(UsbConnectionStatus.INITIALIZED) || isConnectionStatus(UsbConnectionStatus.DATA_DISCONNECTED)) {
            releaseInterface();
            // Interfaces are released first, then the requests are closed, and the connection is
            // closed last.
            configReadRequest.close();
            fileioReadRequest.close();
            frameReadRequest.close();
            connection.close();
            connection = null;
            setUsbConnectionStatus(UsbConnectionStatus.NOT_INIT);
        }

        // Only logged; close reports no error, so a state such as DATA_DISCONNECTING stays as it
        // is.
        if (isNotOk(verifyConnectionStatus(UsbConnectionStatus.NOT_INIT, "invalid connection state during close()"))) {
            ThermalLog.e(TAG, "<< close(), invalid state after close()");
        }
    }

    /**
     * Start receiving frame data.
     */
    @Override
    @CheckResult
    public ErrorCode startFrames() {
        // Allowed only while DATA_CONNECTED; this queues the first frame read and switches
        // interface 2 to setting 1.
        final ErrorCode errorCode = verifyConnectionStatus(UsbConnectionStatus.DATA_CONNECTED, "can't start frames in current connection state");
        if (isNotOk(errorCode)) {
            return errorCode;
        }
        return startCommunication(ProtocolType.FRAME);
    }

    /**
     * Stop receiving frame data.
     */
    @Override
    @CheckResult
    public ErrorCode stopFrames() {
        // Clears expectFrameData so the poll loop stops requeuing frame reads; a frame read that
        // is already pending is not cancelled here.
        final ErrorCode errorCode = verifyConnectionStatus(UsbConnectionStatus.DATA_CONNECTED, "can't stop frames in current connection state");
        if (isNotOk(errorCode)) {
            return errorCode;
        }
        return stopCommunication(ProtocolType.FRAME);
    }

    /**
     * Send config data.
     *
     * @param data Data to send.
     */
    @Override
    @CheckResult
    public ErrorCode sendConfigData(byte[] data) {
        // Blocks the caller until every byte is written or one bulk transfer fails.
        final ErrorCode errorCode = verifyConnectionStatus(UsbConnectionStatus.DATA_CONNECTED, " invalid connection state for sending config data");
        if (isNotOk(errorCode)) {
            return errorCode;
        }
        return sendDataToDevice(data, ProtocolType.CONFIGURATION);
    }

    /**
     * Send file i/o data.
     *
     * @param data Data to send.
     */
    @Override
    @CheckResult
    public ErrorCode sendFileioData(byte[] data) {
        final ErrorCode errorCode = verifyConnectionStatus(UsbConnectionStatus.DATA_CONNECTED, " invalid connection state for sending file i/o data");
        if (isNotOk(errorCode)) {
            return errorCode;
        }
        return sendDataToDevice(data, ProtocolType.FILE_IO);
    }

    /**
     * Get status
     *
     * @param message
     * @return
     */
    @Override
    public UsbConnectionStatus getStatus(String message) {
        // The message argument is not used; this reads the shared state directly.
        return currentUsbConnectionStatus.get();
    }

    @Override
    @VisibleForTesting
    public void setStatus(UsbConnectionStatus usbConnectionStatus) {
        // Sets the state with no transition check.
        currentUsbConnectionStatus.set(usbConnectionStatus);
    }

    private void setUsbConnectionStatus(UsbConnectionStatus usbConnectionStatus) {
        currentUsbConnectionStatus.set(usbConnectionStatus);
    }

    private void releaseInterface() {
        for (UsbInterface anInterface : claimedInterfacesEndpoints) {
            // Needs a non-null connection, so it runs in close before connection is set to null.
            connection.releaseInterface(anInterface);
        }
        claimedInterfacesEndpoints.clear();
    }

    /**
     * Go through each interface and map its endpoints
     *
     * @param usbDevice
     */
    @VisibleForTesting
    ErrorCode initInterfaceEndpoints(UsbDevice usbDevice) {
        // Keys are endpoint names; each value records whether the read request initialized, or is
        // true for a write endpoint, and a repeated endpoint overwrites its key. Example:
        // endpoints 1 to 5 spread over two interfaces give five true entries and pass, while a
        // missing endpoint gives four keys and fails. A failed claim returns at once and leaves
        // earlier claims listed so close can release them.
        int count = usbDevice.getInterfaceCount();
        HashMap<String, Boolean> stateInterfaceEndpoints = new HashMap<>(NUMBER_OF_USB_IF_EP);
        for (int i = 0; i < count; i++) {
            UsbInterface interf = usbDevice.getInterface(i);
            // Interfaces with no endpoints are neither claimed nor mapped.
            if (interf.getEndpointCount() != 0) { // Skip interfaces without endpoints
                ErrorCode errorCode = claimInterface(interf);

                if (isNotOk(errorCode)) {
                    ThermalLog.e(TAG, "initInterfaceEndpoints(), unable to claim interface " + interf.getName() + " errorCode:" + errorCode);
                    return errorCode;
                }

                // Map the endpoints of the current interface.
                int epCount = interf.getEndpointCount();
                for (int j = 0; j < epCount; j++) {
                    mapInterfaceEndpoint(interf.getEndpoint(j), stateInterfaceEndpoints);
                }
            }
        }

        ErrorCode errorCode = verifyEndPoints(stateInterfaceEndpoints);
        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "initInterfaceEndpoints(), unable to verify verifyEndPoints with endpoints:" + stateInterfaceEndpoints.toString());
            return errorCode;
        }
        return getReturnCodeOk();
    }

    /**
     * A null code counts as not OK, because equals against the OK code returns false for null.
     */
    private static boolean isNotOk(@Nullable ErrorCode errorCode) {
        return !isOk(errorCode);
    }

    private static boolean isOk(@Nullable ErrorCode errorCode) {
        // getReturnCodeOk creates a new code on each call, so codes are compared with equals and
        // not by identity.
        return getReturnCodeOk().equals(errorCode);
    }

    private static ErrorCode getReturnCodeOk() {
        return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.OK);
    }

    private boolean isConnectionStatus(UsbConnectionStatus usbConnectionStatus) {
        return currentUsbConnectionStatus.get().hashCode() == usbConnectionStatus.hashCode();
    }

    @VisibleForTesting
    ErrorCode verifyEndPoints(HashMap<String, Boolean> stateInterfaceEndpoints) {
        final Iterator<Boolean> iterator = stateInterfaceEndpoints.values().iterator();

        if (stateInterfaceEndpoints.values().isEmpty()) {
            ThermalLog.e(TAG, "verifyEndPoints(), didn't find any endpoints");
            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.UNABLE_TO_CLAIM_INTERFACE);
        }
        if (stateInterfaceEndpoints.values().size() != NUMBER_OF_USB_IF_EP) {
            ThermalLog.e(TAG, "verifyEndPoints(), didn't find some expected endpoints," + "status of endpoints:" + stateInterfaceEndpoints.toString());
            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.UNABLE_TO_CLAIM_INTERFACE);
        }
        while (iterator.hasNext()) {
            if (!iterator.next()) {
                ThermalLog.e(TAG, "verifyEndPoints(), Unable to claim all expected USB interface endpoints: " + stateInterfaceEndpoints.toString());
                return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.UNABLE_TO_CLAIM_INTERFACE);
            }
        }
        return getReturnCodeOk();
    }

    private void mapInterfaceEndpoint(UsbEndpoint endPoint, HashMap<String, Boolean> stateInterfaceEndpoints) {
        // IN endpoints initialize their matching request against the raw connection and record the
        // result; OUT endpoints are only stored and recorded as true. Unknown numbers are logged
        // and add no key, so they do not change the count check.
        if (endPoint.getDirection() == UsbConstants.USB_DIR_IN) { // incoming endpoints [device -> android phone] [USB_DIR_IN == 1 << 7;]
            switch (endPoint.getEndpointNumber()) {
                case CONFIG_READ_ENDPOINT_ID:
                    stateInterfaceEndpoints.put("CONFIG_READ_ENDPOINT_ID", configReadRequest.initialize(connection.get(), endPoint));
                    break;
                case FILEIO_READ_ENDPOINT_ID:
                    stateInterfaceEndpoints.put("FILEIO_READ_ENDPOINT_ID", fileioReadRequest.initialize(connection.get(), endPoint));
                    break;
                case FRAME_READ_ENDPOINT_ID:
                    stateInterfaceEndpoints.put("FRAME_READ_ENDPOINT_ID", frameReadRequest.initialize(connection.get(), endPoint));
                    break;
                default:
                    ThermalLog.w(TAG, "Unknown USB_DIR_IN Endpoint on device! EndpointNumber:" + endPoint.getEndpointNumber());
            }
        } else { // Outgoing endpoints [android phone -> device] [USB_DIR_OUT == 0;]
            switch (endPoint.getEndpointNumber()) {
                case CONFIG_WRITE_ENDPOINT_ID:
                    configWriteEndpoint = endPoint;
                    stateInterfaceEndpoints.put("CONFIG_WRITE_ENDPOINT_ID", true);
                    break;
                case FILEIO_WRITE_ENDPOINT_ID:
                    stateInterfaceEndpoints.put("FILEIO_WRITE_ENDPOINT_ID", true);
                    fileioWriteEndpoint = endPoint;
                    break;
                default:
                    ThermalLog.w(TAG, "Unknown USB_DIR_OUT Endpoint on device! EndpointNumber:" + endPoint.getEndpointNumber());
                    break;
            }
        }
    }

    /**
     * Claim the interface and remember it so it can be released on close.
     */
    @VisibleForTesting
    ErrorCode claimInterface(UsbInterface anInterface) {
        // Nothing to claim for an interface without endpoints.
        if (anInterface.getEndpointCount() == 0) {
            // Same guard as in initInterfaceEndpoints, for direct callers.
            return getReturnCodeOk();
        }

        // With force set to false, the claim fails instead of disconnecting a kernel driver that
        // is bound to the interface.
        if (!connection.claimInterface(anInterface, false)) {
            ThermalLog.e(TAG, "claimInterface(), Unable to claim interface " + anInterface.getName() + ", close connection and try again.");

            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.UNABLE_TO_CLAIM_INTERFACE);
        }
        claimedInterfacesEndpoints.add(anInterface);
        return getReturnCodeOk();
    }

    @VisibleForTesting
    @WorkerThread
    void pollEndpoints(InternalUsbTransportLayerCallback internalUsbTransportLayerCallback) {
        // The config read is queued once here and requeued after every config completion, while
        // frame and file reads are requeued only while their flags are set. The loop ends when the
        // state leaves DATA_CONNECTED, when requestWait throws (BAD_STATE, then GENERAL_IO_ERROR
        // is reported), or after more than 100 null results in a row (INCORRECT_USB_STATE).
        boolean stopPoll = false;
        int errorCount = 0;
        synchronized (configReadRequest) {
            configBuffer.clear();
            configReadRequest.queue(configBuffer.get(), CONFIG_BUFFER_SIZE);
        }

        while (isConnectionStatus(UsbConnectionStatus.DATA_CONNECTED) && !stopPoll) {
            final UsbRequest usbRequest;
            try {
                if (isConnectionStatus(UsbConnectionStatus.DATA_CONNECTED)) {
                    // Blocks until any queued request completes; the cancel calls in pause wake
                    // it.
                    usbRequest = connection.requestWait();
                } else {
                    return;
                }
            } catch (BufferOverflowException | IllegalArgumentException e) {
                ThermalLog.e(TAG, "startPollEndpoints(), startPollEndpoints, requestWait got exceptions:" + e);
                setUsbConnectionStatus(UsbConnectionStatus.BAD_STATE);
                internalUsbTransportLayerCallback.onError(UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.GENERAL_IO_ERROR));
                return;
            } catch (Exception e) {
                ThermalLog.e(TAG, "startPollEndpoints(), startPollEndpoints, requestWait got General exceptions:" + e);
                setUsbConnectionStatus(UsbConnectionStatus.BAD_STATE);
                internalUsbTransportLayerCallback.onError(UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.GENERAL_IO_ERROR));
                return;
            }

            synchronized (configReadRequest) {
                // Checked again under the lock: once pause has changed the state, the completed
                // data is dropped and nothing is requeued.
                if (!isConnectionStatus(UsbConnectionStatus.DATA_CONNECTED)) {
                    return;
                }
                if (usbRequest == configReadRequest) {
                    byte[] byteData = configBuffer.getData();
                    // An empty read is not forwarded, but the request is still cleared and
                    // requeued.
                    if (byteData.length > 0) {
                        internalUsbTransportLayerCallback.onDataReceived(byteData, ProtocolType.CONFIGURATION);
                    }
                    configBuffer.clear();
                    configReadRequest.queue(configBuffer.get(), CONFIG_BUFFER_SIZE);
                } else if (usbRequest == frameReadRequest) {
                    byte[] byteData = frameBuffer.getData();
                    if (byteData.length > 0) {
                        internalUsbTransportLayerCallback.onDataReceived(byteData, ProtocolType.FRAME);
                    }
                    frameBuffer.clear();
                    // When the flag is off, the frame request is left idle until
                    // toggleCommunication queues it again.
                    if (expectFrameData) {
                        frameReadRequest.queue(frameBuffer.get(), FRAME_BUFFER_SIZE);
                    }
                } else if (usbRequest == fileioReadRequest) {
                    byte[] byteData = fileBuffer.getData();
                    if (byteData.length > 0) {
                        internalUsbTransportLayerCallback.onDataReceived(byteData, ProtocolType.FILE_IO);
                    }
                    fileBuffer.clear();
                    if (expectFileData) {
                        fileioReadRequest.queue(fileBuffer.get(), FILE_BUFFER_SIZE);
                    }
                } else if (usbRequest == null) {
                    ThermalLog.w(TAG, "startPollEndpoints(), null response from requestWait");
                    // Counts null results in a row; any recognized completion resets it to zero
                    // below. Example: 100 nulls followed by a config completion return the count
                    // to 0, while 101 nulls in a row end the loop.
                    errorCount++;
                    if (errorCount > 100) {
                        setUsbConnectionStatus(UsbConnectionStatus.BAD_STATE);
                        internalUsbTransportLayerCallback.onError(UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INCORRECT_USB_STATE));
                        stopPoll = true;
                    }
                    continue;
                } else {
                    // An unrecognized request neither resets nor increments the error count.
                    ThermalLog.w(TAG, "startPollEndpoints(), unknown response from requestWait" + usbRequest);
                    continue;
                }
                errorCount = 0;
            }
        }
    }

    @VisibleForTesting
    void startPollEndpoints() {
        // The lambda reads the callback field once, when the new thread begins, and passes it in,
        // so later changes to the field do not reach this loop.
        pollingEndPointThread = new Thread(() -> UsbDriver.this.pollEndpoints(internalUsbTransportLayerCallback));
        pollingEndPointThread.start();
    }

    private ErrorCode sendData(UsbEndpoint destinationEndPoint, byte[] data, int length) {
        // Each bulkTransfer sends the remaining length - i bytes starting at offset i and returns
        // how many it wrote. Example: for 10,000 bytes, a first result of 4,096 leads to a second
        // call at offset 4,096 with 5,904 bytes. A result of zero or less stops with
        // CANT_SEND_DATA, and the bytes already sent stay sent. An empty array skips the loop and
        // returns OK.
        ErrorCode errorCode = verifyConnectionStatus(UsbConnectionStatus.DATA_CONNECTED, "during sendData()");

        if (isNotOk(errorCode)) {
            return errorCode;
        }

        boolean success = true;
        // Holding the connection lock keeps the chunks of one payload from interleaving with
        // another sendData or with a toggleCommunication control transfer.
        synchronized (connection) {
            for (int i = 0; i < length; ) {
                int result = connection.bulkTransfer(destinationEndPoint, data, i, length - i, BULK_TRANSFER_TIMEOUT_MS);

                if (result <= 0) {
                    success = false;
                    ThermalLog.e(TAG, "sendData(), Bulk Transfer Failed on Endpoint " + destinationEndPoint.getEndpointNumber() +
                            " offset:" + i + " lenght:" + length + " result:" + result + " data:" + ConnectionUtil.bytesToHex(data));
                    break;
                }
                i += result;
            }
        }
        return success ? getReturnCodeOk() : UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.CANT_SEND_DATA);
    }

    private ErrorCode sendDataToDevice(byte[] data, ProtocolType protocolType) {
        UsbEndpoint destinationEndPoint = null;
        // Only CONFIGURATION and FILE_IO have write endpoints; FRAME, or an endpoint that was
        // never mapped, leads to INVALID_PARAMETERS below.
        switch (protocolType) {
            case CONFIGURATION:
                destinationEndPoint = configWriteEndpoint;
                break;
            case FILE_IO:
                destinationEndPoint = fileioWriteEndpoint;
                break;
            default:
                ThermalLog.e(TAG, "Attempted to send data on unsupported protocol!");
        }
        if (destinationEndPoint == null) {
            ThermalLog.e(TAG, "sendDataToDevice(), destination endpoint is null, can't send data");
            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
        }
        return sendData(destinationEndPoint, data, data.length);
    }

    /**
     * Stop receiving data.
     */
    private void pause() {
        // Does nothing unless the link is connecting, connected or in BAD_STATE, so a second call
        // after DATA_DISCONNECTED has no effect.
        if (isConnectionStatus(UsbConnectionStatus.DATA_CONNECTED) || isConnectionStatus(UsbConnectionStatus.DATA_CONNECTING) || isConnectionStatus(UsbConnectionStatus.BAD_STATE)) {
            // The status changes first and pending reads are cancelled, so a poll loop waiting in
            // requestWait wakes, sees it is no longer DATA_CONNECTED and exits, which lets the join
            // below return.
            setUsbConnectionStatus(UsbConnectionStatus.DATA_DISCONNECTING);
            synchronized (configReadRequest) {
                configReadRequest.cancel();
                fileioReadRequest.cancel();
                frameReadRequest.cancel();
            }
            try {
                if (pollingEndPointThread != null) {
                    // join has no timeout, so this waits until the poll loop has returned.
                    pollingEndPointThread.join();
                }
            } catch (InterruptedException e) {
                ThermalLog.e(TAG, "pause: caught exception: " + e);
                e.printStackTrace();
            }

            // The lock nested inside toggleCommunication is reentrant for this thread. If a
            // control transfer fails, toggleCommunication sets BAD_STATE, but the state is still
            // overwritten with DATA_DISCONNECTED below, so close goes on with its teardown.
            synchronized (configReadRequest) {
                ErrorCode errorCode = toggleCommunication(ProtocolType.FRAME, false);
                if (isNotOk(errorCode)) {
                    ThermalLog.e(TAG, "pause(), unable to turn off FRAME,error" + errorCode);
                }
                errorCode = toggleCommunication(ProtocolType.FILE_IO, false);
                if (isNotOk(errorCode)) {
                    ThermalLog.e(TAG, "pause(), unable to turn off FRAME,error" + errorCode);
                }
                // All three requests are cancelled again and the config buffer is cleared, after
                // the streams are switched off and before the state is marked DATA_DISCONNECTED.
                configReadRequest.cancel();
                configBuffer.clear();
                fileioReadRequest.cancel();
                frameReadRequest.cancel();
            }

            setUsbConnectionStatus(UsbConnectionStatus.DATA_DISCONNECTED);
        }
    }

    private ErrorCode startCommunication(ProtocolType protocolType) {
        return toggleCommunication(protocolType, true);
    }

    private ErrorCode stopCommunication(ProtocolType protocolType) {
        return toggleCommunication(protocolType, false);
    }

    private ErrorCode toggleCommunication(ProtocolType protocolType, boolean start) {
        // Sends a standard USB SET_INTERFACE request, with request type 0x01 meaning
        // host-to-device, standard, addressed to an interface; it selects alternate setting 1 to
        // start or 0 to stop, on interface 2 for frames or interface 1 for file I/O. Example:
        // startFrames sends value 1 and index 2. On a start, the read is queued before the control
        // request is sent.
        int interFaceNumber, result;
        switch (protocolType) {
            case CONFIGURATION:
                ThermalLog.w(TAG, "toggleCommunication(), Configuration Protocol cannot be started or stopped.");
                // Returns OK without any control transfer, as the default branch does for an
                // unknown protocol.
                return getReturnCodeOk();
            case FRAME:
                expectFrameData = start;
                interFaceNumber = 2;
                synchronized (configReadRequest) {
                    if (expectFrameData) {
                        frameBuffer.clear();
                        frameReadRequest.queue(frameBuffer.get(), FRAME_BUFFER_SIZE);
                    }
                }
                break;
            case FILE_IO:
                expectFileData = start;
                interFaceNumber = 1;
                synchronized (configReadRequest) {
                    if (expectFileData) {
                        fileBuffer.clear();
                        fileioReadRequest.queue(fileBuffer.get(), FILE_BUFFER_SIZE);
                    }
                }
                break;
            default:
                ThermalLog.e(TAG, "toggleCommunication(), unknown Protocol cannot be started or stopped, protocolType:" + protocolType);
                return getReturnCodeOk();
        }
        synchronized (connection) {
            result = connection.controlTransfer(0x01, SET_INTERFACE, start ? 0x01 : 0x00, interFaceNumber, null, 0, CTRL_TRANSFER_TIMEOUT);
        }
        // A negative result sets BAD_STATE, and the expect flag keeps the value it was just given.
        if (result < 0) {
            ThermalLog.e(TAG, "toggleCommunication(), failed to send info to interfaceNr: " + interFaceNumber + " protocolType:" + protocolType + "result" + result);
            setUsbConnectionStatus(UsbConnectionStatus.BAD_STATE);
            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.GENERAL_IO_ERROR);
        }
        return getReturnCodeOk();
    }

    private ErrorCode verifyConnectionStatus(UsbConnectionStatus status, String txt) {
        // Compares states by reference and returns INCORRECT_USB_STATE on a mismatch; the text
        // only adds context to the log line.
        if (currentUsbConnectionStatus.get() != status) {
            ThermalLog.e(TAG, "verifyConnectionStatus(): unexpected usb state, expected:" + status + " actual:" + currentUsbConnectionStatus + " " + txt);
            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INCORRECT_USB_STATE);
        }
        return getReturnCodeOk();
    }

    /**
     * Get the init command.
     *
     * @return command as byte array
     */
    @VisibleForTesting
    static byte[] getInitCmd() {
        // Converts the fixed hex constant to bytes with ConnectionUtil.hex2Byte.
        return ConnectionUtil.hex2Byte("CC010000010000003E0000003203AB33");
    }

    private String getEpName(int endpointId) {
        // Returns the same names that mapInterfaceEndpoint uses as map keys; any other number gets
        // a text that includes the number.
        switch (endpointId) {
            case CONFIG_READ_ENDPOINT_ID:
                return "CONFIG_READ_ENDPOINT_ID";
            case CONFIG_WRITE_ENDPOINT_ID:
                return "CONFIG_WRITE_ENDPOINT_ID";
            case FILEIO_READ_ENDPOINT_ID:
                return "FILEIO_READ_ENDPOINT_ID";
            case FILEIO_WRITE_ENDPOINT_ID:
                return "FILEIO_WRITE_ENDPOINT_ID";
            case FRAME_READ_ENDPOINT_ID:
                return "FRAME_READ_ENDPOINT_ID";
            default:
                return "unknown Endpoint id:" + endpointId;
        }
    }
}
