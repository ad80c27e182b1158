/*
 * Shows a camera screen that takes photos with the device camera through Fotoapparat, or from an
 * external thermal camera found by the thermal SDK's discovery, and returns the saved file paths
 * to the caller. In multi-picture mode each shot adds a path to the list, a scaled thumbnail
 * updates the counter, and Done returns the list; in single-picture mode a device-camera shot
 * returns as soon as its file is saved. Discovery callbacks switch button and view visibility;
 * connecting runs on a background pool and, on success, stops the device preview and shows
 * streamed frames rotated to the current screen orientation. In thermal mode a tap only sets a
 * flag, and the next streamed frame is written to the chosen file and goes through the same
 * thumbnail path as device photos. Errors, denied permissions and lost connections all call
 * exitThermalCamera, which disconnects, restarts discovery and restarts the device camera.
 */
package com.evravio.magicplan.ui.common.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.androidsdk.ThermalSdkAndroid;
import com.zentetor.thermalsdk.androidsdk.live.connectivity.UsbPermissionHandler;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.connectivity.ConnectionStatusListener;
import com.zentetor.thermalsdk.live.discovery.DiscoveredCamera;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.flir.FrameDataHolder;
import com.evravio.magicplan.core.flir.ThermalCameraHandler;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.util.BitmapUtil;
import com.evravio.magicplan.util.CameraInfoUtil;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import static io.fotoapparat.result.transformer.ResolutionTransformersKt.scaled;
import static io.fotoapparat.selector.LensPositionSelectorsKt.back;
import static io.fotoapparat.selector.LensPositionSelectorsKt.front;

