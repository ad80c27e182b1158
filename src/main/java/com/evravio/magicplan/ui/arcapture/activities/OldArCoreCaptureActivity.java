/*
 * Runs an ARCore room-capture screen on a continuous GL loop: each frame draws the camera image, a
 * pole for every placed anchor, walls between neighbouring anchors, and an aim marker with a
 * preview wall at the floor point under the screen centre. When there is no floor point, it draws
 * a moving plane-discovery indicator instead. The activity is its own GLSurfaceView.Renderer:
 * onSurfaceCreated builds every renderer and hands the camera texture to the session, and
 * onDrawFrame updates the session and draws. Buttons change no capture state themselves; they
 * queue synthetic centre-screen events tagged with a meta state. Button visibility is computed on
 * the GL thread and applied through runOnUiThread.
 */
package com.evravio.magicplan.ui.arcapture.activities;

import android.content.res.Configuration;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ar.core.Anchor;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.Plane;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.CaptureCornerAttribute;
import com.evravio.magicplan.core.swig.Vector3f;
import com.evravio.magicplan.ui.arcapture.rendering.AimRenderer;
import com.evravio.magicplan.ui.arcapture.rendering.BackgroundRenderer;
import com.evravio.magicplan.ui.arcapture.rendering.GridRenderer;
import com.evravio.magicplan.ui.arcapture.rendering.ObjectRenderer;
import com.evravio.magicplan.ui.arcapture.rendering.PlaneRenderer;
import com.evravio.magicplan.ui.arcapture.rendering.PointCloudRenderer;
import com.evravio.magicplan.ui.arcapture.rendering.WallRenderer;
import com.evravio.magicplan.ui.arcapture.rendering.WallRendererTextured;
import com.evravio.magicplan.ui.arcapture.utils.ARCaptureUtils;
import com.evravio.magicplan.util.DisplayInfoUtil;

import java.io.IOException;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements the renderer callbacks itself, so onSurfaceCreated, onSurfaceChanged and onDrawFrame
 * all run on the GL thread, while the button handlers run on the UI thread.
 */
public class OldArCoreCaptureActivity extends ArBaseCaptureActivity implements GLSurfaceView.Renderer {

