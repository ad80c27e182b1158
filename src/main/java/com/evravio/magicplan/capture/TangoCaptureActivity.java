/*
 * Runs an augmented-reality room capture on a Tango device. It connects the Tango service, streams
 * colour frames into a Rajawali renderer, and on every depth point cloud fits a plane at the
 * screen centre to decide whether the user is aiming at a wall, the floor or the ceiling. Walls
 * the user adds are kept in an ordered list. Their ADF-frame plane transforms go to a native room
 * builder, whose output becomes wall shapes in the renderer. The Tango callback threads, the GL
 * thread and the UI thread share this measurement state and lock on the activity instance; view
 * changes are posted with runOnUiThread. Tango connects in onResume and is torn down in onPause,
 * which drops every measurement. A background task ends the capture: it refits the walls, writes a
 * tab-separated file and reports a result.
 */
package com.evravio.magicplan.capture;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.atap.tangoservice.Tango;
import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoConfig;
import com.google.atap.tangoservice.TangoCoordinateFramePair;
import com.google.atap.tangoservice.TangoErrorException;
import com.google.atap.tangoservice.TangoEvent;
import com.google.atap.tangoservice.TangoException;
import com.google.atap.tangoservice.TangoInvalidException;
import com.google.atap.tangoservice.TangoOutOfDateException;
import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.TangoPoseData;
import com.google.atap.tangoservice.TangoXyzIjData;
import com.projecttango.tangosupport.TangoPointCloudManager;
import com.projecttango.tangosupport.TangoSupport;
import com.projecttango.tangosupport.ux.TangoUx;
import com.projecttango.tangosupport.ux.UxExceptionEvent;
import com.projecttango.tangosupport.ux.UxExceptionEventListener;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.ToolboxUtil;
import com.evravio.tangoutils.Extrinsics;
import com.evravio.tangoutils.Graphics;
import com.evravio.tangoutils.Maths;
import com.evravio.tangoutils.Transform;
import com.evravio.tangoutils.WallMeasurement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.scene.ASceneFrameCallback;
import org.rajawali3d.view.SurfaceView;

/**
 * Also serves as the touch listener of the AR surface view: touch positions are logged and the
 * event is handed on to onTouchEvent.
 */
public class TangoCaptureActivity extends AppCompatActivity implements View.OnTouchListener {
  /**
   * Selects which toast layout showToast inflates and reuses: the message layout or the error
   * layout.
   */
  public enum TangoMessageLevel {
    MESSAGE_LEVEL, ERROR_LEVEL
  }

  // smallest error on a wall measure in m
  private static final double sWallToWallDistanceForWallMeasurementRemoval = 0.5;

  // smallest error on the measure on plan closure (when both ends of a room are not connected) in m
  private static final double sWallToWallDistanceForPlanClosure = 0.3;

  // maximum distance for wall measure
  private static final double sMaxWallDistance = 3.5;

  // distance from floor and ceiling when shooting to display the room height
  private static final double sWallDistanceThresholdForFloorAndCeiling = 1.0;

  // precision for a tango measure of 1 meter, if error is 3cm, precision is 0.03
  private static final double sTangoPrecisionPercentage = 0.035;

  // rendering solutions for floor and ceiling
  private static final int sFloorCeilingRenderingSolution = 1;

  // Request code for the area learning permission request
  private static final int REQUEST_CODE_AREA_LEARNING = 1129;

  // A tag for debugging with logcat.
  private static final String TAG = TangoCaptureActivity.class.getSimpleName();

  // Color camera id index for Tango Client API.
  private static final int sColorCameraId = 0;

  // Invalid OpenGL texture id.
  private static final int sInvalidTextureId = 0;

  // Tango Client API coordinate frame pair object for Area Description and Device.
  private static final TangoCoordinateFramePair sTangoFramePairAreaDescription = new TangoCoordinateFramePair(
      TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, TangoPoseData.COORDINATE_FRAME_DEVICE);

  // Tango Client API coordinate frame pair object for Area Description and Start of Service.
  private static final TangoCoordinateFramePair sTangoFramePairAreaLocalization = new TangoCoordinateFramePair(
      TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION, TangoPoseData.COORDINATE_FRAME_START_OF_SERVICE);

  /**
   * Read from the launching intent's "room" extra in onCreate and passed to the native room
   * builder on every rebuild.
   */
  private Room mRoom = null;

  // The Tango service object.
  private Tango mTango = null;

  // Flag to decide if we want to visualize the point cloud or not.
  private boolean mIsPointCloudVisualizationEnabled = false;

  // Flag to decide if we want to use the UX library to display Tango messages or not.
  private boolean mIsTangoUxEnabled = true;

  // Tango UX & Start of Service variables
  private TangoUx mTangoUx = null;
  /**
   * Overlay that is visible until the connect runnable finishes, and is shown again by onPause
   * unless the activity is finishing.
   */
  private RelativeLayout mTangoUxLayout = null;

  // For saving point cloud data.
  private TangoPointCloudManager mTangoPointCloudManager = null;

  // Tango Client API look up of intrinsic data for color camera
  private TangoCameraIntrinsics mTangoCameraIntrinsics = null;

  // Tango Client API look up of extrinsic data between the
  // device and the different sensor frames: color camera, point-cloud, ...
  private Extrinsics mTangoDeviceExtrinsics = null;

  /**
   * Plane fitted at the screen centre from the latest point cloud, or null when there is no cloud
   * or no fit; refreshed on every point cloud callback and read by the button layout, the validity
   * check and the renderer.
   */
  private WallMeasurement mLastWallMeasurement = null;
  /**
   * Classification of mLastWallMeasurement, rewritten by processWallMeasurement; every flag is
   * reset to false at the start of each call.
   */
  private boolean mIsLastWallMeasurementHorizontal = false;
  private boolean mIsLastWallMeasurementParallelToFloor = false;
  private boolean mIsLastWallMeasurementParallelToCeiling = false;
  private boolean mIsLastWallMeasurementFloor = false;
  private boolean mIsLastWallMeasurementCeiling = false;

  /**
   * Last up-facing horizontal measurement added by the user; its renderer tag is removed when a
   * newer one replaces it.
   */
  private WallMeasurement mWallMeasurementParallelToFloor = null;
  /**
   * Floor plane used for the ceiling height, and sent to the native builder and the output file;
   * null until a floor is added.
   */
  private WallMeasurement mFloorMeasurement = null;
  /**
   * While true, processWallMeasurement may replace the floor with a higher-scalar live measurement
   * and then clears this flag; addWallMeasurement and onPause also clear it.
   */
  private boolean mIsFloorMeasurementTaggedByUser = false;

  /**
   * Ceiling counterparts of the three floor fields above, with the same replacement rules.
   */
  private WallMeasurement mWallMeasurementParallelToCeiling = null;
  private WallMeasurement mCeilingMeasurement = null;
  private boolean mIsCeilingMeasurementTaggedByUser = false;

  /**
   * Last positive ceiling height from computeCeilingHeight; stays 0 until both floor and ceiling
   * exist, and is passed to the native builder.
   */
  private double mCeilingHeight = 0f;

  /**
   * Estimated error in metres of the live measurement, 0.035 times its distance from the camera;
   * MAX_VALUE when the distance is unknown.
   */
  private double mPrecision = Double.MAX_VALUE;
  /**
   * Vertical walls in the order the user added them; index 0 is the first wall, which the closing
   * checks compare against.
   */
  private List<WallMeasurement> mWallMeasurementList = null;
  /**
   * Wall count returned by the last updateRoomCapture; copied into the renderer every time it
   * changes.
   */
  private int mNbRealWalls = 0;

  /**
   * Camera-to-plane-origin distance of the live measurement; MAX_VALUE until known. It also scales
   * the flatness sampling in computeWallMeasurement.
   */
  private double mDist2Wall = Double.MAX_VALUE;
  /**
   * Flatness score between 0 and 1 from computeWallMeasurement, handed to the renderer with each
   * camera pose.
   */
  private double mPlaneScore = 1.0;

  /**
   * When true and more than one wall exists, a newly added wall gets a renderer tag only if the
   * renderer currently has no wall tags.
   */
  private boolean mIsFirstWallTagVisualizationActivated = true;

  // Rajawali surface view and its renderer. This is ultimately what we use to render our AR,
  // obtained directly from Tango camera image.
  private SurfaceView mSurfaceView = null;
  /**
   * Receives camera poses, the live measurement, wall tags and wall shapes; its texture id and
   * scene callbacks are tied to the current Tango connection.
   */
  private TangoCaptureRenderer mRenderer = null;

  /**
   * Set under the activity lock once connectTango and connectRenderer succeed; the GL frame
   * callback and the rotation runnable touch Tango only while it is true.
   */
  private boolean mIsConnected = false;
  /**
   * Timestamp of the last colour pose sent to the renderer, so a colour frame is processed at most
   * once.
   */
  private double mCameraPoseTimestamp = 0;

  /**
   * Non-null while the finish task runs, which makes a second finishPlan call return early.
   */
  private FinishPlanTask mFinishPlanTask = null;

  // Texture rendering related fields
  // NOTE: Naming indicates which thread is in charge of updating this variable.
  private int mConnectedTextureIdGlThread = sInvalidTextureId;
  /**
   * Set by the Tango thread when a colour frame arrives and consumed by the GL thread with
   * compareAndSet, so each flag set causes one texture update.
   */
  private AtomicBoolean mIsFrameAvailableTangoThread = new AtomicBoolean(false);
  /**
   * Timestamp of the latest colour texture update; it is also the timestamp used for every plane
   * fit, so the plane matches the image on screen.
   */
  private double mRgbTimestampGlThread = 0;

  /**
   * Done and undo are shown once Tango connects and hidden on pause; help and torch are hidden in
   * onCreate and are not toggled anywhere else.
   */
  private Button mDoneButton = null;
  private Button mHelpButton = null;
  private Button mTorchButton = null;
  private Button mUndoButton = null;
  private RelativeLayout mWallEdgeLayout = null;
  private RelativeLayout mWallLayout = null;
  private ImageView mWallImage1 = null;
  private ImageView mWallImage2 = null;
  private ImageButton mWallButton = null;
  private TextView mWallText = null;
  /**
   * Created on first use by showToast and reused, so a new message replaces the text of the
   * visible toast of the same level.
   */
  private Toast error_toast;
  private Toast message_toast;
  private TextView toastMsg;
  /**
   * The debug panel becomes visible only if this is true when onCreate runs.
   */
  private boolean mTangoDebugActivated = false;
  private LinearLayout mTangoDebugLayout = null;
  private TextView mTangoDebugCeilingHeightText = null;
  private TextView mTangoDebugPrecisionText = null;
  private TextView mTangoDebugMessage = null;

