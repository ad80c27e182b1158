/*
 * Keeps one shared handler per process that serializes USB driver work and ties each piece of work
 * to a connection id. getInstance creates or reuses the handler, stamps a new id from the current
 * time and returns it together with the handler. Every later call must pass that id; calls with
 * any other id are answered at once without queuing. Accepted calls wrap the request in a task and
 * add it to a single-thread queue: connect waits for its task, and the other calls return the
 * task's Future. Because tasks read the id back through a private view, a new getInstance call
 * makes all pending work for the old id stale.
 */
package com.zentetor.thermalsdk.androidsdk.live.connectivity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.connectivity.VisualChannelListener;
import com.zentetor.thermalsdk.log.ThermalLog;
import com.zentetor.thermalsdk.utils.Pair;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <h1>UsbHandler</h1>
 * Facilitates sending messages to the usb driver in order and discards or rejects messages that are
 * queued up due to connection status.
 */
class UsbHandler {
    private static final String TAG = "UsbHandler";
    private static UsbHandler usbHandler;
    /**
     * Starts at 0 and is replaced on each getInstance call. It is an AtomicLong because tasks read
     * it on the queue's worker thread while callers set it from their own threads.
     */
    private AtomicLong currentConnectionId = new AtomicLong(0L);

    private UsbDriverInterface usbDriver;

    private Context context = null;

    private UsbConnectorQueue workQueue = new UsbConnectorQueue();

    interface UsbHandlerInformation {
        UsbDriverInterface getUsbDriver(long connectionId);
        long currentConnectionId();
        Context getContext();
    }

    /**
     * A read-only view given to tasks. getUsbDriver returns null unless the id asked for is the
     * current one, so a stale task cannot reach the driver.
     */
    private UsbHandlerInformation usbHandlerInformation = new UsbHandlerInformation() {

                @Override
                public UsbDriverInterface getUsbDriver(long connectionId) {
                    if (currentConnectionId.get() == connectionId) {
                        return usbDriver;
                    }
                    return null;
                }

                @Override
                public long currentConnectionId() {
                    return currentConnectionId.get();
                }

                @Override
                public Context getContext() {
                    return context;
                }
            };

    /**
     * Used only by getInstance. It takes the shared driver from UsbDriver.getInstance and leaves
     * context null until getInstance sets it.
     */
    private UsbHandler() {
        usbDriver = UsbDriver.getInstance();
    }

    /**
     * Builds a separate handler with the given driver and context. It is not stored as the shared
     * instance, and its id stays 0 until setCurrentConnectionId is called.
     */
    UsbHandler(UsbDriverInterface usbDriverInterface, Context context) {
        this.usbDriver = usbDriverInterface;
        this.context = context;
    }

    public void setCurrentConnectionId(long connectionId) {
        this.currentConnectionId.set(connectionId);
    }
    
    /**
     * @param context method will store a reference to the application context,
     *  not necessarily 'this' if it is passing in 'this' from an activity.
     * @return a new or existing instance of the usb handler.
     */
    public static synchronized Pair<UsbHandler, Long> getInstance(Context context) {
        if (usbHandler == null) {
            usbHandler = new UsbHandler();
        }
        // Each call issues a new id, so ids handed out earlier stop matching. Two calls in the
        // same millisecond get the same id.
        usbHandler.currentConnectionId.set(getConnectionId());
        usbHandler.context = context.getApplicationContext();
        return new Pair<>(usbHandler, usbHandler.currentConnectionId.get());

    }

    public synchronized ErrorCode connect(Identity identity,
                                          InternalUsbTransportLayerCallback internalUsbTransportLayerCallback,
                                          long connectionId) {
        if (!isCurrentConnectionId(connectionId)) {
            ThermalLog.e(TAG, 
                            "connect(), verifyConnectionId failed for identity: "+identity);
            return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_USB_REFERENCE);
        }

