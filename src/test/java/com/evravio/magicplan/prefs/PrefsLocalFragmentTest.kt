/*
 * Puts PrefsLocalFragment into a Host activity that answers PrefsCallBacks. It checks the version
 * label, the map type selector, the customize button and the units dialog across a recreation of
 * the screen. Host records only onCloudPrefsRequested and onHome in requests. Its other callbacks
 * do nothing, and getProfile returns a new empty Profile on each call.
 */
package com.evravio.magicplan.prefs

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.sdk.base.BaseActivity
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.ui.prefs.fragments.DimensionSettingDialogFragment
import com.evravio.magicplan.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The oldest settings page, in an oldest-generation screen that answers its callbacks. */
@RunWith(RobolectricTestRunner::class)
class PrefsLocalFragmentTest {
    class Host : BaseActivity(), PrefsCallBacks {
        val requests = mutableListOf<String>()
        override fun onCloudPrefsRequested(customize: Boolean) { requests += "cloud $customize" }
        override fun onHome() { requests += "home" }
        override fun getProfile() = com.evravio.magicplan.model.Profile()
        override fun save() {}
        override fun onCloudPrefsLayoutRequested() {}
        override fun onCloudPrefsRoomLabelsRequested() {}
        override fun onCloudPrefsScaleFloorListRequested() {}
        override fun onCloudPrefsScaleRoomListRequested() {}
        override fun onCloudPrefsRoomPlanDimensionsRequested() {}
        override fun onCloudPrefsProtectionRequested() {}
        override fun onCloudPrefsContactRequested() {}
    }

    /**
     * JUnit makes a new test-class instance per test, so each test gets its own Host with the page
     * already added. Units and precision are set to Setting._0_00m before the page is added, so
     * the page reads that setting when it builds its views.
     */
    private val activity = Robolectric.buildActivity(Host::class.java).setup().get().also {
        Preferences.setUnitAndPrecision(Setting._0_00m)
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, PrefsLocalFragment()).commitNow()
    }

    @Test
    fun thePageShowsTheVersionAndKeepsTheMapTypePicked() {
        assertEquals(MPApplication.getVersionName(), activity.findViewById<TextView>(R.id.app_version_text_view).text.toString())
        activity.findViewById<View>(R.id.satellite_text_view).performClick()
        // The map type is stored in Preferences on the tap itself, and satellite alone is then
        // shown selected.
        assertEquals(3, Preferences.getMapType())
        assertTrue(activity.findViewById<View>(R.id.satellite_text_view).isSelected)
        assertFalse(activity.findViewById<View>(R.id.road_map_text_view).isSelected)
    }

    @Test
    fun customizeAsksTheHostForTheCloudPreferences() {
        // Customize must call onCloudPrefsRequested with true.
        activity.findViewById<View>(R.id.customize).performClick()
        assertEquals(listOf("cloud true"), activity.requests)
    }

    @Test
    fun theUnitsDialogOpenWhenTheScreenIsMadeAgainCloses() {
        // This test builds its own controller because recreate needs one, and the field's screen
        // is not used here.
        val screen = Robolectric.buildActivity(Host::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, PrefsLocalFragment()).commitNow()
        screen.get().findViewById<View>(R.id.meters_text_view).performClick()
        // Idling the main looper runs the posted work that shows the dialog fragment.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is DimensionSettingDialogFragment })
        // A rotation makes the screen and its fragments again, the dialog through its no-arg constructor
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After the rebuilt screen settles, no DimensionSettingDialogFragment may remain in the
        // new fragment manager.
        assertFalse(screen.get().supportFragmentManager.fragments.any { it is DimensionSettingDialogFragment })
    }
}
