/*
 * Defines the units of work the queue runs against the USB driver: connect, disconnect, sending
 * config data, sending file I/O data, and starting or stopping frames. Each task keeps the
 * connection id it was built for. When it runs on the worker thread, it first compares that id
 * with the handler's current id, so work queued for a replaced connection ends without touching
 * the driver. The driver, context and current id are read through the handler's
 * UsbHandlerInformation view, which gives out the driver only for the current id. Each call
 * returns an ErrorCode that becomes the result of the task's Future.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.util.concurrent.Callable;

abstract class UsbDriverTask implements Callable<ErrorCode> {
    private static final String TAG = "UsbDriverTask";

    /**
     * A live view of the handler, read when the task runs rather than when it is built, so a task
     * sees the id as it stands when the worker reaches it.
     */
    protected final UsbHandler.UsbHandlerInformation usbHandlerInformation;
    protected final UsbConnectorQueue.MessageType type;
    /**
     * The id that was current when the task was built; it is compared again at run time so that
     * stale work is dropped.
     */
    protected final long connectionId;

    UsbDriverTask(UsbHandler.UsbHandlerInformation usbHandlerInformation,
                  UsbConnectorQueue.MessageType type
                    , long connectionId) {
        this.usbHandlerInformation = usbHandlerInformation;
        this.type = type;
        this.connectionId = connectionId;
    }

    /**
     * Example: a task built with id 1000 that runs after getInstance has set the id to 2500 gets
     * false here.
     */
    protected boolean isCurrentConnectionId() {
        return usbHandlerInformation.currentConnectionId() == connectionId;
    }

    static class DisconnectTask extends UsbDriverTask {
        DisconnectTask(UsbHandler.UsbHandlerInformation usbHandlerInformation, long connectionId) {
            super(usbHandlerInformation, UsbConnectorQueue.MessageType.DISCONNECT, connectionId);
        }

        @Override
        public ErrorCode call() throws Exception {
            synchronized (this) {
                // For disconnect, a stale id counts as success, since the connection it named is
                // no longer the current one. The other tasks return INVALID_USB_REFERENCE in this
                // case.
                if (!isCurrentConnectionId()) {
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.OK);
                }
               UsbDriverInterface usbDriver = usbHandlerInformation.getUsbDriver(connectionId);
               // The id can change between the check above and this read, because callers on other
               // threads update it through getInstance. When that happens, getUsbDriver returns
               // null.
               if (usbDriver==null) {
                   ThermalLog.w(TAG, "disconnect unable to get usbdriver for connection id:"+connectionId);
                   return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
                }
                //disconnect from usb driver regardless of what usb driver will return
                usbDriver.close();
                return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.OK);
            }
        }
    }

    static class ConnectTask extends UsbDriverTask {
        private final Identity identity;
        private final InternalUsbTransportLayerCallback internalUsbTransportLayerCallback;

        public ConnectTask(UsbHandler.UsbHandlerInformation usbHandlerInformation, Identity identity,
                           InternalUsbTransportLayerCallback internalUsbTransportLayerCallback,
                           long connectionId) {
            super(usbHandlerInformation, UsbConnectorQueue.MessageType.CONNECT, connectionId);
            this.identity = identity;
            this.internalUsbTransportLayerCallback = internalUsbTransportLayerCallback;
        }

        @Override
        public ErrorCode call() {
            synchronized (this) {

                if (!isCurrentConnectionId()) {
                    ThermalLog.w( TAG, "connect(), not the current connection id:"+connectionId);
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_USB_REFERENCE);
                }
                UsbDriverInterface usbDriver = usbHandlerInformation.getUsbDriver(connectionId);
                if (usbDriver == null) {
                    ThermalLog.e(TAG, "connect(), unable to get usbdriver for connection id:" + connectionId);
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
                }
                // The package constructor of the handler may be given a null context; getInstance
                // sets it from the application context.
                Context context = usbHandlerInformation.getContext();
                if (context==null) {
                    ThermalLog.e(TAG, "connect(), context is not current:"+connectionId);
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
                }
                // Looks up the attached UsbDevice that matches the identity; null means no match
                // was found.
                UsbDevice flirOneDevice = ConnectionUtil.findDevice(identity, context);

                if (flirOneDevice == null)
                {
                    ThermalLog.e(TAG, 
                                    "connect(), unable to connect, can't find a UsbDevice for identity:" +identity);
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);

                }
                // Permission is checked before opening, so a missing grant is reported as
                // USB_PERMISSIONS_NOT_GRANTED_FOR_DEVICE rather than as a failed open.
                if (!ConnectionUtil.hasFlirOnePermission(identity, context))
                {
                    ThermalLog.e(TAG, "connect(), no permissions");
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.USB_PERMISSIONS_NOT_GRANTED_FOR_DEVICE);
                }
                UsbDeviceConnection connection = usbDriver.openConnection(context, flirOneDevice);
                if (connection==null) {
                    ThermalLog.e(TAG, "connect(), unable to open usb device");
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.CANT_OPEN_USB_DEVICE);
                }

                // The opened connection is wrapped before it is passed to the driver, and the
                // driver's own ErrorCode becomes the task result.
                return usbDriver.connect(flirOneDevice,
                        new FLIRUsbDeviceConnection(connection),
                        internalUsbTransportLayerCallback);
            }
        }
    }

    static class SendConfigDataTask extends UsbDriverTask {
        /**
         * The array is stored as given, so changes the caller makes to it before the task runs are
         * what the driver receives.
         */
        private final byte[] data;
        public SendConfigDataTask(UsbHandler.UsbHandlerInformation usbHandlerInformation,
                                  long connectionId, byte[] data) {
            super(usbHandlerInformation, UsbConnectorQueue.MessageType.SEND_CONFIG_DATA, connectionId);
            this.data = data;
        }

        @Override
        public ErrorCode call() throws Exception {
            synchronized (this) {
                if (!isCurrentConnectionId()) {
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_USB_REFERENCE);
                }
                UsbDriverInterface usbDriver = usbHandlerInformation.getUsbDriver(connectionId);
                if (usbDriver == null) {
                    ThermalLog.w(TAG, "send config data, unable to get usbdriver for connection id:" + connectionId);
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
                }
                // The driver's ErrorCode is returned unchanged as the Future's result.
                return usbDriver.sendConfigData(data);
            }
        }
    }

    static class SendFileIOTask extends UsbDriverTask {
        /**
         * Held the same way as the config data above: stored as given and read only when the task
         * runs.
         */
        private final byte[] data;
        public SendFileIOTask(UsbHandler.UsbHandlerInformation usbHandlerInformation,
                                  long connectionId, byte[] data) {
            super(usbHandlerInformation, UsbConnectorQueue.MessageType.SEND_FILE_IO, connectionId);
            this.data = data;
        }

        @Override
        public ErrorCode call() throws Exception {
            synchronized (this) {
                if (!isCurrentConnectionId()) {
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_USB_REFERENCE);
                }
                UsbDriverInterface usbDriver = usbHandlerInformation.getUsbDriver(connectionId);
                if (usbDriver == null) {
                    ThermalLog.e(TAG, "send file IO, unable to get usbdriver for connection id:" + connectionId);
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
                }
                return usbDriver.sendFileioData(data);
            }
        }
    }

    static class SendFrameTask extends UsbDriverTask {
        /**
         * A label used only in log lines, either "startFrame" or "stopFrame".
         */
        private final String function;

        public SendFrameTask(UsbHandler.UsbHandlerInformation usbHandlerInformation,
                             UsbConnectorQueue.MessageType type, long connectionId) {
            super(usbHandlerInformation, type, connectionId);
            // Only START_FRAME and STOP_FRAME are accepted. Any other type, for example CONNECT,
            // throws IllegalArgumentException here, so the task is never built or queued.
            boolean isStartFrame = type.equals(UsbConnectorQueue.MessageType.START_FRAME);
            boolean isStopFrame = type.equals(UsbConnectorQueue.MessageType.STOP_FRAME);
            if(!isStartFrame && !isStopFrame) {
                throw new IllegalArgumentException("invalid message type found for start/stop frame, " + type);
            }
            function = isStartFrame ? "startFrame" : "stopFrame";
        }

        @Override
        public ErrorCode call() throws Exception {
            synchronized (this) {
                if (!isCurrentConnectionId()) {
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_USB_REFERENCE);
                }
                UsbDriverInterface usbDriver = usbHandlerInformation.getUsbDriver(connectionId);
                if (usbDriver == null) {
                    ThermalLog.e(TAG, function + ", unable to get usbdriver for connection id:" + connectionId);
                    return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_PARAMETERS);
                }
                // Holds the ErrorCode from startFrames or stopFrames, chosen by type.
                ErrorCode retval = null;
                switch(type) {
                    case STOP_FRAME:
                        retval = usbDriver.stopFrames();
                        break;
                    case START_FRAME:
                        retval = usbDriver.startFrames();
                        break;
                    default:
                        ThermalLog.e(TAG, function + "invalid type:" + type);
                }
                return retval;
            }
        }

    }
}
