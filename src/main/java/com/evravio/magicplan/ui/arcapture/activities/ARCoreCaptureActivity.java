/*
 * Runs an ARCore/Sceneform room-capture screen where the user marks floor corners and doors at the
 * screen center, and draws poles, walls and guide lines in AR. For each rendered frame, onUpdate
 * checks the session and camera tracking, has captureHelper compute snapping and angle info from
 * the last two anchors, passes the frame to handleEvent, and redraws the aim, current wall, grid,
 * angle guides, distance label and the closing and alignment lines. The buttons do not act
 * directly: they offer MotionEvents tagged with meta states to queuedSingleTaps, and this activity
 * registers itself as the listener for added and removed corners. The anchors list, the
 * anchor-keyed actor maps and the lazily built line actors are shared across these paths; the line
 * actors are set back to null whenever corners change so that they get rebuilt. Help prompts
 * repeat on Handler delays until any user action clears shouldShowMarkCornerHelp.
 */
package com.evravio.magicplan.ui.arcapture.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Service;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.paris.Paris;
import com.google.ar.core.Anchor;
import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Camera;
import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Color;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.CaptureCornerAttribute;
import com.evravio.magicplan.core.swig.LastCornerInfo;
import com.evravio.magicplan.core.swig.Vector3d;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.actors.MagicActor;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.actors.MagicActorFactory;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.actors.MagicViewActor;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables.MagicCubeWrapper;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables.MagicRenderableWrapper;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.renderables.MagicViewRenderableWrapper;
import com.evravio.magicplan.ui.arcapture.rendering.sceneform.utils.SceneformHelper;
import com.evravio.magicplan.ui.arcapture.views.ArHelpMessageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own Sceneform frame listener and its own added-corner and removing-corner
 * listener. initSceneform registers all three once the actors they use exist.
 */
@RequiresApi(api=Build.VERSION_CODES.N)
public class ARCoreCaptureActivity extends ArBaseCaptureActivity implements Scene.OnUpdateListener, ArBaseCaptureActivity.OnCornerAddedListener, ArBaseCaptureActivity.WillRemoveCornerListener {

    /**
     * RGB components in the 0 to 1 range. This green tints the aim pole that follows the screen
     * center.
     */
    private static final Color POLE_GREEN_COLOR = new Color(0.7f, 0.92f, 0.3f);
    /**
     * Fill for finished wall segments whose end corner closes a door (see addWallBetweenPoints and
     * onCornerAdded).
     */
    private static final Color DOOR_WALL_COLOR = new Color(0.38f, 0.7f, 0.92f);
    private static final Color WALL_COLOR = new Color(1f, 1f, 1f);

    /**
     * Green is the normal color of the cross actors; red is used only while the aim is close to a
     * 90 degree or flat angle without being snapped.
     */
    private static final Color GREEN_LINE_COLOR = new Color(0.7f, 0.93f, 0.32f);
    private static final Color RED_LINE_COLOR = new Color(1f, 0f, 0.1f);

    /**
     * Sizes are in meters, since the trailing comments read 0.01 as 1 cm.
     */
    private static final float WALL_HEIGHT = 0.01f;  // 1 cm
    private static final float LINE_WIDTH = 0.01f; // 1 cm
    private static final float LINE_HEIGHT = 0.0001f;  // 0.1 mm

    /**
     * ButterKnife fills these views in onCreate, so they are null until ButterKnife.bind has run
     * and must not be touched before it.
     */
    @BindView(R.id.cornerButton) View cornerButton;
    @BindView(R.id.doneButton) View doneButton;
    @BindView(R.id.doorButton) View doorButton;
    @BindView(R.id.doorButtonLabel) TextView doorButtonLabel;
    @BindView(R.id.errorMessageLayout) View errorMessageLayout;
    @BindView(R.id.horizontalProgressShadow) View horizontalProgressShadow;
    @BindView(R.id.initMessageImage) LottieAnimationView initMessageImage;
    @BindView(R.id.initMessageLabel) TextView initMessageLabel;
    @BindView(R.id.initMessageLayout) View initMessageLayout;
    @BindView(R.id.messagesContainer) ViewGroup messagesContainer;
    @BindView(R.id.modeToggleButton) View modeToggleButton;
    @BindView(R.id.undoButton) View undoButton;
    @BindView(R.id.warningMessageFirstLabel) TextView warningMessageFirstLabel;
    @BindView(R.id.warningMessageImage) ImageView warningMessageImage;
    @BindView(R.id.warningMessageLayout) View warningMessageLayout;
    @BindView(R.id.warningMessageSecondLabel) TextView warningMessageSecondLabel;

    /**
     * Looked up in onCreate. It supplies the scene view, the transformation system and the plane
     * discovery controller used throughout.
     */
    private ArFragment arFragment;

    /**
     * Created once in initSceneform and never replaced or deleted. drawAimActorAndFollowers and
     * computeUpdateLastCornerInfo both dereference it without checks.
     */
    private MagicActor aimActor;
    /**
     * Shared by every placed corner actor; door corners get the blue door wrapper instead (see
     * onCornerAdded).
     */
    private MagicRenderableWrapper cornerRenderableWrapper;
    private MagicRenderableWrapper doorRenderableWrapper;
    /**
     * The wall stretching from the last corner to the aim. Its start is moved only in
     * onCornerAdded and hasRemovedCorner, while each frame sets its direction and length.
     */
    private MagicActor currentWallActor;
    /**
     * Both line actors are null while absent. null is the signal for drawClosingLine and
     * drawZeroDegreeLine to build them again.
     */
    private MagicActor closingLineActor;
    private MagicActor zeroDegreeLineActor;
    private MagicActor theGridActor;
    /**
     * The right-angle guides and crossLineActor are also stored in listCrossActors, so they are
     * recolored together.
     */
    private MagicActor rightAngleActor;
    private MagicActor rightAngleOppositeActor;
    private MagicActor crossLineActor;

    //The rubber band label container. It will display the distance between the last corner and the
    // current aim
    private MagicViewActor currentDistanceActor;

    //This pulsating ripple displayed around the current aim
    private MagicViewActor aimRippleActor;

    /**
     * Cleared by onArActionMade on any user action and set again by onInitFloorDetected. It gates
     * the repeating mark-corner messages and the shine loop on the add-corner button.
     */
    private boolean shouldShowMarkCornerHelp = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before binding and before the fragment
        // lookup, and arFragment must be found before initSceneform dereferences it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arcapture);
        ButterKnife.bind(this);

        // The AR session receives this activity before any Sceneform actor is created.
        getARSession().onCreate(this);

        // The debug toolbar holds the debug buttons handled in the DEBUG region and appears only
        // in debug builds.
        if (MPApplication.isDebug()) {
            findViewById(R.id.debugToolbar).setVisibility(View.VISIBLE);
        }

