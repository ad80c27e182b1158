package com.evravio.magicplan.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.ui.account.activities.NewLoginActivity
import com.evravio.magicplan.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    private fun openSignIn(): Activity {
        // BaseActivity.getSignInIntent(false): the sign-in screen, in sign-in mode.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewLoginActivity::class.java)
        return Robolectric.buildActivity(NewLoginActivity::class.java, intent).setup().get()
    }

    private fun Activity.signIn(email: String, password: String) {
        findViewById<EditText>(R.id.emailField).setText(email)
        findViewById<EditText>(R.id.passwordField).setText(password)
        findViewById<android.view.View>(R.id.signInButton).performClick()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun aWrongPasswordIsRefusedAndTheRightOneSignsInAndKeepsTheAccount() {
        StandInSession.server().addUser("member@example.com", "right-password")
        val screen = openSignIn()

        screen.signIn("member@example.com", "wrong-password")
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals("Invalid credentials", ShadowToast.getTextOfLatestToast())
        assertFalse(AppState.isSignedIn())

        screen.signIn("member@example.com", "right-password")
        waitFor { screen.isFinishing }
        assertEquals("member@example.com", AppState.getUser().email)
        assertEquals("member@example.com", Preferences.getString(screen, "EMAIL_ACCOUNT"))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun anEmptyFieldIsCaughtBeforeAnyRequest() {
        val server = StandInSession.server()
        val before = server.requestLog.size
        val screen = openSignIn()

        screen.signIn("", "right-password")
        assertEquals(screen.getString(R.string.InvalidEmail), ShadowToast.getTextOfLatestToast())
        screen.signIn("member@example.com", "")
        assertEquals(screen.getString(R.string.InvalidPassword), ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.requestLog.size)
    }
}
