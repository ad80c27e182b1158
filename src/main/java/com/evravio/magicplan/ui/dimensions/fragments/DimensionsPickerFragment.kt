/*
 * Shows a dialog for entering a single length, held in a Measurement built from the arguments
 * bundle in meters plus a unit Setting. A metric or imperial child fragment is placed in the
 * container to display it. Button taps and laser events end up as calls on
 * OnDimensionsChangeListener. The laser path runs onLaserClick, then the runtime permission check,
 * then the Bluetooth-enabled check, then LaserDevicesActivity. While resumed, the fragment is
 * pushed as a BluetoothListener: readings overwrite the measurement, refresh the child display and
 * save at once. The settings button hides this dialog while a DimensionSettingsFragment is up, and
 * that fragment's change callback shows it again.
 */
package com.evravio.magicplan.ui.dimensions.fragments

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.DimensionsPickerFragmentDimensionsPickerBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.dimensions.LaserDevicesActivity
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.dimensions.interfaces.IDimensionSettingsChangeListener
import com.evravio.magicplan.ui.dimensions.laser.LaserManager
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent
import com.evravio.magicplan.ui.dimensions.laser.events.LaserScanUpdateEvent
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent
import com.evravio.magicplan.ui.dimensions.models.LaserConnectedAnalyticsContext
import com.evravio.magicplan.ui.dimensions.models.Measurement
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.PermissionUtil
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.Utils

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Order of use is onCreate building the measurement, onViewCreated applying arguments and loading
 * the child, then onResume registering for laser events. Only one of decimalFragment and
 * imperialFragment is set after a load, which keeps refreshes going to the child that is shown.
 */
class DimensionsPickerFragment : DialogFragment(), IDimensionSettingsChangeListener, BluetoothListener {
    private var decimalFragment: DecimalFragment? = null
    private var imperialFragment: ImperialFragment? = null
    private var dimensionsChangeListener: OnDimensionsChangeListener? = null
    lateinit var binding: DimensionsPickerFragmentDimensionsPickerBinding
    private var buttonsBar: ViewGroup? = null
    var isLocked = false
    private var shouldOpenLaserScreen = false
    private var hasAutoConnectedToLaser = false
    private var laserConnectedAnalyticsContext: LaserConnectedAnalyticsContext? = null

    var width = 0
        private set
    var height = 0
        private set

    var measurement: Measurement? = null
        private set

    private var shouldShowNextButton: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the arguments from the bundle, if possible
        if (arguments != null) {
            // The measurement is created only when arguments exist; without them it stays null,
            // and every measurement?. call below does nothing.
            val valueInMeters = requireArguments().getDouble(VALUE_IN_METERS)
            val setting = requireArguments().getSerializable(SETTING) as Setting
            measurement = Measurement(valueInMeters, setting)
            // Read once here and consumed at the end of onViewCreated.
            shouldOpenLaserScreen = requireArguments().getBoolean(SHOULD_OPEN_LASER_SCREEN)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DimensionsPickerFragmentDimensionsPickerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonsBar = view.findViewById(R.id.buttons_bar)

        // Set OnTouchListener to prevent going through root view
        val nullOnTouchListener = View.OnTouchListener { _, _ -> true }
        // Returning true marks every touch as consumed, so taps on empty parts of the dialog never
        // reach views behind it.
        binding.buttonsBar.laserLayout.visibility = View.VISIBLE
        binding.buttonsBar.deleteButton.visibility = if (requireArguments().getBoolean(DELETE)) View.VISIBLE else View.GONE
        binding.rootView.setOnTouchListener(nullOnTouchListener)

        //load setting from bundle
        val setting = requireArguments().getSerializable(SETTING) as Setting
        // Reapplies the bundle values to the existing measurement, so a recreated view starts
        // again from the passed-in value and unit rather than from later edits.
        measurement?.setting = setting
        measurement?.valueInMeters = requireArguments().getDouble(VALUE_IN_METERS)

        // Decides both the Save or Next label and whether onSaveClick calls onNextDimension or
        // onFinished.
        shouldShowNextButton = requireArguments().getBoolean(SHOW_NEXT)
        updateSaveButtonText()
        setOnClickListeners()

        if (requireArguments().getBoolean(LOCKED, false)) {
            setLocked()
        }

        // Sizes are only known after layout, so this registers a one-shot layout listener instead
        // of reading them now.
        calculatePickerDimensions(view as ViewGroup, binding.rootView)
        loadDimensionFragment(false)

        if (shouldOpenLaserScreen) {
            // Cleared before use so that a later view recreation of the same fragment instance
            // does not open the laser screen a second time.
            shouldOpenLaserScreen = false
            onLaserClick()
        }
    }

