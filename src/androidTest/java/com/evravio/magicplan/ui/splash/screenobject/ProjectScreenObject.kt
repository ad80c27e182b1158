/*
 * Drives the project screen in instrumentation tests. It adds a square room, enters a room's floor
 * plan, opens the estimator and export screens, and triggers the three export formats. Navigation
 * methods return the screen object for the screen they open, so tests chain into
 * PlanEditorScreenObject, EstimatorScreenObject or ExportScreenObject. Each export click is
 * followed by reopening the export screen, checking success there and coming back here.
 */
package com.evravio.magicplan.ui.splash.screenobject

import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.Espresso.pressBack
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.action.ViewActions.scrollTo
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withParent

import com.evravio.magicplan.R

import org.hamcrest.Matchers.allOf

class ProjectScreenObject : BaseScreenObject(R.id.activity_project) {

    fun createSquareRoom(): PlanEditorScreenObject {
        clickOn(R.id.action_add_room)
        clickOn(R.id.squareRoom)
        // Picks the first room type in the list.
        clickChildAtPos(R.id.roomTypeRecyclerView, 0)
        return PlanEditorScreenObject()
    }

    fun goIntoRoom(): PlanEditorScreenObject {
        // Targets the floorViewContainer that is child 0 of the floorsPager's children.
        val tables = allOf(
            withId(R.id.floorViewContainer),
            childAtPosition(
                withParent(withId(R.id.floorsPager)),
                0
            )
        )

        scrollAndClick(tables)

        // floorview is child 2 of mainView, which is child 0 of the activity content root;
        // double-tapping it enters the room.
        val floorPlanView = allOf(
            withId(R.id.floorview),
            childAtPosition(
                allOf(
                    withId(R.id.mainView),
                    childAtPosition(
                        withId(android.R.id.content),
                        0
                    )
                ),
                2
            ), isDisplayed()
        )
        doubleClickOn(floorPlanView)

        return PlanEditorScreenObject()
    }

    fun backToMainActivity(): MyPlansScreenObject {
        pressBack()
        return MyPlansScreenObject()
    }

    /**
     * Select the Estimator option
     */
    fun clickOnEstimator(): EstimatorScreenObject {
        scrollAndClick(R.id.action_estimator)
        return EstimatorScreenObject()
    }

    fun openExportScreen(): ExportScreenObject {
        onView(withId(R.id.action_export_plan))
            .perform(
                scrollTo(), click()
            )
        // A fixed 4000 ms pause gives the export screen time to load before ExportScreenObject is
        // used.
        waitFor(4000L)
        return ExportScreenObject()
    }

    /**
     * Formats are chosen by their localized title resource, so the test follows translations
     * rather than hard-coded text.
     */
    fun clickReportExport() {
        scrollAndClickChildWithText(R.id.formatList, R.string.ReportExportTitle)
        checkExportTriggered()
    }

    fun clickSketchExport() {
        scrollAndClickChildWithText(R.id.formatList, R.string.SketchExportTitle)
        checkExportTriggered()
    }

    fun clickImageExport() {
        scrollAndClickChildWithText(R.id.formatList, R.string.ImageExportTitle)
        checkExportTriggered()
    }

    fun checkExportTriggered () {
        // Ending with backToProjectActivity leaves the test on the project screen, ready for the
        // next format click.
        openExportScreen().checkExportSuccessful().backToProjectActivity()
    }

}
