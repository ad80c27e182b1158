/*
 * Drives the plan editor screen in instrumentation tests through Espresso. Each action opens the
 * add panel, the overview panel or the category editor by view id, clicks or types, and then
 * asserts on the views that result. Most actions return a fresh PlanEditorScreenObject so that
 * calls can be chained. The back-navigation methods instead return the screen object for wherever
 * the presses are expected to land. Some methods rely on state left by earlier calls:
 * checkItemNote expects the note written by addItemNote, and checkRoomDetails compares counters
 * that the add methods change.
 */
package com.evravio.magicplan.ui.splash.screenobject

import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.Espresso.openActionBarOverflowOrOptionsMenu
import androidx.test.espresso.Espresso.pressBack
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.action.ViewActions.typeText
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.contrib.RecyclerViewActions
import androidx.test.espresso.contrib.RecyclerViewActions.actionOnItem
import androidx.test.espresso.matcher.BoundedMatcher
import androidx.test.espresso.matcher.RootMatchers.isDialog
import androidx.test.espresso.matcher.ViewMatchers.hasDescendant
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import androidx.test.platform.app.InstrumentationRegistry

import com.evravio.magicplan.R
import com.evravio.magicplan.ui.splash.utils.NestedScrollViewExtension
import com.evravio.magicplan.ui.symbols.adapters.NewSymbolCategoriesAdapter
import com.evravio.magicplan.util.DisplayInfoUtil

import org.hamcrest.Description
import org.hamcrest.Matcher
import org.hamcrest.Matchers.allOf

class PlanEditorScreenObject : BaseScreenObject(R.id.activityRoomEditor) {

    /**
     * Opens the symbol picker by tapping the plus button and then action_more. Every add and
     * symbol-editing method below starts here, and their category clicks assume the picker is
     * showing.
     */
    fun clickAdd() =
        if (DisplayInfoUtil.isDeviceTablet()) {
            clickOn(R.id.object_plus_button_tablet)
            clickOn(R.id.action_more)
        } else {
            clickOn(R.id.object_plus_button_tablet)
            clickOn(R.id.action_more)
        }

    fun addWallItem(): PlanEditorScreenObject {
        clickAdd()

        // The category row is matched by its visible label, so renaming "Windows" in the app
        // changes what this finds. The symbol is then taken by adapter position 1, not by name.
        clickChildWithText(R.id.categoryRecyclerView, "Windows")
        clickChildAtPos(R.id.symbolsRecyclerView, 1)

        return PlanEditorScreenObject()
    }

    fun addFurniture(): PlanEditorScreenObject {
        clickAdd()

        clickChildWithText(R.id.categoryRecyclerView, "Furniture")
        // Furniture is picked by position 2 in the symbols list, so reordering that list changes
        // which item is placed.
        clickChildAtPos(R.id.symbolsRecyclerView, 2)

        return PlanEditorScreenObject()
    }

    fun addAnnotationSymbol() {
        clickAdd()

        clickChildWithText(R.id.categoryRecyclerView, "Annotations")
        clickChildAtPos(R.id.symbolsRecyclerView,0)
        // Confirms that the chosen annotation symbol is open by checking that its name field reads
        // "Annotation".
        onView(withId(R.id.symbolName)).check(matches(withText("Annotation")))
    }

    /**
     * Opens the overview panel and compares the furniture, window and door counters with the
     * expected values, then closes the panel with pressBack. Each count goes through toString, so
     * 3 is matched against the exact text "3".
     */
    fun checkRoomDetails(objectNum: Int, windowNum: Int, doorNum: Int): PlanEditorScreenObject {
        clickOn(R.id.action_overview)

        checkText(R.id.furntitureCount, objectNum.toString())
        checkText(R.id.windowCount, windowNum.toString())
        checkText(R.id.doorCount, doorNum.toString())

        pressBack()
        return PlanEditorScreenObject()
    }

    /**
     * Takes the counter texts as given, for values that are not plain integers; the flow is
     * otherwise the same as the Int version.
     */
    fun checkRoomDetails(objectNum: String, windowNum: String, doorNum: String):
            PlanEditorScreenObject {
        clickOn(R.id.action_overview)

        checkText(R.id.furntitureCount, objectNum)
        checkText(R.id.windowCount, windowNum)
        checkText(R.id.doorCount, doorNum)

        pressBack()
        return PlanEditorScreenObject()
    }

