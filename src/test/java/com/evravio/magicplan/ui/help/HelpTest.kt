/*
 * Robolectric tests drive the help screens end to end: the help index built from the help archive,
 * topic pages loaded into a HelpWebView, tutorial videos with subtitles from the core's tutorial
 * manager, the older HelpContentsActivity index and its search, and the support card of
 * HelpSupportActivity. openTopic builds the index, clicks a title and returns the Intent it
 * launched. Robolectric only records that Intent, so each test passes it to
 * Robolectric.buildActivity to bring up the next screen itself. Static state crosses tests:
 * ShadowSwigJNI is reset after each test, and HelpReference's cached tutorials and FileProvider's
 * path cache are emptied before each one. Tutorial messages are added to ShadowSwigJNI before the
 * video screen is built.
 */
package com.evravio.magicplan.ui.help

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ListView
import android.widget.VideoView
import com.evravio.magicplan.R
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.help.activities.HelpIndexActivity
import com.evravio.magicplan.ui.help.activities.HelpTopicActivity
import com.evravio.magicplan.ui.help.activities.HelpVideoSubtitlesActivity
import com.evravio.magicplan.ui.help.views.HelpWebView
import com.evravio.magicplan.sdk.help.HelpContentsActivity
import androidx.core.content.FileProvider
import androidx.core.view.children
import com.evravio.magicplan.ui.help.models.HelpReference
import com.evravio.magicplan.ui.help.models.Tutorial
import com.evravio.magicplan.waitFor
import org.junit.After
import java.time.Duration
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.evravio.magicplan.ui.account.activities.HelpSupportActivity

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    /**
     * Resets ShadowSwigJNI after every test, so tutorial messages added by one test do not show up
     * in the next.
     */
    @After
    fun resetCore() = ShadowSwigJNI.reset()

    /** Each test has its own data directory: the help archive is unpacked into it and the file provider maps it afresh. */
    @Before
    fun forgetTheLastTestsDirectories() {
        // Sets HelpReference's static tutorials field to null through reflection, so the next
        // lookup reads this test's archive again. FileProvider's static sCache is cleared for the
        // same reason: a cached entry would still map the previous test's directory.
        HelpReference::class.java.getDeclaredField("tutorials").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Runs every task queued on the main looper, so posted work such as list fills and page loads
     * is done before the assertions read the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Picks the topic titled [title] in the help index (the topics come from the help archive) and returns the screen it opens. */
    private fun openTopic(title: String): Intent {
        val index = Robolectric.buildActivity(HelpIndexActivity::class.java).setup().get()
        idle()
        // The first page of the pager is cast to a ListView, and the cast fails if the layout puts
        // anything else there.
        val list = index.findViewById<android.view.ViewGroup>(R.id.view_pager).getChildAt(0) as ListView
        // Adapter items are compared with the plain title string; first throws
        // NoSuchElementException when no item matches, which fails the test at that point.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == title }
        // A null view and id 0 are enough here: the click goes to the list's item click listener
        // with the position found above.
        list.performItemClick(null, position, 0)
        // Pops the Intent the index started, or null if the click started nothing.
        return shadowOf(index).nextStartedActivity
    }

    @Test
    fun aTopicOfTheArchiveOpensItsPage() {
        val intent = openTopic("Help")
        // Only the target class is checked here, because the Intent is recorded and not run.
        assertEquals(HelpTopicActivity::class.java.name, intent.component!!.className)
        val topic = Robolectric.buildActivity(HelpTopicActivity::class.java, intent).setup().get()
        idle()
        // The WebView shadow records the last loadDataWithBaseURL call, which gives both the HTML
        // and the base URL the page was given.
        val page = shadowOf(topic.findViewById<HelpWebView>(R.id.HelpWebView)).lastLoadDataWithBaseURL
        assertTrue(page.data, page.data.contains("Getting started."))
        // A base URL under the unpacked archive's help folder means relative links in the page
        // resolve against that folder.
        assertTrue(page.baseUrl, page.baseUrl.endsWith("/help/getting_started.html"))
    }

    @Test
    fun aVideoTopicPlaysItsVideoAndDoneCloses() {
        val intent = openTopic("Calibration")
        // The Intent from the index is used as-is. Its extras tell the video screen which tutorial
        // to play.
        val video = Robolectric.buildActivity(HelpVideoSubtitlesActivity::class.java, intent).setup().get()
        val uri = shadowOf(video.findViewById<VideoView>(R.id.tutorial_video_view)).videoURIString
        // A content URI under the app's provider authority means the video is served through
        // FileProvider from the unpacked archive. This is why FileProvider's cache is cleared
        // before each test.
        assertTrue(uri, uri.startsWith("content://com.evravio.magicplan.provider/") && uri.endsWith("/help/tuto_sensors_calib.mp4"))
        video.findViewById<Button>(R.id.done_button).performClick()
        // Done sets RESULT_OK and finishes the screen; both are read back from the shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(video).resultCode)
        assertTrue(video.isFinishing)
    }

    @Test
    fun aVideoTopicShowsItsSubtitleWhenPlayed() {
        // The core's tutorial manager holds the video's messages: a string key shown from second 0.
        ShadowSwigJNI.addTutorialMessage("tuto_sensors_calib", 0.0, 2.0, "SensorsCalibrationInvite1")
        // The message must already be registered, because the video screen below is built from
        // this Intent.
        val intent = openTopic("Calibration")
        val video = Robolectric.buildActivity(HelpVideoSubtitlesActivity::class.java, intent).setup().get()
        val subtitles = video.findViewById<TextView>(R.id.subtitles_text_view)
        // Before playback the subtitle view is GONE.
        assertEquals(View.GONE, subtitles.visibility)
        // Play is tapped and the looper is idled, so the subtitle update posted by playback runs.
        video.findViewById<View>(R.id.play_image_button).performClick()
        idle()
        assertEquals(View.VISIBLE, subtitles.visibility)
        // The message key is shown as the text of the string resource with that name, so keys
        // added to the core must exist as resources.
        assertEquals(video.getString(R.string.SensorsCalibrationInvite1), subtitles.text.toString())
    }

    @Test
    fun theOldestHelpIndexListsTheArchivesTopicsAndOpensOne() {
        // HelpContentsActivity is built here, from its own package, in place of HelpIndexActivity.
        val index = Robolectric.buildActivity(HelpContentsActivity::class.java).setup().get()
        idle()
        // In this index the pager's first page is a container, and the ListView is found inside it
        // by id.
        val list = index.findViewById<android.view.ViewGroup>(R.id.view_pager).getChildAt(0).findViewById<ListView>(R.id.listView)
        // Titles are read from rows made by layout, not from the adapter. Each title's index in
        // this list is later used as a click position, which holds only while the rows start at
        // position 0.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertTrue(titles.toString(), titles.containsAll(listOf("Help", "Calibration")))
        // The search suggests the topics whose keywords start with what is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the action bar's menu is made on a frame
        // Finds the search action by its content description; single() fails unless exactly one
        // view matches.
        val icon = ArrayList<View>().apply { index.window.decorView.findViewsWithText(this, "Search", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        icon.single().performClick()
        // A local extension that yields a view and then, recursively, all of its descendants,
        // depth-first.
        fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? android.view.ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())
        // Exactly one AutoCompleteTextView must exist once the search is open.
        val search = index.window.decorView.all().filterIsInstance<AutoCompleteTextView>().single()
        search.setText("cal")
        // Filtering may finish later, so the test waits until the adapter count differs from the
        // full title count. Typing "cal" should leave only Calibration, so the count drops to 1.
        waitFor { search.adapter.count != titles.size }
        // The suggestions are Tutorial objects, compared here by their name.
        assertEquals(listOf("Calibration"), (0 until search.adapter.count).map { (search.adapter.getItem(it) as Tutorial).name })
        // The position of "Help" in the laid-out rows is used as the click position.
        list.performItemClick(null, titles.indexOf("Help"), 0)
        val intent = shadowOf(index).nextStartedActivity
        assertEquals(HelpTopicActivity::class.java.name, intent.component!!.className)
        // The started Intent carries a Tutorial under "tutorial". Its name is a string resource
        // name, looked up with getIdentifier and resolved to the shown title "Help".
        assertEquals("Help", index.getString(index.resources.getIdentifier((intent.getSerializableExtra("tutorial") as com.evravio.magicplan.ui.help.models.Tutorial).name, "string", index.packageName)))
        // Calibration, a video in the newer index, opens here on its page.
        list.performItemClick(null, titles.indexOf("Calibration"), 0)
        // The Intent for Calibration is built into HelpTopicActivity, so here it opens a page, not
        // the video screen.
        val topic = Robolectric.buildActivity(HelpTopicActivity::class.java, shadowOf(index).nextStartedActivity).setup().get()
        idle()
        val page = shadowOf(topic.findViewById<HelpWebView>(R.id.HelpWebView)).lastLoadDataWithBaseURL
        // The page is the HTML file named after the video's base name, in the same help folder.
        assertTrue(page.baseUrl, page.baseUrl.endsWith("/help/tuto_sensors_calib.html"))
        assertTrue(page.data, page.data.contains("<h1>Calibration</h1>"))
    }

    /** Signs [email] in through the sign-in screen, against the stand-in server. */
    private fun signIn(email: String) {
        // Builds the sign-in screen fresh each call, so the method can be called several times in
        // one test.
        val login = Robolectric.buildActivity(com.evravio.magicplan.ui.account.activities.NewLoginActivity::class.java).setup().get()
        login.findViewById<android.widget.EditText>(R.id.emailField).setText(email)
        // The password must match the one the test registered with server.addUser.
        login.findViewById<android.widget.EditText>(R.id.passwordField).setText("secret-1")
        login.findViewById<View>(R.id.signInButton).performClick()
        // The test treats the sign-in screen finishing as a completed sign-in.
        waitFor { login.isFinishing }
    }

    @Test
    fun helpsContactCardWritesToAndCallsTheSessionsSupport() {
        // The same server object is used by the session and by the test, so changes made here are
        // what the app reads.
        val server = com.evravio.magicplan.network.StandInSession.server()
        server.addUser("helped@example.com", "secret-1")
        // Keeps the original support phone, which the finally block puts back so later tests see
        // it even if an assertion fails.
        val phone = server.supportPhone
        try {
            // Without a support phone, Call us is inactive: a tap dials nothing.
            server.supportPhone = ""
            // Signs in after the phone is blanked, so the card built below reflects the session's
            // current support details.
            signIn("helped@example.com")
            var help = Robolectric.buildActivity(HelpSupportActivity::class.java).setup().get()
            // isShown is true only if the card and all its ancestors are visible.
            assertTrue(help.findViewById<View>(R.id.supportCardView).isShown)
            help.findViewById<View>(R.id.callLayout).performClick()
            // No started activity means the tap on Call us launched nothing.
            assertEquals(null, shadowOf(help).nextStartedActivity)

            server.supportPhone = phone
            // Signs in again after the phone is restored, and a new screen is built, so the card
            // now has a number.
            signIn("helped@example.com")
            help = Robolectric.buildActivity(HelpSupportActivity::class.java).setup().get()
            help.findViewById<View>(R.id.contact_us_layout).performClick()
            val mail = shadowOf(help).nextStartedActivity
            // Action and data are compared as one pair, so a failure reports both values.
            assertEquals(Intent.ACTION_SENDTO to "mailto:" + server.supportEmail, mail.action to mail.data.toString())
            help.findViewById<View>(R.id.callLayout).performClick()
            // The call tap starts an Intent with a tel: URI holding the restored number.
            assertEquals("tel:$phone", shadowOf(help).nextStartedActivity.data.toString())
            // With no dialer on the device, the screen tells the number.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
            help.findViewById<View>(R.id.callLayout).performClick()
            // PhoneToNotAvailable is a format string filled with the phone number.
            assertEquals(String.format(help.getString(R.string.PhoneToNotAvailable), phone), ShadowToast.getTextOfLatestToast())
        } finally {
            server.supportPhone = phone
            // Turns activity checking off again, because the setting is on the shared application
            // and would affect later tests.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false)
        }
    }

    /** A tutorial video that can't be skipped: its messages are not spoken, so each shows in turn; once they are through, the Done button appears. */
    @Test
    fun aVideoTopicShowsItsNextSubtitleAndThenItsDoneButton() {
        ShadowSwigJNI.addTutorialMessage("tuto_sensors_calib", 0.0, 2.0, "SensorsCalibrationInvite1")
        // Both messages cover the same 0–2 second window.
        ShadowSwigJNI.addTutorialMessage("tuto_sensors_calib", 0.0, 2.0, "SensorsCalibrationInvite2")
        // canSkip is set to false on the Intent the index returned, before the video screen is
        // built from it.
        val intent = openTopic("Calibration").putExtra("canSkip", false)
        val video = Robolectric.buildActivity(HelpVideoSubtitlesActivity::class.java, intent).setup().get()
        val done = video.findViewById<Button>(R.id.done_button)
        // Done stays hidden while messages remain to be shown.
        assertEquals(View.GONE, done.visibility)
        video.findViewById<View>(R.id.play_image_button).performClick()
        idle()
        // After one idle, the second message's text is on screen and Done is visible.
        assertEquals(video.getString(R.string.SensorsCalibrationInvite2), video.findViewById<TextView>(R.id.subtitles_text_view).text.toString())
        assertEquals(View.VISIBLE, done.visibility)
    }
}