    /**
     * Returned by getTag and used for every log line written here.
     */
    private static final String TAG = "OldArCoreCaptureActivity";

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "ArCoreCapture::Show";
    }

    /**
     * The GL view that is drawn into; its position and size also give the screen centre used for
     * the aim and for synthetic taps.
     */
    private GLSurfaceView surfaceView;

    /**
     * Shown or hidden by updateButtonsStatuses and hidden together by reInitButtons.
     */
    protected Button cornerButton;
    protected Button undoButton;
    protected Button doorButton;
    protected Button doneButton;

    /**
     * Hidden outside debug builds; its checked state drives debug mode, which gates the point
     * cloud, planes and aim axes.
     */
    protected Button modeToggleButton;

    /**
     * Looked up again in onConfigurationChanged before its layout params are replaced.
     */
    protected TextView popupMessage;

    /**
     * Each renderer must have createOnGlThread called in onSurfaceCreated before it can draw; the
     * ObjectRenderer fields differ only in the model and texture loaded there.
     */
    private final BackgroundRenderer backgroundRenderer = new BackgroundRenderer();
    private final ObjectRenderer cornerRenderer = new ObjectRenderer();
    private final ObjectRenderer doorRenderer = new ObjectRenderer();
    /**
     * Drawn instead of the corner or door pole for anchors whose tracking has STOPPED.
     */
    private final ObjectRenderer untrackedCornerRenderer = new ObjectRenderer();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private final PointCloudRenderer pointCloud = new PointCloudRenderer();
    private final WallRendererTextured wallRendererTextured = new WallRendererTextured();
    private final WallRenderer wallRenderer = new WallRenderer();
    private final GridRenderer gridRenderer = new GridRenderer();
    private final AimRenderer aimTargetRenderer = new AimRenderer();
    private final ObjectRenderer coneRenderer = new ObjectRenderer();
    /**
     * The red, green and blue cones mark the local X, Y and Z axes in drawAxes.
     */
    private final ObjectRenderer redConeRenderer = new ObjectRenderer();
    private final ObjectRenderer greenConeRenderer = new ObjectRenderer();
    private final ObjectRenderer blueConeRenderer = new ObjectRenderer();
    /**
     * aimInitialRenderer is drawn while no anchor exists; aimRenderer is drawn once there is one,
     * yawed toward the last anchor.
     */
    private final ObjectRenderer aimInitialRenderer = new ObjectRenderer();
    private final ObjectRenderer aimRenderer = new ObjectRenderer();

    /**
     * Ring and disk together form the indicator drawn while the centre of the screen hits no
     * floor.
     */
    private final ObjectRenderer planeDiscoveryRing = new ObjectRenderer();
    private final ObjectRenderer planeDiscoveryDisk = new ObjectRenderer();

    /**
     * Scratch model matrix shared by every anchor, wall and aim-target draw in a frame, so each
     * use overwrites it first; it is touched only on the GL thread.
     */
    private final float[] anchorMatrix = new float[16];

    // Placement of the plane discovery indicator shown while no floor is hit.
    private final float[] planeDiscoveryLocalPosition = new float[4];
    /**
     * Scratch output of Pose.transformPoint and the model matrix built from it, reused every frame
     * the indicator is drawn.
     */
    private final float[] planeDiscoveryWorldPosition = new float[4];
    private final float[] planeDiscoveryDetectorMatrix = new float[16];
    /**
     * Sign (+1 or -1) of the ring's sideways offset; it flips whenever that offset comes near
     * zero.
     */
    private float planeDiscoveryCurrentDirection = 1.0f;

    @Override
    protected boolean manageOrientation() {
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below can return views.
        setContentView(R.layout.activity_old_arcapture);
        surfaceView = findViewById(R.id.surfaceview);

        doneButton = findViewById(R.id.doneButton);
        undoButton = findViewById(R.id.undoButton);
        cornerButton = findViewById(R.id.cornerButton);
        doorButton = findViewById(R.id.doorButton);
        popupMessage = findViewById(R.id.message_popup);

        modeToggleButton = findViewById(R.id.modeToggleButton);
        if (!MPApplication.isDebug()) {
            modeToggleButton.setVisibility(View.GONE);
        }

        // Asks the view to keep the EGL context across pause, so textures built in
        // onSurfaceCreated need not be rebuilt after every resume.
        surfaceView.setPreserveEGLContextOnPause(true);
        // A GLES 2.0 context is required because all drawing uses GLES20 calls.
        surfaceView.setEGLContextClientVersion(2);
        // RGBA 8-8-8-8 colour with a 16-bit depth buffer and no stencil; depth is needed because
        // each frame clears and uses the depth buffer.
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        surfaceView.setRenderer(this);
        // Continuous mode calls onDrawFrame every frame, and that call is what pulls each new
        // frame from the AR session.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        getARSession().onCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            popupMessage = findViewById(R.id.message_popup);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.quitButton);
            params.addRule(RelativeLayout.LEFT_OF, R.id.undoButton);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            int margin20px = DisplayInfoUtil.dpToPx(20);
            params.setMargins(margin20px, margin20px, margin20px, 0);
            popupMessage.setLayoutParams(params);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            popupMessage = findViewById(R.id.message_popup);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DisplayInfoUtil.dpToPx(300), RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.BELOW, R.id.quitButton);
            params.setMargins(0, DisplayInfoUtil.dpToPx(10), 0, 0);
            popupMessage.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // The GL view is resumed only when the session reports a successful resume; any
            // exception finishes the activity, so rendering never starts without a session.
            if (getARSession().onResume()) {
                surfaceView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public boolean supportsArSessionResume() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The GL view is paused before the AR session.
        surfaceView.onPause();
        getARSession().onPause();
    }

    @Override
    protected void onInitFloorDetected() {
        // no-op in this implementation
    }

    @Override
    protected void showCornerButton() {
        cornerButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessagePopup(String message) {
        if (!isMessagePopupVisible()) {
            popupMessage.setText(message);
            popupMessage.setVisibility(View.VISIBLE);
        } else {
            popupMessage.setText(message);
        }
    }

    @Override
    public boolean isMessagePopupVisible() {
        return popupMessage.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideMessagePopup() {
        popupMessage.setVisibility(View.GONE);
    }

    @Override
    public void showInitOrWarningMessage(List<String> messages) {
    }

    @Override
    public void onInitialXPositionChanged(float xPosition) {
    }

    @Override
    protected void showDoorButton() {
        doorButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Dark grey clear colour, seen wherever the camera background is not drawn.
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);

        // Create the camera texture and hand it to the ARCore session.
        backgroundRenderer.createOnGlThread(this);
        // The camera texture id is handed to the session only if the session already exists when
        // the surface is created.
        if (getARSession().getSession() != null) {
            getARSession().getSession().setCameraTextureName(backgroundRenderer.getTextureId());
        }

        // Each try block logs and skips failed assets so later blocks still load; within this
        // block, a failure on one pole stops the poles after it from being created.
        try {
            cornerRenderer.createOnGlThread(this, "pole.obj", "pole_wall.png");
            cornerRenderer.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);

            doorRenderer.createOnGlThread(this, "pole.obj", "pole_door.png");
            doorRenderer.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);

            // Untracked corners use the same pole model with a red texture.
            untrackedCornerRenderer.createOnGlThread(this, "pole.obj", "base_red.png");
            untrackedCornerRenderer.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read obj file");
        }
        try {
            coneRenderer.createOnGlThread(this, "cone.obj", "pole_door.png");
            coneRenderer.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);

            redConeRenderer.createOnGlThread(this, "cone.obj", "base_red.png");
            redConeRenderer.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);
            greenConeRenderer.createOnGlThread(this, "cone.obj", "base_green.png");
            greenConeRenderer.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);
            blueConeRenderer.createOnGlThread(this, "cone.obj", "base_blue.png");
            blueConeRenderer.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read obj file");
        }
        try {
            aimInitialRenderer.createOnGlThread(this, "aim_initial.obj", "base_green.png");
            aimInitialRenderer.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read obj file");
        }
        try {
            aimRenderer.createOnGlThread(this, "aim.obj", "base_green.png");
            aimRenderer.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read obj file");
        }

        try {
            // Grid texture for the plane overlay, which is drawn only in debug mode.
            planeRenderer.createOnGlThread(this, "trigrid.png");
        } catch (IOException e) {
            Log.e(TAG, "Failed to read plane texture");
        }

        try {
            planeDiscoveryRing.createOnGlThread(this, "detector_visor.obj", "detector_circle_visor.png");
            planeDiscoveryRing.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read obj file");
        }
        try {
            planeDiscoveryDisk.createOnGlThread(this, "detector.obj", "base_white.png");
            planeDiscoveryDisk.setMaterialProperties(0.0f, 3.5f, 1.0f, 6.0f);
        } catch (IOException e) {
            Log.e(TAG, "Failed to read obj file");
        }

        // Point cloud, wall, grid and aim-target renderers take no asset names here.
        pointCloud.createOnGlThread(this);


        wallRendererTextured.createOnGlThread(this);
        wallRenderer.createOnGlThread(this);

        gridRenderer.createOnGlThread(this);

        aimTargetRenderer.createOnGlThread(this);

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The session gets the new surface size before the viewport is set to cover the whole
        // surface.
        getARSession().onSurfaceChanged(width, height);

        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clearing comes first, so a frame that returns early because the session is invalid still
        // shows a cleared screen.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        if (getARSession().isInvalid()) {
            return;
        }
        // updateIfNeeded runs before session.update for every frame that has a valid session.
        getARSession().updateIfNeeded();

        try {
            // Obtain the current frame from the AR session.
            Frame frame = getARSession().getSession().update();
            Camera camera = frame.getCamera();

            // Draw background.
            backgroundRenderer.draw(frame);
            // The message manager and handleEvent get every frame, including frames where tracking
            // is paused, because they run before the tracking check.
            captureMessageManager.onARFrameUpdate(frame);

            handleEvent(frame, camera);

            // If not tracking, don't draw 3d objects.
            if (camera.getTrackingState() == TrackingState.PAUSED) {
                return;
            }

            // Get projection matrix.
            camera.getProjectionMatrix(projectionMatrix, 0, ARCaptureUtils.getNearClip(), ARCaptureUtils.getFarClip());

            // Get camera matrix and draw.
            camera.getViewMatrix(viewMatrix, 0);

            // Compute lighting from average intensity of the image.
            final float lightIntensity = frame.getLightEstimate().getPixelIntensity();

            // Visualize tracked points.
            if (isDebugMode()) {
                // An acquired point cloud must be released after use, so it is released in the
                // same frame it is drawn.
                PointCloud pointCloud = frame.acquirePointCloud();
                this.pointCloud.update(pointCloud);
                this.pointCloud.draw(viewMatrix, projectionMatrix);
                pointCloud.release();
            }

            // Visualize planes.
            if (isDebugMode()) {
                planeRenderer.drawPlanes(getARSession().getSession().getAllTrackables(Plane.class), camera.getDisplayOrientedPose(), projectionMatrix);
            }

            // Draws one pole per anchor, with untracked anchors taking priority over door anchors,
            // and after the first anchor, a wall back to the previous one.
            int anchorIndex = 0;
            for (; anchorIndex < anchors.size(); anchorIndex++) {
                Anchor anchor = anchors.get(anchorIndex);
                boolean isUntracked = anchor.getTrackingState() == TrackingState.STOPPED;
                anchor.getPose().toMatrix(anchorMatrix, 0);

                final CaptureCornerAttribute captureCornerAttribute = anchorToCaptureCornerAttribute.get(anchor);
                // An anchor missing from anchorToCaptureCornerAttribute, which makes the attribute
                // null, is drawn as a plain corner.
                boolean isDoorAnchor = captureCornerAttribute != null && (captureCornerAttribute.getIsFirstPointOfDoor() || captureCornerAttribute.getIsLastPointOfDoor());


                if (isUntracked) {
                    untrackedCornerRenderer.updateModelMatrix(anchorMatrix, 1.0f);
                    untrackedCornerRenderer.draw(viewMatrix, projectionMatrix, lightIntensity);
                } else if (isDoorAnchor) {
                    doorRenderer.updateModelMatrix(anchorMatrix, 1.0f);
                    doorRenderer.draw(viewMatrix, projectionMatrix, lightIntensity);
                } else {
                    cornerRenderer.updateModelMatrix(anchorMatrix, 1.0f);
                    cornerRenderer.draw(viewMatrix, projectionMatrix, lightIntensity);
                }

                // A wall joins anchors i-1 and i; with three anchors it draws walls 0-1 and 1-2,
                // and none closes back to anchor 0. The wall is skipped only when the previous
                // anchor is STOPPED.
                if (anchorIndex > 0) {
                    Anchor previousAnchor = anchors.get(anchorIndex - 1);
                    if (previousAnchor.getTrackingState() == TrackingState.STOPPED) {
                        continue;
                    }

                    {
                        // draw wall
                        Pose prevPose = previousAnchor.getPose();
                        Pose tmpPose = anchor.getPose();
                        Pose pose = Pose.makeInterpolated(prevPose, tmpPose, 0.5f);
                        pose.toMatrix(anchorMatrix, 0);
                        float[] direction = new float[]{
                                (float) (prevPose.tx() - tmpPose.tx()),
                                (float) (prevPose.ty() - tmpPose.ty()),
                                (float) (prevPose.tz() - tmpPose.tz())};
                        tmpPose.transformPoint(direction);

                        // Wall end points and length
                        float[] previousPoint = new float[3];
                        previousAnchor.getPose().getTranslation(previousPoint, 0);

                        float[] currentPoint = new float[3];
                        anchor.getPose().getTranslation(currentPoint, 0);

                        Vector3f v1 = new Vector3f(previousPoint[0], previousPoint[1], previousPoint[2]);
                        Vector3f v2 = new Vector3f(currentPoint[0], currentPoint[1], currentPoint[2]);
                        Vector3f wallVector = v2.sub(v1);
                        float distance = wallVector.norm();
                        wallRendererTextured.updateCoordinates(previousPoint, currentPoint, distance);

                        // check if between two door points and change wall color if so
                        final CaptureCornerAttribute previousCaptureCornerAttribute = anchorToCaptureCornerAttribute.get(previousAnchor);
                        // The wall is drawn in door colour when it starts at an anchor marked as
                        // the first point of a door.
                        boolean isWallFirstPointOfDoorPoints = previousCaptureCornerAttribute != null && previousCaptureCornerAttribute.getIsFirstPointOfDoor();
                        wallRendererTextured.updateColor(isWallFirstPointOfDoorPoints);

                        // Identity model matrix, because the wall coordinates were given in world
                        // space.
                        Pose.IDENTITY.toMatrix(anchorMatrix, 0);
                        wallRendererTextured.updateModelMatrix(anchorMatrix);
                        wallRendererTextured.draw(viewMatrix, projectionMatrix);
                    }
                }
            }

            // Draw the aim at the floor point in the screen center.
            float[] anchorMatrix2 = new float[16];
            // Floor hit under the screen centre; null means no floor was hit, which leads to the
            // plane-discovery branch.
            Pose newPose = getHitPoseOnFloor(getCenterX(), getCenterY(), frame);
            if (newPose != null) {
                Anchor anchor = getLastAnchor();
                if (anchor != null) {
                    // Yaw from the last anchor to the aim point in the XZ plane, atan2(dx, dz).
                    // With the aim 1 unit along +X from the anchor, rad = π/2, and the quaternion
                    // (0, sin(π/4), 0, cos(π/4)) ≈ (0, 0.707, 0, 0.707) turns the aim π/2 about Y.
                    double rad = Math.atan2(newPose.tx() - anchor.getPose().tx(), newPose.tz() - anchor.getPose().tz());
                    // Dropping the hit pose's own rotation first leaves the yaw as the aim's only
                    // rotation.
                    newPose = newPose.extractTranslation();

                    newPose = newPose.compose(Pose.makeRotation(0, (float) Math.sin(0.5 * rad), 0, (float) Math.cos(0.5 * rad)));

                    if (isDebugMode()) {
                        drawAxes(projectionMatrix, viewMatrix, lightIntensity, newPose);
                    }

                    newPose.toMatrix(anchorMatrix2, 0);
                    aimRenderer.updateModelMatrix(anchorMatrix2, 1.0f);
                    aimRenderer.draw(viewMatrix, projectionMatrix, lightIntensity);
                } else {
                    // With no anchor yet, the initial aim keeps the hit pose's own orientation.
                    newPose.toMatrix(anchorMatrix2, 0);
                    aimInitialRenderer.updateModelMatrix(anchorMatrix2, 1.0f);
                    aimInitialRenderer.draw(viewMatrix, projectionMatrix, lightIntensity);
                }

                float[] position = new float[3];
                newPose.getTranslation(position, 0);
                Pose pose = Pose.IDENTITY;

                // anchorMatrix stays identity for the aim target, preview wall and grid, since all
                // three take world-space positions.
                pose.toMatrix(anchorMatrix, 0);
                aimTargetRenderer.updateAimPosition(position);
                aimTargetRenderer.updateModelMatrix(anchorMatrix);
                aimTargetRenderer.draw(viewMatrix, projectionMatrix);

                anchor = getLastAnchor();
                // if there is an anchor
                if (anchor != null) {
                    // draw wall
                    float[] previousPoint = new float[3];
                    anchor.getPose().getTranslation(previousPoint, 0);
                    wallRenderer.updateCoordinates(previousPoint, position);

                    final CaptureCornerAttribute lastCornerAttribute = getLastCornerAttribute();
                    // The preview wall takes door colour while the last corner is an open door
                    // start.
                    boolean isWallFirstPointOfDoorPoints = lastCornerAttribute != null && lastCornerAttribute.getIsFirstPointOfDoor();
                    wallRenderer.updateColor(isWallFirstPointOfDoorPoints);
                    wallRenderer.updateModelMatrix(anchorMatrix);
                    wallRenderer.draw(viewMatrix, projectionMatrix);

                    gridRenderer.updateCoordinates(previousPoint, position);
                    gridRenderer.updateModelMatrix(anchorMatrix);
                    gridRenderer.draw(viewMatrix, projectionMatrix);

                }
            } else {
                // Indicator point in camera space, 0.3 below the camera and 2 in front of it along
                // -Z.
                planeDiscoveryLocalPosition[0] = 0.0f;
                planeDiscoveryLocalPosition[1] = -0.3f;
                planeDiscoveryLocalPosition[2] = -2.0f;
                planeDiscoveryLocalPosition[3] = 0.0f;

                Pose pose = camera.getDisplayOrientedPose();
                pose.transformPoint(planeDiscoveryLocalPosition, 0, planeDiscoveryWorldPosition, 0);

                Pose.makeTranslation(planeDiscoveryWorldPosition).compose(pose.extractRotation().compose(Pose.makeRotation(-pose.qx(), 0.0f, 0.0f, pose.qw()))).toMatrix(planeDiscoveryDetectorMatrix, 0);
                planeDiscoveryDisk.updateModelMatrix(planeDiscoveryDetectorMatrix, 1f);
                planeDiscoveryDisk.draw(viewMatrix, projectionMatrix, lightIntensity);

                // The ring's sideways offset is 0.2 × direction minus the camera's world x. With
                // direction 1 and tx 0.195 the offset is 0.005, under 0.01, so the direction flips
                // to -1 for the next frame.
                planeDiscoveryLocalPosition[0] = 0.2f * planeDiscoveryCurrentDirection - pose.tx();
                if (Math.abs(planeDiscoveryLocalPosition[0]) < 0.01f) {
                    planeDiscoveryCurrentDirection *= -1.0f;
                }
                pose.transformPoint(planeDiscoveryLocalPosition, 0, planeDiscoveryWorldPosition, 0);

                Pose.makeTranslation(planeDiscoveryWorldPosition).compose(pose.extractRotation().compose(Pose.makeRotation(-pose.qx(), 0.0f, 0.0f, pose.qw()))).toMatrix(planeDiscoveryDetectorMatrix, 0);

                planeDiscoveryRing.updateModelMatrix(planeDiscoveryDetectorMatrix, 1f);
                planeDiscoveryRing.draw(viewMatrix, projectionMatrix, lightIntensity);
            }

            // Room data is recomputed only on frames where ARCore reports updated anchors.
            boolean shouldUpdateRoomData = frame.getUpdatedAnchors().size() > 0;
            if (shouldUpdateRoomData) {
                updateTransientRoomData();
            }
            updateButtonsStatuses();

        } catch (Throwable t) {
            // Avoid crashing the application due to unhandled exceptions.
            Log.e(TAG, "Exception on the OpenGL thread", t);
        }
    }

    /**
     * Does nothing until a floor hit has been recorded; after that, it posts a visibility update
     * to the UI thread every frame. Door mode is read on the GL thread, while anchors.size() is
     * read inside the runnable.
     */
    private void updateButtonsStatuses() {

        if (getLastHitPoseOnFloor() != null) {

            final CaptureCornerAttribute lastCornerAttribute = getLastCornerAttribute();
            final boolean isDoorOpenMode = lastCornerAttribute != null && lastCornerAttribute.getIsFirstPointOfDoor();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    undoButton.setVisibility(anchors.size() > 0 ? View.VISIBLE : View.INVISIBLE);

                    if (captureHelper.canCloseRoom()) {
                        if (doneButton.getVisibility() != View.VISIBLE) {
                            doneButton.setVisibility(View.VISIBLE);
                            // Slides the button up from its own height over one second, only on
                            // the switch to visible, so the animation is not restarted every
                            // frame.
                            Animation translateAnim = new TranslateAnimation(0, 0, doneButton.getHeight(), 0);
                            translateAnim.setDuration(1000);
                            doneButton.startAnimation(translateAnim);
                        }
                    } else {
                        doneButton.setVisibility(View.INVISIBLE);
                    }

                    // While a door is open, corner placement is hidden and the door button offers
                    // to stop the door.
                    if (isDoorOpenMode) {
                        cornerButton.setVisibility(View.INVISIBLE);
                        doorButton.setText(R.string.Capture_StopDoor);
                    } else {
                        cornerButton.setVisibility(View.VISIBLE);
                        doorButton.setText(R.string.Capture_StartDoor);
                    }
                }
            });
        }
    }

    @Override
    protected void reInitButtons() {
        // Hides all four capture buttons.
        cornerButton.setVisibility(View.INVISIBLE);
        doorButton.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
        undoButton.setVisibility(View.INVISIBLE);
    }

    public void onCornerButton(View view) {
        // The four button handlers queue a synthetic ACTION_UP at the screen centre whose meta
        // state names the action, leaving the change to the GL thread instead of the UI thread.
        final MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, getCenterX(), getCenterY(), META_STATE_ADD_WALL_CORNER);
        queuedSingleTaps.offer(event);
    }

    public void onDoorButton(View view) {
        final MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, getCenterX(), getCenterY(), META_STATE_ADD_DOOR_CORNER);
        queuedSingleTaps.offer(event);
    }

    public void onUndoButton(View view) {
        final MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, getCenterX(), getCenterY(), META_STATE_UNDO);
        queuedSingleTaps.offer(event);
    }

    public void onDoneButton(View view) {
        final MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, getCenterX(), getCenterY(), META_STATE_DONE);
        queuedSingleTaps.offer(event);
    }

    public void onQuitButton(View view) {
        // With more than two corner attributes, e.g. three, quitting acts like Done; with two or
        // fewer, the activity just finishes.
        if (captureCornerAttributes.size() > 2) {
            onDoneButton(view);
        } else {
            finish();
        }
    }

    public void onModeToggleButton(View view) {
        // Only a ToggleButton's checked state changes debug mode; other views are ignored.
        if (view instanceof ToggleButton) {
            setDebugMode(((ToggleButton) view).isChecked());
        }
    }

    protected void drawAxes(float[] projectionMatrix, float[] viewmatrix, float lightIntensity, Pose newPose) {
        // Places each cone 0.2 units along the pose's own X, Y or Z axis; dest is overwritten
        // before each draw, so the first toMatrix result is never drawn.
        float[] dest = new float[16];

        newPose.toMatrix(dest, 0);
        Pose tmpPose = newPose.compose(Pose.makeTranslation(0.2f, 0, 0));
        tmpPose.toMatrix(dest, 0);
        redConeRenderer.updateModelMatrix(dest, 1.0f);
        redConeRenderer.draw(viewmatrix, projectionMatrix, lightIntensity);

        tmpPose = newPose.compose(Pose.makeTranslation(0, 0.2f, 0));

        tmpPose.toMatrix(dest, 0);
        greenConeRenderer.updateModelMatrix(dest, 1.0f);
        greenConeRenderer.draw(viewmatrix, projectionMatrix, lightIntensity);

        tmpPose = newPose.compose(Pose.makeTranslation(0, 0, 0.2f));

        tmpPose.toMatrix(dest, 0);
        blueConeRenderer.updateModelMatrix(dest, 1.0f);
        blueConeRenderer.draw(viewmatrix, projectionMatrix, lightIntensity);
    }

    @Override
    public float getCenterX() {
        // View offset plus half its size; width / 2 is integer division, so a width of 1081 gives
        // 540.
        return surfaceView.getX() + surfaceView.getWidth() / 2;
    }

    @Override
    public float getCenterY() {
        return surfaceView.getY() + surfaceView.getHeight() / 2;
    }

    @Override
    public float getScreenWidth() {
        // Size of the GL view in pixels, which may differ from the full display.
        return surfaceView.getWidth();
    }

    @Override
    public float getScreenHeight() {
        return surfaceView.getHeight();
    }
}
