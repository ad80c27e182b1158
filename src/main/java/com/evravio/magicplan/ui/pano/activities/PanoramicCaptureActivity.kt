/*
 * Runs a full-screen portrait camera screen that drives a DMD_Capture shooter to shoot a panorama
 * and hand the resulting image path back to the caller. onCreate builds the shooter view and
 * inserts it into the container. onResume starts the camera, and onPause stops any shoot and then
 * the camera. The shutter alternates between starting a shoot into a cache folder and finishing
 * it. It is gated by ready and vertical flags that the callback object keeps up to date. After
 * stitching, the callback asks the shooter to generate the image; when that finishes, the path is
 * returned as EXTRA_360_PHOTO with RESULT_OK.
 */
package com.evravio.magicplan.ui.pano.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.welletor.dmd_lib.CallbackInterfaceShooter
import com.welletor.dmd_lib.DMD_Capture
import com.google.android.material.snackbar.Snackbar
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivityPanoramicCaptureBinding
import com.evravio.magicplan.util.Preferences
import java.io.File

class PanoramicCaptureActivity: Activity() {

    companion object {
        /**
         * The tooltip is shown on at most this many resumes, counted across launches in
         * Preferences.
         */
        private const val TOOLTIP_SHOW_COUNT = 3
    }

    private lateinit var binding: ActivityPanoramicCaptureBinding

    private var panoSDKMonitor: DMD_Capture? = null
    private var panoramicCaptureContainer: ConstraintLayout? = null
    private var panoramicCaptureView: ViewGroup? = null
    private var tooltip: Snackbar? = null

    /**
     * Set by onCameraStarted and cleared by onCameraStopped; the shutter ignores taps while false.
     */
    private var isCameraReady = false
    private var isShootingStarted = false
    /**
     * Tells onFinishRelease whether the release came from back or close, in which case it finishes
     * the activity, or whether it should restart the camera instead.
     */
    private var isRequestExit = false
    /**
     * Starts true so the shutter works before the first verticality callback; after that it is
     * true only when the reported value is 1.
     */
    private var isVertical = true

    /**
     * Replaced in onCreate by the display size in pixels, then passed to every startCamera call.
     */
    private var captureViewWidth = 400
    private var captureViewHeight = 500
    /**
     * Stays empty until stitchingCompleted sets it; onFinishGeneratingEqui returns it to the
     * caller.
     */
    private var panoramicImagePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView, which is why this comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityPanoramicCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setOnClickListener { onCloseClicked() }
        binding.shutterButton.setOnClickListener { onShutterClicked() }

        panoramicCaptureContainer = findViewById(R.id.panoramicCaptureContainer)

        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        captureViewWidth = metrics.widthPixels
        captureViewHeight = metrics.heightPixels

        panoSDKMonitor = DMD_Capture().apply {
            this.setRotatorMode(false)
        }

        if (panoSDKMonitor?.canShootHD() == true) {
            panoSDKMonitor?.setResolutionHD()
        }

        panoramicCaptureView = panoSDKMonitor?.initShooter(
            this,
            mCallbackInterface,
            windowManager.defaultDisplay.rotation,
            true,
            false)

