/*
 * Tests the dimensions picker fragment hosted by the wall height activity. openPicker sets the
 * unit preference, builds the activity and shows the picker, then idles the main looper so the
 * fragment is attached before any view lookup. save taps Save, idles, requires RESULT_OK, and
 * reads the height back from the result intent. The cases cover typed metric text, refused
 * non-numeric text, feet and inches converted to metres, a laser reading delivered through the
 * static Bluetooth listener, Bluetooth being switched on before the laser list opens, and a
 * permission request that is not repeated after location is refused.
 */
package com.evravio.magicplan.ui.dimensions

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.os.Looper
import android.widget.EditText
import android.widget.NumberPicker
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.capture.activities.WallHeightQuestionActivity
import com.evravio.magicplan.ui.dimensions.interfaces.BluetoothListener
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.pm.PackageManager
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment
import org.junit.Assert.assertSame

/** The dimensions picker as the wall height question opens it for a typed height. */
@RunWith(RobolectricTestRunner::class)
class DimensionsPickerTest {
    /**
     * Runs every task queued on the main looper, so posted work such as fragment commits and click
     * handlers has finished before the next lookup or assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openPicker(setting: Setting = Setting._0_00m): WallHeightQuestionActivity {
        // The unit is set before the activity exists, so the picker opens in that unit.
        Preferences.setUnitAndPrecision(setting)
        val activity = Robolectric.buildActivity(WallHeightQuestionActivity::class.java).setup().get()
        // The false argument opens the plain picker; the Bluetooth test passes true, which is the
        // path that asks to switch Bluetooth on.
        activity.displayDimensionPickerFragment(false)
        idle()
        return activity
    }

    private fun save(activity: WallHeightQuestionActivity): Double {
        activity.findViewById<android.view.View>(R.id.saveButton).performClick()
        idle()
        // The result code is checked first, so a refused save fails here and not later on the -1.0
        // default.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // -1.0 comes back only when the extra is missing; every expected height is positive, so a
        // missing extra cannot pass.
        return shadowOf(activity).resultIntent.getDoubleExtra(WallHeightQuestionActivity.WALL_HEIGHT_VALUE, -1.0)
    }

    @Test
    fun aTypedLengthReturnsToTheCaller() {
        val activity = openPicker()
        activity.findViewById<EditText>(R.id.uvalue).setText("2.5")
        assertEquals(2.5, save(activity), 1e-9)
    }

    @Test
    fun aLengthThatIsNoNumberIsRefused() {
        val activity = openPicker()
        val field = activity.findViewById<EditText>(R.id.uvalue)
        field.setText("2.5")
        // The field keeps "2.5", so the whole edit is refused; the picker does not strip the x.
        field.setText("2.5x")
        assertEquals("2.5", field.text.toString())
        assertEquals(2.5, save(activity), 1e-9)
    }

    @Test
    fun feetAndInchesPickedReturnInMeters() {
        val activity = openPicker(Setting.f_i_2)
        val feet = activity.findViewById<NumberPicker>(R.id.feetPicker)
        feet.value = 8
        activity.findViewById<NumberPicker>(R.id.inchesPicker).value = 6
        activity.findViewById<NumberPicker>(R.id.fractionPicker).value = 0
        // Assigning NumberPicker.value in code does not notify its listener, so the change is
        // fired by hand; 0 to 8 stands for the feet being moved.
        shadowOf(feet).onValueChangeListener.onValueChange(feet, 0, 8)
        // 8 ft 6 in is 8 × 12 + 6 = 102 in, and 102 × 0.0254 = 2.5908 m.
        assertEquals((8 * 12 + 6) * 0.0254, save(activity), 1e-6)
    }

    @Test
    fun aLaserReadingIsSavedAtOnce() {
        val activity = openPicker()
        // The listener is static; the !! fails the test if the picker never registered itself. No
        // Save tap follows, because the reading alone must set the result.
        BluetoothListener.listener!!.onBluetoothEvent(LaserReadingEvent(3.2))
        idle()
        assertEquals(3.2, shadowOf(activity).resultIntent.getDoubleExtra(WallHeightQuestionActivity.WALL_HEIGHT_VALUE, -1.0), 1e-9)
    }

    @Test
    fun bluetoothTurnedOnForTheLaserOpensTheLaserList() {
        val app = RuntimeEnvironment.getApplication()
        // All Bluetooth and location permissions are granted first, so the only obstacle left is
        // the disabled adapter.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf((app.getSystemService(BluetoothManager::class.java)).adapter).setEnabled(false)
        Preferences.setUnitAndPrecision(Setting._0_00m)
        val activity = Robolectric.buildActivity(WallHeightQuestionActivity::class.java).setup().get()
        activity.displayDimensionPickerFragment(true)
        idle()
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.action)

        // The enable request is answered as accepted, after which the picker has to open the laser
        // device list.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(LaserDevicesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The laser asks for Bluetooth and location: a user who allows Bluetooth but refuses location is not asked again and again. */
    @Test
    fun aLaserPermissionRefusedIsNotAskedAgainAndAgain() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openPicker()
        // Tapping the laser row triggers the permission request read below.
        activity.findViewById<android.view.View>(R.id.laserLayout).performClick()
        idle()
        val asked = shadowOf(activity).lastRequestedPermission
        val perms = asked.requestedPermissions
        // The user allows Bluetooth and refuses location for good.
        shadowOf(app).grantPermissions(*perms.filter { !it.contains("LOCATION") }.toTypedArray())
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<DimensionsPickerFragment>().single()
        // The result is delivered by hand, with one entry per name asked: names containing
        // LOCATION are denied and the rest granted. For example, [BLUETOOTH_SCAN,
        // ACCESS_FINE_LOCATION] gives [GRANTED, DENIED].
        picker.onRequestPermissionsResult(DimensionsPickerFragment.LASER_PERMISSIONS, perms,
            IntArray(perms.size) { if (perms[it].contains("LOCATION")) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED })
        idle()
        // The same request object as before means no new permission request was made after the
        // denial.
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
    }
}
