package com.google.atap.tango.reconstruction;

import com.google.atap.tango.reconstruction.exceptions.TangoMeshProcessingException;

import junit.framework.Assert;

/**
 * 3D reconstruction configuration.
 */
public class Tango3dReconstructionConfig {

    // TSDF update methods.
    public static final int TRAVERSAL_UPDATE_METHOD = 0;
    /**
     * Values for the UPDATE_METHOD key.
     */
    public static final int PROJECTIVE_UPDATE_METHOD = 1;

    // Texturing backends.
    public static final int TANGO_3DR_CPU_TEXTURING = 0x00;
    /**
     * Values for the TEXTURING_BACKEND key.
     */
    public static final int TANGO_3DR_GL_TEXTURING = 0x01;

    // Configuration options.
    public static final int TANGO_3DR_CONFIG_CONTEXT = 0;
    /**
     * Accepted by createHandle; the no-argument constructor uses TANGO_3DR_CONFIG_CONTEXT.
     */
    public static final int TANGO_3DR_CONFIG_TEXTURING = 1;

    // Storage/retrieval key tokens for Boolean config values
    public static final String USE_SPACE_CLEARING = "use_space_clearing";

    // Storage/retrieval key tokens for Integer config values
    public static final String TEXTURING_BACKEND = "texturing_backend";
    /**
     * Keys are grouped by value type, and each must go through the matching get/put pair, e.g.
     * UPDATE_METHOD with getInt and putInt.
     */
    public static final String UPDATE_METHOD = "update_method";
    public static final String TEXTURE_SIZE = "texture_size";
    public static final String MAX_NUM_TEXTURES = "max_num_textures";

    // Storage/retrieval key tokens for Double config values
    public static final String MAX_DEPTH = "max_depth";
    public static final String MIN_DEPTH = "min_depth";
    public static final String MIN_RESOLUTION = "min_resolution";
    public static final String DOWNSAMPLE = "downsample";
    public static final String BEVEL = "bevel";

    // Storage/retrieval key tokens for Long config values
    public static final String DATASET_START_TIME = "dataset_start_time";

    // Java handle to the native allocated 3D reconstruction configuration object.
    private long mNativeHandle;

    static {
        // Same library as Tango3dReconstruction; loading it from either class binds this class's
        // native methods.
        System.loadLibrary("tango_java_3d_reconstruction_api");
    }
    /**
     * Allocate a 3D reconstruction configuration and set default values.
     */
    public Tango3dReconstructionConfig() {
        this.mNativeHandle = createHandle(TANGO_3DR_CONFIG_CONTEXT);
        // junit Assert throws AssertionFailedError regardless of the JVM assertion flag, so a
        // handle returned as Long.MIN_VALUE stops construction.
        Assert.assertTrue("Native handle creation failed", mNativeHandle > Long.MIN_VALUE);
    }

    /**
     * Allocate a 3D reconstruction configuration and set default
     * values based on a configuration type.
     *
     * @param configType Type of the configuration to create: TANGO_3DR_CONFIG_CONTEXT or TANGO_3DR_CONFIG_TEXTURING
     */
    public Tango3dReconstructionConfig(int configType) {
        // configType is not checked in Java; createHandle alone decides what an unlisted value
        // does.
        this.mNativeHandle = createHandle(configType);
        Assert.assertTrue("Native handle creation failed", mNativeHandle > Long.MIN_VALUE);
    }

    /**
     * Obtain a Boolean configuration value token.
     *
     * @param token (String value) Token for obtaining value.
     * @return The returned Boolean value from the native object.
     */
    public boolean getBoolean(String token) {
        // Getters return the native value directly with no status code to check, while the put
        // methods below return one and throw on failure.
        return getBoolean(mNativeHandle, token);
    }

    /**
     * Obtain an Integer configuration value token.
     *
     * @param token (String value) Token for obtaining value.
     * @return The returned Integer value from the native object.
     */
    public int getInt(String token) {
        return getInt(mNativeHandle, token);
    }

    /**
     * Obtain a Long configuration value token.
     *
     * @param token (String value) Token for obtaining value.
     * @return The returned Long value from the native object.
     */
    public long getLong(String token) {
        return getLong(mNativeHandle, token);
    }

    /**
     * Obtain a Double configuration value token.
     *
     * @param token (String value) Token for obtaining value.
     * @return The returned Double value from the native object.
     */
    public double getDouble(String token) {
        return getDouble(mNativeHandle, token);
    }

    /**
     * Assign a Boolean configuration value token.
     *
     * @param token (String value) Token for changing value.
     * @param value (Boolean value) Value of token to be set.
     */
    public void putBoolean(String token, boolean value) {
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(putBoolean(mNativeHandle, token, value));
    }

    /**
     * Assign an Integer configuration value token.
     *
     * @param token (String value) Token for changing value.
     * @param value (Integer value) Value of token to be set.
     */
    public void putInt(String token, int value) {
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(putInt(mNativeHandle, token, value));
    }

    /**
     * Assign a Long configuration value token.
     *
     * @param token (String value) Token for changing value.
     * @param value (Long value) Value of token to be set.
     */
    public void putLong(String token, long value) {
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(putLong(mNativeHandle, token, value));
    }

    /**
     * Assign a Double configuration value token.
     *
     * @param token (String value) Token for changing value.
     * @param value (Double value) Value of token to be set.
     */
    public void putDouble(String token, double value) {
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(putDouble(mNativeHandle, token, value));
    }

    /**
     * Destroy the native 3D reconstruction configuration.
     */
    @Override
    public void finalize() throws Throwable {
        // Called with no marker check; this class has no explicit release method, so the native
        // configuration lives until finalization.
        destroyHandle(mNativeHandle);
        super.finalize();
    }
    /**
     * Get the handle to the native allocated 3D reconstruction configuration object.
     */
    public long getNativeHandle() {
        // Raw handle passed into native calls such as createContext; since finalize() destroys it,
        // this object must stay reachable while the handle is in use.
        return mNativeHandle;
    }
    /**
     * Create the native reconstruction configuration.
     *
     * @return Handle to the native 3D reconstruction configuration object.
     */
    private static native long createHandle(int configType);
    /**
     * Destroy the native reconstruction configuration.
     *
     * @param handle Handle to the native 3D reconstruction configuration object.
     * @return 3DR error code.
     */
    private static native int destroyHandle(long handle);

    /*
     * Get methods.
     */
    private static native boolean getBoolean(long handle, String key);
    private static native int getInt(long handle, String key);
    private static native long getLong(long handle, String key);
    private static native double getDouble(long handle, String key);

    /*
     * Put methods.
     */
    private static native int putBoolean(long handle, String key, boolean val);
    private static native int putInt(long handle, String key, int val);
    private static native int putLong(long handle, String key, long val);
    private static native int putDouble(long handle, String key, double val);
}