        Future<ErrorCode> futureTask;
         futureTask = workQueue.add(
                 new UsbDriverTask.ConnectTask(usbHandlerInformation, identity, internalUsbTransportLayerCallback, connectionId));
         try {
             // Blocks the caller until the connect task, and every task queued before it, has run.
             // The caller holds this handler's lock the whole time, so the other synchronized
             // methods wait meanwhile.
             return futureTask.get();
         } catch (ExecutionException | InterruptedException e) {
             ThermalLog.e(TAG, "connect, caught an exception, exception:"+e);
             return UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.GENERAL_IO_ERROR);
         }
    }

    public synchronized Future<ErrorCode> disconnect(long connectionId) {
        if (!isCurrentConnectionId(connectionId)) {
            // disconnect is not an error, it just means the connection is already closed
            // if a valid connection id is passed in.
            return  ErrorFuture.make(UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.OK));


        }
        // The Future lets the caller choose whether to wait until the driver has been closed.
        return workQueue.add(new UsbDriverTask.DisconnectTask(usbHandlerInformation, connectionId));
    }

    public synchronized Future<ErrorCode> sendFileIOdata(byte[] data, long connectionId) {
        // A non-null result is an already completed INVALID_USB_REFERENCE Future and is returned
        // as is. Null means the id is current and the request is queued; the other send and frame
        // methods follow the same pattern.
        Future<ErrorCode> futureCode = verifyConnectionId(connectionId, "sendFileIOdata()");
        if (futureCode != null) {
            return futureCode;
        }

        return workQueue.add(new UsbDriverTask.SendFileIOTask(usbHandlerInformation, connectionId, data));
    }

    public synchronized Future<ErrorCode> sendConfigData(byte[] data, long connectionId) {
        Future<ErrorCode> futureCode = verifyConnectionId(connectionId, "sendConfigData()");
        if (futureCode != null) {
            return futureCode;
        }

        return workQueue.add(new UsbDriverTask.SendConfigDataTask(usbHandlerInformation, connectionId, data));
    }

    public synchronized Future<ErrorCode> startFrame(long connectionId) {
        Future<ErrorCode> futureCode = verifyConnectionId(connectionId, "startFrame()");
        if (futureCode != null) {
            return futureCode;
        }

        return workQueue.add(new UsbDriverTask.SendFrameTask(usbHandlerInformation,
                UsbConnectorQueue.MessageType.START_FRAME, connectionId));
    }

    public synchronized Future<ErrorCode> stopFrame(long connectionId) {
        Future<ErrorCode> futureCode = verifyConnectionId(connectionId, "stopFrame()");
        if (futureCode != null) {
            return futureCode;
        }

        return workQueue.add(new UsbDriverTask.SendFrameTask(usbHandlerInformation,
                UsbConnectorQueue.MessageType.STOP_FRAME, connectionId));
    }

    public synchronized void close(long connectionId) {
        if (!isCurrentConnectionId(connectionId)) {
            return;
        }

        // connection id verified, close down shop.
        disconnect(connectionId);
    }

    public synchronized UsbDriverInterface.UsbConnectionStatus getStatus(String identifier) {
        // Not checked against the connection id; the driver answers for whatever identifier is
        // passed in.
        return usbDriver.getStatus(identifier);
    }

    public synchronized boolean isCurrentConnectionId(long connectionId) {
        return currentConnectionId.get() == connectionId;
    }

    public synchronized ErrorCode setExternalVisualDataReadListener(VisualChannelListener externalVisualChannelReadListener, long connectionId) {
        throw new RuntimeException("setExternalVisualDataReadListener is not implimented");
    }

    @Nullable
    private Future<ErrorCode> verifyConnectionId(long connectionId, String callerFunction) {
        if (!isCurrentConnectionId(connectionId)) {
            //log the warning but absorb it.
            ThermalLog.w(TAG, callerFunction+", connection id was not current "+connectionId);
            return ErrorFuture.make(
                    UsbConnectorErrorCategory.createErrorCode(UsbConnectorErrorCategory.Errc.INVALID_USB_REFERENCE));

         }
        return null;
    }

    /**
     * A Future that is already complete with a fixed ErrorCode, used to answer calls without
     * queuing. The constructor leaves future null, so isDone returns true, cancel and isCancelled
     * return false, and both forms of get return errorCode without blocking.
     */
    private static class ErrorFuture implements Future<ErrorCode> {
        private final ErrorCode errorCode;
        private final Future<Pair<ErrorCode, UsbDriver>> future;

        ErrorFuture(ErrorCode errorCode) {
            this.errorCode = errorCode;
            this.future = null;
        }

        public static Future<ErrorCode> make(ErrorCode errorCode) {
            return new ErrorFuture(errorCode);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
             if (future != null) {
                return future.cancel(mayInterruptIfRunning);
             }
             return false;
        }

        @Override
        public boolean isCancelled() {
             if (future!=null) {
                 return future.isCancelled();
             }
            return false;
        }

        @Override
        public boolean isDone() {
            if (future!=null) {
                return future.isDone();
            }
            return true;
        }

        @Override
        public ErrorCode get() throws ExecutionException, InterruptedException {
            if (future != null) {
                return future.get().first;
            }
            return errorCode;
        }

        @Override
        public ErrorCode get(long timeout, @NonNull TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
            if (future != null) {
                return future.get(timeout, unit).first;
            }
            return errorCode;
        }
    }

    private static long getConnectionId() {
        // Wall-clock milliseconds, for example 1000 on one getInstance call and 2500 on the next.
        // Ids differ only when calls fall in different milliseconds.
        return System.currentTimeMillis();
    }
}
