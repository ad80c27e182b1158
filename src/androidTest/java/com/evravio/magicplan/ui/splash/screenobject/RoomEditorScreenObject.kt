package com.evravio.magicplan.ui.splash.screenobject

import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.Espresso
import androidx.test.espresso.Espresso.openActionBarOverflowOrOptionsMenu
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.action.ViewActions.typeText
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.contrib.RecyclerViewActions
import androidx.test.espresso.contrib.RecyclerViewActions.actionOnItem
import androidx.test.espresso.matcher.BoundedMatcher
import androidx.test.espresso.matcher.RootMatchers.isDialog
import androidx.test.espresso.matcher.ViewMatchers
import androidx.test.espresso.matcher.ViewMatchers.hasDescendant
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import androidx.test.platform.app.InstrumentationRegistry

import com.evravio.magicplan.R
import com.evravio.magicplan.ui.splash.utils.NestedScrollViewExtension
import com.evravio.magicplan.ui.symbols.adapters.NewSymbolCategoriesAdapter.CategoryViewHolder

import org.hamcrest.Description
import org.hamcrest.Matcher
import org.hamcrest.Matchers
import org.hamcrest.Matchers.allOf

/**
 * Each step returns a new screen object instead of this, so calls can be chained from whatever
 * screen the step ends on.
 */
class RoomEditorScreenObject: BaseScreenObject(R.id.activityRoomEditor) {
    /**
     * Add new furniture
     */
    fun addFurniture(): RoomEditorScreenObject {

        clickOn(R.id.ic_add_item)
        // add furnitures
        clickChildWithText(R.id.flTabCategories,"Furniture")
        // The symbol is picked by position, so the test depends on the order of the Furniture
        // list; index 2 is the third entry.
        clickChildAtPos(R.id.flTabSymbols, 2)
        return RoomEditorScreenObject()
    }

    /**
     * Add new annotation symbol
     */
    fun addAnnotationSymbol() {

        clickOn(R.id.ic_add_item)
        // add annotations
        clickChildWithText(R.id.flTabCategories,"Annotations")
        // Picks index 0, the first entry; the title check below confirms that an annotation form
        // opened.
        clickChildAtPos(R.id.flTabSymbols, 0)
        Espresso.onView(withId(R.id.tvFormTitle)).check(matches(ViewMatchers.withText("Annotation")))
    }

    /**
     * Add new wall windows
     */
    fun addWallItem(): RoomEditorScreenObject {
        //click on add elements "+" and add
        clickOn(R.id.ic_add_item)
        // add wall items
        clickChildWithText(R.id.flTabCategories,"Windows")
        // Picks index 1 in the Windows list, so this step is position-based like the other add
        // methods.
        clickChildAtPos(R.id.flTabSymbols, 1)
        return RoomEditorScreenObject()
    }

    /**
     * Add new note to the first furniture
     */
    fun addItemNote(): RoomEditorScreenObject {
        //in order to add new note, first click element >Photos tab >type in Notes field > back
        // click on the element
        clickOn(R.id.tabElements)
        // go to the tab photos
        clickOn(R.id.tabPhotosContainer)
        // add note in Notes field
        val textField = Matchers.allOf(
            withId(R.id.fieldValue),
            childAtPosition(
                childAtPosition(
                    withId(R.id.scrollViewContent),
                    5
                ),
                0
            ),
            isDisplayed()
        )
        // The field is found by layout structure: child 5 of scrollViewContent, then its child 0.
        // Reordering that form breaks both this method and checkItemNote.
        setText(
            textField,
            "this is the test note"
        )
        // back to the previous activity
        Espresso.pressBack()

        // pressBack above leaves the element screen, so the room editor is expected again.
        return RoomEditorScreenObject()
    }

    /**
     * Check if note was correctly added to the first furniture
     */
    fun checkItemNote() {
        //click on the element
        clickOn(R.id.tabElements)
        // go to the tab photos
        clickOn(R.id.tabPhotosContainer)
        // check the note in Notes field
        val textField = allOf(
            withId(R.id.fieldValue),
            childAtPosition(
                childAtPosition(
                    withId(R.id.scrollViewContent),
                    5
                ),
                0
            ),
            isDisplayed()
        )
        // Must match the exact text written by addItemNote, or the check fails.
        checkText(
           textField,
            "this is the test note"
        )
        Espresso.pressBack()

    }

    /**
     * Check if the number of objects, windows, doors are correct
     */
    fun checkRoomDetails(objectNum: Int, windowNum: Int, doorNum: Int): RoomEditorScreenObject {
        // check on the room number of objects, windows and doors
        clickOn(R.id.tabElements)
        // check the number of objects
        checkText(R.id.roomObjectValue,objectNum.toString())
        //check the number of windows
        checkText(R.id.roomWindowValue, windowNum.toString())
        //check the number of doors
        checkText(R.id.roomDoorValue,doorNum.toString())
        // Leaves the screen opened through tabElements, so the next chained call starts from the
        // room editor.
        Espresso.pressBack()
        return RoomEditorScreenObject()
    }

