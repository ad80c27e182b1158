/*
 * Draws a Tango room-capture view with Rajawali: the color camera image as a full-screen
 * background, a crosshair floating toward the last measured plane, one square tag per wall, floor
 * or ceiling measurement, and red edge lines plus grid quads for wall outlines. Other threads
 * queue additions, removals, edges and shapes while holding the renderer's own lock and raise a
 * dirty flag for each kind. Every onRender takes the same lock, drains those queues into the
 * scene, then steps two animations: a pulsing marker over the first wall once mNbRealWalls reaches
 * 4, and a left/right arrow while mCurrentWallValid is false. updateRenderCameraPose moves the
 * scene camera and crosshair from each device pose. The public fields mDist2Wall,
 * mCurrentWallValid and mNbRealWalls are written from outside and read during rendering.
 */
package com.evravio.magicplan.capture;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;

import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.TangoPoseData;
import com.google.atap.tangoservice.TangoXyzIjData;
import com.evravio.magicplan.R;
import com.evravio.magicplan.util.SoundManager;
import com.evravio.tangoutils.Extrinsics;
import com.evravio.tangoutils.Graphics;
import com.evravio.tangoutils.PointCloud3D;
import com.evravio.tangoutils.Pose;
import com.evravio.tangoutils.Transform;
import com.evravio.tangoutils.WallMeasurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.lights.DirectionalLight;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.methods.DiffuseMethod;
import org.rajawali3d.materials.methods.SpecularMethod;
import org.rajawali3d.materials.shaders.FragmentShader;
import org.rajawali3d.materials.shaders.VertexShader;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.StreamingTexture;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Line3D;
import org.rajawali3d.primitives.NPrism;
import org.rajawali3d.primitives.Plane;
import org.rajawali3d.primitives.ScreenQuad;
import org.rajawali3d.renderer.Renderer;
import org.rajawali3d.util.ObjectColorPicker;
import org.rajawali3d.util.OnObjectPickedListener;

