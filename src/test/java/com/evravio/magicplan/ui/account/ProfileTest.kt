/*
 * Checks the account screens by driving them as a user would and then reading the StandInServer's
 * record of the user. This covers profile, email, password, account deletion and the company
 * profile. signIn goes through the real sign-in screen and waits until it closes, so each test
 * starts with the core signed in as that user. The helpers type into fields, tap through the
 * window's touch dispatch or press dialog buttons. waitFor holds each test until the change made
 * through a screen appears on the server or on screen.
 */
package com.evravio.magicplan.ui.account

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Session
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.account.activities.AccountActivity
import com.evravio.magicplan.ui.account.activities.CompanyProfileActivity
import com.google.android.material.slider.Slider
import com.google.gson.JsonObject
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.server.StandInServer
import com.evravio.magicplan.ui.account.activities.ChangeEmailActivity
import com.evravio.magicplan.ui.account.activities.ChangePasswordActivity
import com.evravio.magicplan.ui.account.activities.DeleteAccountActivity
import com.evravio.magicplan.ui.account.activities.NewLoginActivity
import com.evravio.magicplan.ui.account.activities.ProfileActivity
import com.evravio.magicplan.ui.common.fragments.ImagePickerBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import com.evravio.magicplan.waitFor

/**
 * Each test signs in with a different email, so users added to the server in one test do not
 * collide with those of another.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /** Signs [email] in through the sign-in screen, against the stand-in server. */
    private fun signIn(email: String, password: String = "secret-1"): StandInServer {
        val server = StandInSession.server()
        // The user exists on the server before the form is submitted, so the typed credentials
        // match.
        server.addUser(email, password)
        val intent = Intent(RuntimeEnvironment.getApplication(), NewLoginActivity::class.java)
        val login = Robolectric.buildActivity(NewLoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.emailField).setText(email)
        login.findViewById<EditText>(R.id.passwordField).setText(password)
        login.findViewById<View>(R.id.signInButton).performClick()
        // Returns once the sign-in screen finishes, which it does after signing in.
        waitFor { login.isFinishing }
        return server
    }

    /**
     * Sets the text directly, without key events.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** A finger's tap at the middle of the view, through the window: whatever lies on top there takes it. */
    private fun Activity.tap(id: Int) {
        // One second of looper time is idled first, so a sheet that slides in has reached its
        // place before the coordinates are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the sheet slides in
        val view = findViewById<View>(id)
        // Window coordinates, because the events go to the decor view.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        // DOWN, then UP 50 ms later at the same point. The decor view routes them to whatever is
        // on top there, unlike performClick on the view itself.
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Presses a button of the latest platform AlertDialog and runs what its click posted to the
     * main looper.
     */
    private fun clickDialog(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nameAndPhoneChangesReachTheServerAndShow() {
        val server = signIn("named@example.com")
        // visible() attaches the window, which tap needs for coordinates and touch dispatch.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().visible().get()

        profile.findViewById<View>(R.id.editNameContainer).performClick()
        profile.type(R.id.firstNameField, "Eve")
        profile.type(R.id.lastNameField, "Noether")
        // Tapped through the window, so the button counts only if nothing covers it.
        profile.tap(R.id.validateNameButton)
        profile.findViewById<View>(R.id.changePhoneContainer).performClick()
        profile.type(R.id.phoneNumberField, "+1 555 0100")
        profile.tap(R.id.validatePhoneButton)

        val user = server.getUser("named@example.com")
        // Waits on the phone number, the last change sent, and then checks the name as well.
        waitFor { user.telephone == "+1 555 0100" }
        assertEquals("Eve" to "Noether", user.firstname to user.lastname)
        assertEquals("+1 555 0100", profile.findViewById<TextView>(R.id.changePhoneNumberDisplay).text.toString())
        // The header shows the new last name.
        assertTrue(profile.findViewById<TextView>(R.id.profileUserName).text.contains("Noether"))
    }

    @Test
    fun thePictureSheetOpenWhenTheScreenIsMadeAgainComesBackWithItsDeleteRow() {
        signIn("rotated@example.com")
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().visible()
        // Opens the picture sheet before the screen is recreated.
        screen.get().findViewById<View>(R.id.profilePicture).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A rotation makes the screen and its sheet again, the sheet through its no-arg constructor
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Found again by its tag after recreation.
        val sheet = screen.get().supportFragmentManager.findFragmentByTag("ImagePickerDialogBottomSheet") as ImagePickerBottomSheet
        // The remade sheet still offers its delete row, and its listener is the new screen, not
        // the destroyed one.
        assertTrue(sheet.displayDelete && sheet.listener === screen.get())
    }

    @Test
    fun aNewEmailIsKeptByTheServer() {
        val server = signIn("old@example.com")
        val screen = Robolectric.buildActivity(ChangeEmailActivity::class.java).setup().get()
        screen.type(R.id.newEmailField, "new@example.com")
        screen.type(R.id.confirmEmailField, "new@example.com")
        screen.type(R.id.passwordField, "secret-1")
        // The change asks for confirmation in a dialog, and Yes below sends it.
        screen.findViewById<View>(R.id.emailChangeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        clickDialog(DialogInterface.BUTTON_POSITIVE)

        // The user is moved to the new key on the server, so the old key reads null.
        waitFor { server.getUser("new@example.com") != null }
        assertNull(server.getUser("old@example.com"))
    }

    @Test
    fun aMalformedNewEmailIsRefusedAndTheOldOneKept() {
        val server = signIn("kept@example.com")
        val screen = Robolectric.buildActivity(ChangeEmailActivity::class.java).setup().get()
        // A value with no @, typed into both fields.
        screen.type(R.id.newEmailField, "pat-at-example")
        screen.type(R.id.confirmEmailField, "pat-at-example")
        screen.type(R.id.passwordField, "secret-1")
        screen.findViewById<View>(R.id.emailChangeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        clickDialog(DialogInterface.BUTTON_POSITIVE)

        val field = screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.newEmail)
        // The error is set on the new-email layout once the refusal has been handled.
        waitFor { field.error != null }
        assertEquals(screen.getString(R.string.InvalidEmailMessage), field.error.toString())
        assertTrue(server.getUser("kept@example.com") != null)
        // Nothing was stored under the refused value.
        assertNull(server.getUser("pat-at-example"))
    }

    @Test
    fun aNewPasswordIsKeptByTheServer() {
        val server = signIn("keyed@example.com")
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        screen.type(R.id.oldPasswordField, "secret-1")
        screen.type(R.id.newPasswordField, "secret-2")
        screen.type(R.id.confirmPasswordField, "secret-2")
        // One button changes it: the older binding's Validate is not shown.
        assertTrue(!screen.findViewById<View>(R.id.validateButton).isShown)
        // The password change button is the only one shown, and it sends the change.
        screen.findViewById<View>(R.id.passwordChangeButton).performClick()

        waitFor { server.getUser("keyed@example.com").password == "secret-2" }
    }

    @Test
    fun deletingTheAccountRemovesItFromTheServer() {
        val server = signIn("gone@example.com")
        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.deleteButton).performClick()
        // Deletion asks twice, and both dialogs are confirmed.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        clickDialog(DialogInterface.BUTTON_POSITIVE)

        // Done once the server no longer has the user.
        waitFor { server.getUser("gone@example.com") == null }
    }

    /**
     * Writes a 40 by 20 blank bitmap as a JPEG at quality 90 into a temp file, giving a non-empty
     * image to upload.
     */
    private fun picture(name: String): File = File.createTempFile(name, ".jpg").apply {
        outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun companyLogoAndWatermarkPickedAreUploadedToTheWorkspacesCompanyProfile() {
        val server = signIn("company@example.com")
        // Adds workspace space-1 with company id company-1 to the core; the server's company
        // profile is keyed by the same pair.
        ShadowSwigJNI.addWorkspace("owned", "space-1", "Acme team", 0, "company-1")
        Session.get().setCurrentWorkspace("space-1")
        // The update permission lets the logo open the picker, and the address gives the name and
        // city the screen shows.
        server.companyProfile("space-1", "company-1").apply {
            add("__permissions__", JsonObject().apply { addProperty("update", true) })
            add("address", JsonObject().apply { addProperty("company", "Acme"); addProperty("city", "Lille") })
        }
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.findViewById<View>(R.id.companyProfileLayout).performClick()
        val intent = shadowOf(account).nextStartedActivity
        assertEquals(CompanyProfileActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(CompanyProfileActivity::class.java, intent).setup().get()

        // The logo opens the image picker once the server's profile says the user may edit it; the image is picked from the gallery.
        waitFor {
            // Clicks again on each poll, because a click made before the profile and its
            // permission arrive opens nothing.
            screen.findViewById<View>(R.id.logoImage).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            screen.supportFragmentManager.findFragmentByTag("ImagePickerDialogBottomSheet") != null
        }
        // Calls the gallery callback directly instead of going through the picker.
        screen.onPicturesReceivedFromGallery(arrayListOf(picture("logo").path))
        assertEquals("Acme", screen.findViewById<TextView>(R.id.companyNameField).text.toString())
        // The watermark's Edit is on the Watermark tab, under its preview and slider.
        assertTrue(!screen.findViewById<View>(R.id.editButton).isShown)
        // Tab index 1 is the Watermark tab, the only place its Edit is shown.
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabContainer).getTabAt(1)!!.select()
        assertTrue(screen.findViewById<View>(R.id.editButton).isShown && screen.findViewById<View>(R.id.watermarkSlider).isShown)
        screen.findViewById<View>(R.id.editButton).performClick()
        screen.onPicturesReceivedFromGallery(arrayListOf(picture("watermark").path))

        val profile = server.companyProfile("space-1", "company-1")
        // Both URLs appear on the profile once both uploads are done.
        waitFor { profile.has("logo_url") && profile.has("watermark_url") }
        // Stored in the company bucket under space id, company id and file name.
        assertTrue(server.getObject("company", "space-1/company-1/logo.jpg").data.isNotEmpty())
        assertTrue(server.getObject("company", "space-1/company-1/watermark.jpg").data.isNotEmpty())

        // The address card opens the sheet on the address's own fields; the city typed there is saved on leaving.
        screen.findViewById<View>(R.id.addressContainer).performClick()
        // The sheet shows the address fields, not the email field.
        assertTrue(!screen.findViewById<View>(R.id.emailField).isShown)
        assertEquals("Lille", screen.findViewById<EditText>(R.id.cityField).apply { assertTrue(isShown) }.text.toString())
        screen.type(R.id.cityField, "Lyon")
        screen.findViewById<View>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the sheet slides away
        // The test expects the city to reach the server once the screen is left.
        screen.onBackPressed()
        waitFor { profile.getAsJsonObject("address").get("city")?.asString == "Lyon" }
    }

    @Test
    fun theCompanyProfileDrawsWithItsWatermarkOpacity() {
        val server = signIn("draw@example.com")
        ShadowSwigJNI.addWorkspace("owned", "space-2", "Draw team", 0, "company-2")
        Session.get().setCurrentWorkspace("space-2")
        // The profile has no watermark opacity.
        server.companyProfile("space-2", "company-2").add("address", JsonObject().apply { addProperty("company", "Drawn") })
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.findViewById<View>(R.id.companyProfileLayout).performClick()
        val screen = Robolectric.buildActivity(CompanyProfileActivity::class.java, shadowOf(account).nextStartedActivity).setup().visible().get()
        waitFor { screen.findViewById<TextView>(R.id.companyNameField).text.toString() == "Drawn" }

        // No opacity saved: the slider stands at 100 of its 0-100 range, and the screen draws.
        val root = screen.window.decorView
        // Measured and laid out at exactly 360 by 640 px, then drawn into a bitmap of that size,
        // so the watermark preview is drawn with the default opacity.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 360, 640)
        root.draw(Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)))
        // With no opacity saved, the slider stands at 100 of its 0 to 100 range.
        assertEquals(100f, screen.findViewById<Slider>(R.id.watermarkSlider).value)
    }
}
