/*
 * Robolectric tests drive HomeScreenActivity against the core's shadows and the StandInSession
 * server. They cover listing and opening plans, creating plans past the free quota, filtering,
 * duplicating, deleting, uploading, downloading, locked plans and workspaces. Plans are made
 * directly in the core with newPlan, then Home is built by openHome or homeWithCloud. Rows are
 * reached through projectRow or listedPlans, which measure and lay out the RecyclerView by hand so
 * view holders exist. Launches are only recorded: started drains them up to the wanted class, and
 * receiveResult feeds results back. Background work is awaited by polling the server's requestLog
 * or ProjectManager statuses, then idling the main looper.
 */
package com.evravio.magicplan.ui.plans

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.api.ProjectFilter
import com.evravio.magicplan.core.api.ProjectStatus
import com.evravio.magicplan.core.api.ProjectManager
import com.evravio.magicplan.core.swig.Floor
import com.evravio.magicplan.core.swig.FloorType
import com.evravio.magicplan.core.swig.PMPlanType
import com.evravio.magicplan.core.swig.PMRoom
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.network.StandInSession
import com.evravio.magicplan.server.StandInServer
import com.evravio.magicplan.waitFor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.util.ReflectionHelpers
import com.evravio.magicplan.shadows.ShadowAppState
import com.evravio.magicplan.shadows.ShadowProjectManager
import com.evravio.magicplan.shadows.ShadowSwigJNI
import com.evravio.magicplan.ui.account.activities.WorkspaceActivity
import com.evravio.magicplan.ui.plans.activities.DuplicateProjectActivity
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.ui.plans.activities.ProjectActivity
import com.evravio.magicplan.ui.purchase.activities.PurchaseActivity
import com.evravio.magicplan.util.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.EnumSet

