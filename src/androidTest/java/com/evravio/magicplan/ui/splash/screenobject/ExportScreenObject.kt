/*
 * Drives the export screen: each export method clicks an entry in the export list, then checks
 * that a toolbar view appeared before returning. The list is found by its id together with a
 * descendant label, so the lookup fails unless that label is present. The click goes to a fixed
 * adapter position, not to the item carrying the label. Back navigation returns screen objects
 * whose construction asserts the destination screen.
 */
package com.evravio.magicplan.ui.splash.screenobject

import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.Espresso.pressBack
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.contrib.RecyclerViewActions.actionOnItemAtPosition
import androidx.test.espresso.matcher.ViewMatchers.hasDescendant
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withClassName
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.evravio.magicplan.R
import org.hamcrest.Matchers.`is`
import org.hamcrest.Matchers.allOf

class ExportScreenObject : BaseScreenObject(R.id.activity_export) {

    fun exportReportPDF() {
        // Position 0 is clicked regardless of where the Report PDF label sits within the list.
        onView(
                allOf(
                        withId(R.id.recyclerView),
                        hasDescendant(withText(R.string.Report_PDF))
                )
        ).perform(actionOnItemAtPosition<androidx.recyclerview.widget.RecyclerView.ViewHolder>(0, click()))
        checkExportSuccessful()
    }

    fun exportSketchPDF() {
        onView(
                allOf(
                        withId(R.id.recyclerView),
                        hasDescendant(withText(R.string.Sketch_PDF))
                )
        ).perform(actionOnItemAtPosition<androidx.recyclerview.widget.RecyclerView.ViewHolder>(0, click()))
        checkExportSuccessful()
    }

    fun exportSketchFiles() {
        onView(
                allOf(
                        withId(R.id.recyclerView),
                        hasDescendant(withText(R.string.Sketch_PDF))
                )
        ).perform(actionOnItemAtPosition<androidx.recyclerview.widget.RecyclerView.ViewHolder>(1, click()))
        checkExportSuccessful()
    }

    fun export3DModel() {
        // Clicks adapter position 2 once the list has been found by its 3D model label.
        onView(
                allOf(
                        withId(R.id.recyclerView),
                        hasDescendant(withText(R.string._3D_Model))
                )
        ).perform(actionOnItemAtPosition<androidx.recyclerview.widget.RecyclerView.ViewHolder>(2, click()))
        checkExportSuccessful()
    }

    fun backToProjectActivity(): ProjectScreenObject {
        pressBack()
        return ProjectScreenObject()
    }

    fun backToMainActivity(): MyPlansScreenObject {
        pressBack()
        pressBack()
        return MyPlansScreenObject()
    }

    fun checkExportSuccessful(): ExportScreenObject {
        // Targets the first child of the toolbar that is itself the first child of a
        // HorizontalScrollView, and only asserts that this view is displayed.
        val viewGroup1 = onView(
                childAtPosition(
                        allOf(withId(R.id.toolbar),
                                childAtPosition(
                                        withClassName(`is`("android.widget.HorizontalScrollView")),
                                        0)),
                        0))
        viewGroup1.check(matches(isDisplayed()))
        // Constructing a new instance re-asserts that the export screen root is still displayed.
        return ExportScreenObject()
    }
}