        // Index 0 puts the shooter view first in the container, so other children of the container
        // draw on top of it.
        panoramicCaptureContainer?.addView(panoramicCaptureView, 0)
    }

    override fun onPause() {
        super.onPause()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Stopping goes through setShootingStarted so the shutter icon resets; the camera is
        // stopped even when no shoot was running.
        panoSDKMonitor?.let {
            if (isShootingStarted) {
                it.stopShooting()
                setShootingStarted(false)
            }
            it.stopCamera()
        }
    }

    override fun onResume() {
        super.onResume()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        panoSDKMonitor?.startCamera(this, captureViewWidth, captureViewHeight)
        showTooltipIfNeeded()
    }

    /**
     * Works in two steps: during a shoot it only stops shooting. Otherwise it flags the exit and
     * releases the shooter, and onFinishRelease later finishes the activity. super is not called,
     * so nothing finishes here.
     */
    override fun onBackPressed() {
        if (isShootingStarted) {
            panoSDKMonitor?.stopShooting()
            setShootingStarted(false)
        }
        else {
            isRequestExit = true
            panoSDKMonitor?.releaseShooter()
        }
    }

    private fun showTooltipIfNeeded() {
        // The count is raised before showing, so stored values 0, 1 and 2 show the tooltip; once
        // it reaches 3, the tooltip stops appearing.
        val count = Preferences.getInt(this, "WELLETOR_TOOLTIP_SHOWN")
        if (count < TOOLTIP_SHOW_COUNT) {
            Preferences.setInt(this, "WELLETOR_TOOLTIP_SHOWN", count + 1)
            val snackbar = Snackbar.make(window.decorView.findViewById(android.R.id.content),
                getString(R.string.WelletorTooltipInstruction), Snackbar.LENGTH_INDEFINITE)
            snackbar.setTextMaxLines(4)
            val snackbarView = snackbar.view
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
            val display = windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            // Side margins of 64 px and a top margin of half the height, for example 1000 px on a
            // 2000 px display, push the snackbar to mid-screen.
            params.setMargins(64, metrics.heightPixels / 2, 64, 0)
            snackbarView.layoutParams = params
            tooltip = snackbar
            snackbar.show()
        }
    }

    private fun onShutterClicked() {
        // The tooltip is dismissed on every tap, even when the checks below ignore it.
        tooltip?.dismiss()

        if (!isCameraReady) {
            return
        }
        if (!isVertical) {
            return
        }

        // Stays false on the finish branch, so both branches end by updating the flag and the icon
        // through setShootingStarted.
        var isStarted = false
        if (!isShootingStarted) {
            // The Panoramas folder is created under the external cache before the shooter writes
            // into it; stitchingCompleted builds its output path in the same folder.
            val path = "${this.externalCacheDir.toString()}/Panoramas"
            val fso = File(path)
            fso.mkdirs()
            panoSDKMonitor?.startShooting(path)
            isStarted = true
        }
        else {
            panoSDKMonitor?.finishShooting()
        }
        setShootingStarted(isStarted)
    }

    private fun setShootingStarted(value: Boolean) {
        isShootingStarted = value
        updateShutterButton()
    }

    private fun onCloseClicked() {
        onBackPressed()
    }

    /**
     * Priority: active while shooting; otherwise disabled when not vertical, and enabled when
     * vertical.
     */
    private fun updateShutterButton() {
        if (isShootingStarted) {
            binding.shutterButton.setBackgroundResource(R.drawable.shutter_active_360)
        }
        else {
            if (!isVertical) {
                binding.shutterButton.setBackgroundResource(R.drawable.shutter_disabled_360)
            }
            else {
                binding.shutterButton.setBackgroundResource(R.drawable.shutter_enabled_360)
            }
        }
    }

    /**
     * Only the callbacks with bodies change state; the empty ones exist only to satisfy the
     * interface.
     */
    private val mCallbackInterface = object : CallbackInterfaceShooter {
        override fun preparingToShoot() {
        }

        override fun takingPhoto() {
        }

        override fun shotTakenPreviewReady(bitmap: Bitmap?) {
        }

        override fun photoTaken() {
        }

        override fun canceledPreparingToShoot() {
        }

        override fun stitchingCompleted(status: HashMap<String, Any>?) {
            // The output file sits in the same folder passed to startShooting; 4096 and the flags
            // are passed to genEquiAt unchanged.
            panoramicImagePath = "${externalCacheDir.toString()}/Panoramas/equi_z_n_none.jpg"
            if (panoSDKMonitor != null) {
                panoSDKMonitor?.genEquiAt(
                    panoramicImagePath,
                    4096,
                    0, 0,
                    true,
                    true,
                    true
                )
            }

        }

        // The camera is stopped only when completed is true, but the shooting flag and icon are
        // reset in both cases.
        override fun shootingCompleted(completed: Boolean) {
            if (completed)
                panoSDKMonitor?.stopCamera()
            setShootingStarted(false)
        }

        override fun onShotsOriginalImagesReady(orgImages: Array<out String>?) {
        }

        // The camera is restarted with the application context before the result is set and the
        // activity finishes.
        override fun onFinishGeneratingEqui() {
            setShootingStarted(false)
            panoSDKMonitor?.startCamera(applicationContext,
                captureViewWidth, captureViewHeight)
            val result = Intent()
            result.putExtra("EXTRA_360_PHOTO", panoramicImagePath)
            setResult(RESULT_OK, result)
            finish()
        }

        override fun onFinishClear() {
        }

        override fun onFinishedRotating() {
        }

        override fun onFinishRelease() {
            // The shooter view is detached and its reference cleared on every release, before the
            // branch decides whether to exit or restart.
            panoramicCaptureContainer?.removeView(panoramicCaptureView)
            panoramicCaptureView = null
            if (isRequestExit) {
                this@PanoramicCaptureActivity.finish()
            }
            else {
                panoSDKMonitor?.startCamera(this@PanoramicCaptureActivity,
                    captureViewWidth, captureViewHeight)
            }
        }

        override fun onStartedRotating() {
        }

        override fun deviceVerticalityChanged(verticality: Int) {
            // Any value other than 1 counts as not vertical; the icon updates right away, and
            // onShutterClicked rejects taps.
            isVertical = verticality == 1
            updateShutterButton()
        }

        override fun compassEvent(info: HashMap<String, Any>?) {
        }

        override fun onCameraStarted() {
            isCameraReady = true
        }

        override fun onCameraStopped() {
            // Also clears the shooting flag, so the icon returns to its idle state.
            setShootingStarted(false)
            isCameraReady = false
        }

        override fun onRotatorConnected() {
        }

        override fun onRotatorDisconnected() {
        }

        override fun onDirectionUpdated(direction: Float) {
        }

        override fun onExposureChanged(exposureMode: DMD_Capture.ExposureMode?) {
        }
    }
}
