package com.zentetor.thermalsdk.meterlink;

import com.zentetor.thermalsdk.meterlink.model.DataReading;
import com.zentetor.thermalsdk.meterlink.model.MeterFileType;
import com.zentetor.thermalsdk.meterlink.model.SensorPoll;

import java.util.Objects;

/**
 * Each instance owns one native parser handle. The native parser reports back through the j*
 * methods below.
 */
public abstract class AbstractMeterlinkDevice {

    protected final FlirBluetoothDevice mDevice;
    protected MeterlinkRawPacketListener mMeterlinkRawPacketListener;

    private final StoreManager mStoreManager;

    /**
     * A value of 0 means no native layer has been created yet.
     */
    protected long mNativeObjectReference = 0;

    protected boolean mIsConnecting;
    protected boolean mIsConnected;

    protected OnMeterlinkTransferEventListener mOnMeterlinkTransferEventListener;

    public AbstractMeterlinkDevice(FlirBluetoothDevice bleLayer, StoreManager storeManager) {
        mDevice = bleLayer;
        mStoreManager = storeManager;
    }

    public abstract void disconnect();

    public abstract boolean isBleDevice();

    /**
     * Connect to the device.
     */
    public void connect(final OnMeterlinkTransferEventListener onMeterlinkTransferEventListener) {
        // The native layer is created on the first connect only and reused by later connects.
        if (mNativeObjectReference == 0) {
            mNativeObjectReference = initNativeLayer();
        }
        // The j* callbacks call this listener without a null check, so connect() must run before
        // the native layer delivers anything.
        mOnMeterlinkTransferEventListener = onMeterlinkTransferEventListener;
        // This sets only the connecting flag. mIsConnected is not changed here.
        mIsConnecting = true;
    }

    /**
     * Register or set raw packet listener.
     */
    public void setRawPacketListener(MeterlinkRawPacketListener listener) {
        mMeterlinkRawPacketListener = listener;
    }

    protected static native void parseFrame(long reference, byte[] buffer, int length);

    protected native long initNativeLayer();

    protected static native void doNativeCleanup(long nativeObjectReference);

    /**
     * Get the default name of the device, or its address if the device has no name.
     */
    public String getDefaultName() {
        // Falls back to the address when the device has no name. Returns null when there is no
        // device at all.
        String defaultName = null;
        if (mDevice != null) {
            defaultName = mDevice.getName();
            if (defaultName == null) {
                defaultName = mDevice.getAddress();
            }
        }
        return defaultName;
    }

    /**
     * Set custom name of device.
     *
     * @param name custom name
     */
    public void setCustomName(String name) {
        mStoreManager.storeCustomDeviceName(generatePreferenceKey(), name);
    }

    /**
     * Returns the custom name of a Meterlink device
     *
     * @return the Meterlink device's custom name
     */
    public String getCustomName() {
        return mStoreManager.getCustomDeviceName(generatePreferenceKey());
    }

    /**
     * Returns the address of the device
     *
     * @return the address of the device
     */
    public String getAddress() {
        return (mDevice != null) ? mDevice.getAddress() : null;
    }

    /**
     * Returns if this meterlink device is connected or not
     *
     * @return {@code true} if device is connected, else {@code false}
     */
    public boolean isConnected() {
        return mIsConnected;
    }

    /**
     * Returns if this meterlink device is in the process of connect()'ing or not
     *
     * @return {@code true} if device is in the process of connect()'ing, else {@code false}
     */
    public boolean isConnecting() {
        return mIsConnecting;
    }

    /**
     * Custom names are stored per device address. A null address throws NullPointerException with
     * this message before anything is stored or looked up.
     */
    private String generatePreferenceKey() {
        return Objects.requireNonNull(getAddress(), "BluetoothDevice address is NULL!");
    }

    @Override
    public boolean equals(Object obj) {
        // Two devices are equal when their addresses are equal. No other state is compared.
        return obj instanceof AbstractMeterlinkDevice && getAddress().equals(((AbstractMeterlinkDevice) obj).getAddress());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getAddress());
    }

    /* region Reverse JNI methods */
    protected void jReceivedParsedDataFromNative(SensorPoll sensorPoll) {
        mOnMeterlinkTransferEventListener.onDataReceived(sensorPoll);
    }

    protected void jTriggerMeterlinkExceptionFromNative(int maEnumValueParse) {
        MeterlinkException e;

        // Native parser error codes
        switch (maEnumValueParse) {
            case 0:
                e = new MeterlinkException(MeterlinkExceptionType.PARSE_ERROR_INVALID_TYPE);
                break;
            case 1:
                e = new MeterlinkException(MeterlinkExceptionType.PARSE_ERROR_UNINITIALIZED_DEVICE);
                break;
            case 2:
                e = new MeterlinkException(MeterlinkExceptionType.PARSE_ERROR_BAD_PARAMETER);
                break;
            case 3:
                e = new MeterlinkException(MeterlinkExceptionType.PARSE_ERROR_BAD_JPEG);
                break;
            default:
                e = new MeterlinkException(MeterlinkExceptionType.PARSE_ERROR_UNKNOWN_ERROR);
                break;
        }
        // Both state flags are cleared before the listener is told, so the listener already sees
        // the device as neither connecting nor connected.
        mIsConnected = false;
        mIsConnecting = false;
        mOnMeterlinkTransferEventListener.onConnectionError(e);
    }

    protected void jReceivedParsedLogReadingFromNative(DataReading dataReading) {
        mOnMeterlinkTransferEventListener.onLogReadingReceived(dataReading);
    }

    protected void jReceivedJpegImageFromNative(byte[] image) {
        mOnMeterlinkTransferEventListener.onJpegImageReceived(image);
    }

    protected void jReceivedTransferProgressFromNative(int type, int current, int total) {
        MeterFileType enumerator = MeterFileType.LOG;
        // A type outside the enum range is reported as LOG. For example, -1 or values().length
        // both give LOG.
        if (type >= 0 && type < MeterFileType.values().length) {
            enumerator = MeterFileType.values()[type];
        }
        mOnMeterlinkTransferEventListener.onProgress(enumerator, current, total);
    }
    /* endregion Reverse JNI methods */
}
