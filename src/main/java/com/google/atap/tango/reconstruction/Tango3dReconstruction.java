package com.google.atap.tango.reconstruction;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.atap.tango.dataset.TangoDataset;
import com.google.atap.tango.dataset.exceptions.TangoDatasetNotFoundException;
import com.google.atap.tango.mesh.TangoMesh;
import com.google.atap.tango.reconstruction.exceptions.TangoMeshProcessingException;
import com.google.atap.tango.reconstruction.exceptions.TangoMeshProcessingInvalidException;
import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.TangoPoseData;
import com.google.atap.tangoservice.experimental.TangoImageBuffer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import junit.framework.Assert;

/**
 * 3D reconstruction.
 */
public class Tango3dReconstruction {
    private static final String TAG = Tango3dReconstruction.class.getSimpleName();

    // Error code returned by functions.
    public static final int TANGO_3DR_SUCCESS = 0;
    /**
     * Error codes returned by the native methods: 0 is success and every failure is negative, from
     * TANGO_3DR_INVALID (-1) down to TANGO_3DR_ERROR (-3).
     */
    public static final int TANGO_3DR_ERROR = -3;
    public static final int TANGO_3DR_INSUFFICIENT_SPACE = -2;
    public static final int TANGO_3DR_INVALID = -1;

    // The max number of indices for the mesh block.
    private static final int MAX_INDICES = 3000;

    // Size in bytes of an integer.
    private static final int SIZE_OF_INT = 4;

    // Size in bytes of a simplex index (32 bits integer).
    private static final int SIZE_OF_INDEX = 3 * SIZE_OF_INT;

    // The index buffer size in simplex indices.
    private static final int INDEX_BUFFER_SIZE = 1000;

    // Handle to the reconstruction context.
    private long mContextHandle;

    // Temporary buffer to store temporary indices.
    private ByteBuffer mIndexBuffer;

    static {
        // Loaded at class initialization so every native method of this class is bound before
        // first use; Tango3dReconstructionConfig loads the same library.
        System.loadLibrary("tango_java_3d_reconstruction_api");
    }

    /**
     * Allocate a 3D reconstruction context.
     *
     * @param config 3D reconstruction configuration.
     */
    public Tango3dReconstruction(Tango3dReconstructionConfig config) {
        // Long.MIN_VALUE marks "no native context". It is set before anything that can throw, so
        // if allocation or createContext fails, the finalizer's release() sees the marker and
        // skips destroyContext instead of acting on the default 0.
        mContextHandle = Long.MIN_VALUE;
        mIndexBuffer = null;
        // 1000 entries of 12 bytes (three 4-byte ints) give 12,000 bytes, room for 3000 ints,
        // which matches MAX_INDICES. Little-endian order is fixed here because the int views made
        // by the parsers inherit it.
        mIndexBuffer = ByteBuffer.allocateDirect(INDEX_BUFFER_SIZE * SIZE_OF_INDEX).order(ByteOrder.LITTLE_ENDIAN);
        mContextHandle = createContext(config.getNativeHandle());
        // junit Assert throws AssertionFailedError whatever the JVM assertion setting, so a
        // context returned as the marker value stops construction here.
        Assert.assertTrue(mContextHandle > Long.MIN_VALUE);
    }

    /**
     * Release the underlying native allocations.
     * VERY IMPORTANT: Call this method when you're done with
     * the reconstruction context.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public void release() {
        // Guarded by the marker and reset afterwards, so a second call, including the one from
        // finalize() after an explicit release, does nothing. If destroyContext reports an error,
        // the exception is thrown before the reset and the handle is kept.
        if (mContextHandle > Long.MIN_VALUE) {
            TangoMeshProcessingException.throwTangoExceptionIfNeeded(destroyContext(mContextHandle));
            mContextHandle = Long.MIN_VALUE;
        }
    }

    /**
     * Clear TSDF volume.
     * To clear the mesh that hasn't been extracted call `extractFullMesh()`.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public void clear() {
        // After release() this is a no-op rather than a native call on a destroyed handle.
        if (mContextHandle > Long.MIN_VALUE) {
            TangoMeshProcessingException.throwTangoExceptionIfNeeded(clear(mContextHandle));
        }
    }

    /**
     * Set RGB camera calibration.
     *
     * @param intrinsics Camera intrinsics:  see com.google.atap.tangoservice.TangoCameraIntrinsics instance.
     */
    public void setColorCameraCalibration(TangoCameraIntrinsics intrinsics) {
        setColorCalibration(mContextHandle, intrinsics);
    }