    /**
     * Check if the number of objects, windows, doors are correct
     */
    fun checkRoomDetails(objectNum: String, windowNum: String, doorNum: String): RoomEditorScreenObject {
        // Same checks as the Int overload, but the expected values are compared as given, so any
        // formatted text can be passed.
        clickOn(R.id.tabElements)
        // check the number of objects
        checkText(R.id.roomObjectValue,objectNum)
        //check the number of windows
        checkText(R.id.roomWindowValue, windowNum)
        //check the number of doors
        checkText(R.id.roomDoorValue,doorNum)
        Espresso.pressBack()
        return RoomEditorScreenObject()
    }

    /**
     * Add custom symbol to the default plan
     */
    fun createCustomSymbol() {
        // The naming form is reached only after the dialog is answered with its No button, which
        // must read R.string.No.
        clickOn(R.id.ic_add_item)
        //click on the custom symbol icon
        clickOn(R.id.ivCustomSymbol)
        //press no on the pop up window
        Espresso.onView(withId(android.R.id.button2))
            .inRoot(isDialog())
            .check(matches(ViewMatchers.withText(R.string.No)))
            .check(matches(isDisplayed()))
            .perform(click())
        //type custom name and click "Done"
        val textField = Matchers.allOf(
            atPosition(0, withId(R.id.fieldValue))
        )
        // This name is matched again below to find the new symbol, so both strings must stay the
        // same.
        Espresso.onView(textField).perform(typeText("My Object"))
        clickOn(R.id.action_validate)
        //click on Annotations, then our newly added symbol will appear in the list
        Espresso.onView(withId(R.id.flTabCategories)).perform(RecyclerViewActions.scrollToHolder(withCategoryName("Annotations")))
        // Annotations is clicked once after scrolling to it and again after validating, and only
        // then is the new symbol looked up by name.
        clickChildWithText(R.id.flTabCategories,"Annotations")
        clickOn(R.id.action_validate)
        clickChildWithText(R.id.flTabCategories,"Annotations")
        clickChildWithText(R.id.flTabSymbols,"My Object")
    }

    /**
     * Edit category list visibility and return to categories
     */
    fun editCategoryList() {
        // Fails unless Retail Store starts hidden. The category is made visible and then hidden
        // again, so its visibility ends as it began.
        clickOn(R.id.ic_add_item)
        //click edit
        // Edit categories sits in the toolbar's overflow, so the title reads whole on a phone.
        openActionBarOverflowOrOptionsMenu(InstrumentationRegistry.getInstrumentation().targetContext)
        clickOn(withText("Edit categories"))
        //move a category from hidden to visible and back

        //scroll down hidden categories
        Espresso.onView(withId(R.id.hiddenCategoriesRecyclerView)).perform(NestedScrollViewExtension())
        //click the + button for specified category.
        Espresso.onView(withId(R.id.hiddenCategoriesRecyclerView))
            .perform(actionOnItem<CategoryViewHolder> (hasDescendant(withText("Retail Store")), clickChildViewWithId(R.id.actionButton)))
        //click on - for visible, which should move the category back to hidden.
        Espresso.onView(withId(R.id.visibleCategoriesRecyclerView))
            .perform(actionOnItem<CategoryViewHolder> (hasDescendant(withText("Retail Store")), clickChildViewWithId(R.id.actionButton)))

        //check that the category is hidden again.
        Espresso.onView(withId(R.id.hiddenCategoriesRecyclerView)).check(matches(hasDescendant(withText("Retail Store"))))

    }
    /**
     * Returns a matcher that matches [CategoryViewHolder]s based on categoryName.
     */
    fun withCategoryName(categoryName: String): Matcher<RecyclerView.ViewHolder> {
        // Bounded to CategoryViewHolder, so other holder types never match; the name comparison is
        // exact and case-sensitive.
        return object :
            BoundedMatcher<RecyclerView.ViewHolder, CategoryViewHolder>(CategoryViewHolder::class.java) {
            override fun describeTo(description: Description) {
                description.appendText("view holder with categoryName: $categoryName")
            }

            override fun matchesSafely(item: CategoryViewHolder): Boolean {
                val categoryNameView = item.categoryName.text.toString()
                return categoryNameView.equals(categoryName)
            }
        }
    }
    /**
     * back to the main activity after operates on the plan category page
     */
    fun backToMainActivity(): MyPlansScreenObject {
        // Three backs are needed here; if the screen stack depth changes, MyPlansScreenObject will
        // not describe the current screen.
        Espresso.pressBack() //back to the element pretty icon
        Espresso.pressBack() // back to category list
        Espresso.pressBack() // back to plan editor activity
        return MyPlansScreenObject()
    }

    /**
     * back to the project activity after operates on the plan category page
     */
    fun backToProjectActivity(): ProjectScreenObject {
        // Only two backs, stopping one screen earlier than backToMainActivity, where
        // ProjectScreenObject is expected.
        Espresso.pressBack() //back to the element pretty icon
        Espresso.pressBack() // back to category list
        return ProjectScreenObject()
    }
}
