/*
 * Shows a picker of Bluetooth laser distance meters and closes once the chosen device reports that
 * it is listening. On create and on each resume, a location-settings check runs first, and its
 * success, its failure or a cancelled resolution dialog leads to startBleScan. Each scan arms a
 * one-shot timer that stops scanning and shows a toast after SECONDS_BEFORE_SCAN_STOPPED seconds.
 * Scan update and status events rebuild the device rows, and tapping a row enables that device and
 * sets isWaitingToFinish. onPause pops the listener, stops scanning and cancels the timer, while
 * the timer field is guarded by the activity's own monitor.
 */
package com.evravio.magicplan.ui.dimensions

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivityLaserDevicesBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.dimensions.laser.LaserManager
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent
import com.evravio.magicplan.ui.dimensions.laser.events.LaserScanUpdateEvent
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent
import com.evravio.magicplan.ui.dimensions.laser.models.BleDeviceInfo
import com.evravio.magicplan.ui.dimensions.laser.models.BleDistoXDevice
import com.evravio.magicplan.util.ColorUtils
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.UiUtil
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Receives reading, status and scan update events as a BluetoothListener while it is the pushed
 * listener, from onResume until onPause.
 */
@StabilityInferred(parameters = 0)
class LaserDevicesActivity : BaseActivity(), BluetoothListener {

    // region Fields
    private var isScanning = false
    private var isWaitingToFinish = false
    /**
     * Set when the user cancels the location settings dialog; from then on onResume scans directly
     * instead of checking location again.
     */
    private var isIgnoringLocationRequirement = false
    /**
     * Pending scan timeout, or null when none is pending; startBleScan only schedules when it is
     * null, so repeated scans within the window share the first deadline.
     */
    private var stopScanningTimer: Timer? = null
    private lateinit var binding: ActivityLaserDevicesBinding

    companion object {
        /**
         * Request code passed to startResolutionForResult and matched in onActivityResult.
         */
        private const val REQUEST_CHECK_SETTINGS = 401
        /**
         * Converted to milliseconds when scheduled, so 60 gives a 60000 ms timeout.
         */
        private const val SECONDS_BEFORE_SCAN_STOPPED = 60
    }
    // endregion

    // region activity life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        isTransparentActivity = true
        super.onCreate(savedInstanceState)
        binding = ActivityLaserDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On tablets the toolbar is hidden and a scrim frames the content; on phones the toolbar
        // becomes the action bar.
        if (DisplayInfoUtil.isDeviceTablet()) {
            binding.toolbar.visibility = View.GONE
        } else {
            setSupportActionBar(binding.toolbar)
            initActionBar(R.string.LaserMeter, true)
        }

        setTransparentActivityLayout(binding.guidelineLeft, binding.guidelineRight, binding.scrim)
        checkLocationBeforeScanning()