    /**
     * Set depth camera calibration.
     *
     * @param intrinsics Camera intrinsics: see com.google.atap.tangoservice.TangoCameraIntrinsics instance.
     */
    public void setDepthCameraCalibration(TangoCameraIntrinsics intrinsics) {
        setDepthCalibration(mContextHandle, intrinsics);
    }

    /**
     * Update with point cloud.
     *
     * @param pointCloud point cloud: see com.google.atap.tangoservice.TangoPointCloudData instance.
     * @param depthPose Transform from depth frame to start of service: see com.google.atap.tangoservice.TangoPoseData instance.
     * @return Returns a list of grid indices that have been updated.
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public List<int[]> update(TangoPointCloudData pointCloud, TangoPoseData depthPose) {
        // The depth-only form: the color image and its pose reach native code as null.
        return update(pointCloud, depthPose, null, null);
    }

    /**
     * Update with point cloud and a color image.
     *
     * @param pointCloud point cloud: see com.google.atap.tangoservice.TangoPointCloudData instance.
     * @param depthPose Transform from depth frame to start of service: see com.google.atap.tangoservice.TangoPoseData instance.
     * @param image The color image.
     * @param imagePose The color image pose.
     * @return Returns a list of grid indices that have been updated.
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public List<int[]> update(TangoPointCloudData pointCloud, TangoPoseData depthPose,
                                 TangoImageBuffer image, TangoPoseData imagePose) {

        List<int[]> updatedIndices;

        mIndexBuffer.position(0);
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(update(mContextHandle, pointCloud, depthPose, image, imagePose,
                mIndexBuffer, MAX_INDICES));

        // Parse the index buffer into a list of indices.
        mIndexBuffer.position(0);
        // asIntBuffer starts at the current position, so the rewind just above makes int 0 of the
        // view byte 0 of the buffer; the view keeps the little-endian order set in the
        // constructor.
        IntBuffer intBuffer = mIndexBuffer.asIntBuffer();

        // Layout written by native code: int 0 is the number of values that follow, not the number
        // of indices, and each grid index is the next three ints. Example: a count of 6 gives
        // {b[1],b[2],b[3]} and {b[4],b[5],b[6]}.
        final int numberOfWrittenValues = intBuffer.get(0);
        updatedIndices = new ArrayList<>(numberOfWrittenValues / 3);

        // Starts at 1 to skip the count; a count of 0 yields an empty list. Reads are absolute, so
        // the view's position never moves.
        for (int i=1; i < numberOfWrittenValues + 1; i += 3) {
            int[] index = new int[] {intBuffer.get(i), intBuffer.get(i+1),
                    intBuffer.get(i+2)};
            // The buffer is shared and overwritten by the next call, so each index is copied into
            // its own int[].
            updatedIndices.add(index);
        }

        return updatedIndices;
    }

    /**
     * Get all the dirty indices in the reconstruction context.
     *
     * @return A list of 3D indices.
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public List<int[]> getActiveIndices() {
        List<int[]> updatedIndices;

        mIndexBuffer.position(0);
        // Same count-first layout and parsing as update(); no capacity is passed to this native
        // call.
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(getActiveIndices(mContextHandle, mIndexBuffer));

        // Parse the index buffer into a list of indices.
        mIndexBuffer.position(0);
        IntBuffer intBuffer = mIndexBuffer.asIntBuffer();

        final int numberOfWrittenValues = intBuffer.get(0);
        updatedIndices = new ArrayList<>(numberOfWrittenValues / 3);

        for (int i=1; i < numberOfWrittenValues + 1; i += 3) {
            int[] index = new int[] {intBuffer.get(i), intBuffer.get(i+1),
                    intBuffer.get(i+2)};
            updatedIndices.add(index);
        }

        return updatedIndices;
    }

    /**
     * Extract a mesh from a single tsdf block.
     * First finds the given index in the hash table and then calculates
     * the corresponding mesh.
     *
     * @param gridIndex A 3D grid index.
     * @return The corresponding mesh to the input index.
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public TangoMesh extractMeshSegment(final int[] gridIndex) {
        // The native call fills a fresh mesh; buildMesh must run before its Java buffers are
        // usable.
        TangoMesh mesh = new TangoMesh();
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(extractMeshSegment(mContextHandle, gridIndex, mesh));
        buildMesh(mesh);
        // Records which block the segment came from; gridIndex needs at least three entries or
        // this throws ArrayIndexOutOfBoundsException.
        mesh.index[0] = gridIndex[0];
        mesh.index[1] = gridIndex[1];
        mesh.index[2] = gridIndex[2];
        return mesh;
    }

    /**
     * Extract a mesh from the given indices.
     * It finds each given index in the hash table and calculates
     * the corresponding mesh.
     *
     * @param gridIndices Input indices.
     * @return The corresponding mesh to the input indices.
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public TangoMesh extractMesh(final List<int[]> gridIndices) {
        TangoMesh mesh = new TangoMesh();
        // toArray() yields an Object[] whose elements are the int[] indices, which is why the
        // native signature takes Object[]. An empty list passes an empty array.
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(extractMesh(mContextHandle, gridIndices.toArray(), mesh));
        buildMesh(mesh);
        return mesh;
    }

    /**
     * Extract a full mesh from the dataset built so far.
     *
     * @return The full mesh.
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public TangoMesh extractFullMesh() {
        TangoMesh mesh = new TangoMesh();
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(extractFullMesh(mContextHandle, mesh));
        buildMesh(mesh);
        return mesh;
    }

    /**
     * Create TangoMesh properly.
     * Passing ByteBuffer objects from native to Java
     * needs the byte order reset.
     *
     * @param tangoMesh The tango mesh to be filled.
     */
    private void buildMesh (TangoMesh tangoMesh) {
        // Update byte order and create float buffers.
        if (tangoMesh.verticesByteBuffer != null) {
            // A ByteBuffer starts big-endian, including one created by native code. The order must
            // be set before asFloatBuffer, because a view copies the order when it is created and
            // later changes to the byte buffer do not reach it.
            tangoMesh.verticesByteBuffer.order(ByteOrder.nativeOrder());
            tangoMesh.vertices = tangoMesh.verticesByteBuffer.asFloatBuffer();
        }

        // Each stream is optional: when the native side returns no buffer, the matching typed view
        // is left untouched.
        if (tangoMesh.normalsByteBuffer != null) {
            tangoMesh.normalsByteBuffer.order(ByteOrder.nativeOrder());
            tangoMesh.normals = tangoMesh.normalsByteBuffer.asFloatBuffer();
        }

        if (tangoMesh.texCoordsByteBuffer != null) {
            tangoMesh.texCoordsByteBuffer.order(ByteOrder.nativeOrder());
            tangoMesh.texCoords = tangoMesh.texCoordsByteBuffer.asFloatBuffer();
        }

        // Update byte order and create integer buffer.
        if (tangoMesh.facesByteBuffer != null) {
            // Faces are ints, so they get an IntBuffer view under the same ordering rule.
            tangoMesh.facesByteBuffer.order(ByteOrder.nativeOrder());
            tangoMesh.faces = tangoMesh.facesByteBuffer.asIntBuffer();
        }
    }

