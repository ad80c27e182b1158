/*
 * Holds a block of pixel bytes with its format, width, height and stride in public final fields.
 * Instances come from the Builder, which checks its inputs before calling the package-private
 * constructor, or from code in the same package. equals and hashCode compare the pixel bytes by
 * content, not by array identity.
 */
package com.zentetor.thermalsdk.image;

import java.util.Arrays;
import java.util.Objects;

public class JavaImageBuffer {

    public final byte[] pixelBuffer;
    public final Format format;
    public final int height;
    public final int width;
    public final int stride;

    /**
     * Every final field must be assigned, so this no-argument form sets the sizes to -1 and the
     * buffer and format to null.
     */
    private JavaImageBuffer() {
        this.pixelBuffer = null;
        this.height = -1;
        this.width = -1;
        this.stride = -1;
        this.format = null;
    }

    /**
     * Pixel storage format
     */
    public enum Format {
        /**
         * Pixels are stored as RGBA 4 bytes per pixel
         */
        RGBA_8888,
        /**
         * Pixels are stored as RGB 3 bytes per pixel
         */
        BGR_888
    }

    /**
     * Builder in Builder pattern to construct {@link JavaImageBuffer} objects
     */
    public static class Builder {
        /**
         * Unset ints stay 0, which build accepts, while unset references stay null and are
         * rejected.
         */
        private byte[] pixelBuffer;
        private Format format;
        private int width;
        private int height;
        private int stride;

        public Builder format(Format format) {
            this.format = format;
            return this;
        }

        public Builder pixelBuffer(byte[] bytes) {
            this.pixelBuffer = bytes;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder stride(int stride) {
            this.stride = stride;
            return this;
        }

        /**
         * Checks run in the order format, pixelBuffer, width, height, stride, and the first
         * failing one is reported; for example, width(-1) with a null format throws the format
         * error, not the width error.
         */
        public JavaImageBuffer build() {
            throwIfNull("format", format);
            throwIfNull("pixelBuffer", pixelBuffer);
            throwIfNegative("width", width);
            throwIfNegative("height", height);
            throwIfNegative("stride", stride);
            return new JavaImageBuffer(pixelBuffer, format, width, height, stride);
        }

        /**
         * Missing references give IllegalStateException, while negative sizes give
         * IllegalArgumentException.
         */
        private static void throwIfNull(String propertyName, Object value) {
            if (value == null) {
                throw new IllegalStateException(propertyName + " object is not allowed to be null");
            }
        }

        private static void throwIfNegative(String propertyName, int value) {
            if (value < 0) {
                throw new IllegalArgumentException(propertyName + " object is not allowed to be less than 0");
            }
        }
    }

    /**
     * The array is stored by reference, not copied, so later writes to the caller's array show up
     * in this buffer.
     */
    JavaImageBuffer(byte[] pixelBuffer, Format format, int width, int height, int stride) {
        this.pixelBuffer = pixelBuffer;
        this.format = format;
        this.width = width;
        this.height = height;
        this.stride = stride;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means an instance of a subclass never equals a plain
        // JavaImageBuffer.
        if (o == null || getClass() != o.getClass()) return false;
        JavaImageBuffer buffer = (JavaImageBuffer) o;
        return height == buffer.height &&
                width == buffer.width &&
                stride == buffer.stride &&
                Arrays.equals(pixelBuffer, buffer.pixelBuffer) &&
                format == buffer.format;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(height, width, stride, format);
        // Mixes in the array's content hash with the usual 31 multiplier, matching equals, which
        // compares contents with Arrays.equals.
        result = 31 * result + Arrays.hashCode(pixelBuffer);
        return result;
    }

    @Override
    public String toString() {
        // Prints the buffer length rather than its bytes.
        return "JavaImageBuffer{" +
                "format=" + format +
                ", pixelBufferLength=" + pixelBuffer.length +
                ", height=" + height +
                ", width=" + width +
                ", stride=" + stride +
                '}';
    }
}