  /**
   * Display rotation from Display.getRotation, used for camera intrinsics, pose queries and
   * texture UVs.
   */
  private int mDisplayRotation = 0;

  private DisplayManager.DisplayListener mDisplayListener = null;

  private Vector<Boolean> isTangoStatusOkArray = new Vector<Boolean>(10);

  /**
   * Tango timestamp in seconds of the last pose used for the speed estimate; every message timer
   * is compared against it.
   */
  private double mLastTimestamp = 0.0;
  private Vector3 mLastPos = null;
  private Quaternion mLastQuat = null;
  /**
   * True while the device moves faster than 0.05 m/s. It starts true, so the wall button stays
   * hidden until a slow pose arrives.
   */
  private boolean mIsInMotion = true;

  /**
   * Each field holds the last Tango time at which its condition was satisfied; manageMessages
   * shows the matching hint once the current time is more than 2 s past it.
   */
  private double mEndWrongWallTimestamp = 0;
  private double mEndNotFlatSurface = 0;
  private double mEndCaptureNotStarted = 0;
  private double mEndStaringAtFloorCeiling = 0;
  private double mEndWalltooFar = 0;
  private double mEndClosingRoom = 0;

  /**
   * True selects drift correction, skips the ADF permission request and skips the ADF save; false
   * selects learning mode instead.
   */
  private boolean mUseDriftCorrection = true;

  /**
   * Written by the UX listener; the finish task saves the ADF only while it is true.
   */
  private boolean mTangoStatusOk;

  /**
   * Tango callbacks ignore their data while this is false; it is set after each connect attempt
   * and cleared at the start of teardown in onPause.
   */
  private boolean mTangoActive = false;

  /**
   * Native check that takes the last added wall and the live fit, each packed as ten doubles in
   * the same layout updateRoomCapture uses.
   */
  native boolean isCurrentWallValid(ArrayList<Double> lastValidWallArray, ArrayList<Double> lastWallArray);

  /**
   * Native room builder: takes ten doubles per wall plus optional floor and ceiling lists, and
   * returns a flat array of corner coordinates, or null.
   */
  native double[] updateRoomConstruction(ArrayList<Double> planTransforms, ArrayList<Double> floorTransform, ArrayList<Double> ceilingTransform,
      double ceilingHeight, Room room, boolean finished, Integer nbWalls);

  /**
   * Turns UX exception events into mTangoStatusOk and a debug text line.
   */
  private UxExceptionEventListener mUxExceptionListener = new UxExceptionEventListener() {
    @Override
    public void onUxExceptionEvent(UxExceptionEvent uxExceptionEvent) {
      if (uxExceptionEvent.getStatus() == 1) {
      }

      String message = "";

      // Any status other than STATUS_DETECTED counts as OK, so a cleared event restores the OK
      // state.
      mTangoStatusOk = (uxExceptionEvent.getStatus() != UxExceptionEvent.STATUS_DETECTED);
      if (mTangoStatusOk)
        message = "Tango OK";
      else {
        // Maps the event type to the text written beside each case; an unlisted type leaves the
        // message empty.
        switch (uxExceptionEvent.getType()) {
        case 2:
          message = "Moving too fast";
          break;
        case 3:
          message = "Too few features";
          break;
        case 4:
          message = "Too few depth points in Point-cloud";
          break;
        case 5:
          message = "Device lying on surface";
          break;
        case 6:
          message = "Motion track invalid";
          break;
        case 10:
          message = "Bad holding posture";
          break;
        case 11:
          message = "Fisheye camera over exposed";
          break;
        case 12:
          message = "Fisheye camera under exposed";
          break;
        case 13:
          message = "Color camera over exposed";
          break;
        case 14:
          message = "Color camera under exposed";
          break;
        default:
          break;
        }
      }

      // The message is logged and written to the debug text view; nothing is shown when that view
      // is missing.
      Log.i(TAG, message);
      updateTangoMessage(message);
    }
  };

  /**
   * Returns the toast it showed; both levels inflate their layout once and reuse the toast
   * afterwards.
   */
  public Toast showToast(String msg, int duration, TangoMessageLevel msgLevel) {
    Toast ui_toast = null;
    switch (msgLevel) {
    case MESSAGE_LEVEL:
      if (message_toast == null) {
        message_toast = new Toast(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.tango_toast_message, (ViewGroup) findViewById(R.id.toast_layout_root));

        toastMsg = (TextView) layout.findViewById(R.id.text);

        message_toast.setView(layout);
      }
      // set the text for the message into the toast message
      toastMsg = (TextView) message_toast.getView().findViewById(R.id.text);
      toastMsg.setText(msg);
      // and set duration
      message_toast.setDuration(duration);
      message_toast.show();
      ui_toast = message_toast;
      break;
    case ERROR_LEVEL:
      if (error_toast == null) {
        error_toast = new Toast(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.tango_toast_error, (ViewGroup) findViewById(R.id.toast_layout_root));

        toastMsg = (TextView) layout.findViewById(R.id.text);

        error_toast.setView(layout);
      }
      // set the text for the error into the toast view
      toastMsg = (TextView) error_toast.getView().findViewById(R.id.text);
      toastMsg.setText(msg);
      // and set duration
      error_toast.setDuration(duration);
      error_toast.show();

      ui_toast = error_toast;
      break;
    default:
      break;
    }
    return ui_toast;
  }

  /**
   * Builds the views, renderer, UX helper and display listener; Tango itself is connected later,
   * in onResume.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the full-screen theme applies to the window being created.
    setTheme(R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_capture_tango);

    // The room comes from the launching intent; it is later passed by reference to the native
    // builder.
    if (mRoom == null)
      mRoom = (Room) getIntent().getSerializableExtra("room");

    mSurfaceView = (SurfaceView) findViewById(R.id.ar_view);
    mRenderer = new TangoCaptureRenderer(this);
    mRenderer.setPointCloudVisualizationEnabled(mIsPointCloudVisualizationEnabled);

    // The renderer draws the camera image and overlays; touches on the surface go to onTouch.
    mSurfaceView.setSurfaceRenderer(mRenderer);
    mSurfaceView.setOnTouchListener(this);
    // Keeps the GL surface behind the window's other views so the buttons and overlays stay
    // visible.
    mSurfaceView.setZOrderOnTop(false);

    mTangoUxLayout = (RelativeLayout) findViewById(R.id.tango_ux_layout);
    if (mTangoUxLayout != null)
      mTangoUxLayout.setVisibility(View.VISIBLE);

    mDoneButton = (Button) findViewById(R.id.doneButton);
    // The action buttons stay hidden until the connect runnable calls
    // manageButtonVisibility(true).
    mDoneButton.setVisibility(View.GONE);

    mHelpButton = (Button) findViewById(R.id.helpButton);
    mHelpButton.setVisibility(View.GONE);

    mTorchButton = (Button) findViewById(R.id.torchButton);
    mTorchButton.setVisibility(View.GONE);

    mUndoButton = (Button) findViewById(R.id.undoButton);
    mUndoButton.setVisibility(View.GONE);

    mWallEdgeLayout = (RelativeLayout) findViewById(R.id.wallEdgeLayout);
    mWallLayout = (RelativeLayout) findViewById(R.id.wallLayout);
    mWallImage1 = (ImageView) findViewById(R.id.wallImage1);
    mWallImage2 = (ImageView) findViewById(R.id.wallImage2);
    mWallButton = (ImageButton) findViewById(R.id.wallButton);
    mWallText = (TextView) findViewById(R.id.wallText);

    mTangoDebugLayout = (LinearLayout) findViewById(R.id.tangoDebugLayout);
    mTangoDebugCeilingHeightText = (TextView) findViewById(R.id.tangoDebugCeilingHeightText);
    mTangoDebugPrecisionText = (TextView) findViewById(R.id.tangoDebugPrecisionText);
    mTangoDebugMessage = (TextView) findViewById(R.id.tangoDebugMessage);
    if (mTangoDebugActivated && mTangoDebugLayout != null)
      mTangoDebugLayout.setVisibility(View.VISIBLE);

    // Holds the latest point cloud; the Tango callback writes it and the GL thread and plane fits
    // read it.
    mTangoPointCloudManager = new TangoPointCloudManager();
    mWallMeasurementList = new ArrayList<WallMeasurement>();

    // Every later use of the UX helper checks it for null, so turning it off only removes status
    // feedback.
    if (mIsTangoUxEnabled) {
      mTangoUx = new TangoUx(this);
      mTangoUx.setHoldPosture(0);
      mTangoUx.setUxExceptionEventListener(mUxExceptionListener);

      for (Boolean bool : isTangoStatusOkArray) {
        bool = Boolean.valueOf(true);
      }
    }

    DisplayManager displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
    if (displayManager != null) {
      // Re-reads the rotation on any display change, under the same activity lock the Tango and GL
      // threads take.
      mDisplayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
          synchronized (TangoCaptureActivity.this) {
            setDisplayRotation();
          }
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }
      };
      // A null handler delivers the callbacks on the calling thread's looper, here the main
      // thread.
      displayManager.registerDisplayListener(mDisplayListener, null);
    }

    // The first speed is measured from the origin: a first valid pose at (2, 0, 0) with timestamp
    // 10 gives a speed of 0.2 m/s, so the device counts as moving.
    mLastPos = new Vector3();
    mLastQuat = new Quaternion();
  }

  /**
   * Starts the surface and UX helper, then connects to Tango or first asks for the ADF permission.
   */
  @Override
  protected void onResume() {
    super.onResume();
    mSurfaceView.onResume();

    if (mTangoUx != null)
      mTangoUx.start();

    // Request the ADF load/save permission when area learning is used.
    if (mUseDriftCorrection || Tango.hasPermission(this, "ADF_LOAD_SAVE_PERMISSION")) {
      connectAndStartTango();
    }
    else {
      startActivityForResult(Tango.getRequestPermissionIntent("ADF_LOAD_SAVE_PERMISSION"), REQUEST_CODE_AREA_LEARNING);
    }
  }