    /**
     * Update the internal floorplan from the point cloud.
     *
     * @param pointCloud point cloud.
     * @param depthPose Depth image pose -- i.e. transform from Depth image frame to start of service. See com.google.atap.tangoservice.TangoPoseData instance.
     * @return The list of grid indices updated.
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public List<int[]> updateFloorplan(TangoPointCloudData pointCloud, TangoPoseData depthPose) {
        List<int[]> updatedIndices;
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(updateFloorplan(mContextHandle,
                pointCloud, depthPose, mIndexBuffer, MAX_INDICES));

        // Parse the index buffer into a list of indices.
        mIndexBuffer.position(0);
        IntBuffer intBuffer = mIndexBuffer.asIntBuffer();

        final int numberOfWrittenValues = intBuffer.get(0);
        // Floorplan indices are 2D: same count-first layout, but in pairs. Example: a count of 4
        // gives {b[1],b[2]} and {b[3],b[4]}.
        updatedIndices = new ArrayList<>(numberOfWrittenValues / 2);

        for (int i=1; i < numberOfWrittenValues + 1; i += 2) {
            int[] index = new int[] {intBuffer.get(i), intBuffer.get(i+1)};
            updatedIndices.add(index);
        }

        return updatedIndices;
    }

    /**
     * Extract the full floorplan in 2D.
     *
     * @return A list of Polygons representing floor patches.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public List<TangoPolygon> extractFloorplan() {
        // The list is filled by the native call; on a failure code the exception is thrown and the
        // list is not returned.
        List<TangoPolygon> tangoPolygons = new ArrayList<TangoPolygon>();
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(extractFullFloorplan(mContextHandle, tangoPolygons));
        return tangoPolygons;
    }

    /**
     * Extract a floorplan segment in 2D from a single 2D index.
     *
     * @param cellIndex2d A 2D index related to the floorplan.
     * @return A list of Polygons corresponding to the input index.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public List<TangoPolygon> extractFloorplanSegment(int[] cellIndex2d) {
        List<TangoPolygon> tangoPolygons = new ArrayList<TangoPolygon>();
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(extractFloorplanSegment(mContextHandle, cellIndex2d, tangoPolygons));
        return tangoPolygons;
    }

    /**
     * Extract list of floor levels from the internal floorplan representation and update them.
     * Please, call first ::updateFloorplan to update the cloud.
     *
     * @return A list of floorplan Levels.
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public List<TangoFloorplanLevel> extractFloorplanLevels() {
        // Relies on earlier updateFloorplan() calls; the levels returned here are what
        // selectFloorplanLevel() takes.
        List<TangoFloorplanLevel> floorplanLevels = new ArrayList<TangoFloorplanLevel>();
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(extractFloorplanLevels(mContextHandle, floorplanLevels));
        return floorplanLevels;
    }

    /**
     * Select a floor from the floorplan list and set it as interest layer.
     * Please, call ::extractFloorplanLevels to calculate the floor list.
     *
     * @param tangoFloorplanLevel from the list of the potential floors in the dataset.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public void selectFloorplanLevel(TangoFloorplanLevel tangoFloorplanLevel) {
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(selectFloorplanLevel(mContextHandle, tangoFloorplanLevel));
    }

    /**
     * Reset the floorplan level estimator.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public void resetFloorplanLevelsEstimator() {
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(resetFloorplanLevelsEstimator(mContextHandle));
    }

    /**
     * Build a trajectory from a TangoDataset, using the default loop closure DB.
     *
     * @param tangoDataset The TangoDataset object.
     * @param callback Object used for progress callbacks.
     * @return A Tango3dReconstructionTrajectory object with all the extracted poses from the dataset.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public Tango3dReconstructionTrajectory createTrajectoryFromDataset(TangoDataset tangoDataset,
                                                                              ProgressCallback callback) {
        // A null path makes checkLoopClosureDpAccessibility check the default location under
        // external storage.
        return createTrajectoryFromDataset(tangoDataset, null, callback);
    }

    /**
     * Build a trajectory from a TangoDataset.
     *
     * @param tangoDataset The TangoDataset object.
     * @param loopClosureDbPath Absolute path to LCD binaries.
     * @param callback Object used for progress callbacks.
     *
     * @return A Tango3dReconstructionTrajectory object with all the extracted poses from the dataset.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public Tango3dReconstructionTrajectory createTrajectoryFromDataset(TangoDataset tangoDataset,
                                                                              String loopClosureDbPath,
                                                                              ProgressCallback callback) {
        // A missing dataset, UUID or base directory raises TangoMeshProcessingInvalidException
        // here, while a malformed UUID raises TangoDatasetNotFoundException; the other dataset
        // methods pick differently, so callers catching one type must check each method.
        if (tangoDataset == null ||
                TextUtils.isEmpty(tangoDataset.getUUID()) ||
                TextUtils.isEmpty(tangoDataset.getBaseDirectory()))
            throw new TangoMeshProcessingInvalidException();

        // Canonical UUID text: five hex groups of 8-4-4-4-12 characters joined by hyphens, either
        // letter case. Pattern.matches needs the whole string to match, so braces or surrounding
        // spaces are rejected.
        final String pattern = "[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}";
        if (!Pattern.matches(pattern, tangoDataset.getUUID())){
            throw new TangoDatasetNotFoundException();
        }

        // All file checks run before native work, so a missing or unreadable path fails with an
        // exception rather than a native error code.
        checkFileAccessibility(tangoDataset.getDatasetPath());
        // The fallback path chosen for a null or empty loopClosureDbPath is only checked; the
        // native call below still receives the caller's value.
        checkLoopClosureDpAccessibility(loopClosureDbPath);

        Tango3dReconstructionTrajectory tango3dReconstructionTrajectory = new Tango3dReconstructionTrajectory();
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(extractTrajectory(tangoDataset.getDatasetPath(),
                loopClosureDbPath, tango3dReconstructionTrajectory, callback));

        return tango3dReconstructionTrajectory;
    }

    /**
     * Updates the reconstruction context from a given 3D Reconstruction trajectory
     * and a TangoDataset.
     *
     * @param tangoDataset The TangoDataset object.
     * @param tango3dReconstructionTrajectory The Reconstruction trajectory.
     * @param callback Object used for progress callbacks.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public void updateFromTrajectoryAndDataset(TangoDataset tangoDataset,
                                                      Tango3dReconstructionTrajectory tango3dReconstructionTrajectory,
                                                      ProgressCallback callback) {
        // Unlike createTrajectoryFromDataset, missing dataset fields here raise
        // TangoDatasetNotFoundException.
        if (tangoDataset == null ||
                TextUtils.isEmpty(tangoDataset.getUUID()) ||
                TextUtils.isEmpty(tangoDataset.getBaseDirectory()))
            throw new TangoDatasetNotFoundException();

        final String pattern = "[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}";
        if (!Pattern.matches(pattern, tangoDataset.getUUID())){
            throw new TangoDatasetNotFoundException();
        }

        // No loop closure DB is needed here; only the dataset path is checked.
        checkFileAccessibility(tangoDataset.getDatasetPath());

        // tango3dReconstructionTrajectory is dereferenced without a null check, so a null
        // trajectory throws NullPointerException.
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(updateFromTrajectoryAndDataset(mContextHandle,
                tangoDataset.getDatasetPath(), tango3dReconstructionTrajectory.getNativeHandle(), callback));
    }

    /**
     * Texture a previously created mesh.
     * Based on the backend of the texture_config object.
     *
     * @param textureConfig Texturing backend configuration: see the Tango3dReconstructionConfig class.
     * @param tango3dReconstructionTrajectory The Reconstruction trajectory.
     * @param tangoDataset The TangoDataset object.
     * @param meshIn Mesh to be textured.
     * @param callback Object used for progress callbacks.
     * @return The fully textured mesh.
     *
     * @throws TangoMeshProcessingException if a non-successful return code was produced.
     */
    public TangoMesh textureMeshFromDataset(Tango3dReconstructionConfig textureConfig,
                                                   Tango3dReconstructionTrajectory tango3dReconstructionTrajectory,
                                                   TangoDataset tangoDataset,
                                                   TangoMesh meshIn,
                                                   ProgressCallback callback) {

        // Same dataset checks as above, but here a malformed UUID raises
        // TangoMeshProcessingInvalidException.
        if (tangoDataset == null ||
                TextUtils.isEmpty(tangoDataset.getUUID()) ||
                TextUtils.isEmpty(tangoDataset.getBaseDirectory()))
            throw new TangoDatasetNotFoundException();

        final String pattern = "[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}";
        if (!Pattern.matches(pattern, tangoDataset.getUUID())){
            throw new TangoMeshProcessingInvalidException();
        }

        checkFileAccessibility(tangoDataset.getDatasetPath());
        // These run after the dataset checks, so a bad dataset is reported before a null argument.
        // Being junit asserts, they throw AssertionFailedError whatever the JVM assertion setting.
        Assert.assertNotNull(textureConfig);
        Assert.assertNotNull(tango3dReconstructionTrajectory);
        Assert.assertNotNull(meshIn);

        // Uses the texturing config's handle, never mContextHandle, so this method does not depend
        // on the reconstruction context.
        long contextHandle = textureConfig.getNativeHandle();
        long trajectoryHandle = tango3dReconstructionTrajectory.getNativeHandle();
        TangoMesh meshOut = new TangoMesh();
        TangoMeshProcessingException.throwTangoExceptionIfNeeded(textureMeshFromDataset(contextHandle, trajectoryHandle,
                tangoDataset.getDatasetPath(), meshIn, meshOut, callback));
        // The result is a new mesh, not meshIn, and like every native-filled mesh it needs
        // buildMesh.
        buildMesh(meshOut);

        return meshOut;
    }

