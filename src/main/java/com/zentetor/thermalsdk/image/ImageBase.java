/*
 * Wraps a native image object held by a pointer field, plus a flag saying whether this Java object
 * owns it. Size, rotation, description, GPS and compass data all go through native calls, and
 * subclasses supply pixels through getImage. Subclasses attach the native object with
 * setNativeObject; close or finalization releases it only when owned.
 */
package com.zentetor.thermalsdk.image;

import java.io.Closeable;

@SuppressWarnings("squid:S1181")
public abstract class ImageBase implements Closeable {

    /**
     * Zero means no native object is attached; every release path resets it to zero.
     */
    private long mNativeObjectPointer = 0;
    private boolean mNativeObjectOwned = true;

    //
    //  PUBLIC METHODS
    //

    ImageBase() {
    }


    public int getHeight() {
        return getHeightNative();
    }

    public int getWidth() {
        return getWidthNative();
    }

    public void rotate(RotationAngle rotationAngle) {
        rotateNative(rotationAngle);
    }

    @Override
    public void close() {
        // A borrowed image with an attached object is rejected; once the pointer is zero, the call
        // passes and does nothing.
        if (!mNativeObjectOwned && mNativeObjectPointer != 0) {
            throw new IllegalStateException("Cannot close a borrowed image");
        }
        destroyNativeObject();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            destroyNativeObject();
        } finally {
            super.finalize();
        }
    }

    //
    //  PROTECTED METHODS
    //

    protected void setNativeObject(final long nativeObjectPointer, final boolean isOwned) {
        // Releases the previous object first, using its old ownership flag, because the flag is
        // overwritten below; setting the same pointer again releases nothing and only updates
        // ownership.
        if (mNativeObjectPointer != nativeObjectPointer) {
            destroyNativeObject();
        }
        mNativeObjectPointer = nativeObjectPointer;
        this.mNativeObjectOwned = isOwned;
    }

    private void destroyNativeObject() {
        if ((mNativeObjectPointer != 0) && mNativeObjectOwned) {
            closeNative();
        }
        // Resetting the pointer after the check makes repeated calls from close and finalize do
        // nothing.
        mNativeObjectPointer = 0;
    }

    protected void throwIfNull(Object object, String message) throws IllegalArgumentException {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Both helpers reuse throwIfNull with null, so they raise IllegalArgumentException with the
     * given message.
     */
    protected void throwIfFalse(boolean condition, String message) throws IllegalArgumentException {
        if (!condition) {
            throwIfNull(null, message);
        }
    }

    protected void throwIfTrue(boolean condition, String message) throws IllegalArgumentException {
        if (condition) {
            throwIfNull(null, message);
        }
    }

    //
    //  NATIVE METHODS
    //

    private native int getHeightNative();

    private native int getWidthNative();

    public abstract JavaImageBuffer getImage();

    private native void closeNative();

    private native void rotateNative(RotationAngle rotationAngle);

    public native void setDescription(String description);

    public native String getDescription();

    public native void setGpsInformation(GpsInformation gpsInformation);

    public native GpsInformation getGpsInformation();

    public native void setCompassInformation(CompassInformation compassInformation);

    public native CompassInformation getCompassInformation();

}
