/*
 * Runs a full-screen, portrait-only 360° capture screen on top of the DMD_Capture library.
 * onCreate builds the shooter view, onResume and onPause start and stop the camera, and the
 * callback object reacts to library events. The first shutter tap starts shooting into the cache
 * "Panoramas" folder and the second tap finishes it. stitchingCompleted then requests an
 * equirectangular image, and onFinishGeneratingEqui returns that image's path as EXTRA_360_PHOTO
 * with RESULT_OK. The isCameraReady, isShootingStarted and isVertical flags decide whether a
 * shutter tap is acted on and which drawable the button shows.
 */
package com.evravio.magicplan.panoramiccapture

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.welletor.dmd_lib.CallbackInterfaceShooter
import com.welletor.dmd_lib.DMD_Capture
import com.google.android.material.snackbar.Snackbar
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.CorePanoramaCaptureTranslation
import com.evravio.magicplan.util.Preferences

import java.io.File

class PanoramicCaptureActivity : Activity() {
    companion object {
        const val EXTRA_360_PHOTO = "EXTRA_360_PHOTO"
    }

    private var panoramicCaptureView: ViewGroup? = null
    private var panoSDKMonitor: DMD_Capture? = null
    private var tooltip: Snackbar? = null
    private lateinit var shutterButton: Button
    private lateinit var closeButton: Button
    private var isCameraReady = false
    private var isShootingStarted = false
    private var isRequestExit = false
    private var isVertical = true
    private var panoramicCaptureContainer: ViewGroup? = null
    /**
     * Placeholder sizes that onCreate replaces with the display's pixel size; every startCamera
     * call passes them on.
     */
    private var captureViewWidth = 400
    private var captureViewHeight = 500
    /**
     * Stays empty until stitchingCompleted sets it, and onFinishGeneratingEqui returns it to the
     * caller.
     */
    private var panoramicImagePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_panoramic_capture)
        closeButton = requireViewById(R.id.closeButton)
        shutterButton = requireViewById(R.id.shutterButton)
        panoramicCaptureContainer = findViewById(R.id.panoramicCaptureContainer)

        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        captureViewWidth = displayMetrics.widthPixels
        captureViewHeight = displayMetrics.heightPixels

        // Rotator mode is off, and HD resolution is requested only when the library reports it can
        // shoot HD.
        panoSDKMonitor = DMD_Capture().apply {
            setRotatorMode(false)
            if (canShootHD()) {
                setResolutionHD()
            }
            initShooter(
                this@PanoramicCaptureActivity, mCallbackInterface, windowManager.defaultDisplay.rotation,
                true, false
            ).also { panoramicCaptureView = it }
            // Index 0 makes the shooter view the first child, so it is drawn beneath the
            // container's other children.
            panoramicCaptureContainer?.addView(panoramicCaptureView, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        panoSDKMonitor?.apply {
            // Shooting is stopped before the camera so that the flag and the shutter drawable are
            // reset while the activity is paused.
            if (isShootingStarted) {
                stopShooting()
                setShootingStarted(false)
            }
            stopCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The camera is restarted on every resume with the sizes measured in onCreate.
        panoSDKMonitor?.startCamera(this, captureViewWidth, captureViewHeight)
        showTooltipIfNeeded()
    }

    /**
     * During shooting, back only cancels the current capture. When idle, it marks an exit and
     * releases the shooter; the activity finishes only later, in onFinishRelease.
     */
    override fun onBackPressed() {
        if (isShootingStarted) {
            panoSDKMonitor?.stopShooting()
            setShootingStarted(false)
        } else {
            isRequestExit = true
            panoSDKMonitor?.releaseShooter()
        }
    }

    private val mCallbackInterface = object : CallbackInterfaceShooter {
        override fun onFinishRelease() {
            panoramicCaptureContainer?.removeView(panoramicCaptureView)
            panoramicCaptureView = null
            // isRequestExit separates a release caused by back or close from any other release; in
            // the second case the camera is started again.
            if (isRequestExit) {
                finish()
            } else {
                panoSDKMonitor?.startCamera(this@PanoramicCaptureActivity, captureViewWidth, captureViewHeight)
            }
        }

        override fun onCameraStarted() {
            isCameraReady = true
        }

        // Losing the camera clears both flags, so onShutterClicked ignores taps until
        // onCameraStarted fires.
        override fun onCameraStopped() {
            setShootingStarted(false)
            isCameraReady = false
        }

        // The shooting flag is cleared whether or not shooting succeeded; the camera is stopped
        // only on success.
        override fun shootingCompleted(success: Boolean) {
            if (success) {
                panoSDKMonitor?.stopCamera()
            }
            setShootingStarted(false)
        }

        override fun canceledPreparingToShoot() {
        }

        override fun onDirectionUpdated(angle: Float) {
        }

        override fun onFinishClear() {
        }

        override fun onStartedRotating() {
        }

        override fun compassEvent(hashMap: HashMap<String, Any>) {
        }

        override fun photoTaken() {
        }

        override fun deviceVerticalityChanged(i: Int) {
            // 1 means the device is held vertically
            isVertical = i == 1
            // Refreshes the shutter so it shows the disabled drawable while the device is not held
            // vertically.
            updateShutterButton()
        }

        override fun preparingToShoot() {
        }

        override fun onExposureChanged(exposureMode: DMD_Capture.ExposureMode) {
        }

        override fun onFinishedRotating() {
        }

        override fun onRotatorConnected() {
        }

        override fun takingPhoto() {
        }

        override fun onShotsOriginalImagesReady(paths: Array<String>) {
        }

        override fun shotTakenPreviewReady(bitmap: Bitmap) {
        }

        override fun onRotatorDisconnected() {
        }

        // Final step of a capture: the result intent carries the path chosen in
        // stitchingCompleted.
        override fun onFinishGeneratingEqui() {
            setShootingStarted(false)
            panoSDKMonitor?.startCamera(applicationContext, captureViewWidth, captureViewHeight)
            val intent = Intent()
            intent.putExtra(EXTRA_360_PHOTO, panoramicImagePath)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        override fun stitchingCompleted(stitchingResultsParams: HashMap<String, Any>) {
            // Uses a fixed file name inside the same Panoramas folder that onShutterClicked
            // creates, so each capture overwrites the previous image.
            panoramicImagePath = externalCacheDir.toString() + "/Panoramas/equi_z_n_none.jpg"
            // Generation runs asynchronously, and its completion is reported through
            // onFinishGeneratingEqui.
            panoSDKMonitor?.genEquiAt(panoramicImagePath, 4096, 0, 0, false, false, true)
        }
    }

    private fun updateShutterButton() {
        // The order sets priority: an active shoot shows the active drawable even if the device
        // has been tilted, and the disabled drawable appears only when idle and not vertical.
        when {
            isShootingStarted -> shutterButton.setBackgroundResource(R.drawable.shutter_active_360)
            !isVertical -> shutterButton.setBackgroundResource(R.drawable.shutter_disabled_360)
            else -> shutterButton.setBackgroundResource(R.drawable.shutter_enabled_360)
        }
    }

    private fun setShootingStarted(value: Boolean) {
        isShootingStarted = value
        updateShutterButton()
    }

    private fun showTooltipIfNeeded() {
        // A persistent counter limits the tooltip to the first three resumes (stored counts 0, 1
        // and 2); the counter is incremented before the tooltip is shown.
        val showCount = Preferences.getInt(this, "WELLETOR_TOOLTIP_SHOWN")
        if (showCount < 3) {
            Preferences.setInt(this, "WELLETOR_TOOLTIP_SHOWN", showCount + 1)

            tooltip = Snackbar
                .make(
                    window.decorView.requireViewById(android.R.id.content),
                    CorePanoramaCaptureTranslation.WelletorTooltipInstruction(),
                    Snackbar.LENGTH_INDEFINITE
                ).apply {
                    setTextMaxLines(4)
                    view.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        val display = windowManager.defaultDisplay
                        val displayMetrics = DisplayMetrics()
                        display.getMetrics(displayMetrics)
                        // Horizontal margins are 64 px, and the top margin is half the screen
                        // height, for example 1200 px on a 2400 px-tall display.
                        setMargins(64, displayMetrics.heightPixels / 2, 64, 0)
                    }
                }

            tooltip?.show()
        }
    }

    fun onShutterClicked(view: View) {
        // Any tap dismisses the tooltip, even a tap that the checks below then ignore.
        tooltip?.dismiss()
        if (!isCameraReady) {
            return
        }
        if (!isVertical) {
            return
        }

        // The shutter toggles. The first tap creates the folder if needed and starts shooting; the
        // next tap calls finishShooting and clears the flag.
        isShootingStarted = if (!isShootingStarted) {
            val mediaStorageDir = File("${externalCacheDir}/Panoramas")
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            panoSDKMonitor?.startShooting(mediaStorageDir.path)
            true
        } else {
            panoSDKMonitor?.finishShooting()
            false
        }

        updateShutterButton()
    }

    fun onCloseClicked(view: View) {
        // The close button follows the same two-step cancel-then-exit path as the back key.
        onBackPressed()
    }
}