    /**
     * Get the pose at specific timestamp from a trajectory.
     *
     * @param tango3dReconstructionTrajectory The Reconstruction trajectory.
     * @param timestamp A double indicating when the pose is needed.
     * @return A TangoPoseData at specific time.
     *
     */
    public TangoPoseData getPoseAtTime(Tango3dReconstructionTrajectory tango3dReconstructionTrajectory,
                                 double timestamp) {
        // Interpolate the pose at the given time from the trajectory.
        TangoPoseData poseData = new TangoPoseData();
        // The native status is not thrown; it only sets statusCode below, so callers must read
        // statusCode.
        int status = getPoseAtTime(tango3dReconstructionTrajectory.getNativeHandle(), timestamp, poseData);

        // Timestamp and frames are set whatever the status, so even an invalid pose carries the
        // requested time.
        poseData.timestamp = timestamp;
        poseData.baseFrame = 1;
        poseData.targetFrame = 4;
        // 1: pose valid, 2: pose invalid.
        poseData.statusCode = (status == TANGO_3DR_SUCCESS) ? TangoPoseData.POSE_VALID : TangoPoseData.POSE_INVALID;

        return poseData;
    }

    /**
     * Receives progress from the dataset methods; it is handed straight to native code, which
     * makes the calls.
     */
    public interface ProgressCallback {
        void onProgress(int progress);
    }