public class TangoCaptureRenderer extends Renderer
        implements OnObjectPickedListener {
    private static final String TAG = TangoCaptureRenderer.class.getSimpleName();
    /**
     * When true, each queue change and each per-frame add or remove logs the measurement's
     * identity hash and then dumps mObjectList.
     */
    private static boolean sLogActivated = false;

    private static final float sCubeSideLength = 0.3f;
    /**
     * Capacity handed to PointCloud3D; the cloud is built only if visualization was enabled before
     * initScene.
     */
    private static final int sPointCloudMaxNumberOfPoints = 60000;

    /**
     * UV pairs for the four background-quad vertices, and the fixed base that
     * updateColorCameraTextureUvGlThread rotates, so rotations never stack on each other.
     */
    private float[] textureCoords0 =
            new float[]{0, 1, 0, 0, 1, 1, 1, 0};

    /**
     * Tags currently in the scene, in the order they were drawn, each paired with its measurement.
     * Entries are matched by reference identity, never by equals, and only drawn tags live here,
     * not queued ones.
     */
    private ArrayList<Pair<WallMeasurement, Object3D>> mObjectList = new ArrayList<>();
    /**
     * Set by addWallMeasurement and cleared by updateObjectAddition after it has drained
     * mObjectAdditionList.
     */
    private boolean mObjectAdditionUpdated = false;
    /**
     * Measurements waiting to be drawn, each with the pose worked out when it was queued; the
     * Plane itself is created on the next frame.
     */
    private ArrayList<Pair<WallMeasurement, Pose>> mObjectAdditionList = new ArrayList<>();

    private boolean mObjectRemovalUpdated = false;
    /**
     * Drawn tags waiting to leave the scene; filled by removeWallMeasurement and
     * removeWallMeasurements, drained by updateObjectRemoval.
     */
    private ArrayList<Pair<WallMeasurement, Object3D>> mObjectRemovalList = new ArrayList<>();

    /**
     * One flag covers both mEdgesList and mWallShapeList, and raising it always triggers a full
     * rebuild of the edge objects.
     */
    private boolean mObjectEdgesUpdated = false;
    private ArrayList<Pair<Vector3, Vector3>> mEdgesList = new ArrayList<>();
    private ArrayList<WallShape> mWallShapeList = new ArrayList<>();
    /**
     * Every Line3D and Quad3d currently drawn, kept so that the next rebuild can take them all out
     * of the scene.
     */
    private ArrayList<Object3D> mObjectEdgesList = new ArrayList<>();

    private ATexture mTangoCameraTexture = null;
    private ScreenQuad mTangoCameraBackgroundQuad = null;
    /**
     * Cleared on every surface size change and read back through isSceneCameraConfigured.
     */
    private boolean mSceneCameraConfigured = false;

    private ObjectColorPicker mObjectPicker = null;

    private Material mWallTagMaterial = null;
    private Material mFirstWallTagMaterial = null;
    private Material mFloorCeilingTagMaterial = null;

    private Material mWallCrosshairMaterial = null;
    /**
     * Its blur ratio follows the measurement precision and its distort ratio follows the plane
     * score, both set in updateRenderCameraPose.
     */
    private TextureBlurrerFragmentShader mTextureBlurrerShader = null;
    private VertexShader mBasicVertexShader = null;

    private Material mFloorCeilingCrosshairMaterial = null;
    /**
     * A single plane reused for the whole session; its material switches among the wall crosshair,
     * the floor/ceiling crosshair and the red cross.
     */
    private Object3D mCrosshair3D = null;

    /**
     * Set to the first vertical measurement once it is drawn, and reset in onRender when no
     * vertical tag is left.
     */
    private WallMeasurement mFirstWallMeasurement = null;
    /**
     * Exists only while the closing animation runs; it is an extra plane placed on the first
     * wall's tag.
     */
    private Object3D mFirstWallTag = null;

    private Material mRedCrossMaterial = null;

    /**
     * Exists only while the arrow animation runs; it is created and removed by the start and stop
     * arrow methods.
     */
    private Object3D mArrowTag = null;
    private Material mLeftArrowTagTagMaterial = null;
    private Material mRightArrowTagTagMaterial = null;
    private Material mFullWallTagMaterial;

    private GridFragmentShader mGridShader = null;
    private Material mWallGridMaterial = null;

    /**
     * Holds the last pose given. The orientation is stored already conjugated, and its default is
     * the Z-to-Y rotation until a first pose arrives.
     */
    private Vector3 mLastCameraPosition = new Vector3(0, 0, 0);
    private Quaternion mLastCameraOrientation =
            Quaternion.createFromRotationBetween(Vector3.Z, Vector3.Y);
    private DirectionalLight mLight = null;

    /**
     * Read only by createArrow during initScene; while it is false, mArrow and its parts stay
     * null.
     */
    private boolean mArrowVisualizationEnabled = false;
    private Material mArrowMaterial = null;
    private Object3D mArrow = null;
    private NPrism mArrowCone = null;
    private NPrism mArrowCylinder = null;

    private Object3D mFloor = null;
    private Material mFloorMaterial = null;

    /**
     * Read once by createPointCloud, so it must be set before initScene runs.
     */
    private boolean mIsPointCloudVisualizationEnabled = false;
    private PointCloud3D mPointCloud = null;

    /**
     * Phase for the sine pulses: it grows by 0.05 each frame, plus 0.007 per pose update that sees
     * a vertical wall. For example, 20 frames add 1.0.
     */
    private float mTime = 0;

    public TangoCaptureRenderer(Context context) {
        super(context);
    }

    /**
     * Builds the scene once, in this order: light, optional arrow, optional point cloud, picker,
     * camera background, tag materials, crosshair. mPlaySounds is declared further down, but its
     * initializer runs before the constructor body, so it already reads true here.
     */
    @Override
    protected void initScene() {
        mLight = new DirectionalLight(-1d, -1d, 1d);
        mLight.setPosition(12, 12, -12);
        mLight.setColor(1.0f, 1.0f, 1.0f);
        getCurrentScene().addLight(mLight);

        createArrow();
        createPointCloud();
        createObjectPicker();
        createCameraTexture();
        createWallMaterials();
        createCrosshair();

        if (mPlaySounds) {
            SoundManager.cacheSound(getContext(), R.raw.gainfocus);
            SoundManager.cacheSound(getContext(), R.raw.losefocus);
        }
    }

    private void createArrow() {
        if (mArrowVisualizationEnabled) {
            mArrowMaterial = new Material();
            int arrowColor = 0xff009900;
            mArrowMaterial.setColor(arrowColor);
            mArrowMaterial.enableLighting(true);
            mArrowMaterial.setDiffuseMethod(new DiffuseMethod.Lambert());
            mArrowMaterial.setSpecularMethod(new SpecularMethod.Phong());

            mArrow = new Object3D();
            final int nrSides = 50;
            double coneTopRadius = 0;
            double coneBottomRadius = 0.2d;
            double coneHeight = 0.35d;
            // Going by the cone's named arguments, these are the side count, top radius 0.15,
            // bottom radius 0.1 and height 0.65.
            mArrowCylinder = new NPrism(nrSides, 0.15d, 0.1d, 0.65d);
            mArrowCylinder.setPosition(0, 0, 0);
            mArrowCylinder.setMaterial(mArrowMaterial);
            mArrowCone =
                    new NPrism(nrSides, coneTopRadius, coneBottomRadius, coneHeight);
            // The cone is raised 0.5 along Y relative to the cylinder inside the shared parent, so
            // that together they read as one arrow.
            mArrowCone.setPosition(0, 0.5d, 0);
            mArrowCone.setMaterial(mArrowMaterial);
            mArrow.addChild(mArrowCylinder);
            mArrow.addChild(mArrowCone);
            mArrow.setPosition(0, 0, 0);
            mArrow.setMaterial(mArrowMaterial);
            getCurrentScene().addChild(mArrow);
        }
    }

    /**
     * Only has an effect if called before initScene. Afterwards the cloud object neither appears
     * nor disappears, and the first updatePointCloud skips its work while the cloud is null.
     */
    public void setPointCloudVisualizationEnabled(boolean enabled) {
        mIsPointCloudVisualizationEnabled = enabled;
    }

    private void createPointCloud() {
        if (mIsPointCloudVisualizationEnabled) {
            mPointCloud = new PointCloud3D(sPointCloudMaxNumberOfPoints);
            getCurrentScene().addChild(mPointCloud);
        }
    }

    /**
     * The renderer listens to its own picker, and getObjectAt feeds it screen coordinates.
     */
    private void createObjectPicker() {
        mObjectPicker = new ObjectColorPicker(this);
        mObjectPicker.setOnObjectPickedListener(this);
    }

    private void createCameraTexture() {
        // Keeps a quad that updateColorCameraTextureUvGlThread may already have made, together
        // with its rotated coordinates. Base coordinates are set only on a new quad.
        if (mTangoCameraBackgroundQuad == null) {
            mTangoCameraBackgroundQuad = new ScreenQuad();
            mTangoCameraBackgroundQuad.getGeometry().setTextureCoords(textureCoords0);
        }

        Material tangoCameraMaterial = new Material();
        // A color influence of 0 lets the texture alone decide the pixel color.
        tangoCameraMaterial.setColorInfluence(0);

        // The GL id of this streaming texture is what getTextureId hands out for the color camera
        // frames to be written into.
        mTangoCameraTexture =
                new StreamingTexture("camera", (StreamingTexture.ISurfaceListener) null);
        try {
            tangoCameraMaterial.addTexture(mTangoCameraTexture);
            // Sits inside the try, so if addTexture fails the quad is still added below, but
            // without the camera material.
            mTangoCameraBackgroundQuad.setMaterial(tangoCameraMaterial);
        } catch (ATexture.TextureException e) {
            Log.e(TAG, "[initScene] Exception creating texture for RGB camera contents", e);
        }
        // Index 0 puts the background first among the scene's children, ahead of every tag added
        // later.
        getCurrentScene().addChildAt(mTangoCameraBackgroundQuad, 0);
    }

    /**
     * Builds six single-texture materials with color influence 0. If a texture fails, the stack
     * trace is printed and that material is left without a texture.
     */
    private void createWallMaterials() {
        mWallTagMaterial = new Material();
        mWallTagMaterial.setColorInfluence(0);
        try {
            Texture t = new Texture("wall", R.drawable.tango_wall);
            mWallTagMaterial.addTexture(t);
        } catch (ATexture.TextureException e) {
            e.printStackTrace();
        }

        mFirstWallTagMaterial = new Material();
        mFirstWallTagMaterial.setColorInfluence(0);
        try {
            Texture t = new Texture("first_wall", R.drawable.tango_wall_first);
            mFirstWallTagMaterial.addTexture(t);
        } catch (ATexture.TextureException e) {
            e.printStackTrace();
        }

        mFloorCeilingTagMaterial = new Material();
        mFloorCeilingTagMaterial.setColorInfluence(0);
        try {
            Texture t = new Texture("floorceiling", R.drawable.tango_floor);
            mFloorCeilingTagMaterial.addTexture(t);
        } catch (ATexture.TextureException e) {
            e.printStackTrace();
        }

        mLeftArrowTagTagMaterial = new Material();
        mLeftArrowTagTagMaterial.setColorInfluence(0);
        try {
            Texture t = new Texture("arrow", R.drawable.left_arrow_red);
            mLeftArrowTagTagMaterial.addTexture(t);
        } catch (ATexture.TextureException e) {
            e.printStackTrace();
        }

        mRightArrowTagTagMaterial = new Material();
        mRightArrowTagTagMaterial.setColorInfluence(0);
        try {
            Texture t = new Texture("arrow", R.drawable.right_arrow_red);
            mRightArrowTagTagMaterial.addTexture(t);
        } catch (ATexture.TextureException e) {
            e.printStackTrace();
        }

        mRedCrossMaterial = new Material();
        mRedCrossMaterial.setColorInfluence(0);
        try {
            Texture t = new Texture("arrow", R.drawable.red_cross);
            mRedCrossMaterial.addTexture(t);
        } catch (ATexture.TextureException e) {
            e.printStackTrace();
        }
    }

    private void createCrosshair() {
        mBasicVertexShader = new VertexShader();
        mTextureBlurrerShader = new TextureBlurrerFragmentShader();
        // Starting values: no blur and full distortion, until the first pose update with a
        // vertical wall overwrites both.
        mTextureBlurrerShader.setBlurRatio(0f);
        mTextureBlurrerShader.setDistortRatio(1f);

        mWallCrosshairMaterial = new Material(mBasicVertexShader, mTextureBlurrerShader);
        mWallCrosshairMaterial.setColorInfluence(0f);
        try {
            Texture t = new Texture("wall_crosshair",
                    R.drawable.tango_wall_crosshair);
            mWallCrosshairMaterial.addTexture(t);
        } catch (ATexture.TextureException e) {
            e.printStackTrace();
        }
        // Time is enabled so the blur shader gets the mTime value pushed by
        // updateRenderCameraPose.
        mWallCrosshairMaterial.enableTime(true);
        mWallCrosshairMaterial.setTime(1.0f);

        mFloorCeilingCrosshairMaterial = new Material();
        mFloorCeilingCrosshairMaterial.setColorInfluence(0);
        try {
            Texture t = new Texture("floorceiling_crosshair",
                    R.drawable.tango_floor_crosshair);
            mFloorCeilingCrosshairMaterial.addTexture(t);
        } catch (ATexture.TextureException e) {
            e.printStackTrace();
        }

        // 0.3 by 0.3 with 2 by 2 segments, the same size as the wall tags. It starts at the origin
        // and is moved on every pose update.
        mCrosshair3D = new Plane(0.3f, 0.3f, 2, 2);
        mCrosshair3D.setMaterial(mWallCrosshairMaterial);

        mCrosshair3D.setTransparent(true);
        mCrosshair3D.setDoubleSided(true);
        mCrosshair3D.setAlpha(0.0f);
        mCrosshair3D.setPosition(new Vector3());
        mCrosshair3D.rotate(new Quaternion());

        // Stays hidden until a pose update comes with a measurement and mCurrentWallValid is true.
        mCrosshair3D.setVisible(false);
        getCurrentScene().addChild(mCrosshair3D);

        mGridShader = new GridFragmentShader();
        // Shares the vertex shader instance with the crosshair material. Each Quad3d fills in its
        // half size before the material pushes it to the grid shader.
        mWallGridMaterial = new GridMaterial(mBasicVertexShader, mGridShader);
        mWallGridMaterial.setColorInfluence(1f);
        mWallGridMaterial.enableTime(true);
        mWallGridMaterial.setTime(1.0f);
    }

    // Write the content of objectList in logs.
    protected void logObjectList() {
        // Called only when sLogActivated is true. Floor is tested before ceiling, and a
        // measurement that is neither gets no suffix.
        Log.v(TAG, String.format("[logObjectList] \t\t mObjectList"));
        for (Pair<WallMeasurement, Object3D> pair : mObjectList) {
            WallMeasurement wallMeasurementLog = pair.first;
            if (!wallMeasurementLog.isParallelToFloor() && !wallMeasurementLog.isParallelToCeiling()) {
                Log.v(TAG, String.format("[logObjectList] \t\t\t wall-measurement=%d", System.identityHashCode(wallMeasurementLog)));
            } else if (wallMeasurementLog.isParallelToFloor()) {
                Log.v(TAG, String.format("[logObjectList] \t\t\t wall-measurement=%d, FLOOR", System.identityHashCode(wallMeasurementLog)));
            } else if (wallMeasurementLog.isParallelToCeiling()) {
                Log.v(TAG, String.format("[logObjectList] \t\t\t wall-measurement=%d, CEILING", System.identityHashCode(wallMeasurementLog)));
            }
        }
    }

    /**
     * Runs on the render thread inside onRender's lock. For each queued pair it creates a tag,
     * places it at the stored pose, registers it with the picker and appends it to mObjectList,
     * removing the pair from the queue as it goes.
     */
    protected void updateObjectAddition() {
        if (mObjectAdditionUpdated) {
            Iterator<Pair<WallMeasurement, Pose>> poseIterator = mObjectAdditionList.iterator();
            while (poseIterator.hasNext()) {
                Pair<WallMeasurement, Pose> pair = poseIterator.next();
                WallMeasurement wallMeasurement = pair.first;
                Pose pose = pair.second;
                // A tag's texture follows isHorizontal, while the log lines and the pose helper
                // test floor/ceiling parallelism separately.
                Object3D wallTag = new Plane(0.3f, 0.3f, 2, 2);
                if (!wallMeasurement.isHorizontal()) {
                    wallTag.setMaterial(mWallTagMaterial);
                } else {
                    wallTag.setMaterial(mFloorCeilingTagMaterial);
                }

                wallTag.setTransparent(true);
                wallTag.setDoubleSided(true);
                wallTag.setPosition(pose.getPosition());
                // The plane is fresh with identity rotation, so rotate here simply applies the
                // stored orientation.
                wallTag.rotate(pose.getOrientation());
                boolean objectAdded = getCurrentScene().addChild(wallTag);
                mObjectPicker.registerObject(wallTag);
                mObjectList.add(new Pair<>(wallMeasurement, wallTag));

                if (sLogActivated) {
                    if (objectAdded) {
                        Log.v(TAG, String.format("[onRender] Added wall-measurement=%d", System.identityHashCode(wallMeasurement)));
                    } else {
                        Log.e(TAG, String.format("[onRender] Failed adding wall-measurement=%d", System.identityHashCode(wallMeasurement)));
                    }

                    logObjectList();
                }

                // Remember the first wall tag, in order to know later if the room is closed.
                if (mFirstWallMeasurement == null && getNumberOfWallTags(false) == 1) {
                    // Counting only vertical tags means a floor tag never becomes the first wall.
                    // For example, with one floor tag drawn, the first wall added makes the count
                    // 1 and becomes mFirstWallMeasurement.
                    mFirstWallMeasurement = wallMeasurement;
                }

                poseIterator.remove();
            }

            // Cleared after the loop, so anything queued after this frame waits for the next one.
            mObjectAdditionUpdated = false;
        }
    }

    /**
     * For each queued pair, the tag is unregistered, taken out of the scene, and every mObjectList
     * entry holding the same measurement instance is dropped. After removeWallMeasurements has
     * already emptied mObjectList, the inner loop finds nothing and only the scene removal
     * matters.
     */
    protected void updateObjectRemoval() {
        if (mObjectRemovalUpdated) {
            Iterator<Pair<WallMeasurement, Object3D>> removeIterator = mObjectRemovalList.iterator();
            while (removeIterator.hasNext()) {
                Pair<WallMeasurement, Object3D> pair = removeIterator.next();
                WallMeasurement wallMeasurement = pair.first;
                Object3D object3D = pair.second;
                mObjectPicker.unregisterObject(object3D);
                boolean objectRemoved = getCurrentScene().removeChild(object3D);

                Iterator<Pair<WallMeasurement, Object3D>> objectIterator = mObjectList.iterator();
                while (objectIterator.hasNext()) {
                    Pair<WallMeasurement, Object3D> objectPair = objectIterator.next();
                    WallMeasurement wallMeasurementCandidate = objectPair.first;
                    if (wallMeasurementCandidate == wallMeasurement) {
                        objectIterator.remove();
                    }
                }

                if (sLogActivated) {
                    if (objectRemoved) {
                        Log.v(TAG, String.format("[onRender] Removed wall-measurement=%d ", System.identityHashCode(wallMeasurement)));
                    } else {
                        Log.e(TAG, String.format("[onRender] Failed removing wall-measurement=%d", System.identityHashCode(wallMeasurement)));
                    }

                    logObjectList();
                }
                removeIterator.remove();
            }

            mObjectRemovalUpdated = false;
        }
    }

    /**
     * Rebuilds rather than adds. Every edge object drawn before is removed, then only the
     * currently queued edges and shapes are drawn, and the queues are emptied. To keep a line on
     * screen across updates, callers must queue it again each time.
     */
    protected void updateObjectEdges() {
        if (mObjectEdgesUpdated) {
            Iterator<Object3D> objectEdgeIterator = mObjectEdgesList.iterator();
            while (objectEdgeIterator.hasNext()) {
                Object3D object3D = objectEdgeIterator.next();
                getCurrentScene().removeChild(object3D);
                objectEdgeIterator.remove();
            }
            mObjectEdgesList.clear();


            Iterator<Pair<Vector3, Vector3>> edgeIterator = mEdgesList.iterator();
            while (edgeIterator.hasNext()) {
                Pair<Vector3, Vector3> edge = edgeIterator.next();
                Stack<Vector3> points = new Stack<>();
                points.add(edge.first);
                points.add(edge.second);

                // Both endpoints are red with vertex colors on, so the whole 10-pixel line is red.
                int[] colors = new int[]{Color.RED, Color.RED};
                Line3D line = new Line3D(points, 10f, colors);

                Material material = new Material();
                material.useVertexColors(true);
                line.setMaterial(material);
                mObjectEdgesList.add(line);
                getCurrentScene().addChild(line);

                edgeIterator.remove();
            }

            mEdgesList.clear();

            Iterator<WallShape> wallShapeIterator = mWallShapeList.iterator();
            while (wallShapeIterator.hasNext()) {
                WallShape wallShape = wallShapeIterator.next();
                // Corners are passed in clockwise order from the top left, and Quad3d's triangles
                // rely on that order.
                Quad3d quad3d = new Quad3d(wallShape.mUpLeft, wallShape.mUpRight, wallShape.mDownRight, wallShape.mDownLeft);

                // Every quad shares mWallGridMaterial; Quad3d.setShaderParams casts the material
                // to GridMaterial, so no other material can go here.
                quad3d.setMaterial(mWallGridMaterial);
                quad3d.setTransparent(true);
                quad3d.setDoubleSided(true);
                mObjectEdgesList.add(quad3d);
                getCurrentScene().addChild(quad3d);

                wallShapeIterator.remove();
            }

            mWallShapeList.clear();

            mObjectEdgesUpdated = false;
        }
    }

    /**
     * Always rotates from textureCoords0, so calling it twice with the same rotation gives the
     * same UVs. A quad created here before initScene is later reused by createCameraTexture.
     */
    public void updateColorCameraTextureUvGlThread(int rotation) {
        if (mTangoCameraBackgroundQuad == null) {
            mTangoCameraBackgroundQuad = new ScreenQuad();
        }

        float[] textureCoords = Graphics.getVideoTextureCoordsWithRotation(textureCoords0, rotation);
        mTangoCameraBackgroundQuad.getGeometry().setTextureCoords(textureCoords, true);
        // Reloads so the new coordinates reach the geometry's GL buffers.
        mTangoCameraBackgroundQuad.getGeometry().reload();
    }

    /**
     * Declared with an initializer, so it is true by the time initScene reads it; it also gates
     * the focus sounds in updateRenderCameraPose.
     */
    private boolean mPlaySounds = true;

    /**
     * Takes the same lock as the queueing methods, so no list is changed while it is being
     * drained. Additions run before removals, and removeWallMeasurement only finds tags that are
     * already drawn, so a measurement removed while still queued for addition stays on screen.
     * super.onRender then draws the updated scene.
     */
    @Override
    protected void onRender(long ellapsedRealtime, double deltaTime) {
        mTime += 0.05f;

        // The animation checks below also run under the lock because they read mObjectList.
        synchronized (this) {
            updateObjectAddition();
            updateObjectRemoval();
            updateObjectEdges();

            // Forget the first wall when no wall tag remains.
            if (getNumberOfWallTags(false) == 0) {
                mFirstWallMeasurement = null;
            }

            // Start and stop never both fire on one frame. Start needs no marker and at least 4
            // walls; stop needs a marker and fewer than 4.
            if (shouldStartCaptureClosingAnimation()) {
                startCaptureClosingAnimation();
            }

            if (shouldStopCaptureClosingAnimation()) {
                stopCaptureClosingAnimation();
            }

            processCaptureClosingAnimation();


            // Direction arrow
            if (shouldStartArrowAnimation()) {
                // Start needs no arrow and an invalid wall, while stop needs an arrow and a valid
                // wall, so they are also mutually exclusive.
                startArrowAnimation();
            }

            if (shouldStopArrowAnimation()) {
                stopArrowAnimation();
            }

            processArrowAnimation();
        }
        super.onRender(ellapsedRealtime, deltaTime);
    }

    /**
     * Written from outside. Any value above mMaxWallDistance (3.5) forces the red cross in
     * updateRenderCameraPose.
     */
    public float mDist2Wall = 0f;
    /**
     * Remembers the last precision result, so a focus sound plays only when the result changes,
     * not on every frame.
     */
    private boolean mLastPrecisionOk = false;

    /**
     * When false, the closing marker is held at scale 2. The arrow keeps pulsing regardless.
     */
    private boolean mAnimOn = true;
    /**
     * Written from outside. It sets crosshair visibility on each pose update and decides whether
     * the arrow animation runs.
     */
    public boolean mCurrentWallValid = true;

    /**
     * Moves the scene camera to the device pose, or to the last pose when cameraPose is null. It
     * then places the crosshair along the view direction, up to 3.5 units away, and picks its
     * material from the measurement type, precision and mDist2Wall. Finally it keeps the arrow one
     * unit in front of the camera.
     */
    public void updateRenderCameraPose(TangoPoseData cameraPose, WallMeasurement lastWallMeasurement, double precision, double planeScore, boolean animOn) {
        mAnimOn = animOn;
        
        Vector3 cameraPosition;
        Quaternion cameraOrientation = null;
        Quaternion cameraOrientationConjugate;

        if (cameraPose != null) {
            // A pose is given: move the camera frame and remember it.
            cameraPosition = computePositionFromTangoPose(cameraPose);
            cameraOrientation = computeOrientationFromTangoPose(cameraPose);
            // The scene camera gets the conjugate (inverse) of the device rotation, and that
            // conjugate is what is kept as the last orientation. Without a pose, cameraOrientation
            // is recovered from that kept conjugate.
            cameraOrientationConjugate = cameraOrientation.clone();
            cameraOrientationConjugate.conjugate();

            mLastCameraPosition = cameraPosition;
            mLastCameraOrientation = cameraOrientationConjugate;
        } else {
            // No pose: reuse the last known camera pose.
            cameraPosition = mLastCameraPosition;
            cameraOrientationConjugate = mLastCameraOrientation;
            // Conjugating the stored value again gives back the device rotation used for
            // positioning below.
            cameraOrientation = mLastCameraOrientation.clone().conjugate();
        }

        // The camera gets the conjugate; the unconjugated rotation is used to rotate vectors into
        // world space.
        getCurrentCamera().setRotation(cameraOrientationConjugate);
        getCurrentCamera().setPosition(cameraPosition);

        // Updating the crosshair.
        Vector3 crosshairPosition = new Vector3(0, 0, 1);
        // After the rotation the vector is scaled by a negative distance, which places the
        // crosshair in front of the camera. With identity rotation and a distance of 2, the
        // crosshair lands at camera + (0, 0, -2).
        crosshairPosition.rotateBy(cameraOrientation);

        if (lastWallMeasurement != null) {
            // Starts the blend from the crosshair's current orientation, so each update eases
            // toward the wall.
            Quaternion oldWallOrientation = mCrosshair3D.getOrientation();

            Vector3 wallPosition = computePositionFromTangoWall(lastWallMeasurement);
            Quaternion wallOrientation = computeOrientationFromTangoWall(lastWallMeasurement);

            // Capped so the crosshair never floats past 3.5. A wall 5 units away still puts it at
            // 3.5.
            double cameraToWallDistance = Math.min(mMaxWallDistance, wallPosition.distanceTo(cameraPosition));

            // Moves a quarter of the remaining angle per call. A 40° gap becomes 30°, then 22.5°,
            // so the crosshair settles smoothly.
            Quaternion newWallOrientation = oldWallOrientation.slerp(wallOrientation, 0.25);

            // Shown only while the current wall is valid; startArrowAnimation also hides it.
            mCrosshair3D.setVisible(mCurrentWallValid);
            mCrosshair3D.setOrientation(newWallOrientation);
            crosshairPosition.multiply(-cameraToWallDistance);

            if (!lastWallMeasurement.isHorizontal()) {
                // Extra time step so the blur shader animates even between frames.
                mTextureBlurrerShader.setTime(mTime);
                mTime += 0.007f;
                // The shader's return value decides whether precision counts as good. Only the
                // flip from bad to good or good to bad plays a sound.
                boolean precisionOk = mTextureBlurrerShader.setBlurRatio((float) precision);

                if (precisionOk)
                { if ( !mLastPrecisionOk ) {
                    if (mPlaySounds) SoundManager.playSound(getContext(), R.raw.gainfocus);
                    mLastPrecisionOk = true;
                }
                } else {
                    if ( mLastPrecisionOk ) {
                        if (mPlaySounds) SoundManager.playSound(getContext(), R.raw.losefocus);
                        mLastPrecisionOk = false;
                    }
                }
                // A higher plane score sets a higher distort ratio on the crosshair texture.
                mTextureBlurrerShader.setDistortRatio((float) planeScore);

                // Compared first so the material is set only when it actually changes.
                if (mCrosshair3D.getMaterial() != mWallCrosshairMaterial) {
                    mCrosshair3D.setMaterial(mWallCrosshairMaterial);
                }
            } else {
                if (lastWallMeasurement.isHorizontal()) {
                    if (mCrosshair3D.getMaterial() != mFloorCeilingCrosshairMaterial) {
                        mCrosshair3D.setMaterial(mFloorCeilingCrosshairMaterial);
                    }
                }
            }
        } else {
            // With no measurement, the crosshair is hidden, parked at the maximum distance and
            // turned to the device rotation.
            mCrosshair3D.setVisible(false);
            mCrosshair3D.setOrientation(cameraOrientation);
            crosshairPosition.multiply(-mMaxWallDistance);
        }

        // Up to here the vector was only an offset, so adding the camera position makes it a world
        // position.
        crosshairPosition.add(cameraPosition);
        mCrosshair3D.setPosition(crosshairPosition);

        // Overrides both the material and the eased orientation whenever there is no measurement
        // or mDist2Wall is beyond 3.5, turning the cross to face the camera. Visibility is not
        // touched here, so with no measurement the cross stays hidden.
        if (lastWallMeasurement == null || (mDist2Wall > mMaxWallDistance)) {
            if (mCrosshair3D.getMaterial() != mRedCrossMaterial) {
                mCrosshair3D.setMaterial(mRedCrossMaterial);
            }
            mCrosshair3D.setOrientation(cameraOrientationConjugate);
        }

        // Updating the arrow.
        if (mArrowTag != null) {
            // Kept one unit in front of the camera and turned like the camera, the same way the
            // crosshair is placed at distance 1.
            mArrowTag.setOrientation(cameraOrientationConjugate);
            Vector3 arrowPosition = new Vector3(0, 0, 1);
            arrowPosition.rotateBy(cameraOrientation);
            arrowPosition.multiply(-1);
            arrowPosition.add(cameraPosition);
            mArrowTag.setPosition(arrowPosition);
        }
    }

    public void updatePointCloud(TangoPointCloudData pointCloudData, TangoPoseData devicePose,
                                 Extrinsics extrinsics) {
        // Combines the device pose with the extrinsics to get the depth camera's pose in OpenGL
        // space, which becomes the pose of the cloud object.
        Pose pointCloudPose =
                Transform.toDepthCameraOpenGlPose(devicePose, extrinsics);
        // Skipped when visualization was off at initScene, because no cloud object exists.
        if (mPointCloud != null) {
            mPointCloud.updateCloud(pointCloudData.numPoints, pointCloudData.points);
            mPointCloud.setPosition(pointCloudPose.getPosition());
            mPointCloud.setOrientation(pointCloudPose.getOrientation());
        }
    }

    public void updatePointCloud(TangoXyzIjData xyzIjData, float[] openGlTdepth) {
        // Takes the cloud's position from the matrix translation and its orientation from the
        // matrix rotation, conjugated.
        Matrix4 openGlTdepthMatrix = new Matrix4(openGlTdepth);
        mPointCloud.setPosition(openGlTdepthMatrix.getTranslation());
        mPointCloud.setOrientation(new Quaternion().fromMatrix(openGlTdepthMatrix).conjugate());
    }

    /**
     * Returns -1 until createCameraTexture has made the streaming texture.
     */
    public int getTextureId() {
        return mTangoCameraTexture == null ? -1 : mTangoCameraTexture.getTextureId();
    }

    /**
     * Any resize marks the camera as unconfigured, so callers polling isSceneCameraConfigured see
     * false and can send a fresh projection.
     */
    @Override
    public void onRenderSurfaceSizeChanged(GL10 gl, int width, int height) {
        super.onRenderSurfaceSizeChanged(gl, width, height);
        mSceneCameraConfigured = false;
    }

    public boolean isSceneCameraConfigured() {
        return mSceneCameraConfigured;
    }

    /**
     * Replaces the scene camera's projection with a Matrix4 built from the given values.
     */
    public void setProjectionMatrix(float[] matrixFloats) {
        getCurrentCamera().setProjectionMatrix(new Matrix4(matrixFloats));
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
    }

    /**
     * The pick result comes back through onObjectPicked or onNoObjectPicked, both empty here.
     */
    public void getObjectAt(float x, float y) {
        mObjectPicker.getObjectAt(x, y);
    }

    @Override
    public void onObjectPicked(Object3D object3D) {
    }

    @Override
    public void onNoObjectPicked() {

    }

    /**
     * Add a new WallMeasurement object to the scene.
     */
    public void addWallMeasurement(WallMeasurement wallMeasurement) {
        // The pose is computed on the caller's thread when the measurement is queued, and the tag
        // appears on the next frame. Queuing the same instance twice queues two tags.
        synchronized (this) {
            synchronized (this) {
                if (sLogActivated) {
                    if (!wallMeasurement.isParallelToFloor() && !wallMeasurement.isParallelToCeiling()) {
                        Log.v(TAG, String.format("[addWallMeasurement] wall-measurement=%d", System.identityHashCode(wallMeasurement)));
                    } else if (wallMeasurement.isParallelToFloor()) {
                        Log.v(TAG, String.format("[addWallMeasurement] wall-measurement=%d, FLOOR", System.identityHashCode(wallMeasurement)));
                    } else if (wallMeasurement.isParallelToCeiling()) {
                        Log.v(TAG, String.format("[addWallMeasurement] wall-measurement=%d, CEILING", System.identityHashCode(wallMeasurement)));
                    }
                }

                Vector3 position = computePositionFromTangoWall(wallMeasurement);
                Quaternion orientation = computeOrientationFromTangoWall(wallMeasurement);
                Pose pose = new Pose(position, orientation);

                mObjectAdditionList.add(new Pair<>(wallMeasurement, pose));
                mObjectAdditionUpdated = true;

                if (sLogActivated) {
                    logObjectList();
                }
            }
        }
    }

    /**
     * Searches only the drawn tags, by identity, and queues the first match for removal on the
     * next frame. If the match is the first wall, the closing marker is taken down at once.
     */
    public void removeWallMeasurement(WallMeasurement wallMeasurement) {
        synchronized (this) {
            synchronized (this) {
                if (sLogActivated) {
                    if (!wallMeasurement.isParallelToFloor() && !wallMeasurement.isParallelToCeiling()) {
                        Log.v(TAG, String.format("[removeWallMeasurement] BEFORE / wall-measurement=%d, poseMap-size=%d, objectMap-size=%d", System.identityHashCode(wallMeasurement), mObjectAdditionList.size(), mObjectList.size()));
                    } else if (wallMeasurement.isParallelToFloor()) {
                        Log.v(TAG, String.format("[removeWallMeasurement] BEFORE / wall-measurement=%d, FLOOR, poseMap-size=%d, objectMap-size=%d", System.identityHashCode(wallMeasurement), mObjectAdditionList.size(), mObjectList.size()));
                    } else if (wallMeasurement.isParallelToCeiling()) {
                        Log.v(TAG, String.format("[removeWallMeasurement] BEFORE / wall-measurement=%d, CEILING, poseMap-size=%d, objectMap-size=%d", System.identityHashCode(wallMeasurement), mObjectAdditionList.size(), mObjectList.size()));
                    }
                }

                // A null measurement queues nothing.
                if (wallMeasurement != null) {
                    Pair<WallMeasurement, Object3D> wallMeasurementFound = null;
                    Iterator<Pair<WallMeasurement, Object3D>> objectIterator = mObjectList.iterator();
                    while (objectIterator.hasNext()) {
                        Pair<WallMeasurement, Object3D> pair = objectIterator.next();
                        WallMeasurement wallMeasurementCandidate = pair.first;

                        if (sLogActivated) {
                            if (!wallMeasurementCandidate.isParallelToFloor() && !wallMeasurementCandidate.isParallelToCeiling()) {
                                Log.v(TAG, String.format("[removeWallMeasurement] \t candidate wall-measurement=%d", System.identityHashCode(wallMeasurementCandidate)));
                            } else if (wallMeasurementCandidate.isParallelToFloor()) {
                                Log.v(TAG, String.format("[removeWallMeasurement] \t candidate wall-measurement=%d, FLOOR", System.identityHashCode(wallMeasurementCandidate)));
                            } else if (wallMeasurementCandidate.isParallelToCeiling()) {
                                Log.v(TAG, String.format("[removeWallMeasurement] \t candidate wall-measurement=%d, CEILING", System.identityHashCode(wallMeasurementCandidate)));
                            }
                        }

                        if (wallMeasurementCandidate == wallMeasurement) {
                            wallMeasurementFound = pair;
                            break;
                        }
                    }

                    // When nothing matches, for example because the measurement is still waiting
                    // in the addition queue, nothing is queued and only a log line is written.
                    if (wallMeasurementFound != null) {
                        mObjectRemovalList.add(wallMeasurementFound);
                        mObjectRemovalUpdated = true;

                        if (mFirstWallMeasurement == wallMeasurementFound.first) {
                            stopCaptureClosingAnimation();
                        }
                        mObjectAdditionUpdated = true;

                    } else if (sLogActivated) {
                        Log.v(TAG, String.format("[removeWallMeasurement] failed to retrieve wall-measurement=%d", System.identityHashCode(wallMeasurement)));
                    }
                }

                if (sLogActivated) {
                    if (!wallMeasurement.isParallelToFloor() && !wallMeasurement.isParallelToCeiling()) {
                        Log.v(TAG, String.format("[removeWallMeasurement] AFTER / wall-measurement=%d, poseMap-size=%d, objectMap-size=%d", System.identityHashCode(wallMeasurement), mObjectAdditionList.size(), mObjectList.size()));
                    } else if (wallMeasurement.isParallelToFloor()) {
                        Log.v(TAG, String.format("[removeWallMeasurement] AFTER / wall-measurement=%d, FLOOR, poseMap-size=%d, objectMap-size=%d", System.identityHashCode(wallMeasurement), mObjectAdditionList.size(), mObjectList.size()));
                    } else if (wallMeasurement.isParallelToCeiling()) {
                        Log.v(TAG, String.format("[removeWallMeasurement] AFTER / wall-measurement=%d, CEILING, poseMap-size=%d, objectMap-size=%d", System.identityHashCode(wallMeasurement), mObjectAdditionList.size(), mObjectList.size()));
                    }

                    logObjectList();
                }
            }
        }
    }

    /**
     * Empties every queue, queues every drawn tag for removal and raises all three flags, so the
     * next frame takes every tag, edge and wall shape out of the scene.
     */
    public synchronized void removeWallMeasurements() {
        mObjectAdditionList.clear();
        mObjectRemovalList.clear();
        // The drawn tags move into the removal queue before mObjectList is cleared, so the next
        // frame still takes their planes out while getNumberOfWallTags already returns 0.
        mObjectRemovalList.addAll(mObjectList);
        mObjectList.clear();
        mObjectAdditionUpdated = true;

        mObjectRemovalUpdated = true;

        // Emptying both edge queues and raising the flag makes the next rebuild remove every edge
        // and shape without drawing new ones.
        mEdgesList.clear();
        mWallShapeList.clear();
        mObjectEdgesUpdated = true;
    }

    /**
     * The two points become one red line on the next frame. It stays only until the next edge
     * rebuild, unless it is queued again.
     */
    public void addWallEdge(Pair<Vector3, Vector3> edge) {
        synchronized (this) {
            synchronized (this) {
                mEdgesList.add(edge);
                mObjectEdgesUpdated = true;
            }
        }
    }

    /**
     * Takes the bottom corners as downLeft then downRight, but stores them clockwise as up-left,
     * up-right, down-right, down-left, which is the order Quad3d expects.
     */
    public void addWallShape(Vector3 upLeft, Vector3 upRight, Vector3 downLeft, Vector3 downRight) {
        synchronized (this) {
            synchronized (this) {
                WallShape newShape = new WallShape(upLeft, upRight, downRight, downLeft);
                mWallShapeList.add(newShape);
                mObjectEdgesUpdated = true;
            }
        }
    }

    /**
     * With empty queues, the next frame removes every drawn edge and shape and draws nothing new.
     */
    public void requestWallEdgeUpdate() {
        synchronized (this) {
            synchronized (this) {
                mObjectEdgesUpdated = true;
            }
        }
    }

    /**
     * Uses the pose translation directly as the camera position, with no axis change.
     */
    private Vector3 computePositionFromTangoPose(TangoPoseData pose) {
        float[] translation = pose.getTranslationAsFloats();
        return new Vector3(translation[0], translation[1], translation[2]);
    }

    private Vector3 computePositionFromTangoWall(WallMeasurement wallMeasurement) {
        return wallMeasurement.getWallPositionInOpenGL();
    }

    private Quaternion computeOrientationFromTangoPose(TangoPoseData pose) {
        float[] rotation = pose.getRotationAsFloats();
        // Quaternion takes the scalar part first, so the fourth element of the pose rotation is
        // passed before the vector elements.
        return new Quaternion(rotation[3], rotation[0], rotation[1], rotation[2]);
    }

    /**
     * Uses the measured orientation for walls. For floors it replaces it with a rotation from +Z
     * to -Y, and for ceilings with one from +Z to +Y. A horizontal measurement that is neither
     * keeps its measured orientation.
     */
    private Quaternion computeOrientationFromTangoWall(WallMeasurement wallMeasurement) {
        Quaternion orientation = wallMeasurement.getWallOrientationInOpenGL();
        if (wallMeasurement.isHorizontal()) {
            if (wallMeasurement.isParallelToFloor()) {
                orientation = Quaternion.createFromRotationBetween(Vector3.Z, Vector3.NEG_Y);
            } else if (wallMeasurement.isParallelToCeiling()) {
                orientation = Quaternion.createFromRotationBetween(Vector3.Z, Vector3.Y);
            }
        }
        return orientation;
    }

    /**
     * Holds the four corners of one queued wall outline until updateObjectEdges turns it into a
     * Quad3d.
     */
    private class WallShape {
        Vector3 mUpLeft = null;
        Vector3 mUpRight = null;
        Vector3 mDownRight = null;
        Vector3 mDownLeft = null;

        WallShape() {

        }

        WallShape(Vector3 upLeft, Vector3 upRight, Vector3 downRight, Vector3 downLeft) {
            mUpLeft = upLeft;
            mUpRight = upRight;
            mDownRight = downRight;
            mDownLeft = downLeft;
        }
    }

    /**
     * Counts drawn tags only; queued additions and removals are not counted. With three walls and
     * one floor drawn, false gives 3 and true gives 4.
     */
    public int getNumberOfWallTags(boolean shouldConsiderHorizontalPlanes) {
        int numberOfPlanes = 0;
        Iterator<Pair<WallMeasurement, Object3D>> objectIterator = mObjectList.iterator();
        while (objectIterator.hasNext()) {
            Pair<WallMeasurement, Object3D> pair = objectIterator.next();
            WallMeasurement wallMeasurement = pair.first;

            if (!shouldConsiderHorizontalPlanes) {
                if (!wallMeasurement.isHorizontal()) {
                    numberOfPlanes += 1;
                }
            } else {
                numberOfPlanes += 1;
            }
        }
        return numberOfPlanes;
    }

    // Capture closing animation processing (first wall tag)

    public int mNbRealWalls = 0; // 4 = walls closed.

    /**
     * Fires only while no marker exists and mNbRealWalls is at least 4.
     */
    private boolean shouldStartCaptureClosingAnimation() {
        boolean result = false;
        if (mFirstWallTag == null) {
            if (mNbRealWalls >= 4) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Looks up the first wall's tag by identity and places a first-wall-textured plane on the same
     * pose. If no tag matches, no marker is made, and the start check fires again on the next
     * frame.
     */
    private void startCaptureClosingAnimation() {
        Iterator<Pair<WallMeasurement, Object3D>> objectIterator = mObjectList.iterator();
        while (objectIterator.hasNext()) {
            Pair<WallMeasurement, Object3D> pair = objectIterator.next();
            WallMeasurement wallMeasurementcandidate = pair.first;

            if (wallMeasurementcandidate == mFirstWallMeasurement) {
                Object3D object3D = pair.second;
                mFirstWallTag = new Plane(0.3f, 0.3f, 2, 2);
                mFirstWallTag.setMaterial(mFirstWallTagMaterial);

                mFirstWallTag.setTransparent(true);
                mFirstWallTag.setDoubleSided(true);
                mFirstWallTag.setPosition(object3D.getPosition());
                mFirstWallTag.rotate(object3D.getOrientation());
                getCurrentScene().addChild(mFirstWallTag);

                break;
            }
        }
    }

    /**
     * Pulses between 1.7 and 2.0, since |0.3·sin| stays within 0..0.3. At mTime = π/2 the scale is
     * 1.7.
     */
    private void processCaptureClosingAnimation() {
        if (mFirstWallTag != null) {
            if (!mAnimOn) {
                mFirstWallTag.setScale(2,2,2);
            } else {
                double animatedScale = 2.0 - Math.abs( 0.3 * Math.sin(mTime));
                mFirstWallTag.setScale(animatedScale, animatedScale, animatedScale);
            }
        }
    }

    /**
     * Fires once a marker exists and mNbRealWalls drops below 4.
     */
    private boolean shouldStopCaptureClosingAnimation() {
        boolean result = false;
        if (mFirstWallTag != null) {
            if (mNbRealWalls < 4) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Also called from removeWallMeasurement when the first wall is removed, so the marker
     * disappears before the removal is processed.
     */
    private void stopCaptureClosingAnimation() {
        if (mFirstWallTag != null) {
            getCurrentScene().removeChild(mFirstWallTag);
            mFirstWallTag = null;
        }
    }

    // Arrow animation processing

    private boolean shouldStartArrowAnimation() {
        // Fires when no arrow exists and the current wall is invalid.
        boolean result = false;
        if (mArrowTag == null) {
            if (!mCurrentWallValid) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    private void startArrowAnimation() {
        if (mArrowTag == null) {
            // Half the size of a wall tag. It starts at the camera pose, and
            // updateRenderCameraPose then keeps it one unit ahead.
            mArrowTag = new Plane(0.15f, 0.15f, 2, 2);
            mArrowTag.setMaterial(mLeftArrowTagTagMaterial);

            mArrowTag.setTransparent(true);
            mArrowTag.setDoubleSided(true);

            mArrowTag.setPosition(getCurrentCamera().getPosition());
            mArrowTag.rotate(getCurrentCamera().getOrientation());
            getCurrentScene().addChild(mArrowTag);

        }
        // The crosshair is hidden on every call, even when the arrow already existed.
        mCrosshair3D.setVisible(false);
    }

    /**
     * Pulses the arrow like the closing marker, but ignores mAnimOn. It then points the arrow left
     * or right toward the most recently drawn vertical tag.
     */
    private void processArrowAnimation() {
        if (mArrowTag != null) {
            double animatedScale = 2.0 - Math.abs( 0.3 * Math.sin(mTime));
            mArrowTag.setScale(animatedScale, animatedScale, animatedScale);

            // Point the arrow left or right, towards the last wall tag
            Object3D lastWallTag = null;
            // Walks the whole list and keeps overwriting, so the last vertical entry in drawing
            // order wins.
            Iterator<Pair<WallMeasurement, Object3D>> objectIterator = mObjectList.iterator();
            while (objectIterator.hasNext()) {
                Pair<WallMeasurement, Object3D> pair = objectIterator.next();
                WallMeasurement wallMeasurementcandidate = pair.first;

                if (!wallMeasurementcandidate.isHorizontal()) {
                    Object3D object3D = pair.second;

                    lastWallTag = object3D;
                }
            }

            if (lastWallTag != null) {
                Vector3 lastWallPos = lastWallTag.getPosition();
                Vector3 cameraOrigin = getCurrentCamera().getPosition();
                Vector3 deltaWallCam = Vector3.subtractAndCreate(lastWallPos, cameraOrigin);

                Quaternion cameraOrientation = getCurrentCamera().getOrientation();
                Vector3 upVec = new Vector3(0, 0, 1);
                Vector3 cameraDir = upVec.rotateBy(cameraOrientation);
                // Only the sign of y is used. With a camera direction of (0, 0, -1) and a wall
                // offset of (1, 0, 0), the cross product is (0, -1, 0), so the left arrow is
                // chosen.
                Vector3 cross = cameraDir.cross(deltaWallCam);

                if (cross.y < 0) {
                    mArrowTag.setMaterial(mLeftArrowTagTagMaterial);
                } else {
                    mArrowTag.setMaterial(mRightArrowTagTagMaterial);
                }
            }
        }
    }

    /**
     * Fires once an arrow exists and the current wall is valid again.
     */
    private boolean shouldStopArrowAnimation() {
        boolean result = false;
        if (mArrowTag != null) {
            result = mCurrentWallValid;
        }
        return result;
    }

    private void stopArrowAnimation() {
        if (mArrowTag != null) {
            getCurrentScene().removeChild(mArrowTag);
            mArrowTag = null;
        }

        // Shown without checking for a measurement; the next updateRenderCameraPose sets
        // visibility again from mCurrentWallValid.
        mCrosshair3D.setVisible(true);
    }

    /**
     * Caps both the crosshair distance and the mDist2Wall threshold for the red cross.
     */
    private double mMaxWallDistance = 3.5;

    /**
     * Carries the size of the quad being drawn. Quad3d.setShaderParams stores its half size in
     * these fields, and applyParams passes them to the grid shader, so one shared material can
     * serve quads of different sizes.
     */
    private class GridMaterial extends Material {
        float mHalfWidth = 0.0f;
        float mHalfHeight = 0.0f;

        GridMaterial(VertexShader customVertexShader, FragmentShader customFragmentShader) {
            super(customVertexShader, customFragmentShader);
        }

        @Override
        public void applyParams() {
            GridFragmentShader fragmentShader = (GridFragmentShader) this.mCustomFragmentShader;
            fragmentShader.setWallHalfDimensions(mHalfWidth, mHalfHeight);
            super.applyParams();
        }
    }

    /**
     * Builds a single quad from four world-space corners. Width is measured along the top edge and
     * height along the left edge. Texture coordinates are in world units centered on zero, so a 4
     * by 2.5 wall spans u from -2 to 2 and v from -1.25 to 1.25.
     */
    private class Quad3d extends Object3D {
        public float mWidth = 0f;
        public float mHeight = 0f;

        Quad3d(Vector3 upLeft, Vector3 upRight, Vector3 downRight, Vector3 downLeft) {
            mWidth = (float) Vector3.distanceTo(upLeft, upRight);
            mHeight = (float) Vector3.distanceTo(upLeft, downLeft);

            float[] vertices = new float[12];
            float[] textureCoords = new float[8];
            int[] indices = new int[6];

            int vertexCount = 0;
            int texCoordCount = 0;

            vertices[vertexCount++] = (float) upLeft.x;
            vertices[vertexCount++] = (float) upLeft.y;
            vertices[vertexCount++] = (float) upLeft.z;
            textureCoords[texCoordCount++] = -0.5f * mWidth;
            textureCoords[texCoordCount++] = 0.5f * mHeight;

            vertices[vertexCount++] = (float) upRight.x;
            vertices[vertexCount++] = (float) upRight.y;
            vertices[vertexCount++] = (float) upRight.z;
            textureCoords[texCoordCount++] = 0.5f * mWidth;
            textureCoords[texCoordCount++] = 0.5f * mHeight;

            vertices[vertexCount++] = (float) downRight.x;
            vertices[vertexCount++] = (float) downRight.y;
            vertices[vertexCount++] = (float) downRight.z;
            textureCoords[texCoordCount++] = 0.5f * mWidth;
            textureCoords[texCoordCount++] = -0.5f * mHeight;

            vertices[vertexCount++] = (float) downLeft.x;
            vertices[vertexCount++] = (float) downLeft.y;
            vertices[vertexCount++] = (float) downLeft.z;
            textureCoords[texCoordCount++] = -0.5f * mWidth;
            textureCoords[texCoordCount++] = -0.5f * mHeight;

            // Two triangles, 0-1-2 and 0-2-3, split the quad along its up-left to down-right
            // diagonal; this needs the corners in clockwise order.
            indices[0] = 0;
            indices[1] = 1;
            indices[2] = 2;
            indices[3] = 0;
            indices[4] = 2;
            indices[5] = 3;

            // Normals and colors are null; only positions, grid coordinates and indices are sent,
            // with VBOs created right away.
            setData(vertices, null, textureCoords, null, indices, true);
        }

        @Override
        protected void setShaderParams(Camera camera) {
            super.setShaderParams(camera);

            // The cast holds because updateObjectEdges only ever gives quads mWallGridMaterial.
            GridMaterial gridMaterial = (GridMaterial) mMaterial;
            gridMaterial.mHalfWidth = 0.5f * mWidth;
            gridMaterial.mHalfHeight = 0.5f * mHeight;
        }
    }
}
