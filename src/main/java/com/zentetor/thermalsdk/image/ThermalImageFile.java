/*
 * Opens a thermal image from a path or a byte array through native code and hands the returned
 * native handle to the inherited image state via setNativeObject. The static isThermalImage checks
 * call native probes on a path or bytes without building an instance. Saving writes back to the
 * path reported by getAbsolutePath, with or without a JavaImageBuffer.
 */
package com.zentetor.thermalsdk.image;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

public class ThermalImageFile extends ThermalImage {

    /*package*/ ThermalImageFile(final String filename) throws IOException {
        // Opening runs inside the constructor, so any IOException it raises propagates and no
        // instance is returned.
        this.open(filename);
    }

    /*package*/ ThermalImageFile(final byte[] data) throws IOException {
        this.open(data);
    }

    private static native boolean isThermalImageFileNative(String filename);

    private static native boolean isThermalImageBytesNative(byte[] data);

    private static native boolean isThermalImageStreamNative(InputStream stream);

    public static boolean isThermalImage(String filename) {
        return isThermalImageFileNative(filename);
    }

    public static boolean isThermalImage(byte[] data) {
        return isThermalImageBytesNative(data);
    }

    private static boolean isThermalImage(InputStream stream) {
        return isThermalImageStreamNative(stream);
    }

    private void open(final byte[] data) throws IOException {
        this.setNativeObject(openFromBytesNative(data), true);
    }

    private void open(final String filename) throws IOException {
        // The path is tested for null or empty through throwIfTrue before openNative is reached.
        throwIfTrue(filename == null || filename.isEmpty(), "Can't open a file without a path");
        this.setNativeObject(openNative(filename), true);
    }

    native boolean containsUltraMax();

    native void convertToUltraMax();

    public native String getAbsolutePath();

    public native String getFileName();

    public void save() throws IOException {
        // Same as save(null): writes to the path from getAbsolutePath with no buffer.
        saveNative(getAbsolutePath(), null);
    }

    public void save(@Nullable final JavaImageBuffer buffer) throws IOException {
        saveNative(getAbsolutePath(), buffer);
    }

    native String getTitle();

    native void setTitle(String title);

    private native long openNative(String filename) throws IOException;

    private native long openFromBytesNative(byte[] data) throws IOException;
}