    /**
     * Destroy the native 3D reconstruction context.
     *
     * @param contextHandle Handle to the native reconstruction context.
     */
    private static native int destroyContext(long contextHandle);

    /**
     * Create a 3D reconstruction context from a configuration.
     *
     * @param configHandle Tango3dReconstruction config handle.
     * @return the created Reconstruction context.
     */
    private static native long createContext(long configHandle);

    /**
     * Set camera color intrinsics.
     *
     * @see TangoCameraIntrinsics for documentation.
     * @param contextHandle Handle to the native reconstruction context.
     * @param calibration Color camera intrinsics.
     * @return 3DR error code.
     */
    private static native int setColorCalibration(long contextHandle, TangoCameraIntrinsics calibration);

    /**
     * Set camera depth intrinsics.
     *
     * @see TangoCameraIntrinsics for documentation.
     * @param contextHandle Handle to the native reconstruction context.
     * @param calibration Depth camera intrinsics.
     * @return 3DR error code.
     */
    private static native int setDepthCalibration(long contextHandle, TangoCameraIntrinsics calibration);

    /**
     * This calls updates the current reconstruction with an updated point cloud.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param pointCloud  The current point cloud.
     * @param depthPose Position of the depth camera with respect to the world frame.
     * @param image  The current RGB(A) image.
     * @param imagePose  Position of the rgb camera with respect to the world frame.
     * @param buffer Allocated memory in java to store temporary indices.
                     The function requires a valid buffer object to write the dirty indices in the format: i# i# i# ....
     * @param indicesCapacity Max number of indices that can be written in the buffer.
     * @return 3DR error code.
     */
    private static native int update(long contextHandle, TangoPointCloudData pointCloud,
            TangoPoseData depthPose, TangoImageBuffer image, TangoPoseData imagePose,
            ByteBuffer buffer, int indicesCapacity);