    override fun onStart() {
        super.onStart()

        // On tablets the dialog takes 40% of the display width
        if (DisplayInfoUtil.isDeviceTablet()) {
            setWidthPercentOfDisplay(40)
        } else {
            setWidthPercentOfDisplay(100)
        }
    }

    /**
     * Uses the system display metrics; for example, a 1080 px wide display at 40 gives 1080 * 0.4
     * = 432 px. The float division matters, because the integer division 40 / 100 would be 0.
     * Height is left to wrap its content.
     */
    private fun setWidthPercentOfDisplay(percentage: Int) {
        val rect = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        val width = rect.width() * (percentage / 100f)
        // dialog is null when the fragment is embedded rather than shown as a dialog, and then
        // nothing is resized.
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setOnClickListeners() {

        binding.buttonsBar.laserLayout.setOnClickListener { onLaserClick() }
        binding.cancelButton.setOnClickListener { onCancelClick() }

        binding.saveButton.setOnClickListener { onSaveClick() }
        binding.buttonsBar.unitLayout.setOnClickListener { onSettingsClick() }
        binding.buttonsBar.unlockLayout.setOnClickListener { onUnlockClick() }
        binding.buttonsBar.deleteButton.setOnClickListener { onDeleteClick() }
    }

    override fun onPause() {
        super.onPause()
        BluetoothListener.popListener()
        // The scan is stopped only when BLUETOOTH_CONNECT is held, because Bluetooth calls on
        // Android 12 and later need it.
        if (PermissionUtil.hasPermission(activity, Manifest.permission.BLUETOOTH_CONNECT)) {
            LaserManager.INSTANCE.stopScan(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with popListener in onPause.
        BluetoothListener.pushListener(this)
        // The icon is refreshed from LaserManager's current state on every resume, rather than
        // relying only on status events delivered while registered.
        setLaserConnected(LaserManager.INSTANCE.isListening)
        // Undoes the hide done by onSettingsClick if the dialog was left hidden.
        setDialogVisibility(true)
    }

    fun show(fm: FragmentManager) {
        super.show(fm, DimensionsPickerFragment::class.java.name)
    }

    /**
     * Only the Bluetooth-enable result is acted on. After the user turns Bluetooth on, scanning
     * starts and the device list opens under REQUEST_LASER. A cancelled request leaves the flow
     * stopped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK && activity != null) {
                LaserManager.INSTANCE.scan(activity as BaseActivity?)
                startActivityForResult(Intent(context, LaserDevicesActivity::class.java), REQUEST_LASER)
            }
        }
    }

    private fun calculatePickerDimensions(view: ViewGroup, rootLayout: View) {
        // Global layout fires on every pass, and early passes can report a zero width. The
        // listener waits for a width above 10 px, reports once and then removes itself. Width
        // comes from the root layout and height from mainView, so a 900 px root with a 600 px
        // mainView reports (900, 600).
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (view.width > 10) {
                    this@DimensionsPickerFragment.height = binding.mainView.height
                    this@DimensionsPickerFragment.width = rootLayout.width

                    if (dialogDimensionsKnownListener != null) {
                        dialogDimensionsKnownListener?.onDialogDimensionsKnown(rootLayout.width, this@DimensionsPickerFragment.height)
                    }
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * METRIC loads DecimalFragment and IMPERIAL loads ImperialFragment. Any other system, or a
     * missing setting, leaves fragment null: the transaction then replaces nothing, and both
     * references keep their earlier values. The load is never added to the back stack.
     */
    fun loadDimensionFragment(animate: Boolean) {
        // check if there is a unit associated
        val system = if (measurement != null && measurement?.setting != null) measurement?.setting?.system else null
        var fragment: Fragment? = null
        if (system == Setting.System.METRIC) {
            fragment = Fragment.instantiate(requireActivity(), DecimalFragment::class.java.name)
            decimalFragment = fragment as DecimalFragment
            imperialFragment = null
        } else if (system == Setting.System.IMPERIAL) {
            fragment = Fragment.instantiate(requireActivity(), ImperialFragment::class.java.name)
            imperialFragment = fragment as ImperialFragment
            decimalFragment = null
        }
        replaceFragment(this, fragment, false, animate, R.id.fragment_container)
    }

    /**
     * A full alpha marks the unlock button as active; onUnlockClick acts only while isLocked is
     * true.
     */
    private fun setLocked() {
        isLocked = true
        binding.buttonsBar.unlockLayout.alpha = 1.0f
    }

    /**
     * Only an adapter that is present but disabled triggers the enable request; a null adapter,
     * meaning no Bluetooth hardware, goes straight to the device screen like an enabled one.
     */
    private fun checkBluetoothOrLaunchLaserFragment() {
        val bluetoothManager = requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            askEnableBluetooth()
        } else {
            launchLaserFragment()
        }
    }

    private fun askEnableBluetooth() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH)
    }