        binding.compatibleLasersTextView.setOnClickListener { onHelpClick() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CHECK_SETTINGS -> {
                // Only a cancellation switches to ignoring location; after an accepted dialog, the
                // onResume that follows runs the check again, which then succeeds and starts the
                // scan.
                if (resultCode == RESULT_CANCELED) {
                   isIgnoringLocationRequirement = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with popListener in onPause, so events reach this activity only while it is
        // resumed.
        BluetoothListener.pushListener(this)
        // The isScanning guard keeps a repeated resume from starting a second scan on this path.
        if (isIgnoringLocationRequirement) {
            if (!isScanning) {
                startBleScan()
                isScanning = true
            }
        } else {
            checkLocationBeforeScanning()
        }
    }

    override fun onPause() {
        super.onPause()
        BluetoothListener.popListener()
        // Clearing isScanning lets the next resume start a new scan on the ignoring-location path.
        LaserManager.INSTANCE.stopScan(this)
        isScanning = false
        cancelScanningTimer()
    }
    // endregion

    @Synchronized
    private fun startBleScan() {
        // Synchronized on the activity, the same monitor used by cancelScanningTimer, the timer's
        // clean-up block and the row rebuild in the scan update handler.
        val laserManager = LaserManager.INSTANCE
        laserManager.scan(this)
        // The scanning indicator is shown only when no devices are known yet; otherwise the
        // existing rows stay visible.
        if (laserManager.devices.isEmpty()) {
            binding.scanLayout.visibility = View.VISIBLE
        }

        val scanningTimer = stopScanningTimer
        if (scanningTimer == null) {
            val timer = Timer()
            stopScanningTimer = timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the timer's background thread, so the toast is posted to the UI
                    // thread through runOnUiThread.
                    LaserManager.INSTANCE.stopScan(this@LaserDevicesActivity)
                    runOnUiThread {
                        val error = getString(R.string.NoLaserDetected)
                        UiUtil.toast(this@LaserDevicesActivity, error)
                    }
                    // Cleared so the next startBleScan schedules a fresh timeout. A newer timer
                    // scheduled meanwhile is kept.
                    timer.cancel()
                    synchronized(this@LaserDevicesActivity) {
                        if (stopScanningTimer === timer) stopScanningTimer = null
                    }
                }
            }, SECONDS_BEFORE_SCAN_STOPPED * 1000L)
        }
    }

    /**
     * Distance readings are not used in the picker.
     */
    override fun onBluetoothEvent(reading: LaserReadingEvent) {}

    override fun onBluetoothEvent(status: LaserStatusEvent) {
        // Each status change redraws the rows through the scan update handler, so icons such as
        // disconnect follow the new status.
        onBluetoothEvent(LaserScanUpdateEvent(LaserManager.INSTANCE))
        // Finishes only after a row was tapped and the status reports listening.
        if (status.listening && isWaitingToFinish) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onBluetoothEvent(scan: LaserScanUpdateEvent) {
        runOnUiThread {
            synchronized(this) {
                // Hides the scanning indicator and removes every row, so each event redraws the
                // whole list from scan.connectedDevices, keyed by device id.
                binding.scanLayout.visibility = View.GONE
                binding.devicesLayout.removeAllViews()
                for (entry in scan.connectedDevices) {
                    val id = entry.key
                    val info = entry.value
                    val gatt = info.gatt
                    val isListened = info.isListened
                    val inflater = layoutInflater
                    val item = inflater.inflate(
                        R.layout.item_dimensions_picker_ble_device,
                        binding.devicesLayout,
                        false
                    )
                    item.tag = gatt
                    val laserManager = LaserManager.INSTANCE
                    // Prefers the manager's name and falls back to info.deviceName; the name!!
                    // below throws if both are null.
                    var name = laserManager.getDeviceName(this, gatt)
                    if (name == null) {
                        name = info.deviceName
                    }
                    val imageView = item.findViewById<ImageView>(R.id.device_image_view)
                    val lowerCase = name!!.lowercase(Locale.getDefault())
                    // Checks run in order and the first match wins; "tlm99si" must come before
                    // "tlm99s" because a name like "tlm99si-1" also contains "tlm99s", and the
                    // broader "stanley" and "sub" checks come later.
                    if (lowerCase.contains("glm") || lowerCase.contains("plr") || lowerCase.contains("120c")) {
                        imageView.setImageResource(R.drawable.bosch)
                    } else if (lowerCase.contains("dewalt")) {
                        imageView.setImageResource(R.drawable.dewalt)
                    } else if (lowerCase.contains("tlm99si")) {
                        imageView.setImageResource(R.drawable.stanley_tlm99si)
                    } else if (lowerCase.contains("tlm99s")) {
                        imageView.setImageResource(R.drawable.stanley_tlm99s)
                    } else if (lowerCase.contains("stanley")) {
                        imageView.setImageResource(R.drawable.stanley_tlm660)
                    } else if (lowerCase.contains("wdm")) {
                        imageView.setImageResource(R.drawable.wdm)
                    } else if (lowerCase.contains("stabila")) {
                        imageView.setImageResource(R.drawable.stabila)
                    } else if (lowerCase.contains("sub")) {
                        imageView.setImageResource(R.drawable.stanley_sub0001)
                    } else if (lowerCase.contains("pd-")) {
                        imageView.setImageResource(R.drawable.laser_hilti)
                        // For "pd-" names the shown name becomes a fixed string resource, and the
                        // manager's name moves to the address line below.
                        name = getString(R.string.laser_hilti_pd)
                    } else {
                        imageView.setImageResource(R.drawable.laser)
                    }
                    // Only listened devices get the red disconnect icon and its click handler.
                    if (isListened) {
                        val active = item.findViewById<ImageView>(R.id.active_image_view)
                        ColorUtils.setTintedDrawableInView(
                            active,
                            R.drawable.icon_disconnect,
                            R.color.error_red,
                            this
                        )
                        active.setOnClickListener { onDisconnectLaserClick(info, id) }
                    }
                    val textView = item.findViewById<TextView>(R.id.device_name)
                    textView.text = name
                    val deviceAddressView = item.findViewById<TextView>(R.id.device_address)
                    // For "pd-" names the address line shows the manager's device name; otherwise
                    // it shows the id only when gatt is non-null.
                    if (lowerCase.contains("pd-")) {
                        deviceAddressView.text = laserManager.getDeviceName(this, gatt)
                    } else if (gatt != null) {
                        deviceAddressView.text = id
                    }
                    // Passes the displayed text, so a "pd-" device is reported under the string
                    // resource name.
                    item.setOnClickListener { onLaserSelected(textView.text.toString(), id, item) }
                    binding.devicesLayout.addView(item)
                }
            }
        }
    }

    private fun checkLocationBeforeScanning() {
        binding.scanLayout.visibility = View.GONE
        // A request with default settings, used only to ask whether the device's location settings
        // satisfy it.
        val locationRequest = LocationRequest()
        val builder = LocationSettingsRequest.Builder()
        val client = LocationServices.getSettingsClient(this)
        builder.addLocationRequest(locationRequest)
        val task = client.checkLocationSettings(builder.build())
        // The scan starts directly here; isScanning is set only on the ignoring-location path in
        // onResume.
        task.addOnSuccessListener(this) { response -> // All location settings are satisfied. The client can initialize
            // location requests here.
            startBleScan()
        }
        // A resolvable failure opens the system dialog, whose outcome arrives in onActivityResult;
        // if the dialog cannot be sent or the error is not resolvable, scanning starts anyway.
        task.addOnFailureListener(this) { e ->
            if (e is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    e.startResolutionForResult(
                        this@LaserDevicesActivity,
                        REQUEST_CHECK_SETTINGS
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                    startBleScan()
                }
            } else {
                startBleScan()
            }
        }
    }

    @Synchronized
    private fun cancelScanningTimer() {
        // Does nothing when no timeout is pending.
        if (stopScanningTimer != null) {
            stopScanningTimer!!.cancel()
            stopScanningTimer = null
        }
    }

    /**
     * Reached only from the disconnect icon, which is wired only for listened devices.
     */
    private fun onDisconnectLaserClick(info: BleDeviceInfo, deviceId: String) {
        val laserManager = LaserManager.INSTANCE
        laserManager.disconnectDevice(this, info, deviceId)
    }

    private fun onLaserSelected(deviceName: String?, deviceId: String, item: View) {
        val laserManager = LaserManager.INSTANCE
        // The lookup may return null, and the type check below is then false.
        val device = laserManager.devices[deviceId]
        // Only warns; the selection continues either way.
        if (device is BleDistoXDevice) {
            UiUtil.toast(this, R.string.laser_pair_device_first)
        }
        // Swaps the row's icon for a progress indicator while the device is being enabled.
        item.findViewById<View>(R.id.active_image_view).visibility = View.INVISIBLE
        item.findViewById<View>(R.id.progress_view).visibility = View.VISIBLE
        // Hands the manager a weak reference, so keeping it does not keep the activity reachable.
        laserManager.addLaserToHistory(WeakReference<Context>(this), deviceId)
        // Set before enableLaser so that a status event arriving during the call can already
        // finish the activity.
        isWaitingToFinish = true
        // When enableLaser returns false the picker closes at once with RESULT_OK; otherwise it
        // waits for a listening status event.
        if (!laserManager.enableLaser(applicationContext, deviceId)) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun onHelpClick() {
        // Opens the help page in whichever app handles ACTION_VIEW.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://help.laserapp.example/laser-distance-meters")
            )
        )
    }

    private fun setTransparentActivityLayout(
        guideLineL: View,
        guideLineR: View,
        scrim: View
    ) {
        // On tablets, tapping the scrim acts like back; on phones the guidelines move to fractions
        // 0 and 1, so the content spans the full width.
        if (DisplayInfoUtil.isDeviceTablet()) {
            scrim.visibility = View.VISIBLE
            scrim.setOnClickListener { onBackPressed() }
        } else {
            val params = guideLineL.layoutParams as ConstraintLayout.LayoutParams
            params.guidePercent = 0f
            guideLineL.layoutParams = params
            val params2 = guideLineR.layoutParams as ConstraintLayout.LayoutParams
            params2.guidePercent = 1f
            guideLineR.layoutParams = params2
        }
    }

    /**
     * Tells the base activity that the action bar does not overlay the content.
     */
    override fun hasActionBarOverlay(): Boolean {
        return false
    }
}