    /**
     * Extract a mesh from a single block index.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param gridIndex A 3D grid index.
     * @param mesh Output mesh.
     *
     * @return 3DR error code.
     */
    private static native int extractMeshSegment(final long contextHandle,
                                                 final int[] gridIndex,
                                                 final TangoMesh mesh);

    /**
     * Extract a mesh from an array of block indices.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param gridIndices Input 3D grid indices.
     * @param mesh Output mesh.
     *
     * @return 3DR error code.
     */
    private static native int extractMesh(final long contextHandle,
                                          final Object[] gridIndices,
                                          final TangoMesh mesh);

    /**
     * Extract a mesh from the whole set of tsdf blocks.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param mesh  Output mesh.
     *
     * @return 3DR error code.
     */
    private static native int extractFullMesh(final long contextHandle,
                                              final TangoMesh mesh);

    /**
     * Get the set of current active indices.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param buffer Handle to allocated java memory where all the current active indices will be allocated.
     * @return 3DR error code.
     */
    private static native int getActiveIndices(final long contextHandle,
                                               ByteBuffer buffer);

    /**
     * Update the internal floorplan from the point cloud.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param pointCloud   The current point cloud.
     * @param pose  Position of the depth camera with respect to the world frame.
     * @param buffer Handle to allocated memory where all the current indices will be allocated.
     * @param capacity Max number of indices that can be written in the buffer.
     * @return 3DR error code.
     */
    private static native int updateFloorplan(final long contextHandle,
                                              final TangoPointCloudData pointCloud,
                                              final TangoPoseData pose,
                                              final ByteBuffer buffer,
                                              final int capacity);

