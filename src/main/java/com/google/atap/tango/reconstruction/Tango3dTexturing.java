/*
 * Wraps a native texturing context that is built from a reconstruction config, a dataset path and
 * an input mesh. Pose-tagged camera images, given either as CPU buffers or as GL textures, are fed
 * into that context. getTexturedMesh then asks native code to fill a new TangoMesh and exposes its
 * raw byte buffers as typed float and int views. The native handle is held in one field, with
 * Long.MIN_VALUE meaning no context. release() frees the handle and resets the field, and finalize
 * calls it as a fallback. Every native status code goes through
 * TangoMeshProcessingException.throwTangoExceptionIfNeeded.
 */
package com.google.atap.tango.reconstruction;

import android.opengl.GLES11Ext;

import com.google.atap.tango.dataset.TangoDataset;
import com.google.atap.tango.mesh.TangoMesh;
import com.google.atap.tango.reconstruction.exceptions.TangoMeshProcessingException;
import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.TangoPoseData;
import com.google.atap.tangoservice.experimental.TangoImageBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import junit.framework.Assert;

public class Tango3dTexturing {
    private static final int DEFAULT_MAX_TEXTURES = 5;

    private static final int INDEX_BUFFER_SIZE = 1000;
    private static final int SIZE_OF_INT = 4;
    private static final int SIZE_OF_INDEX = 3 * SIZE_OF_INT;

    /**
     * Long.MIN_VALUE is the sentinel for "no native context". Any real handle compares greater
     * than it, which both the constructor assertion and release rely on.
     */
    private long mContextHandle = Long.MIN_VALUE;

    public Tango3dTexturing(
            Tango3dReconstructionConfig textureConfig, TangoDataset dataset, TangoMesh meshIn) {
        mContextHandle =
                createTexturingContext(textureConfig.getNativeHandle(), dataset.getDatasetPath(), meshIn);
        Assert.assertTrue(mContextHandle > Long.MIN_VALUE);
    }

    public void release() {
        // Resetting the handle after destroying it makes a second call, including the one from
        // finalize, do nothing.
        if (mContextHandle > Long.MIN_VALUE) {
            TangoMeshProcessingException.throwTangoExceptionIfNeeded(
                    destroyTexturingContext(mContextHandle));
            mContextHandle = Long.MIN_VALUE;
        }
    }

    public void updateTexture(TangoPoseData pose, TangoImageBuffer image) {
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(
                updateTexture(mContextHandle, pose, image));
    }

    public void updateTextureGl(int textureId, TangoPoseData imagePose) {
        // By default this uses the external OES target, the kind of texture that camera frames are
        // streamed into.
        updateTextureGl(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId, imagePose);
    }

    public void updateTextureGl(int textureTarget, int textureId, TangoPoseData imagePose) {
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(
                updateTextureGl(mContextHandle, textureTarget, textureId, imagePose));
    }

    public TangoMesh getTexturedMesh() {
        // Uses a default limit of 5 textures.
        return getTexturedMesh(DEFAULT_MAX_TEXTURES);
    }

    public TangoMesh getTexturedMesh(int maxTextures) {
        TangoMesh texturedMesh =  new TangoMesh();
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(
                getTexturedMesh(mContextHandle, texturedMesh));
        // Native code fills only the raw byte buffers, so the typed views have to be built
        // afterwards or the mesh fields stay unset.
        buildMesh(texturedMesh);
        return texturedMesh;
    }

    /**
     * Build internal buffers from queried texturedMesh.
     */
    private void buildMesh(TangoMesh tangoMesh) {
        if (tangoMesh.verticesByteBuffer != null) {
            // The byte order must be set before the view is created, because asFloatBuffer keeps
            // the order in effect at that moment. Native-written floats are read correctly only in
            // native order.
            tangoMesh.verticesByteBuffer.order(ByteOrder.nativeOrder());
            tangoMesh.vertices = tangoMesh.verticesByteBuffer.asFloatBuffer();
        }
        if (tangoMesh.normalsByteBuffer != null) {
            tangoMesh.normalsByteBuffer.order(ByteOrder.nativeOrder());
            tangoMesh.normals = tangoMesh.normalsByteBuffer.asFloatBuffer();
        }
        if (tangoMesh.texCoordsByteBuffer != null) {
            tangoMesh.texCoordsByteBuffer.order(ByteOrder.nativeOrder());
            tangoMesh.texCoords = tangoMesh.texCoordsByteBuffer.asFloatBuffer();
        }
        if (tangoMesh.facesByteBuffer != null) {
            tangoMesh.facesByteBuffer.order(ByteOrder.nativeOrder());
            tangoMesh.faces = tangoMesh.facesByteBuffer.asIntBuffer();
        }
    }

    @Override
    public void finalize() throws Throwable {
        // This is a safety net when the caller never calls release. Because release can throw, a
        // native failure here surfaces as a Throwable from finalize.
        release();
        super.finalize();
    }

    private static native long createTexturingContext(long configHandle, String datasetPath, TangoMesh meshIn);
    private static native int update(long contextHandle, TangoPointCloudData cloud,
            TangoPoseData cloudPose, TangoImageBuffer image, TangoPoseData imagePose,
            ByteBuffer depthBuffer, int depthBufferLength);
    private static native int destroyTexturingContext(long contextHandle);
    private static native int getTexturedMesh(long contextHandle, TangoMesh tangoMesh);
    private static native int updateTexture(long contextHandle, TangoPoseData pose,
            TangoImageBuffer image);
    private static native int updateTextureGl(
            long contextHandle, int textureTarget, int textureId, TangoPoseData imagePose);

    static {
        // The library must be loaded before any native method is called, which the static
        // initializer ensures on first use of the class.
        System.loadLibrary("tango_java_3d_reconstruction_api");
    }
}