    fun addItemNote(): PlanEditorScreenObject {
        clickOn(R.id.action_overview)
        clickOn(R.id.noteFieldView)
        // The note input is found by position: the fieldValue view that is child 0 of child 5 of
        // scrollViewContent, and only while it is displayed. Adding or reordering rows in that
        // panel moves index 5.
        val noteField = allOf(
            withId(R.id.fieldValue),
            childAtPosition(
                childAtPosition(
                    withId(R.id.scrollViewContent),
                    5
                ),
                0
            ), isDisplayed()
        )
        // This literal is the one checkItemNote asserts on, so the two must change together.
        setText(noteField, "this is the test note")
        pressBack()
        return  PlanEditorScreenObject()
    }

    fun checkItemNote() {
        clickOn(R.id.action_overview)
        clickOn(R.id.noteFieldView)
        val noteField = allOf(
            withId(R.id.fieldValue),
            childAtPosition(
                childAtPosition(
                    withId(R.id.scrollViewContent),
                    5
                ),
                0
            ), isDisplayed()
        )
        // Passes only after addItemNote has stored this note in the same room.
        checkText(noteField, "this is the test note")
        pressBack()
    }

    fun createCustomSymbol() {
        clickAdd()
        clickOn(R.id.action_add_symbol)

        //Set No template
        onView(withId(android.R.id.button2))
            .inRoot((isDialog()))
            .check(matches(withText(R.string.No)))
            .check(matches(isDisplayed()))
            .perform(click())

        // atPosition(0, ...) takes the first fieldValue view as the symbol's name input.
        val nameInputField = allOf(
            atPosition(0, withId(R.id.fieldValue))
        )

        onView(nameInputField).perform(typeText("My Object"))

        //Create symbol
        clickOn(R.id.action_validate)

        //Scroll to the Annotations category
        onView(withId(R.id.categoryRecyclerView))
            .perform(RecyclerViewActions.scrollToHolder(withCategoryName("Annotations")))

        //Turn on Annotations
        clickChildWithText(R.id.categoryRecyclerView, "Annotations")

        clickOn(R.id.action_validate)

        //Check if custom symbol is displayed in the list
        clickChildWithText(R.id.categoryRecyclerView, "Annotations")
        clickChildWithText(R.id.symbolsRecyclerView, "My Object")
    }

    fun editCategoryList() {
        clickAdd()
        // Edit categories sits in the toolbar's overflow, so the title reads whole on a phone.
        openActionBarOverflowOrOptionsMenu(InstrumentationRegistry.getInstrumentation().targetContext)
        clickOn(withText("Edit categories"))

        //Scroll to the end of hidden categories recycler list and click on element
        onView(withId(R.id.hiddenCategoriesRecyclerView)).perform(NestedScrollViewExtension())
        // Moves "Retail Store" from the hidden list to the visible list by clicking its row's
        // actionButton. The next step moves it back, so the category ends where it started.
        onView(withId(R.id.hiddenCategoriesRecyclerView)).perform(
            actionOnItem<RecyclerView.ViewHolder>(
                hasDescendant(withText("Retail Store")),
                clickChildViewWithId(R.id.actionButton)
            )
        )

        //Click on the element in the visible categories recycler list
        onView(withId(R.id.visibleCategoriesRecyclerView)).perform(
            actionOnItem<RecyclerView.ViewHolder>(
                hasDescendant(withText("Retail Store")),
                clickChildViewWithId(R.id.actionButton)
            )
        )

        //Check if element is back in hidden list
        onView(withId(R.id.hiddenCategoriesRecyclerView)).check(
            matches(
                hasDescendant(
                    withText(
                        "Retail Store"
                    )
                )
            )
        )
    }

    /**
     * Matches only CategoryViewHolder instances; holders of any other type never match. The
     * categoryName text must equal the given string exactly, including case. describeTo supplies
     * the text shown when no holder matches.
     */
    fun withCategoryName(categoryName: String): Matcher<RecyclerView.ViewHolder> {
        return object :
            BoundedMatcher<RecyclerView.ViewHolder, NewSymbolCategoriesAdapter.CategoryViewHolder>(
                NewSymbolCategoriesAdapter.CategoryViewHolder::class.java
            ) {
            override fun matchesSafely(item: NewSymbolCategoriesAdapter.CategoryViewHolder): Boolean {
                return item.categoryName.text.toString() == categoryName
            }

            override fun describeTo(description: Description) {
                description.appendText("view holder with categoryName: $categoryName")
            }
        }
    }

    /**
     * Assumes the editor sits two back presses above the project screen; the returned object only
     * reflects that assumption.
     */
    fun backToProjectActivity(): ProjectScreenObject {
        pressBack()
        pressBack()
        return ProjectScreenObject()
    }

    /**
     * Assumes three back presses lead from the editor to the My Plans screen.
     */
    fun backToMainActivity(): MyPlansScreenObject {
        pressBack()
        pressBack()
        pressBack()
        return MyPlansScreenObject()
    }
}
