/*
 * Checks the app's resources on their own: a plain Application replaces the app's, so resources
 * and themes load without the app's startup. Each test formats or inflates one resource the way
 * the app's code uses it. These are the format strings, the theme's action bar, a label style, the
 * home menu, the settings and debug preference screens, and the help archive.
 */
package com.evravio.magicplan.res

import android.app.Activity
import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.PreferenceFragment
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.preference.PreferenceManager
import androidx.preference.TwoStatePreference
import com.evravio.magicplan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun formatStringsTakeTheArgumentsTheirCallersPass() {
        // PlanInfoActivity and PurchaseActivity format these as below.
        assertEquals("3", context.getString(R.string.number_formatter, 3))
        // The link is a format string filled by String.format with two values. The check is only
        // that both values appear, with the URL as the failure message.
        val url = context.getString(R.string.YearlySubLink).format("sketch", "signin")
        assertTrue(url, url.contains("sketch") && url.contains("signin"))
    }

    @Test
    fun appThemeGivesTheScreensASupportActionBar() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // supportActionBar is non-null only when the activity's theme lets AppCompat make a window
        // action bar.
        assertNotNull(activity.supportActionBar)
    }

    @Test
    fun arHelpMessageStyleColoursTheLabel() {
        // ArHelpMessageView builds its label this way.
        val label = TextView(ContextThemeWrapper(context, R.style.ArHelpMessageWarning), null, 0)
        assertEquals(context.getColor(R.color.black), label.currentTextColor)
    }

    @Test
    fun homeScreenMenuHasASearchViewAndAFilter() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // MenuBuilder gives a menu to inflate into without a toolbar. Inflating through the
        // activity's inflater creates each item's action view.
        val menu = MenuBuilder(activity)
        activity.menuInflater.inflate(R.menu.home_screen_toolbar_menu, menu)
        assertTrue(menu.findItem(R.id.search_item).actionView is SearchView)
        assertNotNull(menu.findItem(R.id.filter))
    }

    @Test
    fun settingsScreenHoldsEveryKeySettingsFragmentLooksUp() {
        // The androidx PreferenceManager inflates the XML with no parent and returns the root
        // PreferenceScreen.
        val screen = PreferenceManager(context).inflateFromResource(context, R.xml.fragment_settings, null)
        for (key in listOf(R.string.app_settings_auto_sync, R.string.app_settings_cloud, R.string.app_settings_units,
                R.string.app_settings_crash_native, R.string.app_settings_soft_reset, R.string.app_settings_subscriptions,
                R.string.app_settings_debug_screen, R.string.app_settings_version_number)) {
            // Each key's string is the failure message, so a missing preference is named.
            assertNotNull(context.getString(key), screen.findPreference(context.getString(key)))
        }
        // Both toggles must be two-state preferences, such as a switch or a check box.
        assertTrue(screen.findPreference<androidx.preference.Preference>(context.getString(R.string.app_settings_save_plan_pictures)) is TwoStatePreference)
        assertTrue(screen.findPreference<androidx.preference.Preference>(context.getString(R.string.app_settings_orientation_switch)) is TwoStatePreference)
    }

    /**
     * This is a framework PreferenceFragment, so addPreferencesFromResource reads the debug XML
     * with the android.preference classes.
     */
    class DebugPreferences : PreferenceFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            addPreferencesFromResource(R.xml.debug_preferences)
        }
    }

    @Test
    fun debugScreenHoldsACheckBoxForEachFlagDebugActivitySets() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val fragment = DebugPreferences()
        // commitNow runs onCreate at once, so the preferences exist when they are looked up.
        activity.fragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        for (key in listOf(R.string.prefs_debug_force_use_production, R.string.prefs_debug_sign_in_mandatory,
                R.string.prefs_debug_share_project_web, R.string.prefs_debug_show_wall_move_handle,
                R.string.prefs_debug_show_web_commenting, R.string.prefs_debug_show_collaborators,
                R.string.prefs_debug_in_browser_custom_objects, R.string.prefs_debug_new_3D_viewer,
                R.string.prefs_debug_new_3D_viewer_sample_project, R.string.prefs_debug_react_native,
                R.string.prefs_debug_welletor_360, R.string.prefs_debug_strict_mode)) {
            // Each flag key must be a CheckBoxPreference, while the crash reporter entry below
            // only has to exist.
            assertTrue(context.getString(key), fragment.findPreference(context.getString(key)) is CheckBoxPreference)
        }
        assertNotNull(fragment.findPreference(context.getString(R.string.prefs_debug_crash_reporter)))
    }

    @Test
    fun helpArchiveHoldsTheFilesHelpReferenceReads() {
        val names = mutableListOf<String>()
        ZipInputStream(context.resources.openRawResource(R.raw.help)).use { zip ->
            while (true) names.add((zip.nextEntry ?: break).name.substringAfterLast('/'))
        }
        // containsAll allows extra files, and the message lists every name found.
        assertTrue(names.toString(), names.containsAll(listOf("help.xml", "help_android_map.xml")))
    }
}
