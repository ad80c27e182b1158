package com.zentetor.thermalsdk.image;

import com.zentetor.thermalsdk.log.ThermalLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public class ImageFactory {

    private static final String TAG = "ImageFactory";

    private ImageFactory() {
    }

    /**
     * Creates Image object from a File
     *
     * @param path full path to the File
     * @return object with image from a File
     * @throws IOException if provided path does not point to valid File
     */
    public static ImageBase createImage(@NotNull String path) throws IOException {
        ThermalLog.entry(TAG, "createImage(): " + path);
        // Checks run from cheapest to costliest: string shape, existence, directory, then file
        // content. FileNotFoundException is an IOException, so callers catching IOException see
        // every case.
        if (path.isEmpty()) {
            throw new IOException("Empty file path");
        }
        // A trailing separator is rejected before the filesystem is touched.
        if (path.endsWith(File.separator)) {
            throw new IOException("Incorrect path: " + path);
        }

        if (!new File(path).exists()) {
            throw new FileNotFoundException("File not found: " + path);
        }

        if (new File(path).isDirectory()) {
            throw new IOException("File path points to a directory: " + path);
        }

        if (!ThermalImageFile.isThermalImage(path)) {
            throw new IOException("File with the provided path does not contain Thermal Image");
        }
        return new ThermalImageFile(path);
    }

    /**
     * Creates Image object from an InputStream
     *
     * @param inputStream stream with image to be copied into Image object
     * @return object with image from the InputStream
     * @throws IOException on failure
     */
    public static ImageBase createImage(@NotNull InputStream inputStream) throws IOException {
        ThermalLog.entry(TAG, "createImage(InputStream)");

        // The whole stream is buffered in memory, and the call blocks until end of stream. The
        // stream is not closed here, so the caller still owns it.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];    //NOSONAR
        int readCount;
        // read() returns -1 at end of stream. A read of 0 bytes writes nothing and the loop
        // continues.
        while ((readCount = inputStream.read(buffer, 0, buffer.length)) != -1) {
            byteArrayOutputStream.write(buffer, 0, readCount);
        }

        byteArrayOutputStream.flush();

        return createImage(byteArrayOutputStream.toByteArray());
    }

    /**
     * Creates Image object from a array of bytes
     *
     * @param bytes array with thermal image data
     * @return object with image from the array of bytes
     * @throws IOException if array does not contain a thermal image
     */
    public static ImageBase createImage(@NotNull byte[] bytes) throws IOException {
        ThermalLog.entry(TAG, "createImage(byte[]): size=" + bytes.length);
        if (!ThermalImageFile.isThermalImage(bytes)) {
            throw new IOException("Provided data does not contain Thermal Image");
        }
        return new ThermalImageFile(bytes);
    }

}