/** The home screen's jobs: the projects list and what its buttons and menus start. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @After
    fun resetCore() {
        // Resets both core shadows after each test, so plans, statuses, workspaces and the
        // subscription set by one test do not reach the next.
        ShadowSwigJNI.reset()
        ShadowProjectManager.reset()
    }

    private fun newPlan(name: String): String {
        // createPlan returns a pair whose first value is the new plan's id. The plan is then
        // loaded so its name can be set.
        val id = ProjectManagerPrivate.Instance().createPlan(PMPlanType.PMPlanTypeResidential).first
        ProjectManagerPrivate.Instance().loadPlan(id).identification().name = name
        return id
    }

    private fun openHome(): HomeScreenActivity {
        val app = RuntimeEnvironment.getApplication()
        // Sets the same two onboarding preferences before each build, so every test opens Home
        // from the same preference state.
        Preferences.setBoolean(app, "PREF_WELCOME_SCREEN_ALREADY_SHOWN", true)
        Preferences.setBoolean(app, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED", false)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // The list drops a tap that comes within 300 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Returns the activity only. homeWithCloud returns the controller instead, for tests that
        // pause and resume Home.
        return home
    }

    private fun started(activity: Activity, target: Class<*>): Intent? {
        // Pops recorded launches in order and drops those for other classes. A dropped Intent is
        // gone, so a later call cannot find it.
        var intent = shadowOf(activity).nextStartedActivity
        while (intent != null && intent.component?.className != target.name) {
            intent = shadowOf(activity).nextStartedActivity
        }
        // Returns null when the queue runs out before a launch of the target class.
        return intent
    }

    /** The project's card, scrolled into view (a signed-in list starts with the workspace switcher). */
    private fun projectRow(home: Activity, name: String): View {
        // Idles first, so a list refresh posted to the main looper is applied before positions are
        // computed.
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = home.findViewById<RecyclerView>(R.id.projectsRecycler)
        // The row position is the plan's index in ProjectManager's list, plus one for the
        // workspace switcher row when signed in. For example, a second plan seen by a signed-in
        // user sits at position 2.
        val position = ProjectManager.getProjectInfoItems().indexOfFirst { it.name == name } +
            (if (com.evravio.magicplan.core.api.AppState.isSignedIn()) 1 else 0)
        // An exact 1000 by 1000 spec is used, and measure and layout are called right after
        // scrolling, so the holder for the position is bound now and not on a later frame.
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        recycler.scrollToPosition(position)
        recycler.measure(size, size)
        recycler.layout(0, 0, 1000, 1000)
        // The !! fails the test if the position is not laid out after the scroll.
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsThePlansOfTheCoreAndOpensOne() {
        val id = newPlan("House")
        val home = openHome()

        val row = projectRow(home, "House")
        assertEquals("House", row.findViewById<TextView>(R.id.projectName).text)
        row.performClick()

        // started skips any other launches, such as those made while Home started, to find
        // ProjectActivity.
        val intent = started(home, ProjectActivity::class.java)!!
        // The plan travels as serialized plan data under EXTRA_PLAN, and its id must be the plan
        // that was tapped.
        assertEquals(id, CoreUtils.deserializePlanData(intent.getSerializableExtra("EXTRA_PLAN")).planId)
    }

    @Test
    fun pullToRefreshListsTheSignedInUsersPlansFromTheCloud() {
        val server = StandInSession.server()
        // Gives the server user one cloud plan, keyed "cloud-plan-1", whose name field is Barn.
        server.addUser("cloud@example.com", "secret").plans["cloud-plan-1"] = StandInServer.Plan().apply {
            id = "cloud-plan-1"; fields["name"] = "Barn" }
        StandInSession.signInToCore("cloud@example.com")
        val home = openHome()
        home.dismissWelcomeView()   // the layout starts with the welcome overlay shown, which stops a pull to refresh

        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Calls the SwipeRefreshLayout's private mListener directly, which has the same effect as
        // a finished pull but needs no simulated touches.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        // Waits until the core lists the cloud plan, which shows the refresh has fetched and
        // stored it.
        waitFor { ProjectManager.getProjectInfoItem("cloud-plan-1") != null }

        // The last PHP request must be getplans.php, so the refresh is what fetched the plan.
        assertTrue(server.requestLog.last { it.contains(".php") }.endsWith("/getplans.php"))
        assertEquals("Barn", projectRow(home, "Barn").findViewById<TextView>(R.id.projectName).text)
    }

    @Test
    fun aNewPlanPastTheFreeQuotaOpensThePurchasePageElseTheProject() {
        val server = StandInSession.server()
        // Two tokens on the server should show as the "two free" banner text.
        server.addUser("home@example.com", "secret").tokens = 2
        StandInSession.signInToCore("home@example.com")
        val home = openHome()
        // The free plans left are those the server keeps for the user.
        assertEquals(home.getString(R.string.HomeScreenFreeBannerTwoFree), home.findViewById<TextView>(R.id.planBannerText).text.toString())

        // With free plans left, + opens a new project.
        home.findViewById<View>(R.id.addPlanFab).performClick()
        // With tokens left, the + button creates one plan and opens it.
        assertNotNull(started(home, ProjectActivity::class.java))
        assertEquals(1, ProjectManager.getProjectInfoItems().size)

        // With no tokens left, + opens the purchase page, and the plan count stays at 1.
        server.setTokens("home@example.com", 0)
        home.findViewById<View>(R.id.addPlanFab).performClick()
        assertNotNull(started(home, PurchaseActivity::class.java))
        assertEquals(1, ProjectManager.getProjectInfoItems().size)

        // The SKETCH subscription lets + create a plan even with 0 tokens, which makes the count
        // 2.
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        home.findViewById<View>(R.id.addPlanFab).performClick()
        assertNotNull(started(home, ProjectActivity::class.java))
        assertEquals(2, ProjectManager.getProjectInfoItems().size)
    }

    @Test
    fun filterKeepsTheDeviceChoice() {
        StandInSession.signInToCore("filter@example.com")
        val home = openHome()

        // The menu click and the idle that follows let the filter dialog show before it is read.
        shadowOf(home).clickMenuItem(R.id.filter)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first list item is picked, and the asserts below expect it to stand for LOCAL.
        dialog.listView.performItemClick(dialog.listView.getChildAt(0), 0, 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ProjectFilter.LOCAL, ProjectManager.getProjectFilter())
        // The choice is stored in preferences as the enum's name.
        assertEquals("LOCAL", Preferences.getString(home, "PREF_USER_PROJECT_FILTER"))
    }

    @Test
    fun duplicateAsksForTheCopysNameAndListsTheCopy() {
        val id = newPlan("House")
        // The floor is kept in a variable, so the original can be checked after the copy is
        // changed.
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround).also { ProjectManagerPrivate.Instance().getPlan(id).addFloor(it) }
        floor.addRoom(PMRoom.CreateRoom())
        val home = openHome()
        projectRow(home, "House").findViewById<View>(R.id.projectMenu).performClick()
        // Without a subscription, duplicating leads to the purchase page.
        home.findViewById<View>(R.id.duplicate_button_layout).performClick()
        assertNotNull(started(home, PurchaseActivity::class.java))

        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        projectRow(home, "House").findViewById<View>(R.id.projectMenu).performClick()
        home.findViewById<View>(R.id.duplicate_button_layout).performClick()
        val intent = started(home, DuplicateProjectActivity::class.java)!!
        val duplicate = Robolectric.buildActivity(DuplicateProjectActivity::class.java, intent).setup().get()
        // Enters the copy's name before validating.
        duplicate.findViewById<TextView>(R.id.projectName).text = "Copy"
        shadowOf(duplicate).clickMenuItem(R.id.action_validate)
        val result = shadowOf(duplicate).resultIntent
        // The duplicate screen's result carries the original plan's id under EXTRA_PLAN_ID.
        assertEquals(id, result.getStringExtra("EXTRA_PLAN_ID"))

        // Home gets the result as if the duplicate screen had finished, and the copy shows up in
        // the list after this call.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, result)
        assertEquals(listOf("House", "Copy"), ProjectManager.getProjectInfoItems().map { it.name })
        // The copy has its own floor and room: a room added to it stays out of the original.
        val copy = ProjectManagerPrivate.Instance().getPlan(ProjectManager.getProjectInfoItems()[1].planId).getFloorAt(0)
        // roomCount is a Long, so the expected value is 1L.
        assertEquals(1L, copy.roomCount)
        copy.addRoom(PMRoom.CreateRoom())
        // The original floor still has one room after the copy gained a second, which shows the
        // copy has its own floor and rooms.
        assertEquals(1L, floor.roomCount)
    }

    @Test
    fun deleteRemovesThePlanFromTheDevice() {
        val id = newPlan("House")
        val home = openHome()

        projectRow(home, "House").findViewById<View>(R.id.projectMenu).performClick()
        home.findViewById<View>(R.id.trash_button_layout).performClick()
        // Idles so the confirmation dialog is shown; its positive button then confirms the delete.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After confirmation the core no longer lists the plan's id.
        assertNull(ProjectManager.getProjectInfoItem(id))
    }

    @Test
    fun workspaceSwitchSendsTheWorkspacePickedToTheServer() {
        val server = StandInSession.server()
        StandInSession.signInToCore("switcher@example.com")
        val home = openHome()
        // The list is laid out by hand, so the holder at position 0, the switcher row shown when
        // signed in, exists.
        val recycler = home.findViewById<RecyclerView>(R.id.projectsRecycler)
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        recycler.measure(size, size)
        recycler.layout(0, 0, 1000, 1000)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.workspaceSwitcherClickable).performClick()
        val switcher = started(home, WorkspaceActivity::class.java)!!

        // Counts earlier calls first, because the request log already holds requests made before
        // this point.
        val before = server.requestLog.count { it.endsWith("/setcurrentworkspace.php") }
        // Feeds the switcher's result back with the picked workspace id.
        shadowOf(home).receiveResult(switcher, Activity.RESULT_OK, Intent().putExtra("EXTRA_WORKSPACE_SELECTED_ID", "team-2"))
        // Polls up to 50 times, 100 ms apart, and idles between polls so callbacks posted from the
        // request can run.
        for (i in 0 until 50) {
            if (server.requestLog.count { it.endsWith("/setcurrentworkspace.php") } > before) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        // Exactly one new setcurrentworkspace call must follow the one switch.
        assertEquals(before + 1, server.requestLog.count { it.endsWith("/setcurrentworkspace.php") })
    }

    @Test
    fun aLockedPlanOpensReadOnlyOnTheCloud() {
        val server = StandInSession.server()
        server.addUser("locked@example.com", "secret").tokens = 2
        StandInSession.signInToCore("locked@example.com")
        val id = newPlan("House")
        // Registers the plan on the server under the same id as the local one.
        server.getUser("locked@example.com").plans[id] = StandInServer.Plan().apply { this.id = id }
        // Marks the plan both local and locked, which makes a tap on its row ask first instead of
        // opening.
        ShadowProjectManager.setStatus(id, EnumSet.of(ProjectStatus.IS_LOCAL, ProjectStatus.IS_LOCKED))
        val home = openHome()

        // With free plans left, the dialog offers to unlock the plan as one of them.
        projectRow(home, "House").performClick()
        // Idles so the dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog text is the subtitle formatted with the 2 tokens left.
        assertEquals(home.getString(R.string.HomeScreen_LockedProjectDialogSubtitle, 2), shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // Idles for a second so work started by the neutral button finishes before tokens change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // With zero tokens, the dialog switches to the "zero" subtitle, which takes no count.
        server.setTokens("locked@example.com", 0)
        projectRow(home, "House").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.HomeScreen_LockedProjectDialogSubtitleZero), shadowOf(dialog).message.toString())
        // Negative opens the plan's cloud page with ACTION_VIEW at the cloud URL plus /plans/view/
        // and the plan id, and it does not open the project.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val view = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(AppPreferences.getCloudUrl() + "/plans/view/" + id, view.dataString)
        assertNull(started(home, ProjectActivity::class.java))

        // With 1 free plan left, Unlock spends it on the plan (the server credits it): the plan is activated and opens.
        server.setTokens("locked@example.com", 1)
        // Idles a second after the token change, before the next tap on the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        projectRow(home, "House").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The unlock button's label is formatted with the 1 token left.
        assertEquals(home.getString(R.string.HomeScreen_LockedProjectDialogOptionUnlock, 1), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The server's token count drops from 1 to 0, and the session marks the plan activated.
        assertEquals(0, server.getUser("locked@example.com").tokens)
        assertTrue(com.evravio.magicplan.network.Session.isPlanActivated(id))
        // The banner reads the count left at once, without Home resuming.
        assertEquals(home.getString(R.string.HomeScreenFreeBannerNoFree), home.findViewById<TextView>(R.id.planBannerText).text.toString())
        // Once the plan is unlocked, a tap on its row opens the project without a dialog.
        projectRow(home, "House").performClick()
        assertNotNull(started(home, ProjectActivity::class.java))
    }

    /** A signed-in user of the server, with the cloud turned on in the settings, and Home open (its controller, to leave and come back). */
    private fun homeWithCloud(email: String): Pair<StandInServer, org.robolectric.android.controller.ActivityController<HomeScreenActivity>> {
        val server = StandInSession.server()
        server.addUser(email, "secret")
        StandInSession.signInToCore(email)
        // Cloud is turned on in settings before Home is built, so upload and download appear in
        // the plan sheet.
        Preferences.setCloudActivated(true)
        val app = RuntimeEnvironment.getApplication()
        Preferences.setBoolean(app, "PREF_WELCOME_SCREEN_ALREADY_SHOWN", true)
        Preferences.setBoolean(app, "PREF_ONBOARDING_QUESTIONNAIRE_FINISHED", false)
        // Returns the controller so tests can pause and resume Home to make it read plans again.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return server to home
    }

    /** The plan sheet's button, the sheet opened from the plan's ⋮. */
    private fun sheetButton(home: Activity, name: String, button: Int): View {
        projectRow(home, name).findViewById<View>(R.id.projectMenu).performClick()
        // The sheet's buttons are looked up through the activity, so only the sheet opened by this
        // click should hold that id.
        return home.findViewById(button)
    }

    /** Upload in the plan's sheet, until the server has the plan's files and Home shows it as uploaded. */
    private fun upload(home: Activity, server: StandInServer, name: String, id: String) {
        val upload = sheetButton(home, name, R.id.upload_button_layout)
        // The upload button must be enabled before it is tapped.
        assertTrue(upload.isEnabled)
        upload.performClick()
        // Waits for both the plan's plan.xml in the plans bucket and a status without
        // HAS_LOCAL_CHANGES. Because of == false, a missing item (null) keeps the wait going.
        waitFor { server.getObject(AppPreferences.getPlansBucket(), "$id/plan.xml") != null &&
            ProjectManager.getProjectInfoItem(id)?.status?.contains(ProjectStatus.HAS_LOCAL_CHANGES) == false }
        // The row shows the upload's progress, then its badges again.
        com.evravio.magicplan.waitForBackgroundTasks()
        // Advances the looper clock three seconds, so the row's progress display ends and its
        // badges come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun uploadSendsTheChangedPlanToTheServerUntilItChangesAgain() {
        val (server, controller) = homeWithCloud("uploader@example.com")
        val id = newPlan("House")
        val home = controller.get()
        // The plan was made after Home was built, so pause and resume make Home list it.
        controller.pause().resume()
        // Only the local badge shows for a plan that is not in the cloud yet.
        assertEquals(View.VISIBLE, projectRow(home, "House").findViewById<View>(R.id.statusLocalContainer).visibility)
        // Download is disabled for a plan that is only on the device.
        assertFalse(sheetButton(home, "House", R.id.download_button_layout).isEnabled)

        upload(home, server, "House", id)
        assertTrue(server.getUser("uploader@example.com").plans.containsKey(id))
        assertEquals(View.GONE, projectRow(home, "House").findViewById<View>(R.id.statusLocalContainer).visibility)
        // Once the plan is uploaded, the local badge is gone and upload is disabled.
        assertFalse(sheetButton(home, "House", R.id.upload_button_layout).isEnabled)

        // A room added (in the editor) and back on Home: the plan has local changes again.
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround).also { ProjectManagerPrivate.Instance().getPlan(id).addFloor(it) }
        floor.addRoom(PMRoom.CreateRoom())
        // Resuming makes Home read the status again, which now shows local changes.
        controller.pause().resume()
        assertEquals(View.VISIBLE, projectRow(home, "House").findViewById<View>(R.id.statusLocalContainer).visibility)
        assertTrue(sheetButton(home, "House", R.id.upload_button_layout).isEnabled)
    }

    @Test
    fun aPlanDeletedFromThisDeviceStaysInTheCloudAndDownloadFetchesIt() {
        val (server, controller) = homeWithCloud("downloader@example.com")
        val id = newPlan("Barn")
        val home = controller.get()
        controller.pause().resume()
        upload(home, server, "Barn", id)

        sheetButton(home, "Barn", R.id.trash_button_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        // Because the plan is on the server, the delete dialog offers deletion from both places.
        assertEquals(View.VISIBLE, choice.findViewById<View>(R.id.deleteFromBoth).visibility)
        choice.findViewById<View>(R.id.deleteFromDevice).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Deleting from the device removes the plan's plan.xml from its directory.
        assertFalse(java.io.File(ProjectManagerPrivate.Instance().getPlanDirectory(id), "plan.xml").exists())

        // Only the cloud has it now: its row shows it to download, and Download fetches it (a subscriber may open any plan).
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        // Resuming makes Home read the plan's status again, now cloud-only.
        controller.pause().resume()
        assertEquals(View.VISIBLE, projectRow(home, "Barn").findViewById<View>(R.id.statusDownloadContainer).visibility)
        val download = sheetButton(home, "Barn", R.id.download_button_layout)
        assertTrue(download.isEnabled)
        download.performClick()
        // Waits until the core marks the plan local again, then lets the download's background
        // tasks and row updates finish.
        waitFor { ProjectManager.getProjectInfoItem(id)?.status?.contains(ProjectStatus.IS_LOCAL) == true }
        com.evravio.magicplan.waitForBackgroundTasks()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(java.io.File(ProjectManagerPrivate.Instance().getPlanDirectory(id), "plan.xml").exists())
        assertEquals(View.GONE, projectRow(home, "Barn").findViewById<View>(R.id.statusDownloadContainer).visibility)
        // Once the plan is back, the download badge is gone and download is disabled.
        assertFalse(sheetButton(home, "Barn", R.id.download_button_layout).isEnabled)
    }

    @Test
    fun deleteFromThisDeviceAndTheCloudTakesThePlanOffTheServer() {
        val (server, controller) = homeWithCloud("deleter@example.com")
        val id = newPlan("Shed")
        val home = controller.get()
        controller.pause().resume()
        upload(home, server, "Shed", id)

        sheetButton(home, "Shed", R.id.trash_button_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.deleteFromBoth).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until both the server and the device have lost the plan.
        waitFor { !server.getUser("deleter@example.com").plans.containsKey(id) && ProjectManager.getProjectInfoItem(id) == null }
    }


    @Test
    fun duplicateOffersTheSessionsWorkspacesAndMoveShowsWithASubscription() {
        StandInSession.signInToCore("teams@example.com")
        // Registers two workspaces with the shadow core; the current workspace is set to the
        // first.
        ShadowSwigJNI.addWorkspace("owned", "space-1", "My team", 0, "company-1")
        ShadowSwigJNI.addWorkspace("member", "space-2", "Partner team", 0, "company-2")
        com.evravio.magicplan.core.swig.Session.get().setCurrentWorkspace("space-1")
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        val id = newPlan("House")
        val home = openHome()

        projectRow(home, "House").findViewById<View>(R.id.projectMenu).performClick()
        // With a subscription, the sheet shows the move option.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.move_project_button_layout).visibility)
        home.findViewById<View>(R.id.duplicate_button_layout).performClick()
        val intent = started(home, DuplicateProjectActivity::class.java)!!
        val duplicate = Robolectric.buildActivity(DuplicateProjectActivity::class.java, intent).setup().get()
        // The duplicate screen starts with the current workspace's name.
        assertEquals("My team", duplicate.findViewById<TextView>(R.id.workgroup).text.toString())
        duplicate.findViewById<View>(R.id.workgroupContainer).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the second entry in the workspace picker, which should be Partner team.
        picker.listView.performItemClick(picker.listView.getChildAt(1), 1, 1)
        assertEquals("Partner team", duplicate.findViewById<TextView>(R.id.workgroup).text.toString())
        duplicate.findViewById<TextView>(R.id.projectName).text = "Copy"
        shadowOf(duplicate).clickMenuItem(R.id.action_validate)

        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, shadowOf(duplicate).resultIntent)
        // The copy is listed in the workspace it was made into, not in the current one.
        assertEquals(listOf("House"), listedPlans(home))
        // Switching workspaces makes Home list the copy.
        switchWorkspace(home, "space-2")
        assertEquals(listOf("Copy"), listedPlans(home))
        val copy = ProjectManager.getProjectInfoItems().single { it.name == "Copy" }
        // The copy's meta records its workspace, while the original's is null.
        assertEquals("space-2", ProjectManagerPrivate.Instance().getMeta(copy.planId).workgroup)
        assertNull(ProjectManagerPrivate.Instance().getMeta(id).workgroup)
    }

    @Test
    fun theSamplePlanReadsAsTheDemoAndOpensTheQuestionsSignedOut() {
        // The launcher installs the app's sample plans.
        StandInSession.server()
        val app = RuntimeEnvironment.getApplication()
        // Starts the splash screen from the app's launcher Intent, as a launch from the home
        // screen would.
        val splash = Robolectric.buildActivity(com.evravio.magicplan.ui.splash.activities.SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The test waits until the splash has queued its next screen, and the sample plan is
        // expected to be listed by then.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = openHome()

        val row = projectRow(home, "Sample House")
        // The sample plan's address line shows the demo text, not an address.
        assertEquals(home.getString(R.string.HomeScreen_DemoProjectTapToExplore), row.findViewById<TextView>(R.id.projectAddress).text.toString())
        row.findViewById<View>(R.id.projectMenu).performClick()
        // Duplicate and delete are both disabled for the sample plan.
        assertTrue(!home.findViewById<View>(R.id.duplicate_button_layout).isEnabled && !home.findViewById<View>(R.id.trash_button_layout).isEnabled)
        // The welcome view is dismissed before the row is tapped.
        home.dismissWelcomeView()
        projectRow(home, "Sample House").performClick()
        val questions = started(home, com.evravio.magicplan.ui.splash.activities.OnboardingQuestionActivity::class.java)!!
        // The questions screen receives the id of the only listed plan, the sample, as the plan to
        // open afterwards.
        assertEquals(ProjectManager.getProjectInfoItems().single().planId, questions.getStringExtra("EXTRA_PLAN_ID_TO_OPEN"))
    }

    /** "Delete from this device" in the plan's sheet: the cloud keeps the plan. */
    private fun deleteFromDevice(home: Activity, name: String) {
        // Chooses to delete from this device only, then confirms in the second dialog; each step
        // idles so the next dialog exists.
        sheetButton(home, name, R.id.trash_button_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.deleteFromDevice).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Until the plan is on the device again and Home shows it so. */
    private fun downloaded(id: String) {
        // Waits for the IS_LOCAL status, then for background tasks, then three seconds of looper
        // time, so the row shows the downloaded state.
        waitFor { ProjectManager.getProjectInfoItem(id)?.status?.contains(ProjectStatus.IS_LOCAL) == true }
        com.evravio.magicplan.waitForBackgroundTasks()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun aFreeUsersDownloadAfterUnlockBringsThePlanAndTheNextAsksNothing() {
        val (server, controller) = homeWithCloud("free@example.com")
        // Sets 8 tokens, so the unlock label shows that count.
        server.setTokens("free@example.com", 8)
        val id = newPlan("Barn")
        val home = controller.get()
        controller.pause().resume()
        upload(home, server, "Barn", id)
        deleteFromDevice(home, "Barn")

        // Download of a cloud-only plan first asks for confirmation with this dialog.
        sheetButton(home, "Barn", R.id.download_button_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.HomeScreen_LockedProjectDialogOptionUnlock, 8), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        downloaded(id)
        // Unlocking spends one token, which takes the count from 8 to 7.
        assertEquals(7, server.getUser("free@example.com").tokens)

        // Unlocked once: off the device again, its Download asks nothing and spends nothing.
        deleteFromDevice(home, "Barn")
        // A second download of the unlocked plan goes straight to downloaded, with no dialog.
        sheetButton(home, "Barn", R.id.download_button_layout).performClick()
        downloaded(id)
        // The token count stays at 7.
        assertEquals(7, server.getUser("free@example.com").tokens)
    }

    @Test
    fun aPlanDownloadedOpensWithItsFloorAndItsBedroom() {
        val (server, controller) = homeWithCloud("rooms@example.com")
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)   // a subscriber's finger on a plan of the cloud downloads it
        val id = newPlan("House")
        val floor = Floor.CreateFloor(FloorType.FloorTypeGround).also { ProjectManagerPrivate.Instance().getPlan(id).addFloor(it) }
        // Four corners make a 4 by 3 rectangle in the x and z axes, so the room's area is 12 m².
        val corners = com.evravio.magicplan.core.swig.CaptureCornerAttributes()
        for ((x, z) in listOf(0.0 to 0.0, 4.0 to 0.0, 4.0 to 3.0, 0.0 to 3.0)) {
            corners.add(com.evravio.magicplan.core.swig.CaptureCornerAttribute().apply { finalPosition = com.evravio.magicplan.core.swig.Vector3d().apply { setX(x); setZ(z) } })
        }
        // Builds the room from the corners and attaches it, typed as Bedroom, to the floor.
        com.evravio.magicplan.core.swig.swig.CreateARKitRoom(corners, PMRoom.CreateRoom().apply { roomType = "Bedroom" }, floor, false)
        val home = controller.get()
        controller.pause().resume()
        upload(home, server, "House", id)
        deleteFromDevice(home, "House")

        // The first tap on the cloud-only row downloads the plan, and the second tap opens it.
        projectRow(home, "House").performClick()
        downloaded(id)
        projectRow(home, "House").performClick()
        val project = Robolectric.buildActivity(ProjectActivity::class.java, started(home, ProjectActivity::class.java)).setup().get()
        // The project shows one floor page, and the downloaded plan's first room is the Bedroom.
        assertEquals(1, project.findViewById<androidx.viewpager.widget.ViewPager>(R.id.floorsPager).adapter!!.count)
        assertEquals("Bedroom", ProjectManagerPrivate.Instance().getPlan(id).getFloorAt(0).getRoomAt(0).name)
        // The plan's form reads the Bedroom's area.
        project.findViewById<View>(R.id.infoLayout).performClick()
        val form = Robolectric.buildActivity(com.evravio.magicplan.ui.edition.activities.FormActivity::class.java, started(project,
            com.evravio.magicplan.ui.edition.activities.FormActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The area is 4 × 3 = 12, shown with two decimals as "12.00 m²".
        assertEquals("12.00 m²", form.findViewById<View>(R.id.scrollViewContent).findViewById<TextView>(R.id.planSurfaceValue).text.toString())
        // Waits for background tasks before the test ends, so none is still running when the
        // shadows are reset.
        com.evravio.magicplan.waitForBackgroundTasks()
    }

    /** The plans' names on Home's rows (signed in: after the workspace switcher's row). */
    private fun listedPlans(home: Activity): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = home.findViewById<RecyclerView>(R.id.projectsRecycler)
        // A 2000-pixel layout is used so that every row has a bound holder.
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        recycler.measure(size, size)
        recycler.layout(0, 0, 2000, 2000)
        // Starts at position 1 to skip the workspace switcher row, so this helper is for signed-in
        // lists. The !! fails if any row is not laid out.
        return (1 until recycler.adapter!!.itemCount)
            .map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.projectName).text.toString() }
    }

    /** Home's workspace row, and the workspace picked in the switcher. */
    private fun switchWorkspace(home: Activity, workspaceId: String) {
        // Called for its layout, so the switcher's holder at position 0 exists.
        listedPlans(home)
        val recycler = home.findViewById<RecyclerView>(R.id.projectsRecycler)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.workspaceSwitcherClickable).performClick()
        // Finds the switcher launch and feeds back its result with the chosen workspace id.
        shadowOf(home).receiveResult(started(home, WorkspaceActivity::class.java)!!, Activity.RESULT_OK,
            Intent().putExtra("EXTRA_WORKSPACE_SELECTED_ID", workspaceId))
    }

    @Test
    fun homeListsTheCurrentWorkspacesPlansAndAfterASwitchTheOthers() {
        StandInSession.server()
        StandInSession.signInToCore("spaces@example.com")
        ShadowSwigJNI.addWorkspace("owned", "space-1", "My team", 0, "company-1")
        ShadowSwigJNI.addWorkspace("member", "space-2", "Partner team", 0, "company-2")
        val session = com.evravio.magicplan.core.swig.Session.get()
        // A plan made while space-2 is current is listed under space-2.
        session.setCurrentWorkspace("space-2")
        newPlan("Barn")
        session.setCurrentWorkspace("space-1")
        newPlan("House")
        val home = openHome()
        // Home lists only the current workspace's plans.
        assertEquals(listOf("House"), listedPlans(home))

        switchWorkspace(home, "space-2")
        assertEquals(listOf("Barn"), listedPlans(home))
    }

    @Test
    fun aPlanMovedIsListedInTheWorkspaceItWentTo() {
        val (server, controller) = homeWithCloud("teams@example.com")
        // Signed in through the cloud, as the app signs in: the web services know the user by the token kept.
        var signedIn = false
        // Signs in through CloudService, so the web services get the token kept for this user.
        com.evravio.magicplan.core.api.CloudService.signIn("teams@example.com", "secret", object : com.evravio.magicplan.core.api.SignInCallbackInterface() {
            override fun run() { signedIn = true }
        }, object : com.evravio.magicplan.core.api.ErrorCallbackInterface() {
            // Errors are ignored, and the waitFor below fails if sign-in never completes.
            override fun run(action: String, errors: ArrayList<String>) {}
        })
        waitFor { signedIn }
        ShadowSwigJNI.addWorkspace("owned", "space-1", "My team", 0, "company-1")
        ShadowSwigJNI.addWorkspace("member", "space-2", "Partner team", 0, "company-2")
        com.evravio.magicplan.core.swig.Session.get().setCurrentWorkspace("space-1")
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        val id = newPlan("House")
        val home = controller.get()
        controller.pause().resume()
        upload(home, server, "House", id)

        // Move opens the workspace screen, and the result names both the plan and its target
        // workspace.
        sheetButton(home, "House", R.id.move_project_button_layout).performClick()
        shadowOf(home).receiveResult(started(home, WorkspaceActivity::class.java)!!, Activity.RESULT_OK,
            Intent().putExtra("EXTRA_PLAN_ID", id).putExtra("EXTRA_WORKSPACE_SELECTED_ID", "space-2"))
        // The cloud's list, refreshed after the move, gives the plan's new workspace.
        waitFor { ProjectManagerPrivate.Instance().getMeta(id).workgroup == "space-2"
            && com.evravio.magicplan.core.api.CloudService.pullToRefreshStatus() == com.evravio.magicplan.core.api.SyncStatus.UP_TO_DATE }
        com.evravio.magicplan.waitForBackgroundTasks()
        // After the move, space-1 lists no plans.
        assertEquals(listOf<String>(), listedPlans(home))
        switchWorkspace(home, "space-2")
        assertEquals(listOf("House"), listedPlans(home))
    }

    @Test
    fun aFingerOnALockedCloudPlansRowAsksAndAfterUnlockTheNextDownloadsIt() {
        val (server, controller) = homeWithCloud("row@example.com")
        val id = newPlan("Barn")
        val home = controller.get()
        controller.pause().resume()
        upload(home, server, "Barn", id)
        deleteFromDevice(home, "Barn")

        // In the cloud only, with no free plan left: the row is locked and a finger on it asks as Download does; nothing is downloaded.
        assertEquals(View.VISIBLE, projectRow(home, "Barn").findViewById<View>(R.id.statusLockedContainer).visibility)
        projectRow(home, "Barn").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.HomeScreen_LockedProjectDialogSubtitleZero), shadowOf(dialog).message.toString())
        // The neutral button is used, and afterwards the plan is still not local.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        com.evravio.magicplan.waitForBackgroundTasks()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The status must still lack IS_LOCAL, so nothing was downloaded.
        assertFalse(ProjectManager.getProjectInfoItem(id)!!.status.contains(ProjectStatus.IS_LOCAL))

        // With a free plan left, Unlock spends it, and the next finger on the row downloads the plan.
        server.setTokens("row@example.com", 1)
        // With one token, the dialog's positive button unlocks the plan.
        projectRow(home, "Barn").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The next tap on the row downloads the plan, with no dialog.
        projectRow(home, "Barn").performClick()
        downloaded(id)
    }

    @Test
    fun aCopyMadeWithNoNameTakesThePlansName() {
        ShadowSwigJNI.setSubscriptionPlan(Paywall.SubscriptionPlan.SKETCH)
        newPlan("House")
        val home = openHome()
        projectRow(home, "House").findViewById<View>(R.id.projectMenu).performClick()
        home.findViewById<View>(R.id.duplicate_button_layout).performClick()
        val intent = started(home, DuplicateProjectActivity::class.java)!!
        val duplicate = Robolectric.buildActivity(DuplicateProjectActivity::class.java, intent).setup().get()
        // Clears the copy's name field before validating.
        duplicate.findViewById<TextView>(R.id.projectName).text = ""
        shadowOf(duplicate).clickMenuItem(R.id.action_validate)

        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, shadowOf(duplicate).resultIntent)
        // A copy with an empty name takes the original's name, so two plans named House are
        // listed.
        assertEquals(listOf("House", "House"), ProjectManager.getProjectInfoItems().map { it.name })
    }
}