    /**
     * Extract the internal floorplan in 2D.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param polygonList  Output list of segmented polygon.
     * @return 3DR error code.
     */
    private static native int extractFullFloorplan(long contextHandle, List<TangoPolygon> polygonList);
    /**
     * Extract a floor segment in 2D from a single block in 2D.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param index2d A 2D index related to the floorplan.
     * @param polygonList  Output list of segmented polygon.
     * @return 3DR error code.
     */
    private static native int extractFloorplanSegment(long contextHandle, final int[] index2d, List<TangoPolygon> polygonList);

    /**
     * Extract list of floor levels from the internal floorplan representation and update them.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param floorplanLevels List of the potential floors in the dataset.
     * @return 3DR error code.
     */
    private static native int extractFloorplanLevels(long contextHandle, List<TangoFloorplanLevel> floorplanLevels);

    /**
     * Select a floor from the floorplan list and set it as interest layer.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param tangoFloorplanLevel from the list of the potential floors in the dataset.
     * @return 3DR error code.
     */
    private static native int selectFloorplanLevel(long contextHandle, TangoFloorplanLevel tangoFloorplanLevel);

    /**
     * Reset the floorplan level estimator.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @return 3DR error code.
     */
    private static native int resetFloorplanLevelsEstimator(long contextHandle);

    /**
     * Clear TSDF volume.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @return 3DR error code.
     */
    private static native int clear(long contextHandle);