public class FotoApparatActivity extends BaseActivity {
    /**
     * Intent extra keys: single-picture mode is on only when the boolean extra is true, and only
     * then is the destination path read.
     */
    private static final String EXTRA_DESTINATION_PATH = "EXTRA_DESTINATION_PATH";
    private static final String EXTRA_SINGLE_PICTURE_MODE = "EXTRA_SINGLE_PICTURE_MODE";
    /**
     * Request code passed to EasyPermissions for the Bluetooth and location permission prompt.
     */
    private static int FLIR_PERMISSIONS = 890877;
    /**
     * Absolute paths of the photo files in capture order; a path is added when a capture starts,
     * not when it completes, and the list is returned as the activity result.
     */
    private ArrayList<String> mImages = new ArrayList<>();
    private View takePictureButton;
    private View doneButton;
    private Fotoapparat fotoapparat;
    private ImageView flipCameraButton;
    private ImageView thermalButton;
    private ImageView exitThermalButton;
    private ImageView flipThermalImageButton;
    private TextView pictureCountView;
    private CameraView cameraView;
    private ImageView thermalCameraView;
    private ImageView lastTakenPictureImage;
    private View progressBar;
    /**
     * Counts thumbnails actually shown, so it can be lower than mImages.size(); it stays 0 in
     * single-picture mode because no thumbnail is made there.
     */
    private int pictureCount;
    private Boolean isBackCameraActive = true;
    private Boolean singlePicture;
    private String destinationPath;
    private Boolean isUsingThermalFlir = false;
    private Boolean isThermalFlirDetected = false;
    private DiscoveredCamera connectedDiscoveredCamera = null;
    private final UsbPermissionHandler flirUsbPermissionHandler = new UsbPermissionHandler();
    /**
     * Set by takePicture in thermal mode and cleared by doBitmapCapture only after a frame is
     * written; both stream callbacks check it for every frame.
     */
    private boolean captureNextFlirThermalBitmap = false;
    /**
     * When true, 180 degrees are added to each frame's rotation; exitThermalCamera resets it.
     */
    private boolean flipThermalImage = false;
    private Display windowDisplay;
    /**
     * Rotation in degrees applied to every thermal frame, one of 0, 90, 180 or 270, set by
     * refreshDisplayMetrics.
     */
    private int thermalBitmapRotation;
    private ThermalCameraHandler thermalFlirHandler;
    /**
     * Holds at most 21 frames; put blocks the stream thread when it is full, and each put is
     * matched by exactly one poll posted to the main thread.
     */
    private final LinkedBlockingQueue<FrameDataHolder> thermalFlirFramesBuffer = new LinkedBlockingQueue<FrameDataHolder>(21);
    /**
     * Blocks overlapping captures: set in takePicture and cleared only inside the main-thread
     * block of onPictureTaken.
     */
    private Boolean isProcessingPicture = false;
    /**
     * File chosen by the last takePicture; a thermal capture writes the frame into this same file
     * later, when the next frame arrives.
     */
    private File photoFile;
    private OrientationEventListener mOrientationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isNonRotatingActivity = false;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fotoapparat);

        // getBoolean returns false when the key is missing, so with no extras the screen runs in
        // multi-picture mode and every photo goes to a new cache file.
        singlePicture = getIntent().getExtras() != null && getIntent().getExtras().getBoolean(EXTRA_SINGLE_PICTURE_MODE);
        if (singlePicture) {
            destinationPath = getIntent().getExtras().getString(EXTRA_DESTINATION_PATH);
        }

        cameraView = findViewById(R.id.camera_view);
        thermalCameraView = findViewById(R.id.thermal_camera_view);
        pictureCountView = findViewById(R.id.pictures_count_text_view);
        lastTakenPictureImage = findViewById(R.id.lastTakenPictureImage);

        doneButton = findViewById(R.id.doneButton);
        progressBar = findViewById(R.id.progressBar);
        takePictureButton = findViewById(R.id.takePictureButton);
        flipCameraButton = findViewById(R.id.flipCamera);
        thermalButton = findViewById(R.id.flirButton);
        exitThermalButton = findViewById(R.id.exitFlirButton);
        flipThermalImageButton = findViewById(R.id.flipThermalImageButton);

        if (singlePicture) {
            pictureCountView.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
        }

        // State is restored only in multi-picture mode; each increment of pictureCount follows an
        // add to mImages, so a positive count means the last entry is the newest photo.
        if (savedInstanceState != null && !singlePicture) {
            pictureCount = savedInstanceState.getInt("pictureCount");
            mImages = savedInstanceState.getStringArrayList("mImages");

            if (pictureCount > 0) {
                Glide.with(this)
                        .load(mImages.get(mImages.size() - 1))
                        .apply(new RequestOptions().circleCrop())
                        .into(lastTakenPictureImage);
                pictureCountView.setText(String.valueOf(pictureCount));
                pictureCountView.setVisibility(View.VISIBLE);
                lastTakenPictureImage.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);
            }
        }

        // Reads the autofocus modes of the back camera, or of any camera when there is no back
        // camera, to choose which Fotoapparat builder to use.
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        CameraCharacteristics characteristics = null;
        if (manager != null) {
            try {
                String id = CameraInfoUtil.INSTANCE.getBackCameraId(manager);
                if (id == null) {
                    id = CameraInfoUtil.INSTANCE.getAnyCameraId(manager);
                }

                if (id != null) {
                    characteristics = manager.getCameraCharacteristics(id);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        if (characteristics != null) {
            int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            if (modes != null) {
                // Example: modes [CONTROL_AF_MODE_OFF] picks the no-focus builder, while [OFF,
                // AUTO] or any other list picks createFotoapparat; a null list, no camera id or an
                // access error also picks the no-focus builder.
                if (modes.length == 1 && modes[0] == CaptureRequest.CONTROL_AF_MODE_OFF) {
                    fotoapparat = createFotoApparatWithoutFocus();
                } else {
                    fotoapparat = createFotoapparat();
                }
            } else {
                fotoapparat = createFotoApparatWithoutFocus();
            }
        } else {
            fotoapparat = createFotoApparatWithoutFocus();
        }

        initListeners();
        refreshDisplayMetrics();

        // Thermal support is set up only on API 28 and above; the handler created here is used by
        // discovery, connection and every thermal callback below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The permission prompt is asynchronous, so discovery below starts whatever the user
            // answers.
            if (!checkBLEPermissions()) {
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, FLIR_PERMISSIONS, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .setRationale(R.string.PhotoPermissionPromptMessageAndroid).setPositiveButtonText(R.string.OK).build());
            }
            ThermalSdkAndroid.init(getApplicationContext());
            thermalFlirHandler = new ThermalCameraHandler();
            thermalFlirHandler.flirStatusHandler = flirThermalStatusListener;

            startFlirThermalDiscovery();
        }
    }

    /**
     * Errors reported by the thermal handler leave thermal mode and fall back to the device
     * camera.
     */
    private final ThermalCameraHandler.FLIRStatusHandler flirThermalStatusListener = new ThermalCameraHandler.FLIRStatusHandler() {
        @Override
        public void handleFLIRError() {
            exitThermalCamera();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated activity keeps its counter, thumbnail and the paths it will return.
        outState.putInt("pictureCount", pictureCount);
        outState.putStringArrayList("mImages", mImages);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The device preview follows visibility: onStart starts it each time the activity is shown
        // and onStop stops it.
        fotoapparat.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // exitThermalCamera itself restarts the device camera, so the stop call after it is what
        // leaves both cameras off while the activity is hidden.
        if (isUsingThermalFlir) {
            exitThermalCamera();
        }

        fotoapparat.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Mirrors onCreate, where discovery is started only on API 28 and above.
            stopFlirThermalDiscovery();
        }
    }

    // MARK: - Initialization
    private void initListeners() {
        // The flip button is shown and wired only when the device reports a front camera.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            flipCameraButton.setVisibility(View.VISIBLE);
            flipCameraButton.setOnClickListener(v -> onFlipCamera());
        }

        // Created disabled; startThermalCamera enables it, so frame rotation follows the device
        // only while a thermal stream is active.
        mOrientationListener = new OrientationEventListener(getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                refreshDisplayMetrics();
            }
        };

        doneButton.setOnClickListener(v -> onDoneButton());
        takePictureButton.setOnClickListener(v -> takePicture());
        thermalButton.setOnClickListener(v -> flirConnect());
        exitThermalButton.setOnClickListener(v -> exitThermalCamera());
        // The new value takes effect on the next frame, because rotateBitmapToOrientation reads it
        // for every frame.
        flipThermalImageButton.setOnClickListener(v -> flipThermalImage = !flipThermalImage);
    }

    /**
     * Back-lens camera drawing into cameraView with a center-cropped preview; any camera error
     * closes the activity.
     */
    private Fotoapparat createFotoapparat() {
        return Fotoapparat.with(this)
                .into(cameraView)
                .previewScaleType(ScaleType.CenterCrop)
                .lensPosition(back())
                .cameraErrorCallback(e -> finish())
                .build();
    }

    private Fotoapparat createFotoApparatWithoutFocus() {
        return Fotoapparat.with(this)
                .into(cameraView)
                .previewScaleType(ScaleType.CenterCrop)
                .lensPosition(back())
                .cameraErrorCallback(e -> finish())
                .build();
    }

    /**
     * Starts one capture: hides the other controls, shows progress, picks the target file and
     * records its path at once; onPictureTaken restores the controls later.
     */
    public void takePicture() {
        if (!isProcessingPicture) {
            isProcessingPicture = true;
            doneButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            lastTakenPictureImage.setVisibility(View.GONE);
            exitThermalButton.setVisibility(View.GONE);
            thermalButton.setVisibility(View.GONE);
            // The button turns -90 degrees and shrinks to zero; onPictureTaken reverses this with
            // +90 degrees and scale 1.
            takePictureButton.animate().rotationBy(-90).scaleX(0).scaleY(0).setInterpolator(new AccelerateInterpolator());

            // destinationPath is set only in single-picture mode; otherwise each shot gets a new
            // external cache file.
            if (destinationPath != null) {
                photoFile = new File(destinationPath);
                mImages.add(destinationPath);
            } else {
                photoFile = Storage.getNewExternalCacheFile(this);
                mImages.add(photoFile.getAbsolutePath());
            }

            if (!isUsingThermalFlir) {
                // The full-size image is saved to photoFile, while multi-picture mode also decodes
                // a bitmap with each side scaled by 0.25 (for example 4000x3000 becomes 1000x750)
                // for the thumbnail.
                PhotoResult photoResult = fotoapparat.takePicture();

                photoResult.saveToFile(photoFile).whenDone(t -> {
                    // In single-picture mode the result is returned once the file is written, and
                    // no thumbnail is made.
                    if (singlePicture) {
                        onDoneButton();
                    }
                });

                if (!singlePicture) {
                    photoResult
                            .toBitmap(scaled(0.25f))
                            .whenDone(this::onPictureTaken);
                }
            } else {
                // No direct capture in thermal mode; the next streamed frame is saved by the
                // stream listener through doBitmapCapture.
                captureNextFlirThermalBitmap = true;
            }
        }
    }

    /**
     * runOnUiThread runs the block at once on the main thread and posts it otherwise, so this
     * handles both Fotoapparat callbacks and thermal stream captures.
     */
    @UiThread
    private void onPictureTaken(@Nullable BitmapPhoto bitmapPhoto) {
        runOnUiThread(() -> {
            if (!isDestroyed()) {
                if (bitmapPhoto == null) {
                    Utils.Log.e("Couldn't capture photo.");
                } else {
                    // The thumbnail view is turned back by the photo's rotation; thermal captures
                    // pass 0 because their frames are already rotated.
                    lastTakenPictureImage.setRotation(-bitmapPhoto.rotationDegrees);
                    Glide.with(this)
                            .load(bitmapPhoto.bitmap)
                            .apply(new RequestOptions().circleCrop())
                            .into(lastTakenPictureImage);

                    pictureCount++;
                    pictureCountView.setText(String.valueOf(pictureCount));

                    pictureCountView.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
                lastTakenPictureImage.setVisibility(View.VISIBLE);
                // Shows again the thermal button that matches the current mode, which takePicture
                // hid.
                if (isUsingThermalFlir) {
                    exitThermalButton.setVisibility(View.VISIBLE);
                } else if (isThermalFlirDetected) {
                    thermalButton.setVisibility(View.VISIBLE);
                }
                takePictureButton.animate().rotationBy(90).scaleX(1).scaleY(1).setInterpolator(new DecelerateInterpolator());
            }
            // Cleared outside the isDestroyed check, so the guard is released even after the
            // activity is destroyed.
            isProcessingPicture = false;
        });

    }

    /**
     * Switches lens and resets the camera to the standard configuration each time.
     */
    public void onFlipCamera() {
        isBackCameraActive = !isBackCameraActive;
        fotoapparat.switchTo(isBackCameraActive ? back() : front(), CameraConfiguration.standard());
    }

    public void onDoneButton() {
        // An empty list gives RESULT_CANCELED; otherwise the paths are returned, and the thermal
        // flag is added only if thermal mode is still active when Done runs.
        if (mImages.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            // The closing animation runs only when the caller passed EXTRA_CLOSE_ICON.
            if (getIntent().hasExtra("EXTRA_CLOSE_ICON")) {
                startAnimCloseToBottom();
            }
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putStringArrayListExtra("EXTRA_PHOTOS_PATHS", mImages);

            if (isUsingThermalFlir) {
                returnIntent.putExtra("EXTRA_FROM_FLIR", isUsingThermalFlir);
            }

            setResult(RESULT_OK, returnIntent);

            finish();
            if (getIntent().hasExtra("EXTRA_CLOSE_ICON")) {
                startAnimCloseToBottom();
            }

        }
    }

    // MARK: - FLIR
    private final DiscoveryEventListener flirThermalDiscoveryListener = new DiscoveryEventListener() {
        // Discovery callbacks can arrive off the main thread, so state and view changes are posted
        // to the main thread.
        @Override
        public void onCameraFound(DiscoveredCamera discoveredCamera) {
            FotoApparatActivity.this.runOnUiThread(() -> {
                        isThermalFlirDetected = true;
                        // The camera is kept on the handler, where flirConnect reads it when the
                        // thermal button is tapped.
                        thermalFlirHandler.discoveredCamera = discoveredCamera;
                        FotoApparatActivity.this.runOnUiThread(() -> toggleFlirView());
                    }
            );
        }

        @Override
        public void onCameraLost(Identity identity) {
            FotoApparatActivity.this.runOnUiThread(() -> {
                // Losing the camera clears it; toggleFlirView then exits thermal mode if it was
                // active or hides the thermal controls.
                isThermalFlirDetected = false;
                thermalFlirHandler.discoveredCamera = null;
                toggleFlirView();
            });
        }

        @Override
        public void onDiscoveryError(CommunicationInterface iface, ErrorCode errorCode) {
            // Discovery errors are only logged and change no state.
            Logger.logDebug(errorCode.getMessage());
        }
    };
    /**
     * Empty callbacks; discovery start and stop need a status listener but nothing reacts to them
     * here.
     */
    private final ThermalCameraHandler.DiscoveryStatus flirThermalDiscoveryStatusListener = new ThermalCameraHandler.DiscoveryStatus() {
        @Override
        public void started() {
        }

        @Override
        public void stopped() {
        }
    };
    /**
     * USB permission result: granted connects through the Identity overload of doConnect, and
     * denied leaves thermal mode.
     */
    private UsbPermissionHandler.UsbPermissionListener flirThermalPermissionListener = new UsbPermissionHandler.UsbPermissionListener() {
        @Override
        public void permissionGranted(Identity identity) {
            doConnect(identity);
        }

        @Override
        public void permissionDenied(Identity identity) {
            exitThermalCamera();
        }

        @Override
        public void error(UsbPermissionHandler.UsbPermissionListener.ErrorType errorType, Identity identity) {
            // Permission errors are only logged, so the screen stays in its current mode.
            Logger.logDebug(errorType.name());
        }
    };
    /**
     * Any connection status callback is treated as a lost connection and leaves thermal mode on
     * the main thread.
     */
    private ConnectionStatusListener flirThermalConnectionStatusListener = errorCode -> FotoApparatActivity.this.runOnUiThread(() -> {
        exitThermalCamera();
    });
    /**
     * Two delivery forms: a holder is rotated on the main thread, while a plain bitmap is rotated
     * on the stream thread and handed over through the frame buffer.
     */
    private final ThermalCameraHandler.StreamDataListener flirThermalStreamDataListener = new ThermalCameraHandler.StreamDataListener() {
        @Override
        public void images(FrameDataHolder dataHolder) {
            FotoApparatActivity.this.runOnUiThread(() -> {
                        thermalCameraView.setImageBitmap(rotateBitmapToOrientation(dataHolder.msxBitmap));
                        // Checked for every frame; doBitmapCapture clears the flag only after a
                        // write succeeds, so a failed write is retried with the next frame.
                        if (captureNextFlirThermalBitmap) {
                            doBitmapCapture(rotateBitmapToOrientation(dataHolder.msxBitmap));
                        }
                    }
            );
        }

        @Override
        public void images(Bitmap msxBitmap) {
            try {
                // Blocks when 21 frames are waiting; each queued frame gets one posted poll, so
                // the view shows frames in arrival order.
                FotoApparatActivity.this.thermalFlirFramesBuffer.put(new FrameDataHolder(rotateBitmapToOrientation(msxBitmap)));
            } catch (InterruptedException e) {
                Logger.logException(e);
                // An interrupted wait drops this frame and leaves thermal mode.
                exitThermalCamera();
                return;
            }

            FotoApparatActivity.this.runOnUiThread(() -> {
                        FrameDataHolder frameBuffer = FotoApparatActivity.this.thermalFlirFramesBuffer.poll();
                        thermalCameraView.setImageBitmap(frameBuffer.msxBitmap);
                        if (captureNextFlirThermalBitmap) {
                            doBitmapCapture(frameBuffer.msxBitmap);
                        }
                    }
            );
        }
    };

    /**
     * Acts as a toggle: when a camera is already connected it exits thermal mode, otherwise it
     * connects the last discovered camera; discovery is stopped first and exitThermalCamera
     * restarts it.
     */
    private void flirConnect() {
        stopFlirThermalDiscovery();
        DiscoveredCamera discoveredCamera = thermalFlirHandler.discoveredCamera;
        if (connectedDiscoveredCamera != null) {
            exitThermalCamera();
        } else {
            if (discoveredCamera == null) {
                exitThermalCamera();
                return;
            }

            connectedDiscoveredCamera = discoveredCamera;

            // A wireless camera needs Bluetooth permissions; without them a prompt is shown and
            // the connected camera is cleared so the next tap tries again.
            if (discoveredCamera.getIdentity().communicationInterface == CommunicationInterface.FLIR_ONE_WIRELESS) {
                if (checkBLEPermissions()) {
                    doConnect(discoveredCamera);
                } else {
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, FLIR_PERMISSIONS, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .setRationale(R.string.PhotoPermissionPromptMessageAndroid).setPositiveButtonText(R.string.OK).build());
                    connectedDiscoveredCamera = null;
                }
            } else if (UsbPermissionHandler.isFlirOne(discoveredCamera.getIdentity())) {
                // USB CAMERA PROCESS
                flirUsbPermissionHandler.requestFlirOnePermisson(discoveredCamera.getIdentity(), this, flirThermalPermissionListener);
                
                // After 3000 ms on this thread's looper, a second permission request runs only if
                // the permission is already held; removeCallbacksAndMessages(null) then clears
                // anything still pending on this handler.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean isFlirOne = UsbPermissionHandler.hasFlirOnePermission(discoveredCamera.getIdentity(), getApplicationContext());

                        if (isFlirOne) {
                            flirUsbPermissionHandler.requestFlirOnePermisson(discoveredCamera.getIdentity(), getApplicationContext(), flirThermalPermissionListener);
                        }
                        handler.removeCallbacksAndMessages(null);
                    }
                }, 3000);
            }
        }
    }

    /**
     * On API 31 and above only BLUETOOTH_SCAN is checked, and below that the four legacy
     * permissions are checked; true means none is missing, for example one denied location
     * permission on API 29 gives a count of 1 and false.
     */
    private boolean checkBLEPermissions() {
        ArrayList<String> perms = new ArrayList<>();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            perms.add(Manifest.permission.BLUETOOTH_SCAN);
        } else {
            perms.add(Manifest.permission.BLUETOOTH);
            perms.add(Manifest.permission.BLUETOOTH_ADMIN);
            perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        int permsRequestCount = 0;

        for (String perm : perms) {
            int permsCheck = ContextCompat.checkSelfPermission(this, perm);
            if (permsCheck != PackageManager.PERMISSION_GRANTED) {
                permsRequestCount++;
            }
        }

        return permsRequestCount <= 0;
    }

    private void doConnect(Identity redirectedCamera) {
        // Connects and starts the stream on a background pool; an IOException is logged and
        // rethrown so the task fails, and the listeners below run on the main thread and switch
        // modes accordingly.
        Task task = Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
            try {
                thermalFlirHandler.connect(redirectedCamera, flirThermalConnectionStatusListener);
                thermalFlirHandler.startStream(flirThermalStreamDataListener);
            } catch (IOException e) {
                Logger.logException(e);
                throw e;
            }
            return null;
        });

        task.addOnSuccessListener(v -> {
            startThermalCamera();
        }).addOnFailureListener(e -> {
            exitThermalCamera();
        });
    }

    /**
     * Used for wireless cameras; the handler's connect overload takes the stream listener
     * directly, so no separate startStream call is made.
     */
    private void doConnect(DiscoveredCamera redirectedCamera) {
        Task task = Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, () -> {
            try {
                thermalFlirHandler.connect(redirectedCamera, flirThermalConnectionStatusListener, getApplicationContext(), flirThermalStreamDataListener);
            } catch (IOException e) {
                Logger.logException(e);
                throw e;
            }
            return null;
        });
        task.addOnSuccessListener(v -> {
            startThermalCamera();
        }).addOnFailureListener(e -> {
            exitThermalCamera();
        });
    }

    private void startFlirThermalDiscovery() {
        thermalFlirHandler.startDiscovery(flirThermalDiscoveryListener, flirThermalDiscoveryStatusListener);
    }

    private void stopFlirThermalDiscovery() {
        thermalFlirHandler.stopDiscovery(flirThermalDiscoveryStatusListener);
    }

    /**
     * Writes the frame as JPEG into the file chosen at tap time, then feeds the thumbnail path
     * with rotation 0; on an exception the flag stays set and isProcessingPicture stays true until
     * a later frame is saved.
     */
    private void doBitmapCapture(Bitmap captureBitmap) {
        try {
            BitmapUtil.saveBitmapToFile(captureBitmap, photoFile, Bitmap.CompressFormat.JPEG);
            captureNextFlirThermalBitmap = false;
            onPictureTaken(new BitmapPhoto(captureBitmap, 0));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Runs after a successful connect: enables orientation tracking, recomputes frame rotation,
     * stops the device preview and swaps the views.
     */
    private void startThermalCamera() {
        isUsingThermalFlir = true;

        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }

        refreshDisplayMetrics();
        fotoapparat.stop();
        runOnUiThread(() -> toggleFlirView());
    }

    /**
     * Shared exit path for Done-less leaving of thermal mode: clears detection too, so the thermal
     * button stays hidden until discovery reports a camera again.
     */
    private void exitThermalCamera() {
        isUsingThermalFlir = false;

        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.disable();
        }
        isThermalFlirDetected = false;
        thermalFlirHandler.disconnect();
        connectedDiscoveredCamera = null;
        flipThermalImage = false;
        runOnUiThread(() -> toggleFlirView());
        startFlirThermalDiscovery();
        fotoapparat.start();
    }

    /**
     * Three view states: no camera (device camera only), camera found but not in use (thermal
     * button shown), and thermal active (thermal view and its buttons shown); a lost camera while
     * active exits first, and the exit's own call lands in the first state.
     */
    private void toggleFlirView() {
        if (!isThermalFlirDetected) {
            if (isUsingThermalFlir) {
                exitThermalCamera();
            } else {
                thermalButton.setVisibility(View.GONE);
                exitThermalButton.setVisibility(View.GONE);
                flipCameraButton.setVisibility(View.VISIBLE);
                thermalCameraView.setVisibility(View.GONE);
                flipThermalImageButton.setVisibility(View.GONE);
                cameraView.setVisibility(View.VISIBLE);

            }
        } else if (isUsingThermalFlir) {
            thermalButton.setVisibility(View.GONE);
            exitThermalButton.setVisibility(View.VISIBLE);
            flipCameraButton.setVisibility(View.GONE);
            cameraView.setVisibility(View.GONE);
            flipThermalImageButton.setVisibility(View.VISIBLE);
            thermalCameraView.setVisibility(View.VISIBLE);
        } else {
            thermalButton.setVisibility(View.VISIBLE);
            exitThermalButton.setVisibility(View.GONE);
            flipCameraButton.setVisibility(View.VISIBLE);
            thermalCameraView.setVisibility(View.GONE);
            flipThermalImageButton.setVisibility(View.GONE);
            cameraView.setVisibility(View.VISIBLE);
        }
    }

    // MARK: - Orientation
    @SuppressWarnings("deprecation")
    private void refreshDisplayMetrics() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The display is refreshed here because getScreenOrientation reads its rotation.
        windowDisplay = windowManager.getDefaultDisplay();

        int orientation = getScreenOrientation();
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                // Example: landscape gives 90, reverse landscape 270, reverse portrait 180, and
                // portrait or any other value 0.
                thermalBitmapRotation = 90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                thermalBitmapRotation = 270;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                thermalBitmapRotation = 180;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            default:
                thermalBitmapRotation = 0;
                break;
        }
    }

    private Bitmap rotateBitmapToOrientation(Bitmap source) {
        Matrix matrix = new Matrix();
        // Example: landscape with flip gives 90 + 180 = 270, and reverse landscape with flip gives
        // 450, which turns the same as 90; with filtering on, a 480x640 frame rotated 90 comes out
        // 640x480.
        matrix.postRotate(flipThermalImage ? thermalBitmapRotation + 180 : thermalBitmapRotation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @SuppressWarnings("deprecation")
    private int getScreenOrientation() {
        // Combines display rotation with the configuration's orientation: a landscape config at 0
        // or 180, or a portrait config at 90 or 270, marks a device whose natural orientation is
        // landscape.
        int rotation = windowDisplay.getRotation();
        Configuration config = getResources().getConfiguration();
        int orientation;
        // Devices whose natural orientation is landscape
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Natural-landscape device at 0 or 180: 0 maps to landscape and 180 to reverse
            // landscape.
            switch (windowDisplay.getRotation()) {
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        } else if ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Natural-landscape device at 90 or 270: 90 maps to reverse portrait and 270 to
            // portrait.
            switch (windowDisplay.getRotation()) {
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        } else {
            // Natural-portrait device: for example rotation 90 maps to landscape, which
            // refreshDisplayMetrics turns into 90 degrees for thermal frames.
            switch (windowDisplay.getRotation()) {
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }

        return orientation;
    }
}