        arFragment = (ArFragment) getSupportFragmentManager().findFragmentById(R.id.arFragment);
        initSceneform();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failure to resume the session is only printed, so the activity still finishes
        // resuming.
        try {
            getARSession().onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // As in onResume, a failure to pause the session is only logged and does not stop the
        // activity from pausing.
        try {
            getARSession().onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getAnalyticsScreenName() {
        return "ArCoreCapture::Show";
    }

    @Override
    protected boolean manageOrientation() {
        //Disable orientation change
        return true;
    }

    /**
     * Initialize Sceneform's CASTOR3D gizmos
     */
    private void initSceneform() {
        // The built-in plane discovery hint is hidden and its instruction view removed, so only
        // this activity's own init messages appear on screen.
        arFragment.getPlaneDiscoveryController().hide();
        arFragment.getPlaneDiscoveryController().setInstructionView(null);

        MagicRenderableWrapper aimWrapper = new MagicRenderableWrapper(this, R.raw.pole, POLE_GREEN_COLOR);
        aimActor = new MagicActor(aimWrapper);

        // No color argument is given, so plain corners keep whatever default tint the wrapper
        // applies.
        cornerRenderableWrapper = new MagicRenderableWrapper(this, R.raw.pole);
        // This blue marks door corner poles and is distinct from DOOR_WALL_COLOR, which is used
        // for door wall segments.
        Color blue = new Color(0.08f, 0.5f, 0.86f);
        doorRenderableWrapper = new MagicRenderableWrapper(this, R.raw.pole, blue);

        // initRightAngleActor and initCrossLineActor append to listCrossActors. That list is
        // initialized at its declaration, so it already exists at this point.
        initCurrentWallActor();
        initRightAngleActor();
        initGridActor();
        initViewsActor();
        initCrossLineActor();

        // The frame listener is registered only after all actors exist, because onUpdate reaches
        // every one of them.
        arFragment.getArSceneView().getScene().addOnUpdateListener(this);

        // These base-class fields route corner additions and removals back to onCornerAdded,
        // willRemoveCorner and hasRemovedCorner.
        onCornerAddedListener = this;
        willRemoveCornerListener = this;

        //noinspection Anonymous2MethodRef
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                @RawRes int messageIcon = FirebaseRemoteConfig.getInstance().
                        getBoolean("has_ar_ui_feet_icon_alt") ? R.raw.ar4 : R.raw.ar3;
                displayInitMessage(getString(R.string.AimAtYourFeet), messageIcon);
            }
        });
    }

    /**
     * Init the wall that is currently in the process of being drawn
     */
    private void initCurrentWallActor() {
        // Built with a length argument of 1. drawAimActorAndFollowers then calls
        // setScale(distance) on every frame to stretch it.
        currentWallActor = MagicActorFactory.INSTANCE.createWallActor(this,
                WALL_HEIGHT, LINE_WIDTH, 1f, R.drawable.ar_white_texture);
    }

    /**
     * Init the angle that is displayed when the user must create a 90 angle for the following wall
     */
    private void initRightAngleActor() {
        // Both guides start green and are registered in listCrossActors, so
        // computeUpdateLastCornerInfo can switch them to red and back together.
        rightAngleActor = MagicActorFactory.INSTANCE.createWallActor(this,
                10f, LINE_WIDTH, 0.02f, 5f, 0f, 0f, GREEN_LINE_COLOR);
        rightAngleOppositeActor = MagicActorFactory.INSTANCE.createWallActor(this,
                0.5f, LINE_WIDTH, 0.02f, 0.25f, 0f, 0f, GREEN_LINE_COLOR);

        listCrossActors.add(rightAngleActor);
        listCrossActors.add(rightAngleOppositeActor);
    }

    /**
     * Initializes the floor grid that is projected when the aiming is aligned with the Y axis
     * from the last corner's position
     */
    private void initGridActor() {
        // The grid is a 5 x 0.01 x 5 slab. Its center argument is half of x and z, so it is (2.5,
        // 0, 2.5) here.
        final Vector3 dimensions = new Vector3(5f, 0.01f, 5f);
        final Vector3 center = new Vector3(dimensions.x / 2f, 0f, dimensions.z / 2f);
        MagicCubeWrapper gridWrapper = new MagicCubeWrapper(this, dimensions, center, R.drawable.ar_floor_grid, 2f);
        theGridActor = new MagicActor(gridWrapper);
    }

    /**
     * Initialize dynamic views that will trail the current aim
     */
    private void initViewsActor() {
        // R.id.label names the text view inside the layout that setText writes the distance into.
        MagicViewRenderableWrapper distanceViewWrapper = new MagicViewRenderableWrapper(this,
                R.layout.view_ar_distance_label, R.id.label);
        currentDistanceActor = new MagicViewActor(distanceViewWrapper);

        // Unlike the distance label, the ripple layout is given no label id; animateAimRipple
        // scales its view instead.
        MagicViewRenderableWrapper viewRippleWrapper = new MagicViewRenderableWrapper(this, R.layout.view_ar_ripple);
        aimRippleActor = new MagicViewActor(viewRippleWrapper);
    }

    /**
     * Initialize a small line that is shown when curves and U-shaped walls should be drawn
     */
    private void initCrossLineActor() {
        // Added to listCrossActors so it shares the red or green state with the right-angle
        // guides.
        crossLineActor = MagicActorFactory.INSTANCE.createWallActor(this,
                WALL_HEIGHT , LINE_WIDTH, 0.5f, GREEN_LINE_COLOR);
        listCrossActors.add(crossLineActor);
    }

    /**
     * This method is called once for every rendered frame. This method handles all scene events
     * (like moving the CASTOR3D)
     * @param frameTime Delta time between frames
     */
    @Override
    public void onUpdate(FrameTime frameTime) {

        //Disable on invalid session. This prevents crashes
        if (getARSession().isInvalid()) return;
        // The session is updated before the fragment and frame are read, so later reads see this
        // frame's data.
        getARSession().updateIfNeeded();

        // This activity replaced the fragment as listener for its own work, so it forwards the
        // frame time to let the fragment run its per-frame update.
        arFragment.onUpdate(frameTime);
        ArSceneView arSceneView = arFragment.getArSceneView();

        // Without a frame or with the camera not tracking, no pose below would be valid, so
        // nothing is updated or drawn.
        if (arSceneView.getArFrame() == null) return;
        if (arSceneView.getArFrame().getCamera().getTrackingState() != TrackingState.TRACKING) return;

        // Resetting first means that with fewer than two corners, the snapping and angle flags
        // from an earlier frame do not carry over, because computeUpdateLastCornerInfo then leaves
        // captureHelper untouched.
        captureHelper.resetLastCornerInfo();
        computeUpdateLastCornerInfo(arFragment.getArSceneView().getScene().getCamera());

        handleEvent(arSceneView.getArFrame(), arSceneView.getArFrame().getCamera());
        // The aim is where the screen center hits the floor. It can be null, and
        // drawAimActorAndFollowers then skips all placement.
        Pose hitPoseOnFloor = getHitPoseOnFloor(getCenterX(), getCenterY(), arSceneView.getArFrame());

        // captureHelper gets the last corner and the current aim, both converted to Vector3d, so
        // its later answers such as canCloseRoom use this frame's positions.
        if (!anchors.isEmpty()) {
            Anchor lastAnchor = anchors.get(anchors.size() - 1);
            captureHelper.updateCurrentPosition(SceneformHelper.fromPoseToVector3d(lastAnchor.getPose()), SceneformHelper.fromPoseToVector3d(hitPoseOnFloor));
        }

        //Check whether the screen tapping triggered the addition of a new corner in captureHelper
        //and display it if so
        if (arFragment.getArSceneView().getArFrame().getUpdatedAnchors().size() > 0) {
            updateTransientRoomData();
        }
        draw(arSceneView, hitPoseOnFloor);
    }

    /**
     * Angle checks need the previous and last corners, so with two or more anchors it picks one of
     * three looks. When snapped, the aim moves to the adjusted position and the plain texture and
     * green are used. When near 90 degrees or flat but not snapped, a gradient texture and red are
     * used. Otherwise it uses the plain texture and green. With fewer than two anchors only the
     * green color is applied.
     */
    private void computeUpdateLastCornerInfo(Camera camera) {

        if(anchors.size()>=2 ) {
            Anchor lastAnchor = getLastAnchor();
            Anchor prevAnchor = anchors.get(anchors.size() - 2);

            Vector3d lastAnchorPos = SceneformHelper.fromPoseToVector3d(lastAnchor.getPose());
            Vector3d prevAnchorPos = SceneformHelper.fromPoseToVector3d(prevAnchor.getPose());
            Vector3 camPos = camera.getWorldPosition();
            Vector3d cameraPosition = new Vector3d(camPos.x, camPos.y, camPos.z);
            Vector3d cameraOrientation = SceneformHelper.getCameraEulerAngles(camera);
            captureHelper.computeLastCornerInfo(prevAnchorPos, lastAnchorPos, cameraPosition, cameraOrientation);

            // The attribute is read without a null check, so every anchor in anchors is expected
            // to have an entry in anchorToCaptureCornerAttribute.
            CaptureCornerAttribute lastCornerAttr = anchorToCaptureCornerAttribute.get(lastAnchor);
            boolean isFirstOfDoor = lastCornerAttr.getIsFirstPointOfDoor();
            LastCornerInfo lastCornerInfo = captureHelper.getLastCornerInfo();

            if (lastCornerInfo.getIsSnapped()) {

                // Only the position changes; the aim keeps its current rotation. The aim is drawn
                // here because draw() skips it when snapped.
                Pose aimPose = SceneformHelper.fromVector3dToPose(lastCornerInfo.getAdjustedAimPosition(), aimActor.getRotation());
                drawAimActorAndFollowers(arFragment.getArSceneView(), aimPose);

                // If the last corner opens a door, the current wall shows the door texture instead
                // of white.
                int textureId = isFirstOfDoor ? R.drawable.ar_door_blue_texture : R.drawable.ar_white_texture;

                currentWallActor.setTexture(this, textureId);
                applyColorOnCrossActors(GREEN_LINE_COLOR);

            } else if (lastCornerInfo.getIsCloseTo90DegreeAngle() || lastCornerInfo.getIsCloseToFlatAngle()) {
                // The near-angle warning uses gradient textures, a door variant or a plain one,
                // and turns the cross guides red.
                int textureId = isFirstOfDoor ? R.drawable.ar_current_door_near_90_gradient : R.drawable.ar_current_near_90_gradient;
                currentWallActor.setTexture(this, textureId);
                applyColorOnCrossActors(RED_LINE_COLOR);

            } else {
                int textureId = isFirstOfDoor ? R.drawable.ar_door_blue_texture : R.drawable.ar_white_texture;
                currentWallActor.setTexture(this, textureId);
                applyColorOnCrossActors(GREEN_LINE_COLOR);
            }

        }
        else {
            applyColorOnCrossActors(GREEN_LINE_COLOR);
        }
    }

    /**
     * This holds exactly the two right-angle guides and the cross line, added during
     * initSceneform.
     */
    private List<MagicActor> listCrossActors = new ArrayList<>();

    private void applyColorOnCrossActors(Color color) {
        for(MagicActor actor : listCrossActors) {
            actor.setColor(color);
        }
    }

    /**
     * Both maps are keyed by anchor. A wall is stored under the later anchor of its segment, so
     * willRemoveCorner removing an anchor also deletes the wall that ends at it.
     */
    private Map<Anchor, MagicActor> mapAnchorAndCornerActors = new ArrayMap<>();
    private Map<Anchor, MagicActor> mapAnchorAndWallActors = new ArrayMap<>();

    /*
     *************************
     * CASTOR3D PLACEMENT    *
     *************************
     */

    /**
     * Place a wall between two specific points
     * @param anchor The destination anchor
     * @param source The source point in space
     * @param destination The destination point in space
     * @param isDoorWall Whether the wall should be drawn with the door color
     */
    private void addWallBetweenPoints(Anchor anchor, Pose source, Pose destination, boolean isDoorWall) {
        // The wall's length argument is the distance between the two poses. The actor is then
        // placed at the source and turned to face the destination.
        float adjacent = SceneformHelper.calculateDistanceBetweenPoses(source, destination);
        Color color = isDoorWall ? DOOR_WALL_COLOR : WALL_COLOR;
        MagicActor magicActor = MagicActorFactory.INSTANCE.createWallActor(this, WALL_HEIGHT, LINE_WIDTH, adjacent, color);
        magicActor.setPosition(arFragment.getArSceneView(), arFragment.getTransformationSystem(), source);
        magicActor.lookAtPosition(destination);

        // Recording the wall under the destination anchor is what lets willRemoveCorner find it
        // again.
        mapAnchorAndWallActors.put(anchor, magicActor);
    }



    @Override
    protected Pose getPositionToPlaceCorner(@NonNull MotionEvent tap, Frame frame) {
        // The snapped branch reads this hit pose's rotation, so it expects the tap to have hit the
        // floor.
        Pose aimPose = getHitPoseOnFloor(tap, frame);

        //Position the wall corner according to the last info from CaptureHelper
        if (captureHelper.getLastCornerInfo().getIsSnapped()) {
            // When snapped, the corner takes captureHelper's adjusted position but keeps the floor
            // hit's rotation.
            Quaternion rot = new Quaternion(aimPose.qx(), aimPose.qy(), aimPose.qz(), aimPose.qw());
            aimPose = SceneformHelper.fromVector3dToPose(captureHelper.getLastCornerInfo().getAdjustedAimPosition(), rot);
        }

        return aimPose;
    }


    /**
     * Display the green floor grid aligned with the Y axis from the last corner or remove it
     */
    private void setGridPosition(ArSceneView arSceneView, Pose aimPose, float distance, float orientation) {

        // With no corner there is no reference for the grid, so nothing changes. Only
        // hasRemovedCorner disables the grid, and only once the last corner is gone.
        if (anchors.isEmpty()) return;

        //Set the grid position near the aim position
        theGridActor.enable();

        //Determine the new aim position according to the orientations and the axis to draw the grid from
        Anchor lastAnchor = anchors.get(anchors.size() - 1);
        Quaternion rotation = SceneformHelper.getLookRotation(lastAnchor.getPose(), aimPose);
        // A positive orientation sign turns the grid -90 degrees about the up axis on top of the
        // look rotation; otherwise no extra turn is added. This picks which side of the wall the
        // grid lies on.
        float angle = orientation > 0 ? -90f : 0f;
        rotation = Quaternion.multiply(rotation, Quaternion.axisAngle(Vector3.up(), angle));

        theGridActor.setPosition(arSceneView, arFragment.getTransformationSystem(), aimPose);
        theGridActor.setRotation(rotation);
        // The scale follows the current wall length, so a 2 m wall gives a scale of 2.
        theGridActor.setScale(distance);

    }

    /**
     * Display the 90 degrees gradient around the aim cursor according to the last corner. If the
     * last corner is absent, then the anchor will not be visible. This anchor is displayed when the
     * user must turn at 90 degrees to draw the following wall or door
     */
    private void setRightAnglePosition(ArSceneView arSceneView, Pose aimPose, float orientation) {

        // Without a corner the guides are left as they were.
        if (anchors.isEmpty()) return;

        rightAngleActor.enable();
        rightAngleOppositeActor.enable();

        Anchor lastAnchor = anchors.get(anchors.size() - 1);
        rightAngleActor.setPosition(arSceneView, arFragment.getTransformationSystem(), aimPose);
        rightAngleOppositeActor.setPosition(arSceneView, arFragment.getTransformationSystem(), aimPose);

        //Place the angle anchor on the correct side
        Quaternion lookRotation = SceneformHelper.getLookRotation(lastAnchor.getPose(), aimPose);
        // The two guides always end up 180 degrees apart. A positive sign gives 180 to the main
        // guide and 0 to the opposite one; otherwise the main guide gets 0 and the opposite one
        // -180. The sign therefore only swaps which side each guide lies on.
        float angle = orientation > 0 ? 180 : 0;
        Quaternion rotation = Quaternion.multiply(lookRotation, Quaternion.axisAngle(Vector3.up(), angle));
        rightAngleActor.setRotation(rotation);

        angle = orientation > 0 ? 0 : 180;
        rotation = Quaternion.multiply(lookRotation, Quaternion.axisAngle(Vector3.up(), -angle));
        rightAngleOppositeActor.setRotation(rotation);
    }

    /**
     * Place the line under the current aim when the user draws a U-shape or a curve
     */
    private void setCrossLineActorPosition(ArSceneView arSceneView, Pose aimPose) {

        if (anchors.isEmpty()) return;

        // The cross line is shown only while captureHelper asks for the cross front guideline;
        // otherwise it is disabled.
        if (captureHelper.getLastCornerInfo().getShowCrossFrontGuideline()) {

            crossLineActor.enable();

            Anchor lastAnchor = anchors.get(anchors.size() - 1);

            //Place the angle anchor on the correct side
            crossLineActor.setPosition(arSceneView, arFragment.getTransformationSystem(), aimPose);
            Quaternion rotation = SceneformHelper.getLookRotation(lastAnchor.getPose(), aimPose);
            // The line points back toward the last corner, at 180 degrees from the look direction.
            float angle = 180f;
            rotation = Quaternion.multiply(rotation, Quaternion.axisAngle(Vector3.up(), angle));
            crossLineActor.setRotation(rotation);
        }
        else {
            crossLineActor.disable();
        }
    }

    /**
     * Update the distance label position around the current aim anchor
     * @param arSceneView The arSceneView displayed in the view
     * @param aimActor The aim actor
     * @param distance The distance to display
     */
    private void setDistanceLabelPosition(ArSceneView arSceneView, MagicActor aimActor, float distance) {
        // The label moves to the aim even on frames where the lookup below fails.
        currentDistanceActor.setPosition(arSceneView, arFragment.getTransformationSystem(), aimActor.getPosition());

        Pose aimPose = aimActor.getPosition();
        // Callers run this only when anchors is non-empty. If the last anchor has no corner actor
        // yet, the label keeps its old rotation, text and visibility for this frame.
        MagicActor cornerActor = mapAnchorAndCornerActors.get(anchors.get(anchors.size() - 1));
        if (cornerActor != null) {
            //Display the distance label in front of the drawing camera
            Quaternion quaternion = SceneformHelper.getLookRotation(cornerActor.getPosition(), aimPose);
            quaternion = Quaternion.multiply(quaternion, Quaternion.axisAngle(Vector3.left(), 90));
            currentDistanceActor.setRotation(quaternion);
            // The distance is formatted through the localized ar_distance_format string.
            currentDistanceActor.setText(getString(R.string.ar_distance_format, distance));
            currentDistanceActor.enable();
        }
    }

    /**
     * Update the ripple animation position around the aim actor
     */
    private void setAimRippleActorPosition(ArSceneView arSceneView, MagicActor aimActor) {
        // The ripple always uses the same fixed rotation, whatever the wall direction, and only
        // its position follows the aim.
        aimRippleActor.setRotation(Quaternion.axisAngle(Vector3.left(), 90));
        aimRippleActor.setPosition(arSceneView, arFragment.getTransformationSystem(), aimActor.getPosition());
        aimRippleActor.enable();
    }

    /**
     * Update the objects on screen in AR-space
     * @param arSceneView The SceneView to render the renderables
     * @param aimPose The pose at the aim position, i.e. center of screen
     */
    private void draw(ArSceneView arSceneView, Pose aimPose) {

        //The close loop will only draw the aim actor after snapping. We display the aim anyway
        //here to update its position on replacing the device
        if (!captureHelper.getLastCornerInfo().getIsSnapped()) {
            drawAimActorAndFollowers(arSceneView, aimPose);
        }

        //Check for room closing
        if (captureHelper.canCloseRoom()) {
            drawClosingLine();
        }
        else if (closingLineActor != null) {
            closingLineActor.delete(arSceneView);
            closingLineActor = null;
        }

        //Update the visibility of the alignment line
        if (!anchors.isEmpty() && captureHelper.getLastCornerInfo().getShowAlignmentLine()) {
            drawZeroDegreeLine();
        }
        else if (zeroDegreeLineActor != null) {
            zeroDegreeLineActor.delete(arSceneView);
            zeroDegreeLineActor = null;
        }

        // Button visibility is refreshed on every drawn frame after the actors move.
        updateButtonsStatuses();
    }

    /**
     * Display the aim actor at the current intersection between the screen center and the floor
     */
    private void drawAimActorAndFollowers(ArSceneView arSceneView, Pose aimPose) {
        // A null aim, meaning no floor hit, leaves every follower actor where it was on the
        // previous frame.
        if (aimPose != null) {

            //AimActor is never null
            aimActor.setPosition(arSceneView, arFragment.getTransformationSystem(), aimPose);
            setAimRippleActorPosition(arSceneView, aimActor);

            // With no corner placed, only the aim pole and its ripple follow the screen center.
            if (!anchors.isEmpty()) {
                currentWallActor.enable();

                Anchor lastAnchor = anchors.get(anchors.size() - 1);

                //The orientation where the grid and angle cursor will be placed
                float orientation = SceneformHelper.getOrientationSign(
                        aimActor.getPosition(),
                        lastAnchor.getPose(),
                        arSceneView.getArFrame().getCamera().getPose());

                //On plane detected, draw the current wall, i.e. from the last anchor to the aim position
                currentWallActor.lookAtPosition(aimPose);

                //Set the width
                float distance = SceneformHelper.calculateDistanceBetweenPoses(lastAnchor.getPose(), aimPose);
                currentWallActor.setScale(distance);

                // All followers use the same aim pose and the same distance from the last corner,
                // so they stay consistent within a frame.
                setRightAnglePosition(arSceneView, aimPose, orientation);
                setGridPosition(arSceneView, aimPose, distance, orientation);
                setCrossLineActorPosition(arSceneView, aimPose);
                setDistanceLabelPosition(arSceneView, aimActor, distance);
            }
        }
    }

    /**
     * Draw the green line from the last anchor to the first anchor to indicate one will close the loop
     */
    private void drawClosingLine() {

        // The line is built once. It is deleted when closing stops being possible or when a corner
        // is added or removed, so the next call builds it afresh.
        if (closingLineActor == null) {
            Pose lastAnchorPos = anchors.get(anchors.size() - 1).getPose();
            Pose firstAnchorPos = anchors.get(0).getPose();
            float distance = SceneformHelper.calculateDistanceBetweenPoses(lastAnchorPos, firstAnchorPos);
            // The line is a thin box whose length runs along z, with its center at half of each
            // dimension. For a distance of 4 the center is (0.005, 0.00005, 2).
            final Vector3 dimensions = new Vector3(LINE_WIDTH, LINE_HEIGHT, distance);
            final Vector3 center = new Vector3(dimensions.x / 2f, dimensions.y / 2f, dimensions.z / 2f);
            MagicCubeWrapper rubberBandWrapper = new MagicCubeWrapper(this, dimensions,
                    center, R.drawable.guideline_green, distance);
            closingLineActor = new MagicActor(rubberBandWrapper);
            // Placed at the last corner and aimed at the first, so it spans the gap that would
            // close the room.
            closingLineActor.setPosition(arFragment.getArSceneView(), arFragment.getTransformationSystem(), lastAnchorPos);
            closingLineActor.lookAtPosition(firstAnchorPos);

        }
    }

    /**
     * Draw and orient a line from the last corner following the alignment direction
     */
    private void drawZeroDegreeLine() {
        // Like the closing line, this is built once and kept until draw() deletes it because the
        // alignment line is no longer shown, or a corner is added or removed.
        if (zeroDegreeLineActor == null) {

            Anchor currentAnchor = anchors.get(anchors.size() - 1);
            // Without a corner actor for the last anchor nothing is built. The field stays null,
            // so the next frame tries again.
            MagicActor actor = mapAnchorAndCornerActors.get(currentAnchor);
            if (actor != null) {
                Pose startPose = actor.getPosition();

                LastCornerInfo lastCornerInfo = captureHelper.getLastCornerInfo();
                // The direction is normalized so that LINE_DISTANCE_FACTOR alone sets the line
                // length.
                Vector3d alignmentDirection = lastCornerInfo.getAlignmentDirection().normalized();

                final float LINE_DISTANCE_FACTOR = 20f;
                // The end point is the corner moved 20 along the unit alignment direction. For
                // example, a corner at the origin with direction (1, 0, 0) gives (20, 0, 0).
                Vector3 lineEndPos = new Vector3(
                        startPose.tx() + (float)alignmentDirection.x() * LINE_DISTANCE_FACTOR,
                        startPose.ty() + (float)alignmentDirection.y() * LINE_DISTANCE_FACTOR,
                        startPose.tz() + (float)alignmentDirection.z() * LINE_DISTANCE_FACTOR);

                // Only the position of this end pose matters, for the distance and lookAtPosition,
                // so an identity rotation is used.
                Pose endPose = SceneformHelper.fromVector3ToPose(lineEndPos, Quaternion.identity());

                float distance = SceneformHelper.calculateDistanceBetweenPoses(startPose, endPose);
                final Vector3 dimensions = new Vector3(LINE_WIDTH, LINE_HEIGHT, distance);
                final Vector3 center = new Vector3(dimensions.x / 2f, dimensions.y / 2f, dimensions.z / 2f);
                MagicCubeWrapper rubberBandWrapper = new MagicCubeWrapper(this, dimensions,
                        center, R.drawable.guideline_white, distance);
                zeroDegreeLineActor = new MagicActor(rubberBandWrapper);
                zeroDegreeLineActor.setPosition(arFragment.getArSceneView(), arFragment.getTransformationSystem(), startPose);
                zeroDegreeLineActor.lookAtPosition(endPose);
            }


        }
    }

    /*
     **********************************
     * LISTENERS                      *
     **********************************
     */

    @Override
    public void onCornerAdded(ArBaseCaptureActivity activity, Anchor anchor, CaptureCornerAttribute cornerAttribute) {
        // A corner that opens or closes a door uses the blue door pole; a null attribute always
        // gives a plain corner.
        MagicRenderableWrapper renderableWrapper = cornerAttribute != null &&
                (cornerAttribute.getIsFirstPointOfDoor() || cornerAttribute.getIsLastPointOfDoor())
                ? doorRenderableWrapper : cornerRenderableWrapper;

        ArSceneView arSceneView = arFragment.getArSceneView();

        // Both lazy lines depend on the last corner, so they are dropped here and rebuilt from the
        // new corner list on later frames.
        if (closingLineActor != null) {
            closingLineActor.delete(arSceneView);
            closingLineActor = null;
        }
        if (zeroDegreeLineActor != null) {
            zeroDegreeLineActor.delete(arSceneView);
            zeroDegreeLineActor = null;
        }

        //On tap, place an object at the current [anchor] (WORLD location) to help
        //visualize what is happening.
        Pose pose = getPositionToPlaceCorner(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                getCenterX(), getCenterY(), 1), arSceneView.getArFrame());

        MagicActor magicActor = new MagicActor(renderableWrapper);
        magicActor.setPosition(arSceneView, arFragment.getTransformationSystem(), pose);

        //Draw a wall only if there is at least a last previous corner
        int index = anchors.indexOf(anchor);
        if (index > 0) {
            Anchor previousAnchor = anchors.get(index - 1);
            // If the previous anchor has stopped tracking, this returns before the wall is added
            // and before the current wall is moved. The new corner actor is still recorded in
            // mapAnchorAndCornerActors.
            if (previousAnchor.getTrackingState() == TrackingState.STOPPED) {
                mapAnchorAndCornerActors.put(anchor, magicActor);
                return;
            }

            // The previous corner's actor is read without a null check, so each earlier tracked
            // anchor is expected to have an entry in mapAnchorAndCornerActors.
            Pose previousPose = mapAnchorAndCornerActors.get(previousAnchor).getPosition();

            boolean asDoor = false;
            // A segment is drawn in the door color only when the new corner closes a door.
            if (cornerAttribute != null && cornerAttribute.getIsLastPointOfDoor()) asDoor = true;

            addWallBetweenPoints(anchor, previousPose, pose, asDoor);
        }

        //Update the aim wall's start position onto the current one
        currentWallActor.setPosition(arFragment.getArSceneView(), arFragment.getTransformationSystem(), pose);

        mapAnchorAndCornerActors.put(anchor, magicActor);
    }

    /*
     ************************
     * HANDLE REMOVE CORNER *
     ************************
     */

    @Override
    public void willRemoveCorner(ArBaseCaptureActivity activity, Anchor anchorBeingRemoved, CaptureCornerAttribute cornerAttribute) {
        // Runs before the anchor leaves the list. It deletes the corner pole and the wall segment
        // ending at that anchor.
        if (mapAnchorAndCornerActors.containsKey(anchorBeingRemoved)) {
            MagicActor actor = mapAnchorAndCornerActors.get(anchorBeingRemoved);
            if (actor != null) {
                actor.delete(arFragment.getArSceneView());
            }
        }
        if (mapAnchorAndWallActors.containsKey(anchorBeingRemoved)) {
            MagicActor actor = mapAnchorAndWallActors.get(anchorBeingRemoved);
            if (actor != null) {
                actor.delete(arFragment.getArSceneView());
            }
        }
    }

    /**
     * Runs after removal. The lazy lines are dropped so they are rebuilt from the remaining
     * corners.
     */
    @Override
    public void hasRemovedCorner(ArBaseCaptureActivity activity) {
        if (closingLineActor != null) {
            closingLineActor.delete(arFragment.getArSceneView());
            closingLineActor = null;
        }
        if (zeroDegreeLineActor != null) {
            zeroDegreeLineActor.delete(arFragment.getArSceneView());
            zeroDegreeLineActor = null;
        }
        // The current wall's start returns to the new last corner's actor, if that corner has one.
        if (!anchors.isEmpty()) {
            Anchor lastAnchor = anchors.get(anchors.size() - 1);
            MagicActor magicActor = mapAnchorAndCornerActors.get(lastAnchor);
            if (magicActor != null) {
                currentWallActor.setPosition(arFragment.getArSceneView(), arFragment.getTransformationSystem(), magicActor.getPosition());
            }
        }
        else {

            //Disable all actors properly
            currentWallActor.disable();
            theGridActor.disable();
            rightAngleActor.disable();
            crossLineActor.disable();
            rightAngleOppositeActor.disable();
            currentDistanceActor.disable();
            aimRippleActor.disable();
        }
    }


    /*
     * IHM INTERFACE IMPLEMENTATION
     */

    @Override
    public void showInitOrWarningMessage(List<String> messages) {

        // Messages are ignored while the error layout is visible, which inviteToClassicCapture
        // sets, or when the list is empty. The first entry is matched against localized strings.
        if (errorMessageLayout.getVisibility() != View.VISIBLE && !messages.isEmpty()) {
            String messageHead = messages.get(0);
            int messageIcon = 0;
            String initMessage = null;
            String warningTitle = null;
            String warningMessage = null;

            if (messageHead.equals(getString(R.string.AimAtYourFeet))) {
                initMessage = messageHead;
                // This always uses ar3, whereas initSceneform may pick ar4 through remote config.
                messageIcon = R.raw.ar3;
            }
            else if (messageHead.equals(getString(R.string.KeepDotInside))) {
                logEvent("CaptureInit::HorizontalMovement");
                messageIcon = R.raw.ar2;
                initMessage = getString(R.string.ar_init_move_device_horizontally);
                // This shadow is the one that onInitialXPositionChanged fades as the device moves
                // sideways.
                horizontalProgressShadow.setVisibility(View.VISIBLE);
            }
            else if (messageHead.equals(getString(R.string.DoNotAimAtTables))) {
                warningTitle = getString(R.string.ar_warning_surface_too_close_title);
                messageIcon = R.drawable.ar_surface_too_close;
                warningMessage = getString(R.string.ar_warning_surface_too_close_message);
            }
            else if (messageHead.equals(getString(R.string.TurnOnTheLights))) {
                warningTitle = getString(R.string.ar_warning_too_dark_title);
                messageIcon = R.drawable.ar_too_dark;
                warningMessage = getString(R.string.ar_warning_too_dark_message);
            }
            else if (messageHead.equals(getString(R.string.ar_error_cannot_detect_floor))) {
                // The floor-detection error goes to the popup with haptic feedback and returns,
                // bypassing both layouts.
                showMessagePopup(getString(R.string.ar_error_cannot_detect_floor),
                        R.style.ArHelpMessageWarning, true);
                return;
            }

            if (initMessage != null) {
                displayInitMessage(initMessage, messageIcon);
            }
            else if (warningTitle != null || messages.size() > 1) {
                String finalWarningMessage = warningTitle == null ? messages.get(1) : warningMessage;
                displayWarningMessage(warningTitle, finalWarningMessage, messageIcon);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The Paris styles are applied again after each configuration change so that these views
        // pick up the new configuration.
        Paris.style(doneButton).apply(R.style.ar_done_button);
        Paris.style(undoButton).apply(R.style.ar_undo_button);
        Paris.style(doorButton).apply(R.style.ar_door_button);
        Paris.style(cornerButton).apply(R.style.ar_corner_button);
        Paris.style(initMessageLayout).apply(R.style.ar_messages_container);
        Paris.style(warningMessageLayout).apply(R.style.ar_warnings_container);
        Paris.style(errorMessageLayout).apply(R.style.ar_warnings_container);
    }

    @Override
    public void onInitialXPositionChanged(float xMovement) {

        // A movement of 10 or less leaves the alpha unchanged. Above that, alpha is max(0, 1 - x /
        // 50): 20 gives 0.6, and 50 or more gives 0.
        if (xMovement > 10) {
            float alpha = Math.max(0, 1f - (xMovement / 50f));
            horizontalProgressShadow.setAlpha(alpha);
        }
    }


    @Override
    public boolean isMessagePopupVisible() {
        // This activity always reports that no popup is visible.
        return false;
    }


    //region Init message IHM

    private void displayInitMessage(String message, @RawRes int imageRes) {

        initMessageLayout.setVisibility(View.VISIBLE);
        warningMessageLayout.setVisibility(View.GONE);

        initMessageLabel.setText(message);
        // imageRes is a raw Lottie animation resource, which is loaded and played from the start.
        initMessageImage.setAnimation(imageRes);
        initMessageImage.playAnimation();
    }

    /**
     * Hide the initMessageLayout on floor plane detection
     */
    @Override
    public void hideMessagePopup() {
        // Only the init layout is hidden; the warning and error layouts keep their state.
        initMessageLayout.setVisibility(View.GONE);
    }

    //endregion

    //region Warning messages IHM

    private void displayWarningMessage(String title, String message, @DrawableRes int imageRes) {
        initMessageLayout.setVisibility(View.GONE);
        warningMessageLayout.setVisibility(View.VISIBLE);

        // The title can be null when a message falls through to the untitled warning case.
        warningMessageFirstLabel.setText(title);
        // A null body hides the second label instead of leaving it empty.
        if (message != null) {
            warningMessageSecondLabel.setVisibility(View.VISIBLE);
            warningMessageSecondLabel.setText(message);
        }
        else {
            warningMessageSecondLabel.setVisibility(View.GONE);
        }

        warningMessageImage.setImageResource(imageRes);
    }

    //endregion

    //region Buttons management IHM

    @Override
    protected void showCornerButton() {
        cornerButton.setVisibility(View.VISIBLE);
        // The button starts at scale 0 and grows to 1, overshooting slightly.
        showViewWithOvershoot(cornerButton);
    }

    @Override
    protected void showDoorButton() {
        // The door button just appears, without the corner button's pop-in.
        doorButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onInitFloorDetected() {

        // The positive popup vibrates because instant is true.
        showMessagePopup(getString(R.string.ar_init_floor_detected), R.style.ArHelpMessagePositive, true);
        // Setting the flag again restarts the help cycle. Each call starts a new delayed chain and
        // a new shine loop.
        shouldShowMarkCornerHelp = true;
        displayMarkCornerMessageIfNeeded(500);

        initMessageLayout.setVisibility(View.GONE);
        warningMessageLayout.setVisibility(View.GONE);
        errorMessageLayout.setVisibility(View.GONE);

        horizontalProgressShadow.setVisibility(View.GONE);

        shineAddCornerButton();
        animateAimRipple();
    }

    @Override
    protected void reInitButtons() {
        // INVISIBLE keeps the buttons' layout space, unlike the GONE used in
        // inviteToClassicCapture.
        cornerButton.setVisibility(View.INVISIBLE);
        doorButton.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
        undoButton.setVisibility(View.INVISIBLE);
    }


    /**
     * Show a help message popup, hiding the ones already displayed
     *
     * @param textToDisplay The text to display in the popup
     * @param style         The style of the popup
     * @param instant       Whether to trigger haptic feedback
     */
    public void showMessagePopup(String textToDisplay, @StyleRes int style, boolean instant) {

        // Every child of the container is cast to ArHelpMessageView and hidden before the new
        // message is added, so only the latest message is shown.
        for (int i = 0; i < messagesContainer.getChildCount(); i++) {
            ArHelpMessageView msg = (ArHelpMessageView) messagesContainer.getChildAt(i);
            msg.hide();
        }

        ArHelpMessageView msgView = new ArHelpMessageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        messagesContainer.addView(msgView, params);
        msgView.show(textToDisplay, style);

        // Here, instant only decides whether the device vibrates.
        if (instant) {
            triggerHapticFeedback();
        }
    }

    @Override
    public void showMessagePopup(String textToDisplay) {
    }

    //endregion

    //region Buttons Management

    /**
     * The current status of the buttons depend on the number of already set CaptureCornerAttributes,
     * and on whether a surface is being tracked
     */
    private void updateButtonsStatuses() {

        // Until a floor hit exists, the buttons keep the state set by reInitButtons or the
        // floor-detection callbacks.
        if (getLastHitPoseOnFloor() == null) return;

        final CaptureCornerAttribute lastCornerAttribute = getLastCornerAttribute();
        // The door state is read before posting and captured as a final value for the runnable.
        final boolean isDoorStarted = lastCornerAttribute != null && lastCornerAttribute.getIsFirstPointOfDoor();

        //noinspection Anonymous2MethodRef
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Undo is shown as soon as any corner exists.
                undoButton.setVisibility(anchors.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (captureHelper.canCloseRoom()) {
                    if (doneButton.getVisibility() != View.VISIBLE) {
                        doneButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Done uses GONE when closing is impossible, unlike undo's INVISIBLE.
                    doneButton.setVisibility(View.GONE);
                }

                //Disable the corner button if a door is currently being started
                if (isDoorStarted) {
                    cornerButton.setAlpha(0.7f);
                    cornerButton.setEnabled(false);

                    //Change the door button text if the end of a door point is needed
                    doorButtonLabel.setText(R.string.ar_end_door);
                }
                else {
                    cornerButton.setAlpha(1.0f);
                    cornerButton.setEnabled(true);

                    doorButtonLabel.setText(R.string.ar_begin_door);
                }
            }
        });
    }

    //endregion

    //region User action


    private void displayMarkCornerMessageIfNeeded(final long delay) {
        // Each round fires delay + 3000 ms after the call. The first round, with delay 500, fires
        // at 3500 ms; it then reschedules with delay 11500, firing 14500 ms later, and then 25500
        // ms, so each gap grows by 11000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The isDestroyed check ends the chain once the activity is gone, and the flag
                // check ends it after any user action.
                if (isDestroyed()) {
                    return;
                }

                //Run in UI thread
                //noinspection Anonymous2MethodRef
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shouldShowMarkCornerHelp) {
                            showMessagePopup(getString(R.string.ar_mark_corner), R.style.ArHelpMessageGeneral, false);
                            // A walk-around message follows 3500 ms after each mark-corner
                            // message.
                            displayWalkAroundMessage();
                            displayMarkCornerMessageIfNeeded(delay + 6000 + 5000);
                        }
                    }
                });
            }
        }, delay + 3000);
    }

    private void displayWalkAroundMessage() {
        // A single delayed message. It is skipped if the activity was destroyed or the user acted
        // in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isDestroyed()) {
                    return;
                }

                //Run in UI thread
                //noinspection Anonymous2MethodRef
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shouldShowMarkCornerHelp) {
                            showMessagePopup(getString(R.string.ar_walk_around), R.style.ArHelpMessageGeneral, false);
                        }
                    }
                });
            }
        }, 3500);
    }

    public void onCornerButton(View view) {
        //On corner button press, simulate the queued single tap
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, getCenterX(), getCenterY(), META_STATE_ADD_WALL_CORNER);
        queuedSingleTaps.offer(event);

        // This check reads the attribute list before the queued event is processed. With no
        // corners yet, the popup both prompts for the next corner and vibrates; otherwise only the
        // vibration runs, so each press vibrates once.
        if (captureCornerAttributes.size() == 0) {
            showMessagePopup(getString(R.string.ar_mark_another_corner), R.style.ArHelpMessageGeneral, true);
        }
        else {
            triggerHapticFeedback();
        }

        onArActionMade();
    }

    public void onDoorButton(View view) {
        //On door button press, simulate the queued single tap
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, getCenterX(), getCenterY(), META_STATE_ADD_DOOR_CORNER);
        queuedSingleTaps.offer(event);

        // The attribute is the one before this press is processed. When no door is open, the press
        // opens one, so the popup, which vibrates, and the call below make the device vibrate
        // twice.
        CaptureCornerAttribute lastCornerAttribute = getLastCornerAttribute();
        if (lastCornerAttribute == null || !lastCornerAttribute.getIsFirstPointOfDoor()) {        // First point of door
            showMessagePopup(getString(R.string.ar_mark_door_end), R.style.ArHelpMessageGeneral, true);
        }

        triggerHapticFeedback();
        onArActionMade();
    }

    public void onUndoButton(View view) {
        logEvent("ARKitCapture::Undo");
        //On undo button press, simulate the queued single tap
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, getCenterX(), getCenterY(), META_STATE_UNDO);
        queuedSingleTaps.offer(event);

        triggerHapticFeedback();

        //Don't notify onArActionMade() here to prevent the "add corner" message from displaying
    }

    public void onDoneButton(View view) {
        //On done button press, simulate the queued single tap
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, getCenterX(), getCenterY(), META_STATE_DONE);
        // Done queues its event without vibrating. onQuitButton also reaches it with a null view.
        queuedSingleTaps.offer(event);

        onArActionMade();
    }

    public void onQuitButton(View view) {
        logEvent("Capture::ExitDialog");
        // With no corners the activity simply finishes. Otherwise, the exit choice discards with
        // fewer than 3 corners and finishes as done from 3 up; continue only logs, and the dialog
        // closes.
        if (!captureCornerAttributes.isEmpty()) {

            int bodyResId = captureCornerAttributes.size() < 3 ? R.string.ar_exit_confirm_message : R.string.ar_exit_confirm_message_with_corners;

            AlertDialog.Builder alertDialogBuilderComment = new AlertDialog.Builder(this);
            alertDialogBuilderComment
                    .setTitle(R.string.Capture)
                    .setMessage(bodyResId)
                    .setPositiveButton(R.string.ar_continue_scan, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logEvent("Capture::ExitDialogContinueScan");
                        }
                    })
                    .setNegativeButton(R.string.ar_exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logEvent("Capture::ExitDialogConfirm");
                            if (captureCornerAttributes.size() < 3) {
                                finish();
                            } else {
                                onDoneButton(null);
                            }
                        }
                    }
            );

            AlertDialog alertDialogComment = alertDialogBuilderComment.create();
            alertDialogComment.show();

        } else {
            finish();
        }
        // This runs right after the dialog is shown, whatever the user later picks, so the help
        // prompts stop either way.
        onArActionMade();
    }

    private void onArActionMade() {
        // Clearing the flag stops the message chains and makes the shine loop cancel at its next
        // start.
        shouldShowMarkCornerHelp = false;
        addCornerShine.setVisibility(View.GONE);
    }

    public void onModeToggleButton(View view) {
        // Only a ToggleButton changes the debug mode, taking its checked state.
        if(view instanceof ToggleButton){
            setDebugMode(((ToggleButton)view).isChecked());
        }
    }

    //endregion

    @Override
    public boolean supportsArSessionResume() {
        // The AR session is reported as not supporting resume.
        return false;
    }

    @WorkerThread
    @Override
    public void inviteToClassicCapture(final ToClassicCaptureOnDismissListener listener) {
        // The error layout replaces all messages and buttons on the UI thread. The listener is
        // called right away on the calling thread, without waiting for that runnable or for the
        // user.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorMessageLayout.setVisibility(View.VISIBLE);
                warningMessageLayout.setVisibility(View.GONE);
                initMessageLayout.setVisibility(View.GONE);

                messagesContainer.setVisibility(View.GONE);
                cornerButton.setVisibility(View.GONE);
                doorButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);
                undoButton.setVisibility(View.GONE);
                onArActionMade();
            }
        });
        listener.onDismiss();
    }

    @OnClick(R.id.switchToOldCapture)
    void onSwitchToOldCaptureClick() {
        switchToOldCapture();
    }

    @Override
    public float getCenterX() {
        // Half the content view's width, e.g. 540 for a 1080 px wide view. It reads 0 before
        // layout.
        View view = findViewById(android.R.id.content);
        return view.getWidth() / 2f;
    }

    @Override
    public float getCenterY() {
        return findViewById(android.R.id.content).getHeight() / 2f;
    }

    @Override
    public float getScreenHeight() {
        return findViewById(android.R.id.content).getHeight();
    }

    @Override
    public float getScreenWidth() {
        return findViewById(android.R.id.content).getWidth();
    }

    //region Graphic ajustements IHM

    private void showViewWithOvershoot(View view) {
        view.setScaleX(0);
        view.setScaleY(0);

        view.animate().scaleX(1).scaleY(1).setInterpolator(new OvershootInterpolator());
    }

    @BindView(R.id.addCornerShine) View addCornerShine;
    private void shineAddCornerButton() {

        // The fade-out starts after 3250 ms with the default duration, while the rotation below
        // starts at 3000 ms and fades the shine in over 150 ms (750 / 5). The shine is therefore
        // briefly visible during each rotation.
        ObjectAnimator disappearingAnimator = ObjectAnimator.ofFloat(addCornerShine, "alpha", 0f);
        disappearingAnimator.setStartDelay(3250);
        disappearingAnimator.start();

        addCornerShine.setRotation(0f);
        addCornerShine.animate().rotation(180f).setStartDelay(3000).setDuration(750).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // A cleared flag cancels the rotation at its start, so the shine never shows again
                // after a user action.
                if (!shouldShowMarkCornerHelp) {
                    animation.cancel();
                    return;
                }
                addCornerShine.setVisibility(View.VISIBLE);

                ObjectAnimator appearingAnimator = ObjectAnimator.ofFloat(addCornerShine, "alpha", 1f);
                appearingAnimator.setDuration(750 / 5);
                appearingAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the flag is still set, the method restarts itself, so the shine repeats
                // roughly every 3.75 s.
                if (shouldShowMarkCornerHelp) {
                    shineAddCornerButton();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void animateAimRipple() {
        View view = aimRippleActor.getView();
        // With no view, nothing is animated.
        if (view != null) {
            // The ripple scales between 0.8 and 1 over 2500 ms, reversing on each repeat,
            // indefinitely.
            ObjectAnimator animatorX = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f));
            animatorX.setDuration(2500);
            animatorX.setRepeatCount(ObjectAnimator.INFINITE);
            animatorX.setRepeatMode(ObjectAnimator.REVERSE);
            animatorX.start();
        }
    }
    //endregion

    //region DEBUG

    @OnClick(R.id.debugFloorDetected)
    void onDebugFloorDetectedButton() {
        // Imitates floor detection from the debug toolbar and also shows done and undo, which
        // normal flow shows only as corners allow.
        showCornerButton();
        showDoorButton();
        onInitFloorDetected();
        doneButton.setVisibility(View.VISIBLE);
        undoButton.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.debugShowWarning)
    void onDebugShowWarningClick() {
        // Imitates a too-dark warning by passing the TurnOnTheLights message through the normal
        // message path.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.TurnOnTheLights));
        showInitOrWarningMessage(list);
    }
    //endregion

    //region Vibration feedback
    private void triggerHapticFeedback() {
        // A 100 ms vibration, done only if the vibrator service is available.
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    //endregion

    @Override
    public String getTag() {
        return ARCoreCaptureActivity.class.getSimpleName();
    }
}
