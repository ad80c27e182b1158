/*
 * Hosts the calibration settings fragment in a plain activity and checks three things: its start
 * state, that the posture step first asks for the user height, and that results for request codes
 * 101 and 102 step through a tutorial to the shot picker. JUnit makes a new test instance per
 * test, so the field initializers give each test its own activity and fragment.
 */
package com.evravio.magicplan.calibration

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import com.evravio.magicplan.PrefsCalibrationFragment
import com.evravio.magicplan.R
import com.evravio.magicplan.sdk.base.BaseActivity
import com.evravio.magicplan.ui.capture.activities.GroundCeilingPickerActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.help.activities.HelpVideoSubtitlesActivity
import com.evravio.magicplan.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The oldest calibration settings page, in an oldest-generation screen. */
@RunWith(RobolectricTestRunner::class)
class PrefsCalibrationFragmentTest {
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    private val fragment = PrefsCalibrationFragment().also {
        // commitNow attaches the fragment synchronously, so its views can be found from the
        // activity at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun thePageShowsEachStepUndoneAndOpensTheHeightStep() {
        val sensor = activity.findViewById<CheckBox>(R.id.sensor_check_box)
        assertFalse(sensor.isChecked)
        assertEquals(activity.getString(R.string.NotDone), sensor.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.user_posture_trash).visibility)
        // With nothing done, the posture trash is hidden and the progress bar sits at zero.
        assertEquals(0, activity.findViewById<ProgressBar>(R.id.progress_bar).progress)

        activity.findViewById<View>(R.id.height_button).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UserHeightCalibrationActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun thePostureStepWaitsForTheUserHeight() {
        activity.findViewById<View>(R.id.user_posture_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no user height, the posture button shows an alert dialog fragment and starts no
        // screen.
        assertTrue(activity.supportFragmentManager.fragments.any { it is AlertDialogFragment })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theConfirmedPostureStepLeadsThroughTheTutorialToTheShotPicker() {
        // An OK result for 101 opens the tutorial, which must not be skippable: canSkip is read as
        // false even though the default passed is true.
        fragment.onActivityResult(101, Activity.RESULT_OK, null)
        val tutorial = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(HelpVideoSubtitlesActivity::class.java.name, tutorial.component!!.className)
        assertFalse(tutorial.getBooleanExtra("canSkip", true))

        // An OK result for 102 opens the ground and ceiling picker with 16 top messages and marks
        // the posture tutorial done in preferences.
        fragment.onActivityResult(102, Activity.RESULT_OK, null)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(GroundCeilingPickerActivity::class.java.name, picker.component!!.className)
        assertEquals(16, picker.getStringArrayListExtra("topMessages")!!.size)
        assertTrue(Preferences.getBoolean(activity, "TUTORIAL_POSTURE_CALIBRATION_DONE"))
    }
}
