/*
 * Connects the shared UsbHandler to the Connector interface for one connection id, and refuses
 * work once that id is no longer the handler's current one. connect checks the id and
 * ConnectionUtil.isFlirOne, then registers an internal callback that sends incoming data to the
 * frame, file-IO or configuration listener according to its protocol type. sendFileIO,
 * sendConfigData, startFrame and stopFrame each require a current DATA_CONNECTED connection, block
 * on the handler's Future, and disconnect when it throws or returns anything but OK. Error codes
 * other than OK reach the disconnect listener.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.content.Context;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.connectivity.ChannelListener;
import com.zentetor.thermalsdk.live.connectivity.ConnectionStatusListener;
import com.zentetor.thermalsdk.live.connectivity.Connector;
import com.zentetor.thermalsdk.live.connectivity.VisualChannelListener;
import com.zentetor.thermalsdk.log.ThermalLog;
import com.zentetor.thermalsdk.utils.Pair;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Nullable;

/**
 * Implementation of {@link Connector} that handles a USB connection, to be used for connecting to thermal cameras/imagers
 */
final class UsbConnector implements Connector {
    private static final String TAG = "UsbConnector";
    /**
     * Assigned together with the handler and checked against the handler's current id on every
     * call and callback.
     */
    private final long connectionId;



    private final UsbHandler usbHandler;

    private ConnectionStatusListener connectionStatusListener;
    private ChannelListener frameListener;
    private ChannelListener configListener;
    private ChannelListener ioListener;

    /**
     * Gets the shared handler and a connection id from UsbHandler.getInstance.
     */
    public UsbConnector(Context applicationContext) {
        this(UsbHandler.getInstance(applicationContext));
    }

    @SuppressWarnings("WeakerAccess")
    UsbConnector(Pair<UsbHandler, Long> handlerAndConnectionId) {
        connectionId = handlerAndConnectionId.second;
        usbHandler = handlerAndConnectionId.first;
    }

    @Override
    public void setOnDisconnected( ConnectionStatusListener connectionStatusListener) {
        this.connectionStatusListener = connectionStatusListener;
    }

    @Override
    public void setFrameDataReadListener( ChannelListener listener) {
        this.frameListener = listener;
    }

    @Override
    public void setConfigurationReadListener( ChannelListener configurationListener) {
        configListener = configurationListener;
    }

    @Override
    public void setFileIOReadListener( ChannelListener fileIOListener) {
        ioListener = fileIOListener;
    }

    /**
     * Not supported for USB connections, always throws.
     * @param visualChannelListener listener callback
     */
    @Override
    public void setExternalVisualDataReadListener( VisualChannelListener visualChannelListener) {
        throw new RuntimeException("setExternalVisualDataReadListener is not implimented");
    }

    @Override
    synchronized public ErrorCode connect(Identity cameraIdentity) {
        if (!usbHandler.isCurrentConnectionId(connectionId)) {
            ThermalLog.e(TAG, "connect(), connection id is not current: " + connectionId);
            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
        }

        if (!ConnectionUtil.isFlirOne(cameraIdentity)) {
            ThermalLog.e(TAG, "connect(), identity is not a FLIR ONE:" + cameraIdentity);
            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
        }

        // Passing internalUsbTransportLayerCallback is what routes received data and errors back
        // into this connector.
        return usbHandler.connect(cameraIdentity, internalUsbTransportLayerCallback, connectionId);
    }