    /**
     * Build a Trajectory from a TangoDataset.
     *
     * @param datasetPath Absolute path to the TangoDataset config.
     * @param loopClosureDbPath Absolute path to LCD binaries.
     * @param tango3dReconstructionTrajectory Output trajectory.
     * @param callback Object used for progress callbacks.
     * @return 3DR error code.
     */
    private static native int extractTrajectory(final String datasetPath,
                                                          final String loopClosureDbPath,
                                                          final Tango3dReconstructionTrajectory tango3dReconstructionTrajectory,
                                                          final ProgressCallback callback);

    /**
     * Updates a reconstruction context, based on a 3D Reconstruction trajectory
     * and a TangoDataset configuration.
     *
     * @param contextHandle Handle to the native reconstruction context.
     * @param datasetPath     Absolute path to the TangoDataset config.
     * @param trajectoryHandle A pointer to the previously extracted trajectory.
     * @param callback Object used for progress callbacks.
     * @return 3DR error code.
     */
    private static native int updateFromTrajectoryAndDataset(final long contextHandle,
                                                  final String datasetPath,
                                                  final long trajectoryHandle,
                                                  final ProgressCallback callback);

    /**
     * Texture a previously created mesh.
     *
     * @param contextHandle Handle to the native texturing configuration.
     * @param trajectoryHandle A pointer to the previously built trajectory.
     * @param datasetPath   Absolute path to TangoDataset config used to build the trajectory.
     * @param meshIn        Mesh to be textured.
     * @param meshOut       Output mesh fully textured.
     * @param callback      Object used for progress callbacks.
     *
     * @return 3DR error code.
     */
    private static native int textureMeshFromDataset(final long contextHandle,
                                                     final long trajectoryHandle,
                                                     final String datasetPath,
                                                     final TangoMesh meshIn,
                                                     final TangoMesh meshOut,
                                                     final ProgressCallback callback);

    /**
     * Interpolate pose at a specific timestamp.
     *
     * @param trajectoryHandle A pointer to the previously built trajectory.
     * @param timestamp The time for which the pose is required.
     * @param tangoPoseData Output pose.
     *
     * @return 3DR error code.
     */
    private static native int getPoseAtTime(final long trajectoryHandle, final double timestamp,
                                             final TangoPoseData tangoPoseData);

    /**
     * Check if there is a file in the loop closure db path.
     *
     * @param fileName The filepath to check.
     */
    private void checkLoopClosureFileExistence(String fileName) {
        // Only existence is checked here; readability is checked separately, so a missing file
        // gets this message with a hint rather than a SecurityException.
        File file = new File(fileName);
        if (! file.exists()) {
            String exceptionString = "Missing file: " + fileName + "\nPlease provide a loop closure DB file.";
            throw new TangoMeshProcessingException(exceptionString);
        }
    }

    /**
     * Check if a file is accessible from a given path.
     *
     * @param filePath The filepath to check.
     */
    private void checkFileAccessibility (String filePath) {
        File file = new File(filePath);
        // File.canRead() is also false for a path that does not exist, so for the dataset path
        // this doubles as an existence check.
        if(!file.canRead()) {
            throw new SecurityException("Missing read permission for " + filePath);
        }
    }

    /**
     * Check if LCD bins are accessible from a given path.
     *
     * @param filePath The filepath to check.
     */
    private void checkLoopClosureDpAccessibility (String filePath) {
        String loopClosureDbFile = filePath;
        if(filePath == null || filePath.isEmpty()) {
            // The default is the "config" entry at the root of external storage.
            loopClosureDbFile = Environment.getExternalStorageDirectory().getPath() + File.separator + "config";
            Log.w(TAG, "Using default loop closure DB.");
        }

        // Existence first, so a missing DB gets the loop-closure message; an existing but
        // unreadable one then gets a SecurityException.
        checkLoopClosureFileExistence(loopClosureDbFile);
        checkFileAccessibility(loopClosureDbFile);
    }

    @Override
    public void finalize() throws Throwable {
        // Frees the native context if release() was never called; the marker reset in release()
        // keeps an explicit release from being repeated here.
        release();
        super.finalize();
    }
}