  /**
   * Disconnects Tango and resets all capture state so the next onResume starts an empty capture.
   */
  @Override
  protected void onPause() {
    super.onPause();
    mSurfaceView.onPause();

    // Held so teardown cannot interleave with the GL frame callback or the Tango callbacks, which
    // take the same lock.
    synchronized (this) {
      try {

        if (mIsConnected) {
          // Cleared first so callbacks arriving during teardown drop their data.
          mTangoActive = false;

          if (mTangoUx != null)
            mTangoUx.stop();

          // Disconnect renderer from the Tango Service
          mConnectedTextureIdGlThread = sInvalidTextureId;
          mIsFrameAvailableTangoThread.set(false);
          mRenderer.mNbRealWalls = 0;

          // Each removal rebuilds the room, so the list is emptied from the front one wall at a
          // time.
          while (!mWallMeasurementList.isEmpty()) {
            removeWallMeasurement(mWallMeasurementList.get(0));
          }

          // Floor and ceiling are not in the list; these calls remove their renderer tags, and
          // null is ignored.
          removeWallMeasurement(mFloorMeasurement);
          removeWallMeasurement(mCeilingMeasurement);

          mLastWallMeasurement = null;
          mIsLastWallMeasurementHorizontal = false;
          mIsLastWallMeasurementParallelToFloor = false;
          mIsLastWallMeasurementParallelToCeiling = false;
          mIsLastWallMeasurementFloor = false;
          mIsLastWallMeasurementCeiling = false;

          mWallMeasurementParallelToFloor = null;
          mFloorMeasurement = null;
          mIsFloorMeasurementTaggedByUser = false;

          mWallMeasurementParallelToCeiling = null;
          mCeilingMeasurement = null;
          mIsCeilingMeasurementTaggedByUser = false;

          mCeilingHeight = 0f;

          mPrecision = Double.MAX_VALUE;
          mNbRealWalls = 0;

          // Clearing the callbacks lets connectRenderer register a fresh one on reconnect and
          // keeps the old one away from the disconnected service.
          mRenderer.getCurrentScene().clearFrameCallbacks();

          // Disconnect Tango Service.
          // This also disconnects all listeners (callbacks), so the App will receive only
          // when reconnecting.
          Log.i(TAG, "[onPause] Disconnecting Tango Service");
          mTango.disconnect();

          // The UI is reset only when the activity will come back; a finishing activity skips it.
          if (!isFinishing()) {
            manageButtonVisibility(false);
            manageTangoUxLayoutVisibility(true);
          }

          mIsConnected = false;
        }
      } catch (TangoErrorException e) {
        Log.e(TAG, "[connectAndStartTango] Tango Exception! Try again!", e);
      }
    }
  }