    private fun launchLaserFragment() {
        startActivityForResult(Intent(context, LaserDevicesActivity::class.java), REQUEST_LASER)
    }

    /**
     * On Android 12 (S) and later the new Bluetooth scan, connect and advertise permissions are
     * needed along with location; on older versions only the two location permissions are checked.
     * With all of them held, the flow continues to the Bluetooth check; otherwise a request is
     * made under LASER_PERMISSIONS with a rationale dialog.
     */
    @AfterPermissionGranted(LASER_PERMISSIONS)
    private fun onLaserClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val perms = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
                checkBluetoothOrLaunchLaserFragment()
            } else { // Do not have permissions, request them now
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, LASER_PERMISSIONS, *perms)
                        .setRationale(R.string.PhotoPermissionPromptMessageAndroid)
                        .setPositiveButtonText(R.string.OK)
                        .build()
                )
            }
        } else {
            val perms = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
                checkBluetoothOrLaunchLaserFragment()
            } else { // Do not have permissions, request them now
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, LASER_PERMISSIONS, *perms)
                        .setRationale(R.string.PhotoPermissionPromptMessageAndroid)
                        .setPositiveButtonText(R.string.OK)
                        .build()
                )
            }
        }
    }

    /**
     * When shown as a dialog, cancel() leads to the onCancel override, which notifies the
     * listener. When embedded, the listener is told directly, so each tap yields one onCancel
     * either way.
     */
    private fun onCancelClick() {
        if (dialog != null) {
            dialog?.cancel()
        } else {
            dimensionsChangeListener?.onCancel()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dimensionsChangeListener?.onCancel()

    }

    /**
     * Nothing happens without a listener. Laser readings also call this, so a positive reading
     * saves without a tap.
     */
    private fun onSaveClick() {
        if (dimensionsChangeListener != null) {
            // Next mode reports through onNextDimension and dismisses, but only when both
            // measurement and setting are non-null. The flag is then reset and the label switched
            // back to Save regardless.
            if (shouldShowNextButton) {
                measurement?.let {
                    val value = it.valueInMeters
                    val isLaser = it.isLaser()
                    val setting = it.setting
                    setting?.let { nonNullSetting ->
                        dimensionsChangeListener?.onNextDimension(value, nonNullSetting, isLaser)
                        dismiss()
                    }
                }

                shouldShowNextButton = false
                updateSaveButtonText() // Update text after showing the next area
            } else { // Default behavior
                // Default mode reports through onFinished and does not dismiss; closing is left to
                // the listener.
                measurement?.let {
                    val value = it.valueInMeters
                    val isLaser = it.isLaser()
                    val setting = it.setting
                    setting?.let { nonNullSetting ->
                        dimensionsChangeListener?.onFinished(value, nonNullSetting, isLaser)
                    }
                }
            }
        }
    }

    /**
     * Hides this dialog rather than dismissing it, so its state survives while the settings dialog
     * is shown as a child. Registering this fragment as the settings listener lets
     * onDimensionSettingsChange show it again.
     */
    private fun onSettingsClick() {
        childFragmentManager.popBackStackImmediate()
        setDialogVisibility(false)

        // create dimension settings fragment and show it as dialog
        val arguments = Bundle()
        arguments.putBoolean("selectAll", true)

        val dimensionSettingsFragment = Fragment.instantiate(requireActivity(),
                DimensionSettingsFragment::class.java.name, arguments) as DimensionSettingsFragment
        setDialogVisibility(false)
        dimensionSettingsFragment.setDimensionSettingsChangeListener(this)
        dimensionSettingsFragment.show(childFragmentManager, TAG_DIMENSION_FRAGMENT)
    }

    private fun onUnlockClick() {
        if (dimensionsChangeListener != null && isLocked) {
            dimensionsChangeListener?.onDimensionUnlocked()
            dismiss()
        }
    }

    private fun onDeleteClick() {
        if (dimensionsChangeListener != null) {
            dimensionsChangeListener?.onDeleteDimensionConstraint()
            dismiss()
        }
    }

    //  BluetoothListener
    override fun onBluetoothEvent(reading: LaserReadingEvent) {
        // Work is posted to the UI thread because it touches views. When the fragment has no
        // activity, the reading is dropped.
        activity?.runOnUiThread {
            Utils.Log.d("distance: $reading")
            // Zero or negative distances are ignored. A reading of 2.35 is stored with
            // fromBluetooth true, the child display refreshes, and onSaveClick reports 2.35 to the
            // listener.
            if (reading.distance > 0) {
                setValueInMeters(reading.distance, true)
                onSaveClick()
            }
        }
    }

    override fun onBluetoothEvent(status: LaserStatusEvent) {
        activity?.runOnUiThread { setLaserConnected(status.listening) }
    }

    override fun onBluetoothEvent(scan: LaserScanUpdateEvent) {
        // Auto-connects at most once per fragment instance. Enabling goes to the first connected
        // device whose address is in the laser history, and the flag stays set afterwards, so
        // later scan updates never switch lasers.
        if (!hasAutoConnectedToLaser && scan.connectedDevices.isNotEmpty()) {
            val priorConnectedLasers: List<String> = LaserManager.INSTANCE.getLasersHistory(activity)
            for (laserAddress in scan.connectedDevices.keys) {
                if (priorConnectedLasers.contains(laserAddress) && !hasAutoConnectedToLaser) {
                    hasAutoConnectedToLaser = true
                    LaserManager.INSTANCE.enableLaser(activity, laserAddress)
                    break
                }
            }
        }
    }

    fun setLaserConnected(connected: Boolean) {
        if (connected) {
            binding.buttonsBar.laserStateIcon.visibility = View.VISIBLE
        } else {
            binding.buttonsBar.laserStateIcon.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Other request codes are ignored here.
        if (requestCode == LASER_PERMISSIONS) {
            // Goes on only when every requested permission was granted. Posting runs it after this
            // callback returns rather than inside it.
            if (grantResults.size != 0 && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) Handler().post { onLaserClick() }
        }
    }

    /**
     * hide() keeps the dialog and its fragment alive, unlike dismiss(); when embedded, dialog is
     * null and both branches do nothing.
     */
    private fun setDialogVisibility(visible: Boolean) {
        if (visible) {
            if (dialog != null) dialog?.show()
        } else {
            if (dialog != null) dialog?.hide()
        }
    }

    /**
     * Must be called whenever shouldShowNextButton changes, because the label does not follow the
     * flag by itself.
     */
    private fun updateSaveButtonText() {
        if (binding.saveButton != null) {
            binding.saveButton.text = if (shouldShowNextButton) getString(R.string.Next) else getString(R.string.Save)
        }
    }

    //  IDimensionSettingsChangeListener
    override fun onDimensionSettingsChange() {
        setDialogVisibility(true)
    }

    /**
     * Manual entry path, recorded as not coming from Bluetooth.
     */
    fun setValueInMeters(value: Double) {
        setValueInMeters(value, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Refreshes the child display on becoming visible, since the value may have changed while
        // hidden.
        if (!hidden) {
            updateImperialOrDecimalFragment()
        }
    }

    fun setValueInMeters(value: Double, fromBluetooth: Boolean) {
        // The measurement is updated first so the child reads the new value when it redraws.
        measurement?.setValueInMeters(value, fromBluetooth)
        updateImperialOrDecimalFragment()
    }

    private fun updateImperialOrDecimalFragment() {
        decimalFragment?.updateDisplay()
        imperialFragment?.updateDisplay()
    }

    fun getSetting(): Setting? {
        return measurement?.setting
    }

    /**
     * The preference is written even when newSetting is null, but the measurement only takes
     * non-null settings. Switching between metric and imperial shows in the container only after
     * loadDimensionFragment runs.
     */
    fun setSetting(newSetting: Setting?) {
        Preferences.setUnitAndPrecision(newSetting)
        if (newSetting != null) {
            measurement?.setting = newSetting
        }
    }

    fun setOnDimensionsChangeListener(listener: OnDimensionsChangeListener?) {
        dimensionsChangeListener = listener
    }

    private var dialogDimensionsKnownListener: OnDialogDimensionsKnownListener? = null

    fun setOnDialogDimensionsKnownListener(listener: OnDialogDimensionsKnownListener) {
        dialogDimensionsKnownListener = listener
    }

    fun setLaserConnectedAnalyticsContext(laserConnectedAnalyticsContext: LaserConnectedAnalyticsContext?) {
        this.laserConnectedAnalyticsContext = laserConnectedAnalyticsContext
    }

    /**
     * Called once, with pixel sizes, after the first layout pass with a usable width.
     */
    interface OnDialogDimensionsKnownListener {
        fun onDialogDimensionsKnown(width: Int, height: Int)
    }

    /**
     * onCancel comes from the cancel button or a dialog cancel. onFinished comes from Save, and
     * onNextDimension from Next with dismissal. onDimensionUnlocked fires only while locked, and
     * onDeleteDimensionConstraint from the delete button, which shows only when DELETE is true.
     */
    interface OnDimensionsChangeListener {
        /**
         * Call back when dimension canceled
         */
        fun onCancel()

        /**
         * Call back when dimension changed (updated)
         * @param valueInMeters
         * @param setting
         */
        fun onFinished(valueInMeters: Double, setting: Setting, isLaser: Boolean)

        /**
         * Call back when dimension changed (updated) and we should go to measure next opening/dimension
         * @param valueInMeters
         * @param setting
         * @param isLaser
         */
        fun onNextDimension(valueInMeters: Double, setting: Setting, isLaser: Boolean)

        /**
         *Call back when dimension is unlocked
         */
        fun onDimensionUnlocked()

        /**
         * Call back when dimension must be deleted
         */
        fun onDeleteDimensionConstraint()
    }

    interface OnErrorListener {
        fun onError(msg: String?)
    }

    /**
     * String constants are argument-bundle keys read in onCreate and onViewCreated; the numbers
     * are request codes that tell permission and activity results apart.
     */
    companion object {
        const val TAG_DIMENSION_FRAGMENT = "UnitPickerFragment"
        const val VALUE_IN_METERS = "valueInMeters"
        const val SETTING = "setting"
        const val LOCKED = "locked"
        const val DELETE = "delete"
        const val SHOW_NEXT = "show_next"
        const val LASER_PERMISSIONS = 12345
        const val SHOULD_OPEN_LASER_SCREEN = "shouldOpenLaserScreen"
        const val REQUEST_CODE_ENABLE_BLUETOOTH = 1012
        const val REQUEST_LASER = 1013

        /**
         * Works on the given fragment's child fragment manager and commits without waiting. With a
         * null f, the transaction carries only back-stack or animation settings and changes no
         * views. The back-stack entry is named by the child's simple class name, while the replace
         * tag uses its full class name.
         */
        fun replaceFragment(fragment: Fragment, f: Fragment?, addToBackStack: Boolean, animate: Boolean, containerResId: Int) {
            val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(f?.javaClass?.simpleName)
            }
            if (animate) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.null_)
            }
            if (f != null) {
                fragmentTransaction.replace(containerResId, f, f.javaClass.name)
            }
            fragmentTransaction.commit()
        }
    }
}