    @Override
    synchronized public void sendFileIO(byte[] data) {
        if (!hasValidConnection()) {
            ThermalLog.e(TAG, "sendFileIO was called without a valid connection, connectionStatus:" + usbHandler.getStatus(">>sendFileIO()") + " connectionId:" + connectionId);
            disconnect(UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS));
            return;
        }
        Future<ErrorCode> future = usbHandler.sendFileIOdata(data, connectionId);
        ErrorCode errorCode = null;
        try {
            // Blocks the caller, while it holds this connector's lock, until the handler finishes
            // the send.
            errorCode = future.get();
        } catch (ExecutionException | InterruptedException e) {
            ThermalLog.e(TAG, "sendFileIOdata(), caught exception, disconnecting, exception " + e);
            // errorCode stays null here, so the check below also passes and disconnect(null) tells
            // the handler again without notifying the listener.
            disconnect();
        }
        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "sendFileIOdata(), error occured, disconnecting, error : " + errorCode);
            disconnect(errorCode);
        }
    }

    @Override
    synchronized public void sendConfigData(byte[] data) {
        if (!hasValidConnection()) {
            disconnect(UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS));
            return;
        }
        Future<ErrorCode> future = usbHandler.sendConfigData(data, connectionId);
        ErrorCode errorCode = null;
        try {
            errorCode = future.get();
        } catch (ExecutionException | InterruptedException e) {
            ThermalLog.e(TAG, "sendConfigData(), caught exception and disconnecting, exception: " + e);
            disconnect();
        }
        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "sendConfigData(), caught error and disconnecting, error: " + errorCode);
            disconnect(errorCode);
        }
    }

    @Override
    synchronized public void startFrame() {
        // Same pattern as sendFileIO: validate, wait for the handler's result, and disconnect on
        // failure.
        if (!hasValidConnection()) {
            disconnect(UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS));
            return;
        }

        Future<ErrorCode> future = usbHandler.startFrame(connectionId);
        ErrorCode errorCode = null;
        try {
            errorCode = future.get();
        } catch (ExecutionException | InterruptedException e) {
            ThermalLog.e(TAG, "startFrame(), caught exception and disconnecting, exception: " + e);
            disconnect();
        }
        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "startFrame(), got an error, disconnecting, error: " + errorCode);
            disconnect(errorCode);
        }
    }

    @Override
    synchronized public void stopFrame() {
        if (!hasValidConnection()) {
            disconnect(UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS));
            return;
        }
        Future<ErrorCode> future = usbHandler.stopFrame(connectionId);
        ErrorCode errorCode = null;
        try {
            errorCode = future.get();
        } catch (ExecutionException | InterruptedException e) {
            ThermalLog.e(TAG, "stopFrame(), caught exception and disconnecting, exception: " + e);
            disconnect();
        }
        if (isNotOk(errorCode)) {
            ThermalLog.e(TAG, "stopFrame(), caught error and disconnecting, error: " + errorCode);
            disconnect(errorCode);
        }
    }

    @Override
    synchronized public void disconnect() {
        // The OK code makes this a quiet teardown; the listener is not called.
        disconnect(UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.OK));
    }


    // Tear down connection
    @Override
    synchronized public void close() {
        disconnect();
    }

    private InternalUsbTransportLayerCallback internalUsbTransportLayerCallback = new InternalUsbTransportLayerCallback() {
        String extra = "::" + InternalUsbTransportLayerCallback.class.getSimpleName();

        @Override
        public void onDataReceived(byte[] data, ProtocolType protocolType) {
            //If the callback is from a different connection ID, ignore it.
            if (!usbHandler.isCurrentConnectionId(connectionId)) {
                return;
            }

            // A listener that is not set drops its data, and a protocol type with no case is
            // ignored.
            switch (protocolType) {
                case FRAME:
                    if (frameListener != null) {
                        frameListener.onDataReceived(data);
                    }
                    break;
                case FILE_IO:
                    if (ioListener != null) {
                        ioListener.onDataReceived(data);
                    }
                    break;
                case CONFIGURATION:
                    if (configListener != null) {
                        configListener.onDataReceived(data);
                    }
                    break;
            }
        }

        @Override
        public void onError(ErrorCode errorCode) {
            // Unlike onDataReceived, errors are passed on without checking the connection id.
            if (connectionStatusListener != null) {
                connectionStatusListener.onDisconnected(errorCode);
            }
        }
    };

    /**
     * Compares by equals against a newly created OK code, so a null code is never OK.
     */
    private static boolean isOk(@Nullable ErrorCode errorCode) {
        return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.OK).equals(errorCode);
    }

    private static boolean isNotOk(@Nullable ErrorCode errorCode) {
        return !isOk(errorCode);
    }

    private boolean hasValidConnection() {
        // Both conditions must hold: the id is current and the handler reports DATA_CONNECTED.
        boolean isDataConnected = usbHandler.getStatus("hasValidConnection()").equals(UsbDriverInterface.UsbConnectionStatus.DATA_CONNECTED);
        return usbHandler.isCurrentConnectionId(connectionId) && isDataConnected;
    }

    /**
     * The handler is always told to disconnect. The listener is told only for a non-null code
     * other than OK.
     */
    private synchronized void disconnect(ErrorCode errorCode) {
        usbHandler.disconnect(connectionId);
        if (errorCode != null && isNotOk(errorCode) && connectionStatusListener != null) {
            connectionStatusListener.onDisconnected(errorCode);
        }
    }
}
