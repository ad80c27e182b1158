package com.google.atap.tango.mesh;

import java.nio.ByteBuffer;

/**
 * Tango Mesh Utilities.
 */
public class TangoMeshUtils {

    static {
        // Runs at class initialization, before any native method below can be called; without it
        // each native call fails with UnsatisfiedLinkError.
        System.loadLibrary("tango_java_mesh_lib");
    }

    /**
     * Get a bounding box from a Tango Mesh.
     * It returns the bounding box in the form [minX, minY, minZ, maxX, maxY, maxZ].
     *
     * @param mesh The Tango Mesh.
     * @return The mesh bounding box.
     */
    public static float[] getMeshBoundingBox(TangoMesh mesh) {
        // An empty mesh gets an all-zero box without a native call, so the native side never sees
        // zero vertices from here.
        if ( mesh.numVertices == 0) {
            return new float[]{0, 0, 0, 0, 0, 0};
        }
        // Only the first six values are read, and the caller gets a fresh six-element array rather
        // than the native result.
        float[] bbx = getNativeMeshBbx(mesh);
        // return a copy
        return new float[] {bbx[0], bbx[1], bbx[2], bbx[3], bbx[4], bbx[5]};
    }

    /**
     * Get the average color of the Tango Mesh.
     *
     * @param mesh The Tango Mesh.
     * @return The average mesh color.
     */
    public static float[] getAverageColor(TangoMesh mesh) {
        // A mesh without colors yields opaque black (alpha 1), matching the [R,G,B,1] layout of
        // the native result.
        if(!mesh.hasColors)
            return new float[]{0, 0, 0, 1};
        return getNativeAvgColor(mesh);
    }

    /**
     * Convert an RGB ByteBuffer into RGBA format.
     *
     * @param inputImageData A ByteBuffer with an RGB image raster.
     * @param width The image width.
     * @param height The image height.
     * @return A ByteBuffer with an RGBA image raster.
     */
    public static ByteBuffer convertRGBtoRGBA(ByteBuffer inputImageData, int width, int height) {
        ByteBuffer outputImageData = null;
        // Zero width, zero height or an empty input returns null instead of a buffer, so callers
        // must check for null.
        if (width != 0 && height != 0 && inputImageData.capacity() > 0) {
            // Four bytes per pixel, computed in int: a 640 x 480 image needs 1,228,800 bytes.
            outputImageData = ByteBuffer.allocateDirect(width * height * 4);
            convertNativeRGBtoRGBA(inputImageData, outputImageData, width, height);
        }
        return outputImageData;
    }

    /**
     * Convert an RGBA ByteBuffer into RGB format.
     *
     * @param inputImageData A ByteBuffer with an RGBA image raster.
     * @param width The image width.
     * @param height The image height.
     * @return A ByteBuffer with an RGB image raster.
     */
    public static ByteBuffer convertRGBAtoRGB(ByteBuffer inputImageData, int width, int height) {
        ByteBuffer outputImageData = null;
        if (width != 0 && height != 0 && inputImageData.capacity() > 0) {
            // Three bytes per pixel: a 640 x 480 image needs 921,600 bytes.
            outputImageData = ByteBuffer.allocateDirect(width * height * 3);
            convertNativeRGBAtoRGB(inputImageData, outputImageData, width, height);
        }
        return outputImageData;
    }


    /**
     * Release the underlying native allocations.
     * VERY IMPORTANT: Call this method when you are done
     * with the mesh introduced.
     *
     * @param mesh The Tango Mesh to release.
     */
    public static void releaseMesh(TangoMesh mesh) {
        // Only the native handle is passed; the Java-side buffers of the mesh are not touched
        // here.
        releaseTangoMesh(mesh.getNativeHandle());
    }

    /**
     * Get the average color of the Tango Mesh.
     *
     * @param mesh The Tango Mesh.
     * @return The average mesh color in the following format: [R,G,B,1];
     *
     */
    private static native float[] getNativeAvgColor(TangoMesh mesh);

    /**
     * Get the bounding box of the Tango Mesh.
     *
     * @param mesh The Tango Mesh.
     * @return The bounding box in the following format: [minX, minY, minZ, maxX, maxY, maxZ];
     *
     */
    private static native float[] getNativeMeshBbx(TangoMesh mesh);

    /**
     * Release a mesh native pointer.
     *
     */
    private static native int releaseTangoMesh(long meshHandle);


    /**
     * Convert an RGB ByteBuffer into RGBA format.
     *
     * @param inputImageData A ByteBuffer with an RGB image raster.
     * @param outputImageData A ByteBuffer receiving the RGBA image raster.
     * @param width The image width.
     * @param height The image height.
     */
    private static native void convertNativeRGBtoRGBA(ByteBuffer inputImageData, ByteBuffer outputImageData, int width, int height);

    /**
     * Convert an RGBA ByteBuffer into RGB format.
     *
     * @param inputImageData A ByteBuffer with an RGBA image raster.
     * @param outputImageData A ByteBuffer receiving the RGB image raster.
     * @param width The image width.
     * @param height The image height.
     */
    private static native void convertNativeRGBAtoRGB(ByteBuffer inputImageData, ByteBuffer outputImageData, int width, int height);
}
