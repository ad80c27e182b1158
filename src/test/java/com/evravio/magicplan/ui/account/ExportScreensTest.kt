/*
 * Drives the plan export screens under Robolectric against the StandInServer from StandInSession,
 * checking which endpoints each screen calls and what it then shows, starts or returns. Each test
 * first seeds the server with a user and a plan, plus configs and their fields for the export
 * list, and signs that user in to the core. It then builds the screen from an Intent that carries
 * either the plan id or the whole serialized plan. The screens work on background threads, so
 * settle and the polling loops alternate main-looper idling with real sleeps until results arrive.
 * Core shadows, the sharing flag and the server's configs are reset after each test so nothing
 * carries into the next.
 */
package com.evravio.magicplan.ui.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.OAuthCredentials
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.server.StandInServer
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.account.activities.ExportByEmailActivity
import com.evravio.magicplan.ui.account.activities.PublishOnTheWebActivity
import com.evravio.magicplan.ui.account.activities.SendToActivity
import com.evravio.magicplan.ui.account.activities.SelectListingActivity
import com.evravio.magicplan.ui.account.fragments.PreviewPDFFragment
import com.evravio.magicplan.ui.export.activities.OAuthAuthenticationActivity
import com.evravio.magicplan.ui.plans.activities.ExportActivity
import com.evravio.magicplan.ui.account.activities.ShareWithActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The export screens send their plan requests to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ExportScreensTest {
    /** FileProvider keeps each authority's roots for the process, while each test has its own files folder. */
    @Before
    fun forgetFileRoots() {
        // Reads FileProvider's static sCache by reflection and empties it, so the next URI request
        // builds its roots afresh from the current test's files folder.
        org.robolectric.util.ReflectionHelpers.getStaticField<HashMap<*, *>>(androidx.core.content.FileProvider::class.java, "sCache").clear()
    }

    /**
     * Runs after each test: the core shadows, the feature flag one test turns off and the configs
     * added to the server would otherwise change how the next test starts.
     */
    @After
    fun resetCore() {
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
        // Turned back on because publishOnTheWebUploadsThePlanAndShowsItOnTheWeb switches it off
        // partway through.
        AppPreferences.setFeatureEnabled("ShowWebShareProject", true)
        // The server object comes from StandInSession rather than from the test, so configs added
        // by openFromTheExportScreen would otherwise stay listed in later tests.
        StandInSession.server().exportConfigs.clear()
        StandInSession.server().exportConfigFields.clear()
    }

    /**
     * Assigned by planIntent, openFromTheExportScreen or the test itself before any use; reading
     * it earlier throws, since it is lateinit.
     */
    private lateinit var server: StandInServer
    /**
     * The ExportActivity last built by openFromTheExportScreen, kept so a test can hand results
     * back to it and click its file row after the helper returns.
     */
    private lateinit var exportScreen: ExportActivity

    /** A signed-in user whose plan the server already holds, opened the way the project screen opens it. */
    private fun planIntent(screen: Class<*>, email: String): Intent {
        server = StandInSession.server()
        // createPlan returns a pair whose first is the new plan's id; the same id keys the
        // server's copy of the plan, so the screen's requests find it.
        val id = ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first
        server.addUser(email, "secret").plans[id] = StandInServer.Plan().apply { this.id = id }
        StandInSession.signInToCore(email)
        // The screens look the plan up by the EXTRA_PLAN_ID extra.
        return Intent(RuntimeEnvironment.getApplication(), screen).putExtra("EXTRA_PLAN_ID", id)
    }

    /** Lets the screen's background tasks and their callbacks run. */
    private fun settle() {
        // Twenty rounds give background work about two seconds: each sleep lets worker threads
        // post to the main looper, and each idle runs what they posted.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    @Test
    fun shareWithUploadsThePlanAndSharesItWithTheAddressGiven() {
        val intent = planIntent(ShareWithActivity::class.java, "sharer@example.com")
        val screen = Robolectric.buildActivity(ShareWithActivity::class.java, intent).setup().get()
        // Typed before the share button is clicked, because the click reads the field.
        screen.findViewById<EditText>(R.id.email_edit_text).setText("friend@example.com")
        screen.findViewById<TextView>(R.id.exportShareButton).performClick()
        settle()
        // The request log is the failure message, so a failing assertion lists every path the
        // screen called.
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/upload.php") })
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/sharewith.php") })
        // The screen finishes itself once both requests have gone through.
        assertTrue(screen.isFinishing)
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
        // For a private plan, the click asks the server through showplan.php to make it public;
        // the switch state and the accessible text below show the answer.
        switch.performClick()
        settle()
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/showplan.php") })
        assertTrue(switch.isChecked)
        assertEquals(screen.getString(R.string.PlanAccessible), screen.findViewById<TextView>(R.id.planAccessibleText).text.toString())
    }

    @Test
    fun aPublicPlanTheServerFailsToMakePrivateStaysShownPublic() {
        val intent = planIntent(PublishOnTheWebActivity::class.java, "unpublisher@example.com")
        // Marks the plan public in the core before the screen opens, so the switch starts checked.
        com.evravio.magicplan.core.swig.Session.get().processPublishOnTheWebSetPublic(intent.getStringExtra("EXTRA_PLAN_ID"))
        server.getUser("unpublisher@example.com").plans.clear()   // showplan now answers "plan not found"
        val screen = Robolectric.buildActivity(PublishOnTheWebActivity::class.java, intent).setup().get()
        settle()
        val switch = screen.findViewById<SwitchCompat>(R.id.publish_switch)
        // This click asks to make the plan private. The server's failure must leave the switch
        // checked and the text saying the plan is accessible.
        switch.performClick()
        settle()
        assertTrue(switch.isChecked)
        assertEquals(screen.getString(R.string.PlanAccessible), screen.findViewById<TextView>(R.id.planAccessibleText).text.toString())
    }

    /**
     * The export screen of a signed-in user's plan (which the server holds, unless not [onServer]) lists the config the server
     * offers; its row is tapped, then [answer] answers what the tap shows.
     */
    private fun openFromTheExportScreen(email: String, configId: String, name: String, fields: Map<String, String>,
                                        tokens: Int = 0, onServer: Boolean = true, answer: () -> Unit = {}): Intent {
        server = StandInSession.server()
        // The config id keys both its display name and its field map; the name is also the text
        // the loop below looks for.
        server.exportConfigs[configId] = name
        server.exportConfigFields[configId] = fields
        // loadPlan of a newly created id gives plan data, and a ground floor is added before the
        // plan is serialized into the Intent.
        val plan = ProjectManagerPrivate.Instance().loadPlan(ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        plan.addFloor(Floor.CreateFloor(FloorType.FloorTypeGround))
        val user = server.addUser(email, "secret")
        // With onServer false the user holds no plan, which the phone-made plan case relies on so
        // that newplan is sent first.
        if (onServer) user.plans[plan.planId] = StandInServer.Plan().apply { this.id = plan.planId }
        // Sets the user's token count on the server; the report case starts at 2 and expects 1
        // after Yes.
        server.setTokens(email, tokens)
        StandInSession.signInToCore(email)
        // Unlike planIntent, the export screen takes the whole plan serialized rather than its id.
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java).putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        val export = Robolectric.buildActivity(ExportActivity::class.java, intent).setup().get().also { exportScreen = it }
        var row: View? = null
        // Polls up to 50 times, 100 ms apart, for a TextView showing the config's name, since the
        // list fills only once the server's configs arrive. If none appears, row stays null and
        // the !! below throws.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            row = findText(export.window.decorView, name)
            if (row != null) break
            Thread.sleep(100)
        }
        // The name's TextView may have no click listener of its own, so this climbs parents until
        // one has a listener, which is taken as the row.
        while (!row!!.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        settle()
        // answer runs after the tap has settled, so it can press the dialog the tap showed before
        // the started Intent is read.
        answer()
        // Robolectric's nextStartedActivity removes and returns the earliest Intent not yet taken,
        // or null if none was started.
        return shadowOf(export).nextStartedActivity
    }

    /**
     * Depth-first search in child-index order, returning the first TextView whose text equals text
     * exactly, or null if there is none.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun exportByEmailUploadsThePlanAsksForTheExportAndPreviewsItForAnUnpaidUser() {
        // The pdf config with no fields: for this unpaid user the screen ends on a preview instead
        // of finishing.
        val intent = openFromTheExportScreen("mailer@example.com", "pdf", "PDF report", emptyMap())
        assertEquals(ExportByEmailActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ExportByEmailActivity::class.java, intent).setup().get()
        settle()
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/upload.php") })
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/export.php") })
        // The preview fragment fills the container; in the paid flows below the screen finishes
        // instead.
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fragment_container) is PreviewPDFFragment)

        // A report that needs an activated plan: one of the user's free plans is offered, Yes spends it on the plan,
        // and the report is exported.
        val exports = server.requestLog.count { it.endsWith("/export.php") }
        // A policy of standard makes the tap offer a free plan. With 2 tokens, Yes spends one, so
        // the count goes from 2 to 1.
        val standard = openFromTheExportScreen("spender@example.com", "report", "Standard report", mapOf("policy" to "standard"), tokens = 2) {
            val offer = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.SpendToken),
                offer.findViewById<TextView>(android.R.id.message).text.toString())
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle()
        }
        assertEquals(1, server.getUser("spender@example.com").tokens)
        assertEquals(ExportByEmailActivity::class.java.name, standard.component!!.className)
        val exported = Robolectric.buildActivity(ExportByEmailActivity::class.java, standard).setup().get()
        settle()
        // exports was counted before this flow, so exactly one more export.php call belongs to it.
        assertEquals(exports + 1, server.requestLog.count { it.endsWith("/export.php") })
        assertTrue(exported.isFinishing)
        // The report is mailed to the user, and the export screen lists its file, which opens.
        assertEquals("spender@example.com", server.mails.last()[0])
        // Hands the report screen's result code and Intent back to the export screen, as returning
        // from it would, so the export screen can list the exported file.
        shadowOf(exportScreen).receiveResult(standard, shadowOf(exported).resultCode, shadowOf(exported).resultIntent)
        // Settles again up to five times while the file label is still missing.
        repeat(5) { if (exportScreen.findViewById<View>(R.id.exportFileLabel) == null) settle() }
        settle()
        var file = exportScreen.findViewById<View>(R.id.exportFileLabel)
        // Climbs from the label to the ancestor that takes the click, the file's row.
        while (!file.hasOnClickListeners()) file = file.parent as View
        file.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        // Item 1 of the list that opens from the file row starts an ACTION_VIEW Intent for the
        // file.
        assertEquals(Intent.ACTION_VIEW, shadowOf(exportScreen).nextStartedActivity.action)
        // The file's refresh icon, a finger's size, exports the report again.
        val refresh = exportScreen.findViewById<View>(R.id.exportFileRefresh)
        // 48 dp times the screen density gives the minimum height in pixels: 48 px at density 1,
        // 96 px at density 2.
        assertTrue(refresh.isShown && refresh.height >= (48 * refresh.resources.displayMetrics.density).toInt())
        refresh.performClick()
        settle()
        // The refresh starts the report screen again for the same config.
        assertEquals(ExportByEmailActivity::class.java.name, shadowOf(exportScreen).nextStartedActivity.component!!.className)

        // A plan made on the phone, which the server has not yet received: the report first sends it (newplan), then offers
        // the free plan, spends it on Yes and exports the report.
        val made = openFromTheExportScreen("maker@example.com", "report", "Standard report", mapOf("policy" to "standard"), tokens = 1, onServer = false) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Settled here, inside answer, so that the spend and the upload finish before the
            // started Intent is read.
            settle()
        }
        // One plan on the server shows the phone-made plan was sent; zero tokens shows the only
        // one was spent.
        assertEquals(1, server.getUser("maker@example.com").plans.size)
        assertEquals(0, server.getUser("maker@example.com").tokens)
        assertEquals(ExportByEmailActivity::class.java.name, made.component!!.className)
        val madeExported = Robolectric.buildActivity(ExportByEmailActivity::class.java, made).setup().get()
        settle()
        // Two exports since the count: the spender's report and this one.
        assertEquals(exports + 2, server.requestLog.count { it.endsWith("/export.php") })
        assertTrue(madeExported.isFinishing)
    }

    @Test
    fun sendToUploadsThePlanAndSendsItToThePartner() {
        // The partner config with a pingURL field, which opens SendToActivity, as the next line
        // asserts.
        val intent = openFromTheExportScreen("sender@example.com", "partner", "Partner", mapOf("pingURL" to "http://localhost/ping"))
        assertEquals(SendToActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(SendToActivity::class.java, intent).setup().get()
        settle()
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.endsWith("/sendto.php") })
        // The screen sets RESULT_OK once sendto.php has been called.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** A partner with a listing URL: Send on its screen opens the listings of [email], who holds [address] under [id]. */
    private fun openTheListingsOf(email: String, id: String, address: String): SelectListingActivity {
        // The listURL points at the server's own listings endpoint, so the picker is filled from
        // the user's listings map.
        val listings = StandInSession.server().baseUrl + "/partner/listings.php"
        val intent = openFromTheExportScreen(email, "partner", "Partner", mapOf("pingURL" to "http://localhost/ping", "listURL" to listings))
        // Added after the export screen opened and before Send, which is when the listings are
        // fetched.
        server.getUser(email).listings[id] = address
        val sendTo = Robolectric.buildActivity(SendToActivity::class.java, intent).setup().get()
        sendTo.findViewById<View>(R.id.send_button).performClick()
        settle()
        // Takes started Intents one by one until the listing picker appears. generateSequence ends
        // at the first null, so first throws NoSuchElementException if no picker was started.
        val select = generateSequence { shadowOf(sendTo).nextStartedActivity }.first { it.component!!.className == SelectListingActivity::class.java.name }

        val screen = Robolectric.buildActivity(SelectListingActivity::class.java, select).setup().get()
        settle()
        return screen
    }

    @Test
    fun aPartnerWithListingsListsThoseTheServerHoldsAndReturnsTheOneTapped() {
        val screen = openTheListingsOf("lister@example.com", "listing-1", "12 Oak Street")
        val list = screen.findViewById<ListView>(R.id.listView)
        // Builds row 0 from the adapter to read its title view.
        val row = list.adapter.getView(0, null, list)
        assertEquals("12 Oak Street", row.findViewById<TextView>(R.id.title).text.toString())
        // Tapping the row sets the screen's result to that listing's id under EXTRA_LISTING.
        list.performItemClick(row, 0, 0)
        assertEquals("listing-1", shadowOf(screen).resultIntent.getStringExtra(SelectListingActivity.EXTRA_LISTING))
    }

    @Test
    fun aPartnerThatNeedsSignInOpensItsPageAndKeepsTheTokenOfItsRedirectPage() {
        // The authentication URL is given with &amp; entities and a VAR_STATE marker, both of
        // which the screen must rewrite.
        val auth = "http://localhost/oauth/authorize?client_id=app&amp;state=VAR_STATE&amp;redirect_uri=http://localhost/oauth/done"
        val intent = openFromTheExportScreen("oauth@example.com", "partner", "Partner",
            mapOf("pingURL" to "http://localhost/ping", "authenticationURL" to auth))
        val sendTo = Robolectric.buildActivity(SendToActivity::class.java, intent).setup().get()
        sendTo.findViewById<View>(R.id.send_button).performClick()
        settle()
        val oauthIntent = shadowOf(sendTo).nextStartedActivity
        assertEquals(OAuthAuthenticationActivity::class.java.name, oauthIntent.component!!.className)

        val screen = Robolectric.buildActivity(OAuthAuthenticationActivity::class.java, oauthIntent).setup().get()
        val web = screen.findViewById<WebView>(R.id.webView)
        // Loaded with each &amp; turned into & and VAR_STATE replaced by the config id partner.
        assertEquals("http://localhost/oauth/authorize?client_id=app&state=partner&redirect_uri=http://localhost/oauth/done",
            shadowOf(web).lastLoadedUrl)
        // The provider redirects to the redirect page, whose token element the screen reads.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        // Loading the redirect URI makes the screen run JavaScript on that page to read the token.
        web.loadUrl("http://localhost/oauth/done?code=1")
        shadowOf(Looper.getMainLooper()).idle()
        // Seconds since the epoch, so created_at is now and a token that expires in 7200 s is
        // still valid.
        val now = (System.currentTimeMillis() / 1000).toInt()
        // The JavaScript result arrives as a JSON string literal whose content is itself escaped
        // JSON holding access_token, expires_in and created_at.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(
            "\"{\\\"access_token\\\":\\\"token-1\\\",\\\"expires_in\\\":7200,\\\"created_at\\\":$now}\"")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Read back from the core by config id, which shows the screen stored the token there.
        val credentials = OAuthCredentials("partner")
        assertEquals("token-1", credentials.getMAccessToken())
        // A token created now with 7200 s to run does not yet need renewal.
        assertTrue(!credentials.shouldGetNewCredentials())
    }

    /** The export screen of a signed-in user's plan (which the server holds), once it lists the server's configs. */
    private fun exportScreenOf(email: String, plan: com.evravio.magicplan.core.swig.PlanData): ExportActivity {
        // Needs server already set by the caller. The user's copy of the plan is keyed by planId,
        // and no configs are added here.
        server.addUser(email, "secret").plans[plan.planId] = StandInServer.Plan().apply { this.id = plan.planId }
        StandInSession.signInToCore(email)
        val intent = Intent(RuntimeEnvironment.getApplication(), ExportActivity::class.java).putExtra("EXTRA_PLAN", CoreUtils.serializedPlanData(plan))
        // Settles up to 50 times, stopping as soon as a Sketch text appears in the list.
        return Robolectric.buildActivity(ExportActivity::class.java, intent).setup().get().also { screen ->
            repeat(50) { if (findText(screen.window.decorView, "Sketch") == null) settle() }
        }
    }

    /**
     * A new residential plan, loaded and given one ground floor, as openFromTheExportScreen builds
     * it.
     */
    private fun newPlan() = ProjectManagerPrivate.Instance().loadPlan(ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first)
        .also { it.addFloor(Floor.CreateFloor(FloorType.FloorTypeGround)) }

    /** The row (a config's card) that holds the words. */
    private fun rowOf(screen: Activity, words: String): View {
        // Climbs from the text to the first ancestor that contains an exportConfigureLayout; the
        // !! throws if the text is absent.
        var row = findText(screen.window.decorView, words)!!
        while (row.findViewById<View>(R.id.exportConfigureLayout) == null) row = row.parent as View
        return row
    }

    @Test
    fun configureOpensTheConfigsSettingsAndTheServerKeepsAValueChanged() {
        server = StandInSession.server()
        val export = exportScreenOf("settings@example.com", newPlan())
        // The configure area of the Sketch card starts the config's settings form.
        rowOf(export, "Sketch").findViewById<View>(R.id.exportConfigureLayout).performClick()
        settle()
        val form = shadowOf(export).nextStartedActivity
        assertEquals(com.evravio.magicplan.ui.edition.activities.FormActivity::class.java.name, form.component!!.className)
        val settings = Robolectric.buildActivity(com.evravio.magicplan.ui.edition.activities.FormActivity::class.java, form).setup().get()
        settle()
        // Finds the Title label, then the nearest ancestor that holds a fieldValue EditText, and
        // takes that input.
        val title = findText(settings.window.decorView, "Title")!!.let { generateSequence(it.parent as View) { v -> v.parent as? View }
            .first { v -> v.findViewById<EditText>(R.id.fieldValue) != null } }.findViewById<EditText>(R.id.fieldValue)
        // Focused before typing, as a user's tap would do.
        title.requestFocus()
        title.setText("Site visit")
        // Leaving by back sets the form's result, which carries the edited values.
        settings.onBackPressed()
        settle()
        // Handed to the export screen, which sends the settings to the server under the config id
        // sketch.
        shadowOf(export).receiveResult(form, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        settle()
        assertEquals("Site visit", server.getUser("settings@example.com").exportSettings["sketch"]!!["title"])

        // Reopened, the form shows the value kept.
        rowOf(export, "Sketch").findViewById<View>(R.id.exportConfigureLayout).performClick()
        settle()
        val again = Robolectric.buildActivity(com.evravio.magicplan.ui.edition.activities.FormActivity::class.java, shadowOf(export).nextStartedActivity).setup().get()
        settle()
        // The reopened form is filled from the kept settings.
        assertTrue(findText(again.window.decorView, "Site visit") != null)

        // Emptied there and left, the title stays empty: on the server and on reopening.
        (findText(again.window.decorView, "Site visit") as EditText).apply { requestFocus(); setText("") }
        again.onBackPressed()
        settle()
        shadowOf(export).receiveResult(form, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        settle()
        // An emptied field is kept as an empty string rather than dropped, so reopening cannot
        // bring back the old value.
        assertEquals("", server.getUser("settings@example.com").exportSettings["sketch"]!!["title"])
        rowOf(export, "Sketch").findViewById<View>(R.id.exportConfigureLayout).performClick()
        settle()
        val third = Robolectric.buildActivity(com.evravio.magicplan.ui.edition.activities.FormActivity::class.java, shadowOf(export).nextStartedActivity).setup().get()
        settle()
        // The third form shows no trace of the old title.
        assertTrue(findText(third.window.decorView, "Site visit") == null)
    }

    @Test
    fun buyMaterialsOpensTheCartOfThePlansEstimateOnceUploaded() {
        server = StandInSession.server()
        // A config with the display name Buy materials, which the taps below look for.
        server.exportConfigs["amazon"] = "Buy materials"
        val plan = newPlan()
        // Symbols are loaded so that paint.walls can be found and dropped into the plan's
        // estimate.
        com.evravio.magicplan.core.swig.SymbolManager.get().load()
        com.evravio.magicplan.core.swig.EstimateEditor().also { it.init(plan) }
            .dropSymbolInEstimate(com.evravio.magicplan.core.swig.SymbolManager.get().getSymbol("paint.walls"), 0)
        val export = exportScreenOf("buyer@example.com", plan)

        // The server has no estimate of the plan yet: the cart can't open.
        findText(export.window.decorView, "Buy materials")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        settle()
        // Before any upload, the tap only shows the cart error toast.
        assertEquals(export.getString(R.string.AmazonCartError), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // A report uploads the plan with its estimate; then the cart opens in the browser.
        findText(export.window.decorView, "PDF report")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        settle()
        // Skips other started Intents until the report screen; ?. lets an Intent with no component
        // be skipped.
        val report = generateSequence { shadowOf(export).nextStartedActivity }.first { it.component?.className == ExportByEmailActivity::class.java.name }
        // Building the report screen runs its upload, which carries the plan's estimate to the
        // server.
        Robolectric.buildActivity(ExportByEmailActivity::class.java, report).setup()
        settle()
        findText(export.window.decorView, "Buy materials")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        settle()
        val cart = shadowOf(export).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, cart.action)
        // The cart URL carries the symbol's name form-encoded, with + standing for the space.
        assertTrue(cart.dataString, cart.dataString!!.contains("Paint+walls"))
    }

    @Test
    fun aPartnerWithListingsListsThemForAnAddressWithAPlusSign() {
        val screen = openTheListingsOf("lister+home@example.com", "listing-2", "3 Elm Road")
        val list = screen.findViewById<ListView>(R.id.listView)
        // A plus in the email must survive the listings request for the user's one listing to be
        // found; ?: 0 makes a missing adapter fail the count instead of throwing.
        assertEquals(1, list.adapter?.count ?: 0)
        val row = list.adapter.getView(0, null, list)
        assertEquals("3 Elm Road", row.findViewById<TextView>(R.id.title).text.toString())
    }
}