  /**
   * Unregisters the listener added in onCreate.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    DisplayManager displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
    if (displayManager != null && mDisplayListener != null)
      displayManager.unregisterDisplayListener(mDisplayListener);
  }

  /**
   * Only a cancelled permission request is handled here, by finishing; a granted one connects in
   * the following onResume.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == REQUEST_CODE_AREA_LEARNING) {
      if (resultCode == RESULT_CANCELED) {
        Toast.makeText(this, "Area Learning Permissions Required!", Toast.LENGTH_SHORT).show();
        finish();
      }
    }
  }

  /**
   * A new Tango object is created on every connect; its runnable runs on a service thread once the
   * service is bound.
   */
  private void connectAndStartTango() {
    if (!mIsConnected) {
      // Initialize Tango Service as a normal Android Service. Since we call mTango.disconnect()
      // in onPause, this will unbind Tango Service, so every time onResume gets called, we
      // should create a new Tango object.
      mTango = new Tango(TangoCaptureActivity.this, new Runnable() {
          // Runnable called when Tango is ready; it runs on a new thread.
          // When Tango is ready, we can call Tango functions safely here only when there is no UI thread
          // changes involved.
          @Override
          public void run() {
            // Synchronize against disconnecting while the service is being used in the OpenGL
            // thread or in the UI thread.
            synchronized (TangoCaptureActivity.this) {
              try {
                // TangoSupport is initialised before any Transform or Maths pose query is made.
                TangoSupport.initialize();
                connectTango();
                // Connect the camera texture to the OpenGL Renderer
                connectRenderer();
                // Set only when both connect steps returned without throwing.
                mIsConnected = true;

                // Runs after mIsConnected is set, so the runnable it queues on the GL thread
                // applies the projection and texture UVs.
                setDisplayRotation();

              } catch (TangoOutOfDateException e) {
                Log.e(TAG, "[connectAndStartTango] Tango Service outdated", e);
                // The toast and finish happen only when the UX helper is absent.
                if (mTangoUx == null)
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      Toast.makeText(getApplicationContext(), "Tango Service outdated", Toast.LENGTH_SHORT).show();
                      finish();
                    }
                  });
              } catch (TangoErrorException e) {
                Log.e(TAG, "[connectAndStartTango] Tango Exception! Try again!", e);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    Toast.makeText(getApplicationContext(), "Tango Exception! Try again!", Toast.LENGTH_SHORT).show();
                    finish();
                  }
                });
              } catch (SecurityException e) {
                Log.e(TAG, "[connectAndStartTango] Motion Tracking permission needed!", e);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    Toast.makeText(getApplicationContext(), "Motion Tracking permission needed!", Toast.LENGTH_SHORT).show();
                    finish();
                  }
                });
              }

              // Reached after success and after any caught exception; button changes are posted
              // because this runs on the service thread.
              mTangoActive = true;
              manageButtonVisibility(true);
              manageTangoUxLayoutVisibility(false);
            }
          }
      });
    }
  }

  /**
   * Sets up the tango configuration object. Make sure mTango object is initialized before making this call.
   */
  private void connectTango() {
    // Create a new Tango configuration; area learning allows the user to save and load ADF

    TangoConfig config = mTango.getConfig(1);

    // fast SLAM update, more precise pose
    config.putBoolean("config_enable_low_latency_imu_integration", true);

    // Request Depth.
    config.putBoolean("config_enable_depth", true);
    config.putInt("config_depth_mode", 0);

    // Drift correction and learning mode are alternatives chosen by mUseDriftCorrection.
    if (mUseDriftCorrection)
      config.putBoolean("config_enable_drift_correction", true);
    else {
      // Set learning mode to ADF on
      config.putBoolean("config_enable_learning_mode", true);
    }

    // The colour camera feeds the AR texture and sets the timestamps used for every plane fit.
    config.putBoolean("config_enable_color_camera", true);

    Log.i(TAG, "[connectTango] Connecting Tango Service");
    // Extrinsics and intrinsics are read only after this connect call, and mDisplayRotation feeds
    // the intrinsics.
    mTango.connect(config);

    connectTangoListeners(mTangoUx == null);

    // Get extrinsic paramaters for the color camera from the device
    // We need these extrinsic parameters so we can transform the OpenGL coordinates for the camera into Tango coordinates.
    mTangoDeviceExtrinsics = Transform.getExtrinsics(mTango);
    // Color intrinsciParam
    mTangoCameraIntrinsics = Transform.getIntrinsics_ColorCamera_WithRotation(mDisplayRotation);
  }

  /**
   * Manage button visibility.
   */
  private void manageButtonVisibility(final boolean visible) {
    // Toggles only the done and undo buttons, posted to the UI thread so any thread may call it.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mDoneButton != null) {
          if (visible)
            mDoneButton.setVisibility(View.VISIBLE);
          else
            mDoneButton.setVisibility(View.GONE);
        }

        if (mUndoButton != null) {
          if (visible)
            mUndoButton.setVisibility(View.VISIBLE);
          else
            mUndoButton.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Manage Tango UX Layout visibility.
   *
   * @param visible Layout visible or not.
   */
  private void manageTangoUxLayoutVisibility(final boolean visible) {
    // Posted to the UI thread because callers include the Tango service thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mTangoUxLayout != null) {
          if (visible)
            mTangoUxLayout.setVisibility(View.VISIBLE);
          else
            mTangoUxLayout.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Connects all listeners to Tango Service; every time we call this, delete last connection. Called on startup and on
   * resume; make sure we unregister listener before destorying activity
   */
  private void connectTangoListeners(final boolean isDebug) {
    // Select coordinate frame pairs here, i.e. if we need device with respect to ground -> add
    // a pair
    final ArrayList<TangoCoordinateFramePair> framePairs = new ArrayList<TangoCoordinateFramePair>();
    // The ADF-to-device pair drives the speed estimate; the ADF-to-start-of-service pair triggers
    // a full wall refit.
    framePairs.add(sTangoFramePairAreaDescription);
    framePairs.add(sTangoFramePairAreaLocalization);

    mTango.connectListener(framePairs, new Tango.OnTangoUpdateListener() {
      @Override
      public void onPoseAvailable(TangoPoseData pose) {
        // Poses are ignored outside an active connection.
        if (mTangoActive) {
          if (mTangoUx != null)
            mTangoUx.updatePoseStatus(pose.statusCode);

          if (pose.statusCode == TangoPoseData.POSE_VALID) {
            // Check problem
            if (pose.baseFrame == TangoPoseData.COORDINATE_FRAME_AREA_DESCRIPTION && pose.targetFrame == TangoPoseData.COORDINATE_FRAME_START_OF_SERVICE) {
              Log.w(TAG, "TangoPoseData.COORDINATE_FRAME_START_OF_SERVICE");
              // On each valid ADF-to-start-of-service pose, the wall tags are dropped, every wall
              // is refitted by Maths.updateWallMeasurement and the room is rebuilt, all under the
              // activity lock.
              synchronized (TangoCaptureActivity.this) {
              mRenderer.removeWallMeasurements();
              recomputeWallMeasurements();
              updateRoomCapture(false);
              }
            }

            if (pose.baseFrame == sTangoFramePairAreaDescription.baseFrame && pose.targetFrame == sTangoFramePairAreaDescription.targetFrame) {
              // Pose pairs less than 1 ms apart are skipped to avoid dividing by a near-zero
              // interval. Example: 0.02 m in 0.5 s is 0.04 m/s, so the device is still; 0.1 m in
              // 0.5 s is 0.2 m/s, so it is moving.
              double deltaTimestamp = pose.timestamp - mLastTimestamp;
              if (deltaTimestamp > 0.001) {
                float[] xyz = pose.getTranslationAsFloats();
                Vector3 m_dPos = new Vector3(xyz[0], xyz[1], xyz[2]);
                Vector3 diff = Vector3.subtractAndCreate(m_dPos, mLastPos);
                double speed = diff.length() / deltaTimestamp;

                mIsInMotion = (speed > 0.05);
                mLastPos.setAll(m_dPos);
                mLastTimestamp = pose.timestamp;
              }
            }
          }
        }
      }

      @Override
      public void onFrameAvailable(int cameraId) {
        // Only colour camera frames count; the flag is consumed by the GL thread in onPreFrame.
        if (mTangoActive && cameraId == sColorCameraId) {
          // Mark a camera frame as available for rendering in the OpenGL thread
          mIsFrameAvailableTangoThread.set(true);
          mSurfaceView.requestRender();
        }
      }

      @Override
      public void onXyzIjAvailable(TangoXyzIjData xyzIjData) {
      }

      @Override
      public void onPointCloudAvailable(TangoPointCloudData pointCloudData) {
        if (mTangoActive) {
          // Save the cloud and point data for later use
          if (mTangoUx != null)
            mTangoUx.updatePointCloud(pointCloudData);
          // Empty clouds change nothing, so the previous live measurement stays.
          if (pointCloudData.points != null && pointCloudData.numPoints > 0) {
            // Held against the GL thread and UI actions that read the same measurement fields.
            synchronized (TangoCaptureActivity.this) {
            mTangoPointCloudManager.updatePointCloud(pointCloudData);
            // Fits at the screen centre (0.5, 0.5) using the latest colour frame time, then
            // classifies the result and updates the wall button.
            mLastWallMeasurement = computeWallMeasurement(0.5f, 0.5f, mRgbTimestampGlThread);
            processWallMeasurement();
            updateWallButtonLayout();

            // Refreshed while moving or once a wall exists, so the start hint appears only after
            // more than 2 s of standing still with no walls.
            if (mIsInMotion || mWallMeasurementList.size() > 0)
              mEndCaptureNotStarted = mLastTimestamp;
            // Refreshed while moving or while aiming at a non-horizontal plane, so the
            // floor/ceiling hint follows more than 2 s still on a horizontal plane or with no fit.
            if (mIsInMotion || (mLastWallMeasurement != null && !mLastWallMeasurement.isHorizontal()))
              mEndStaringAtFloorCeiling = mLastTimestamp;

            // Runs after the timers above have been refreshed for this cloud.
            manageMessages();
            }
          }
        }
      }

      @Override
      public void onTangoEvent(TangoEvent event) {
        // Events are forwarded to the UX helper only while connected.
        if (mTangoActive)
          if (mTangoUx != null)
            mTangoUx.updateTangoEvent(event);
      }
    });
  }

  /**
   * Connects the view and renderer to the color camara and callbacks.
   */
  private void connectRenderer() {
    // Register a Rajawali Scene Frame Callback to update the scene camera pose whenever a new RGB frame is rendered.
    mRenderer.getCurrentScene().registerFrameCallback(new ASceneFrameCallback() {
      @Override
      public void onPreDraw(long t, double dt) {
      }

      @Override
      public void onPreFrame(long sceneTime, double deltaTime) {
        // NOTE: This is called from the OpenGL render thread, after all the renderer onRender
        // callbacks a single frame is rendered. This is the preferred place to update the scene
        // camera pose, since it is guaranteed to happen after the RGB camera pose has been updated
        // (@see ASceneFrameCallback#onPreDraw()).
        if (mIsPointCloudVisualizationEnabled) {
          // Querying the pose for the latest time depends on the update of the point cloud and RGB
          // frame pose. Although the update of the RGB frame, pose, and point cloud occur
          // synchronized on the render thread, we cannot completely guarantee that the new point
          // cloud data was already received and updated when this callback is executed.
          // Therefore, we query the pose for the timestamp of the current point cloud data.
          TangoPointCloudData nextPointCloud = mTangoPointCloudManager.getLatestPointCloud();
          // Skipped until a cloud exists; a failed pose query leaves the pose null and nothing is
          // drawn.
          if (nextPointCloud != null) {
            TangoPoseData nextPointCloudPose = null;
            try {
              nextPointCloudPose = Transform.getPose_AreaDescription_To_Device_In_Tango(nextPointCloud.timestamp, mDisplayRotation);
            } catch (TangoErrorException e) {
            } catch (TangoInvalidException e) {
            }
            if (nextPointCloudPose != null) {
              mRenderer.updatePointCloud(nextPointCloud, nextPointCloudPose, mTangoDeviceExtrinsics);
            }
          }
        }

        // Synchronize against concurrently disconnecting the service triggered
        // from the UI thread.
        synchronized (TangoCaptureActivity.this) {
          // The whole block calls Tango, so it runs only while connected and under the lock
          // onPause also takes.
          if (mIsConnected) {
            // The projection is computed once per scene-camera configuration, using the current
            // rotation.
            if (!mRenderer.isSceneCameraConfigured()) {
              mTangoCameraIntrinsics = Transform.getIntrinsics_ColorCamera_WithRotation(mDisplayRotation);
              mRenderer.setProjectionMatrix(Maths.computeProjectionMatrix_From_CameraIntrinsics(mTangoCameraIntrinsics));
            }

            // Connect the camera texture to the OpenGL Texture if necessary
            // NOTE: When the OpenGL context is recycled, Rajawali may regenerate the texture with a different ID.
            if (mConnectedTextureIdGlThread != mRenderer.getTextureId()) {
              // The camera is reattached whenever Rajawali's texture id differs from the one last
              // connected.
              Graphics.connectColorCameraTexture(mTango, mRenderer.getTextureId());
              mConnectedTextureIdGlThread = mRenderer.getTextureId();
              Log.d(TAG, "[connectRenderer::onPreFrame] Connected to texture id: " + mRenderer.getTextureId());
            }

            // If there is a new RGB camera frame available, update the texture with it
            if (mIsFrameAvailableTangoThread.compareAndSet(true, false)) {
              // Returns the timestamp of the frame just copied into the texture.
              mRgbTimestampGlThread = Graphics.updateCameraColorTexture(mTango);
            }

            // Only frames newer than the last processed pose update the render camera.
            if (mRgbTimestampGlThread > mCameraPoseTimestamp) {
              // Calculate the camera color pose at the camera frame update time in OpenGL engine
              TangoPoseData oglTcColorPose = null;
              try {
                // Query failures are swallowed, leaving the pose null so the warning below is
                // logged.
                oglTcColorPose = Transform.getPose_CameraColor_To_AreaDescription_In_OpenGL(mRgbTimestampGlThread, mDisplayRotation);
              } catch (TangoInvalidException e) {
              } catch (TangoErrorException e) {
              }
              if (oglTcColorPose != null && oglTcColorPose.statusCode == TangoPoseData.POSE_VALID) {
                boolean animOn = true;

                // animOn stays true with fewer than four walls or when the live plane origin is
                // more than 0.3 m from the first wall; it turns false within 0.3 m.
                if (mWallMeasurementList.size() >= 4) {
                  WallMeasurement firstWallMeasurement = mWallMeasurementList.get(0);
                  if (mLastWallMeasurement != null)
                    animOn = checkWallClosing(firstWallMeasurement, mLastWallMeasurement);
                }

                // The timer is refreshed only while animOn is false, so the closing hint appears
                // after more than 2 s with animOn true.
                if (!animOn)
                  mEndClosingRoom = mLastTimestamp;

                mRenderer.updateRenderCameraPose(oglTcColorPose, mLastWallMeasurement, mPrecision, mPlaneScore, animOn);
                // Stored so the same colour frame is not processed twice.
                mCameraPoseTimestamp = oglTcColorPose.timestamp;
              } else {
                Log.w(TAG, "[connectRenderer::onPreFrame] Can't get device pose at time: " + mRgbTimestampGlThread);
              }
            }
          }
        }
      }

      // Returning true makes Rajawali call onPreFrame on every frame.
      @Override
      public boolean callPreFrame() {
        return true;
      }

      @Override
      public void onPostFrame(long sceneTime, double deltaTime) {
        // NOTE: This is called from the OpenGL render thread,
        // after all the renderer onRender callbacks a single frame is rendered.
      }
    });
  }

  /**
   * Sets the projection matrix with the display rotation. We also need to reconnect the camera to the OpenGL texture
   * whenever the rotation changes on tablets.
   */

  private void setDisplayRotation() {
    // Called from the connect runnable and from display changes, both under the activity lock.
    Display display = getWindowManager().getDefaultDisplay();
    mDisplayRotation = display.getRotation();

    // We also need to update the camera texture UV coordinates. This must be run in the OpenGL thread.
    mTangoCameraIntrinsics = Transform.getIntrinsics_ColorCamera_WithRotation(mDisplayRotation);
    mSurfaceView.queueEvent(new Runnable() {
      @Override
      public void run() {
        // Set the projection matrix with the new display rotation.
        if (mIsConnected) {
          // Skipped entirely before connection; a missing intrinsics object keeps the old
          // projection.
          if (mTangoCameraIntrinsics != null)
            mRenderer.setProjectionMatrix(Maths.computeProjectionMatrix_From_CameraIntrinsics(mTangoCameraIntrinsics));
          // The exception is ignored while the camera texture is not yet connected to the
          // renderer.
          try {
            mRenderer.updateColorCameraTextureUvGlThread(mDisplayRotation);
          } catch (RuntimeException e) {
            // The camera texture has not been connected to the renderer yet
            // so ignore the rotation change
          }
        }
      }
    });
  }

  /**
   * Logs the touch location in (u, v) coordinates and passes the event on.
   */
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Calculate click location in u,v (0;1) coordinates.
    float u = motionEvent.getX() / view.getWidth();
    // Normalised to 0..1; a touch at x = 540 on a 1080-pixel-wide view gives u = 0.5.
    float v = motionEvent.getY() / view.getHeight();
    Log.v(TAG, String.format("[onTouch] Event-action=%d, (u, v)=(%f, %f)", motionEvent.getAction(), u, v));
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      // Release event, don't do anything for now
    } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      // Press event, nothing is fitted here; walls are added with the wall button
      try {
        synchronized (TangoCaptureActivity.this) {
        }
      } catch (TangoException t) {
        Toast.makeText(getApplicationContext(), "Failed to fit plane", Toast.LENGTH_SHORT).show();
        Log.e(TAG, "[onTouch] Failed to fit plane", t);
      } catch (SecurityException t) {
        Toast.makeText(getApplicationContext(), "Permissions required", Toast.LENGTH_SHORT).show();
        Log.e(TAG, "[onTouch] Permissions required", t);
      }
    }
    // The activity's own onTouchEvent result decides whether the touch is consumed.
    return onTouchEvent(motionEvent);
  }

  /**
   * Ends the capture with the walls added so far; the result depends on the wall count.
   */
  public void onDone(View v) {
    finishPlan();
  }

  public void onHelp(View v) {
  }

  public void onTorch(View v) {
  }

  /**
   * Removes the most recently added wall; it does nothing with no walls and never touches floor or
   * ceiling.
   */
  public void onUndo(View v) {
    int wallMeasurementIndex = mWallMeasurementList.size() - 1;
    if (wallMeasurementIndex >= 0) {
      WallMeasurement wallMeasurement = mWallMeasurementList.get(wallMeasurementIndex);
      removeWallMeasurement(wallMeasurement);
    }
  }

  public void onWallEdge(View v) {
  }

  /**
   * True when the two plane origins in the OpenGL frame are less than 0.3 m apart; origins 0.2 m
   * apart close the room, 0.4 m apart do not.
   */
  public boolean checkWallClosing(WallMeasurement firstWallMeasurement, WallMeasurement lastWallMeasurement) {
    Vector3 lastWallPosition = lastWallMeasurement.getWallPositionInOpenGL();
    Vector3 firtsWallPosition = firstWallMeasurement.getWallPositionInOpenGL();

    double wallToWallDistance = firtsWallPosition.distanceTo(lastWallPosition);
    return (wallToWallDistance < sWallToWallDistanceForPlanClosure);
  }

  /**
   * Adds a measurement fitted at the screen centre, or finishes the plan when it lands back on the
   * first wall.
   */
  public void onWall(View view) {
    float u = 0.5f;
    float v = 0.5f;

    try {
      WallMeasurement wallMeasurement;
      // A fresh fit is made under the lock instead of reusing mLastWallMeasurement.
      synchronized (TangoCaptureActivity.this) {
        wallMeasurement = computeWallMeasurement(u, v, mRgbTimestampGlThread);
      }
      if (wallMeasurement != null) {
        // The closure test applies once the builder reports more than three walls; with four
        // walls, a fit within 0.1 m of the first wall finishes the plan and adds nothing.
        if (mNbRealWalls > 3) {
          WallMeasurement firstWallMeasurement = mWallMeasurementList.get(0);
          boolean closingRoom = checkWallClosing(firstWallMeasurement, wallMeasurement);
          if (closingRoom) {
            finishPlan();
          } else {
            addWallMeasurement(wallMeasurement);
          }
        } else {
          // Horizontal fits also go through addWallMeasurement, which stores them as floor or
          // ceiling.
          addWallMeasurement(wallMeasurement);
        }
      }
    } catch (TangoException t) {
      Toast.makeText(getApplicationContext(), "Failed to fit plane", Toast.LENGTH_SHORT).show();
      Log.e(TAG, "[onWall] Failed to fit plane", t);
    } catch (SecurityException t) {
      Toast.makeText(getApplicationContext(), "Permissions required", Toast.LENGTH_SHORT).show();
      Log.e(TAG, "[onWall] Permissions required", t);
    }
  }

  /**
   * Only one finish task runs at a time; onPostExecute clears the guard.
   */
  private void finishPlan() {
    if (mFinishPlanTask != null) {
      Log.w(TAG, "[finishPlan] Finish task already executing");
      return;
    }

    mFinishPlanTask = new FinishPlanTask();
    mFinishPlanTask.execute();
  }

  /**
   * Saves, refits and writes on a background thread, then sets the result and finishes on the main
   * thread.
   */
  private class FinishPlanTask extends AsyncTask<Void, Integer, Void> {
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
      // Save current ADF
      if (mTangoStatusOk && !mUseDriftCorrection) {
        // The ADF is saved only in learning mode and while the UX status is OK; a save failure is
        // logged and the export continues.
        try {
          mTango.saveAreaDescription();
        } catch (TangoErrorException e) {
          Log.e(TAG, "doInBackground", e);
        }
      }

      // Wall tags are dropped and every wall is refitted before the file is written.
      mRenderer.removeWallMeasurements();
      recomputeWallMeasurements();
      Date date = new Date();
      long timestamp = date.getTime();
      // Named after the current epoch milliseconds, so each finish writes a new file.
      String filename = "Measurement_" + timestamp + ".csv";
      saveWallMeasurements(filename);

      return null;
    }

    @Override
    protected void onPostExecute(Void v) {
      // Cleared first so the guard does not outlive the task.
      mFinishPlanTask = null;
      // Three walls give RESULT_CANCELED and no final rebuild; four or more rebuild the room with
      // finished = true and give RESULT_OK.
      if (mNbRealWalls >= 4) {
        updateRoomCapture(true);
        setResult(RESULT_OK);
      } else {
        setResult(RESULT_CANCELED);
      }

      finish();
    }
  }

  /*
   * ALL Drawing Stuff
   */

  private int updateRoomCapture(boolean finished) {
    /*
     * Fill transform (7 float) list, containing the plane transformation
     */

    ArrayList<Double> planTransforms = new ArrayList<Double>();

    // Each wall adds ten doubles: plane origin x, y, z; orientation w, x, y, z; capture position
    // x, y, z. Three walls give 30 entries.
    for (WallMeasurement wallMeasurement : mWallMeasurementList) {
      Vector3 planeOrigin = wallMeasurement.getWallPositionInAdf();
      // The clone is conjugated, so the measurement's stored orientation is not altered.
      Quaternion planeOrientation = wallMeasurement.getWallOrientationInAdf().clone().conjugate(); // right-handed to
      // left-handed

      planTransforms.add(planeOrigin.x);
      planTransforms.add(planeOrigin.y);
      planTransforms.add(planeOrigin.z);

      planTransforms.add(planeOrientation.w);
      planTransforms.add(planeOrientation.x);
      planTransforms.add(planeOrientation.y);
      planTransforms.add(planeOrientation.z);

      TangoPoseData capturePose = wallMeasurement.getDevicePoseInAdf();
      float[] translation = capturePose.getTranslationAsFloats();
      Vector3 captureOrigin = new Vector3(translation[0], translation[1], translation[2]);

      planTransforms.add(captureOrigin.x);
      planTransforms.add(captureOrigin.y);
      planTransforms.add(captureOrigin.z);
    }

    /*
     * Add floor transform to list
     */

    ArrayList<Double> floorTransform = null;

    // Without a floor the list stays null and the native builder receives null.
    if (mFloorMeasurement != null) {
      floorTransform = new ArrayList<Double>();

      Vector3 planeOrigin = mFloorMeasurement.getWallPositionInAdf();
      Quaternion planeOrientation = mFloorMeasurement.getWallOrientationInAdf().clone().conjugate(); // right-handed to
      // left-handed

      floorTransform.add(planeOrigin.x);
      floorTransform.add(planeOrigin.y);
      floorTransform.add(planeOrigin.z);

      floorTransform.add(planeOrientation.w);
      floorTransform.add(planeOrientation.x);
      floorTransform.add(planeOrientation.y);
      floorTransform.add(planeOrientation.z);

      TangoPoseData capturePose = mFloorMeasurement.getDevicePoseInAdf();
      float[] translation = capturePose.getTranslationAsFloats();
      Vector3 captureOrigin = new Vector3(translation[0], translation[1], translation[2]);

      floorTransform.add(captureOrigin.x);
      floorTransform.add(captureOrigin.y);
      floorTransform.add(captureOrigin.z);
    }

    /*
     * Add ceiling transform to list
     */

    ArrayList<Double> ceilingTransform = null;

    // Same ten-value layout as each wall entry, or null without a ceiling.
    if (mCeilingMeasurement != null) {
      ceilingTransform = new ArrayList<Double>();

      Vector3 planeOrigin = mCeilingMeasurement.getWallPositionInAdf();
      Quaternion planeOrientation = mCeilingMeasurement.getWallOrientationInAdf().clone().conjugate(); // right-handed to
      // left-handed

      ceilingTransform.add(planeOrigin.x);
      ceilingTransform.add(planeOrigin.y);
      ceilingTransform.add(planeOrigin.z);

      ceilingTransform.add(planeOrientation.w);
      ceilingTransform.add(planeOrientation.x);
      ceilingTransform.add(planeOrientation.y);
      ceilingTransform.add(planeOrientation.z);

      TangoPoseData capturePose = mCeilingMeasurement.getDevicePoseInAdf();
      float[] translation = capturePose.getTranslationAsFloats();
      Vector3 captureOrigin = new Vector3(translation[0], translation[1], translation[2]);

      ceilingTransform.add(captureOrigin.x);
      ceilingTransform.add(captureOrigin.y);
      ceilingTransform.add(captureOrigin.z);
    }

    Integer nbWalls = new Integer(0);
    double oldCeilingHeight = mCeilingHeight;

    // The builder gets the current ceiling height and the finished flag and returns corner
    // coordinates, or null.
    double[] edges = updateRoomConstruction(planTransforms, floorTransform, ceilingTransform, oldCeilingHeight, mRoom, finished, nbWalls);

    // The wall count is written to the debug message view.
    updateTangoMessage(nbWalls.toString());

    if (edges != null) {
      int nbEdgesDoubles = edges.length;

      // Edge drawing is off through this local flag; when on, every six doubles are the two
      // endpoints of one edge.
      boolean addEdges = false;
      if (addEdges) {
        int nbEdges = nbEdgesDoubles / 6;

        for (int edgeIndex = 0; edgeIndex < nbEdges; ++edgeIndex) {
          // Builder coordinates (x, y, z) become renderer coordinates (x, z, -y); for example (1,
          // 2, 3) becomes (1, 3, -2).
          Vector3 point1 = new Vector3(edges[edgeIndex * 6], edges[edgeIndex * 6 + 2], -edges[edgeIndex * 6 + 1]);
          Vector3 point2 = new Vector3(edges[edgeIndex * 6 + 3], edges[edgeIndex * 6 + 5], -edges[edgeIndex * 6 + 4]);

          mRenderer.addWallEdge(new Pair<Vector3, Vector3>(point1, point2));
        }
      }

      boolean addWallShapes = true;
      if (addWallShapes) {
        // Twelve doubles make one four-corner shape; 48 doubles give four shapes, and a remainder
        // under twelve is ignored.
        int nbWallShapes = nbEdgesDoubles / 12;

        for (int wallShapeIndex = 0; wallShapeIndex < nbWallShapes; ++wallShapeIndex) {
          Vector3 point1 = new Vector3(edges[wallShapeIndex * 12], edges[wallShapeIndex * 12 + 2], -edges[wallShapeIndex * 12 + 1]);
          Vector3 point2 = new Vector3(edges[wallShapeIndex * 12 + 3], edges[wallShapeIndex * 12 + 5], -edges[wallShapeIndex * 12 + 4]);
          Vector3 point3 = new Vector3(edges[wallShapeIndex * 12 + 6], edges[wallShapeIndex * 12 + 8], -edges[wallShapeIndex * 12 + 7]);
          Vector3 point4 = new Vector3(edges[wallShapeIndex * 12 + 9], edges[wallShapeIndex * 12 + 11], -edges[wallShapeIndex * 12 + 10]);
          // Corners are passed in the order 1, 2, 4, 3.
          mRenderer.addWallShape(point1, point2, point4, point3);
        }
      }
    } else
      mRenderer.requestWallEdgeUpdate();

    return nbWalls;
  }

  /**
   * Classifies the live measurement, may update the floor or ceiling, and refreshes the precision;
   * it runs on every point cloud.
   */
  private void processWallMeasurement() {
    mIsLastWallMeasurementHorizontal = false;
    mIsLastWallMeasurementParallelToCeiling = false;
    mIsLastWallMeasurementParallelToFloor = false;
    mIsLastWallMeasurementCeiling = false;
    mIsLastWallMeasurementFloor = false;

    boolean hasFloorOrCeilingEstimationChanged = false;

    if (mLastWallMeasurement != null) {
      Vector3 wallNormal = mLastWallMeasurement.getWallNormalInOpenGL();
      mIsLastWallMeasurementHorizontal = mLastWallMeasurement.isHorizontal();

      if (mIsLastWallMeasurementHorizontal) {
        // A normal with a positive OpenGL Y component faces up and is treated as floor-like; any
        // other horizontal plane is treated as ceiling-like.
        if (Vector3.dot(wallNormal, Vector3.Y) > 0) {
          mIsLastWallMeasurementParallelToFloor = true;

          // The live plane is marked as the floor when no floor exists or when its scalar exceeds
          // the stored floor's scalar.
          if (mFloorMeasurement == null ||
              (mFloorMeasurement != null && mFloorMeasurement.getWallScalarInOpenGL() < mLastWallMeasurement.getWallScalarInOpenGL())) {
            mIsLastWallMeasurementFloor = true;

            // Replacement happens only while the tagged flag is set, and the flag is cleared right
            // after one replacement.
            if (mIsFloorMeasurementTaggedByUser) {
              mFloorMeasurement = mLastWallMeasurement;
              hasFloorOrCeilingEstimationChanged = true;
              mIsFloorMeasurementTaggedByUser = false;
            }
          }
        } else {
          mIsLastWallMeasurementParallelToCeiling = true;

          if (mCeilingMeasurement == null ||
              (mCeilingMeasurement != null && mCeilingMeasurement.getWallScalarInOpenGL() < mLastWallMeasurement.getWallScalarInOpenGL())) {
            mIsLastWallMeasurementCeiling = true;

            if (mIsCeilingMeasurementTaggedByUser) {
              mCeilingMeasurement = mLastWallMeasurement;
              hasFloorOrCeilingEstimationChanged = true;
              mIsCeilingMeasurementTaggedByUser = false;
            }
          }
        }
      }
    }

    // The height is recomputed only when the floor or ceiling object changed.
    if (hasFloorOrCeilingEstimationChanged)
      updateCeilingHeight(mFloorMeasurement, mCeilingMeasurement);

    // Runs even without a measurement; updatePrecision then does nothing.
    updatePrecision();
  }

  /**
   * Vertical measurements join the wall list and trigger a rebuild; horizontal ones replace the
   * floor or ceiling according to the measurement's own parallel flags.
   */
  private synchronized void addWallMeasurement(WallMeasurement wallMeasurement) {
    if (!wallMeasurement.isHorizontal()) {
      mWallMeasurementList.add(wallMeasurement);
      mNbRealWalls = updateRoomCapture(false);
      mRenderer.mNbRealWalls = mNbRealWalls;
    }

    boolean parallelToFloorOrCeilingHasChanged = false;

    if (wallMeasurement.isHorizontal()) {

      if (wallMeasurement.isParallelToFloor()) {
        // Remove floor plane estimation
        if (mWallMeasurementParallelToFloor != null) {
          // The earlier floor's tag is removed before the new one is added, so at most one floor
          // tag comes from this path.
          mRenderer.removeWallMeasurement(mWallMeasurementParallelToFloor);
          mWallMeasurementParallelToFloor = null;
        }

        mWallMeasurementParallelToFloor = wallMeasurement;
        mFloorMeasurement = wallMeasurement;
        mRenderer.addWallMeasurement(mFloorMeasurement);
        mIsFloorMeasurementTaggedByUser = false;
        parallelToFloorOrCeilingHasChanged = true;
      } else {
        // A horizontal measurement that is parallel to neither floor nor ceiling is not stored.
        if (wallMeasurement.isParallelToCeiling()) {
          // Remove ceiling plane estimation
          if (mWallMeasurementParallelToCeiling != null) {
            mRenderer.removeWallMeasurement(mWallMeasurementParallelToCeiling);
            mWallMeasurementParallelToCeiling = null;
          }

          mWallMeasurementParallelToCeiling = wallMeasurement;
          mCeilingMeasurement = wallMeasurement;
          mRenderer.addWallMeasurement(mCeilingMeasurement);
          mIsCeilingMeasurementTaggedByUser = false;
          parallelToFloorOrCeilingHasChanged = true;
        }
      }
    } else {
      // mNbRealWalls already includes the rebuild with this wall, so the tag rule is applied to
      // the updated count.
      if (mIsFirstWallTagVisualizationActivated && mNbRealWalls > 1) {
        if (mRenderer.getNumberOfWallTags(false) == 0)
          mRenderer.addWallMeasurement(wallMeasurement);
      } else
        mRenderer.addWallMeasurement(wallMeasurement);
    }

    // A new floor or ceiling recomputes the height, which also rebuilds the room.
    if (parallelToFloorOrCeilingHasChanged)
      updateCeilingHeight(mFloorMeasurement, mCeilingMeasurement);
  }

  /**
   * Null is ignored. Removing an item not in the list still rebuilds the room and removes its
   * renderer tag, which is how floor and ceiling are cleared.
   */
  private synchronized void removeWallMeasurement(WallMeasurement wallMeasurement) {
    if (wallMeasurement != null) {
      mWallMeasurementList.remove(wallMeasurement);
      mNbRealWalls = updateRoomCapture(false);
      mRenderer.mNbRealWalls = mNbRealWalls;
      mRenderer.removeWallMeasurement(wallMeasurement);
    }
  }

  /**
   * Hides on false; on true it changes the layout only when it is GONE, so other visibility states
   * stay as they are.
   */
  private void updateWallButtonLayoutVisiblity(boolean visiblity) {
    final boolean sVisibility = visiblity;
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mWallLayout != null) {
          if (!sVisibility)
            mWallLayout.setVisibility(View.GONE);
          else if (mWallLayout.getVisibility() == View.GONE) {
            mWallLayout.setVisibility(View.VISIBLE);
          }
        }
      }
    });
  }

  /**
   * No measurement is invalid; the first wall and horizontal planes are valid; otherwise the
   * native check compares the last added wall with the live fit.
   */
  private boolean isCurrentWallValid() {
    if (mLastWallMeasurement == null)
      return false;

    if (mWallMeasurementList.isEmpty())
      return true;

    if (mLastWallMeasurement.isHorizontal())
      return true;

    ArrayList<Double> lastValidWallArray = null;

    if (!mWallMeasurementList.isEmpty()) {
      WallMeasurement lastValidWallMeasurement = mWallMeasurementList.get(mWallMeasurementList.size() - 1);
      lastValidWallArray = new ArrayList<Double>();

      {
        Vector3 planeOrigin = lastValidWallMeasurement.getWallPositionInAdf();
        Quaternion planeOrientation = lastValidWallMeasurement.getWallOrientationInAdf().clone().conjugate(); // right-handed
        // to left-handed

        lastValidWallArray.add(planeOrigin.x);
        lastValidWallArray.add(planeOrigin.y);
        lastValidWallArray.add(planeOrigin.z);

        lastValidWallArray.add(planeOrientation.w);
        lastValidWallArray.add(planeOrientation.x);
        lastValidWallArray.add(planeOrientation.y);
        lastValidWallArray.add(planeOrientation.z);
      }

      {
        TangoPoseData capturePose = lastValidWallMeasurement.getDevicePoseInAdf();
        float[] translation = capturePose.getTranslationAsFloats();
        Vector3 captureOrigin = new Vector3(translation[0], translation[1], translation[2]);

        lastValidWallArray.add(captureOrigin.x);
        lastValidWallArray.add(captureOrigin.y);
        lastValidWallArray.add(captureOrigin.z);
      }
    }

    ArrayList<Double> lastWallArray = null;

    if (mLastWallMeasurement != null) {
      lastWallArray = new ArrayList<Double>();

      {
        Vector3 planeOrigin = mLastWallMeasurement.getWallPositionInAdf();
        Quaternion planeOrientation = mLastWallMeasurement.getWallOrientationInAdf().clone().conjugate(); // right-handed
        // to left-handed

        lastWallArray.add(planeOrigin.x);
        lastWallArray.add(planeOrigin.y);
        lastWallArray.add(planeOrigin.z);

        lastWallArray.add(planeOrientation.w);
        lastWallArray.add(planeOrientation.x);
        lastWallArray.add(planeOrientation.y);
        lastWallArray.add(planeOrientation.z);
      }

      {
        TangoPoseData capturePose = mLastWallMeasurement.getDevicePoseInAdf();
        float[] translation = capturePose.getTranslationAsFloats();
        Vector3 captureOrigin = new Vector3(translation[0], translation[1], translation[2]);

        lastWallArray.add(captureOrigin.x);
        lastWallArray.add(captureOrigin.y);
        lastWallArray.add(captureOrigin.z);
      }
    }

    // Both arrays use the ten-value layout of updateRoomCapture: origin, conjugated orientation
    // w,x,y,z, and capture position.
    return isCurrentWallValid(lastValidWallArray, lastWallArray);
  }

  /**
   * The button text and images are posted to the UI thread; validity, visibility and renderer
   * flags are computed on the calling thread.
   */
  private void updateWallButtonLayout() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mWallImage1 != null && mWallImage2 != null && mWallButton != null && mWallText != null) {
          // A vertical plane shows the add-wall button; horizontal planes show floor, ceiling or a
          // plain "Horizontal" label.
          if (!mIsLastWallMeasurementHorizontal) {
            if (mWallImage1.getVisibility() != View.VISIBLE)
              mWallImage1.setVisibility(View.VISIBLE);
            if (mWallImage2.getVisibility() != View.GONE)
              mWallImage2.setVisibility(View.GONE);
            mWallButton.setImageResource(R.drawable.wall_shot);
            mWallText.setText(getResources().getString(R.string.Capture_AddWall));
          } else {
            if (mWallImage1.getVisibility() != View.GONE)
              mWallImage1.setVisibility(View.GONE);
            if (mWallImage2.getVisibility() != View.VISIBLE)
              mWallImage2.setVisibility(View.VISIBLE);

            if (mIsLastWallMeasurementFloor) {
              mWallButton.setImageResource(R.drawable.floor_shot);
              mWallText.setText(getResources().getString(R.string.GroundCAPS));
            } else {
              if (mIsLastWallMeasurementCeiling) {
                mWallButton.setImageResource(R.drawable.ceiling_shot);
                mWallText.setText(getResources().getString(R.string.CeilingCAPS));
              } else {
                mWallButton.setImageResource(R.drawable.floor_shot);
                mWallText.setText("Horizontal");
              }
            }
          }
        }
      }
    });

    boolean isWallValid = isCurrentWallValid();

    // Refreshed while the wall is valid, so the invalid-wall hint appears after more than 2 s of
    // invalid fits.
    if (isWallValid)
      mEndWrongWallTimestamp = mLastTimestamp;

    // The button shows only for a valid fit closer than 3.5 m while the device is still; a valid
    // wall at 4 m keeps it hidden.
    updateWallButtonLayoutVisiblity((isWallValid && mDist2Wall < sMaxWallDistance) && (!mIsInMotion));

    // The renderer treats the wall as valid also when there is no fit or while moving, so invalid
    // styling appears only for a still, fitted, rejected wall.
    mRenderer.mCurrentWallValid = (isWallValid || mLastWallMeasurement == null || mIsInMotion);
    mRenderer.mDist2Wall = (float) mDist2Wall;
  }

  /**
   * Recomputes the height when both planes exist, writes the debug text and always rebuilds the
   * room.
   */
  private void updateCeilingHeight(final WallMeasurement floorMeasurement, final WallMeasurement ceilingMeasurement) {
    String message = "NA";

    if (floorMeasurement != null && ceilingMeasurement != null) {
      // Only a positive result is kept, so a non-positive height leaves the previous value.
      double ceilingHeight = computeCeilingHeight(floorMeasurement, ceilingMeasurement);

      if (ceilingHeight > 0)
        mCeilingHeight = ceilingHeight;

      if (mCeilingHeight != Double.MIN_VALUE) {
        double floorPlaneHeight = floorMeasurement.getWallScalarInOpenGL();
        double ceilingPlaneHeight = ceilingMeasurement.getWallScalarInOpenGL();

        // Text reads as height, then the floor scalar with "-" and the ceiling scalar with "+" in
        // brackets.
        message =
            ToolboxUtil.formatDistance(mCeilingHeight, true) + " ( " + "-" + ToolboxUtil.formatDistance(floorPlaneHeight, true) + " ; " + "+" +
                ToolboxUtil.formatDistance(ceilingPlaneHeight, true) + " )";
      }
    }

    updateCeilingHeightText(message);

    // Rebuilt because the native builder takes the floor, ceiling and height.
    updateRoomCapture(false);
  }

  private void updateCeilingHeightText(final String message) {
    if (mTangoDebugCeilingHeightText != null)
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mTangoDebugCeilingHeightText.setText(message);
        }
      });
  }

  /**
   * Refreshes distance, precision and the too-far timer for the live measurement; without one
   * nothing changes.
   */
  private void updatePrecision() {
    if (mLastWallMeasurement != null) {
      mDist2Wall = computeDeviceDistanceToWallMeasurement(mLastWallMeasurement);
      // Refreshed while closer than 3.5 m, so the too-far hint appears after more than 2 s beyond
      // that range.
      if (mDist2Wall < sMaxWallDistance)
        mEndWalltooFar = mLastTimestamp;
      // At 2 m the precision is 0.035 × 2 = 0.07 m, shown in yellow.
      mPrecision = computePrecision(mLastWallMeasurement);

      String message = "NA";
      int color = Color.WHITE;
      if (mPrecision != Double.MAX_VALUE) {
        message = ToolboxUtil.formatDistance(mPrecision, true);
        // Green up to 0.05 m, yellow up to 0.10 m, red above; 1 m gives 0.035 (green) and 3 m
        // gives 0.105 (red).
        if (mPrecision <= 0.05)
          color = Color.GREEN;
        else if (mPrecision <= 0.10)
          color = Color.YELLOW;
        else
          color = Color.RED;
      }

      updatePrecisionText(message, color);
    }
  }

  /**
   * The text update is skipped when the debug view or the live measurement is missing.
   */
  private void updatePrecisionText(final String message, final int color) {
    if (mTangoDebugPrecisionText != null && mLastWallMeasurement != null) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mTangoDebugPrecisionText.setText(message);
          mTangoDebugPrecisionText.setTextColor(color);
        }
      });
    }
  }

  private void updateTangoMessage(final String tangoMessage) {
    if (mTangoDebugMessage != null)
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mTangoDebugMessage.setText(tangoMessage);
        }
      });
  }

  /**
   * Returns null with no cloud or no fit; otherwise it also scores flatness and refreshes the
   * not-flat timer.
   */
  private WallMeasurement computeWallMeasurement(float u, float v, double timestamp) {
    TangoPointCloudData pointCloud = mTangoPointCloudManager.getLatestPointCloud();

    if (pointCloud != null) {
      WallMeasurement wallMeasurement;
      // The fit runs while holding the cloud object's monitor.
      synchronized (pointCloud) {
        wallMeasurement = Maths.computeWallMeasurement(mTangoDeviceExtrinsics, pointCloud, u, v, timestamp, mDisplayRotation);
      }

      if (wallMeasurement != null) {
        // compute surface flatness
        int nbPoints;
        FloatBuffer xyzBuffer;
        synchronized (mTangoPointCloudManager) {
          nbPoints = pointCloud.numPoints;
          // The duplicate shares the cloud's data but has its own position and limit, so reading
          // it leaves the original buffer untouched.
          xyzBuffer = pointCloud.points.duplicate();
        }

        double[] planeModelPoint = wallMeasurement.getPointInDepth();
        double[] planeModelNormal = wallMeasurement.getNormalInDepth();

        int nbPointsOk = 0;
        // Point budgets shrink with distance squared, with the distance floored at 1 m. At 2 m the
        // budget is 20000 / 4 = 5000, the ratio is 1250, and 625 good points score 0.5.
        float maxDistWall = Math.max(1.0f, (float) mDist2Wall);
        float maxNumberPoints = 20000.0f / (maxDistWall * maxDistWall);
        float planarScoreRatio = maxNumberPoints / 4.0f; // 1 in 4
        // Every fourth point is sampled, matching the divide-by-four ratio; each point takes four
        // floats, so index i reads floats 4i to 4i+2.
        for (int indexPoint = 0; indexPoint < nbPoints; indexPoint = indexPoint + 4) {
          double xCloud, yCloud, zCloud;
          xCloud = xyzBuffer.get(indexPoint * 4);
          yCloud = xyzBuffer.get(indexPoint * 4 + 1);
          zCloud = xyzBuffer.get(indexPoint * 4 + 2);
          double distCloud2Target =
              Math.sqrt((planeModelPoint[0] - xCloud) * (planeModelPoint[0] - xCloud) + (planeModelPoint[1] - yCloud) * (planeModelPoint[1] - yCloud) +
                  (planeModelPoint[2] - zCloud) * (planeModelPoint[2] - zCloud));

          // A point counts when it lies within 0.5 m of the plane's depth-frame point and its
          // plane-equation value n·p + d is within 1 cm.
          if (distCloud2Target < 0.5) {
            double distTarget2Plane =
                (planeModelNormal[0] * xCloud + planeModelNormal[1] * yCloud + planeModelNormal[2] * zCloud + planeModelNormal[3]);
            if (Math.abs(distTarget2Plane) < 0.01) {
              nbPointsOk++;
            }
          }
        }
        // Clamped to 1 so dense clouds cannot exceed a perfect score.
        mPlaneScore = Math.min(1.0, (double) nbPointsOk / planarScoreRatio);

        // Refreshed for flat (score above 0.3) or horizontal fits, so the flatness hint appears
        // after more than 2 s on an uneven vertical surface.
        if (mPlaneScore > 0.3)
          mEndNotFlatSurface = mLastTimestamp;

        if (wallMeasurement.isHorizontal())
          mEndNotFlatSurface = mLastTimestamp;

        return wallMeasurement;
      }
    }

    return null;
  }

  /**
   * Only list walls are refitted; floor and ceiling keep their fits.
   */
  private void recomputeWallMeasurements() {
    for (WallMeasurement wallMeasurement : mWallMeasurementList) {
      Maths.updateWallMeasurement(wallMeasurement);
    }
  }

  /**
   * Writes one tab-separated line of ten values per wall, then one for the floor and one for the
   * ceiling; four walls give six lines.
   */
  private void saveWallMeasurements(String filename) {

    File sRootFolder_Public = Storage.getStorage(this);
    String sPublicFileName_Public = sRootFolder_Public.getAbsolutePath();
    String sFullPublicFileName = sPublicFileName_Public + File.separator + filename;

    Vector<Vector3> startPlanesPosArray = new Vector<Vector3>();
    Vector<Quaternion> startPlanesQuatArray = new Vector<Quaternion>();
    Vector<Vector3> startCapturePosArray = new Vector<Vector3>();

    // Walls
    for (WallMeasurement wallMeasurement : mWallMeasurementList) {
      Vector3 planeOrigin = wallMeasurement.getWallPositionInAdf();
      startPlanesPosArray.add(planeOrigin);

      Quaternion planeOrientation = wallMeasurement.getWallOrientationInAdf().clone().conjugate(); // right-handed to
      // left-handed
      startPlanesQuatArray.add(planeOrientation);

      TangoPoseData capturePos = wallMeasurement.getDevicePoseInAdf();
      float[] translation = capturePos.getTranslationAsFloats();
      Vector3 captureOrigin = new Vector3(translation[0], translation[1], translation[2]);
      startCapturePosArray.add(captureOrigin);
    }

    // Floor
    if (mFloorMeasurement != null) {
      Vector3 planeOrigin = mFloorMeasurement.getWallPositionInAdf();
      startPlanesPosArray.add(planeOrigin);

      Quaternion planeOrientation = mFloorMeasurement.getWallOrientationInAdf().clone().conjugate(); // right-handed to
      // left-handed
      startPlanesQuatArray.add(planeOrientation);

      TangoPoseData capturePos = mFloorMeasurement.getDevicePoseInAdf();
      float[] translation = capturePos.getTranslationAsFloats();
      Vector3 captureOrigin = new Vector3(translation[0], translation[1], translation[2]);
      startCapturePosArray.add(captureOrigin);
    } else {
      // A missing floor is written as a default-constructed vector and quaternion, keeping the row
      // count at walls + 2.
      Vector3 planeOrigin = new Vector3();
      startPlanesPosArray.add(planeOrigin);

      Quaternion planeOrientation = new Quaternion();
      startPlanesQuatArray.add(planeOrientation);

      Vector3 capturePos = new Vector3();
      startCapturePosArray.add(capturePos);
    }

    // Ceiling
    if (mCeilingMeasurement != null) {
      Vector3 planeOrigin = mCeilingMeasurement.getWallPositionInAdf();
      startPlanesPosArray.add(planeOrigin);

      Quaternion planeOrientation = mCeilingMeasurement.getWallOrientationInAdf().clone().conjugate(); // right-handed to
      // left-handed
      startPlanesQuatArray.add(planeOrientation);

      TangoPoseData capturePos = mCeilingMeasurement.getDevicePoseInAdf();
      float[] translation = capturePos.getTranslationAsFloats();
      Vector3 captureOrigin = new Vector3(translation[0], translation[1], translation[2]);
      startCapturePosArray.add(captureOrigin);
    } else {
      // Same placeholder row for a missing ceiling.
      Vector3 planeOrigin = new Vector3();
      startPlanesPosArray.add(planeOrigin);

      Quaternion planeOrientation = new Quaternion();
      startPlanesQuatArray.add(planeOrientation);

      Vector3 capturePos = new Vector3();
      startCapturePosArray.add(capturePos);
    }

    try {
      File file = new File(sFullPublicFileName);
      OutputStream outputStream = new FileOutputStream(file);
      OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream);

      // The three vectors are filled in step, so each index describes the same plane.
      int nbData = startPlanesPosArray.size();
      for (int indexData = 0; indexData < nbData; ++indexData) {
        Vector3 wallPos = startPlanesPosArray.get(indexData);
        Quaternion wallQuat = startPlanesQuatArray.get(indexData);
        Vector3 devicePos = startCapturePosArray.get(indexData);

        String measureString = new String();
        measureString += wallPos.x + "\t" + wallPos.y + "\t" + wallPos.z + "\t"; // first the position of the plane
        // frame in the ADF
        measureString += wallQuat.w + "\t" + wallQuat.x + "\t" + wallQuat.y + "\t" + wallQuat.z + "\t"; // then the
        // rotation of the
        // plane with the
        // ADF in order
        // w,x,y,z
        measureString += devicePos.x + "\t" + devicePos.y + "\t" + devicePos.z; // then the position of the capture pose
        measureString += "\n";
        streamWriter.write(measureString);
      }
      // Any exception while writing is printed and not reported to the caller.
      streamWriter.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Evaluates each plane's equation at the other plane's origin and averages. Floor normal
   * (0,1,0), scalar 1.4 and ceiling origin y = 1.1 give 2.5; ceiling normal (0,-1,0), scalar 1.1
   * and floor origin y = -1.4 give 2.5, so the height is 2.5.
   */
  public double computeCeilingHeight(WallMeasurement floor, WallMeasurement ceiling) {
    double ceilingHeight = Double.MAX_VALUE;

    // MAX_VALUE is returned when either plane is missing.
    if (floor != null && ceiling != null) {
      double planeDistanceFromFloorEquation = Vector3.dot(floor.getWallNormalInOpenGL(), ceiling.getWallPositionInOpenGL()) + floor.getWallScalarInOpenGL();
      double planeDistanceFromCeilingEquation = Vector3.dot(ceiling.getWallNormalInOpenGL(), floor.getWallPositionInOpenGL()) + ceiling.getWallScalarInOpenGL();

      ceilingHeight = 0.5 * (planeDistanceFromFloorEquation + planeDistanceFromCeilingEquation);

      Log.v(TAG, String.format("[computeCeilingHeight] height=%f, (%f, %f)", ceilingHeight, planeDistanceFromFloorEquation, planeDistanceFromCeilingEquation));
    }

    return ceilingHeight;
  }

  /**
   * Distance from the colour camera, posed at the cloud's timestamp, to the plane origin;
   * MAX_VALUE without Tango, with a non-positive timestamp or when the pose fails.
   */
  public double computeDeviceDistanceToWallMeasurement(WallMeasurement wallMeasurement) {
    double cameraToWallDistance = Double.MAX_VALUE;

    TangoPoseData cameraPose = null;
    if (mTango != null && wallMeasurement != null && wallMeasurement.getPointCloudTimeStamp() > 0.0) {
      try {
        cameraPose = Transform.getPose_CameraColor_To_AreaDescription_In_OpenGL(wallMeasurement.getPointCloudTimeStamp(), wallMeasurement.getDeviceOrientation());
      } catch (TangoErrorException e) {
      } catch (TangoInvalidException e) {
      }

      if (cameraPose != null && cameraPose.statusCode == TangoPoseData.POSE_VALID) {
        float[] cameraTranslation = cameraPose.getTranslationAsFloats();
        Vector3 cameraPosition = new Vector3(cameraTranslation[0], cameraTranslation[1], cameraTranslation[2]);

        float[] openGlTWall = wallMeasurement.getPlaneTransformInOpenGL();
        Matrix4 openGlTWallMatrix = new Matrix4(openGlTWall);
        // The translation of the plane transform is the plane's origin in OpenGL coordinates.
        Vector3 wallPosition = openGlTWallMatrix.getTranslation();

        cameraToWallDistance = wallPosition.distanceTo(cameraPosition);
      }
    }

    return cameraToWallDistance;
  }

  /**
   * Scales the distance by the precision constant; an unknown distance keeps MAX_VALUE.
   */
  public double computePrecision(WallMeasurement wallMeasurement) {
    double precision = Double.MAX_VALUE;
    double distanceToWall = computeDeviceDistanceToWallMeasurement(wallMeasurement);

    if (distanceToWall != Double.MAX_VALUE)
      precision = sTangoPrecisionPercentage * distanceToWall;

    return precision;
  }

  /**
   * The invalid-wall hint has priority, then too-far; otherwise the remaining hints are checked
   * independently, each after 2 s past its timer.
   */
  public void manageMessages() {
    if (mEndWrongWallTimestamp > 0 && mLastTimestamp - mEndWrongWallTimestamp > 2) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          String msg = "";

          // Above API 19 the hints use line breaks; older versions get single-line text.
          if (Build.VERSION.SDK_INT > 19) {
            msg = "Wall is not valid.";
            if (mWallMeasurementList.size() > 0)
              msg += "\nMaybe you forgot a wall" + "\n" + "Go back to last captured wall";
          } else {
            msg = "Wall is not valid.";
            if (mWallMeasurementList.size() > 0)
              msg += " Maybe you forgot a wall. Go back to last captured wall";
          }
          showToast(msg, Toast.LENGTH_SHORT, TangoMessageLevel.ERROR_LEVEL);
        }
      });
      // do not erase mEndWrongWallTimestamp to keep display
    } else {
      if (mEndWalltooFar > 0 && (mLastTimestamp - mEndWalltooFar) > 2) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            String msg = "Wall is too far to capture";

            showToast(msg, Toast.LENGTH_SHORT, TangoMessageLevel.ERROR_LEVEL);
          }
        });
      } else {
        // This check has no "> 0" guard, so from a zero timer the start hint shows once Tango time
        // passes 2 s without movement or walls.
        if (mLastTimestamp - mEndCaptureNotStarted > 2) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              String msg = "";
              if (Build.VERSION.SDK_INT > 19)
                msg = "To start, aim at a wall" + "\n" + "And press the green button";
              else
                msg = "To start, aim at a wall and press the green button";
              showToast(msg, Toast.LENGTH_SHORT, TangoMessageLevel.MESSAGE_LEVEL);
            }
          });
        }

        if (mEndNotFlatSurface > 0 && mLastTimestamp - mEndNotFlatSurface > 2) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              String msg = "";
              if (Build.VERSION.SDK_INT > 19)
                msg = "For best accuracy" + "\n" + "Aim at a flat and large surface!";
              else
                msg = "For best accuracy, aim at a flat and large surface!";

              showToast(msg, Toast.LENGTH_SHORT, TangoMessageLevel.MESSAGE_LEVEL);
            }
          });
        }

        if (mEndStaringAtFloorCeiling > 0 && mLastTimestamp - mEndStaringAtFloorCeiling > 2) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              String msg = "";
              if (Build.VERSION.SDK_INT > 19)
                msg = "Aim at the floor and the ceiling" + "\n" + "and press the blue button" + "\n" + "to extract the room height";
              else
                msg = "Aim at the floor and the ceiling and press the blue button to extract the room height";

              showToast(msg, Toast.LENGTH_SHORT, TangoMessageLevel.MESSAGE_LEVEL);
            }
          });
        }

        if (mEndClosingRoom > 0 && mLastTimestamp - mEndClosingRoom > 2) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              String msg = "";

              if (Build.VERSION.SDK_INT > 19)
                msg = "Press Wall while aiming at first wall to end capture";
              else
                msg = "Press Wall while aiming at first wall to end capture";

              showToast(msg, Toast.LENGTH_SHORT, TangoMessageLevel.MESSAGE_LEVEL);
            }
          });
          // Moves the timer 1 s ahead: shown at time 50 it becomes 51, so the hint repeats after
          // 53 unless the timer is refreshed first.
          mEndClosingRoom = mLastTimestamp + 1;
        }
      }
    }
  }
}
