package com.evravio.magicplan.ui.account

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.server.StandInServer
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.account.activities.PublishOnTheWebActivity
import com.evravio.magicplan.ui.account.activities.ShareWithActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The export screens send their plan requests to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ExportScreensTest {
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
        AppPreferences.setFeatureEnabled("ShowWebShareProject", true)
    }

    private lateinit var server: StandInServer

    /** A signed-in user whose plan the server already holds, opened the way the project screen opens it. */
    private fun planIntent(screen: Class<*>, email: String): Intent {
        server = StandInSession.server()
        val id = ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first
        server.addUser(email, "secret").plans[id] = StandInServer.Plan().apply { this.id = id }
        StandInSession.signInToCore(email)
        return Intent(RuntimeEnvironment.getApplication(), screen).putExtra("EXTRA_PLAN_ID", id)
    }

    /** Lets the screen's background tasks and their callbacks run. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun shareWithUploadsThePlanAndSharesItWithTheAddressGiven() {
        val intent = planIntent(ShareWithActivity::class.java, "sharer@example.com")
        val screen = Robolectric.buildActivity(ShareWithActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.email_edit_text).setText("friend@example.com")
        screen.findViewById<TextView>(R.id.exportShareButton).performClick()
        settle()
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/upload.php") })
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/sharewith.php") })
    }

    @Test
    fun publishOnTheWebUploadsThePlanAndShowsItOnTheWeb() {
        val intent = planIntent(PublishOnTheWebActivity::class.java, "publisher@example.com")
        val screen = Robolectric.buildActivity(PublishOnTheWebActivity::class.java, intent).setup().get()
        // Set once the start's remote-config answer is in: with the newer sharing flag on, the export
        // screen hosts publishing instead.
        settle()
        AppPreferences.setFeatureEnabled("ShowWebShareProject", false)
        val switch = screen.findViewById<SwitchCompat>(R.id.publish_switch)
        switch.performClick()
        settle()
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/showplan.php") })
    }
}
