/*
 * Supplies the shared Espresso helpers that every screen object extends: clicking, scrolling,
 * typing, text and visibility checks, list item actions, and custom matchers and actions.
 * Constructing any subclass runs the root-layout assertion first, so a screen object exists only
 * once its screen is displayed. Navigation methods can therefore return fresh instances to verify
 * each transition. Id-based overloads wrap withId, while matcher-based overloads accept any view
 * matcher, which lets callers target views that share an id.
 */
package com.evravio.magicplan.ui.splash.screenobject

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.UiController
import androidx.test.espresso.ViewAction
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.action.ViewActions.closeSoftKeyboard
import androidx.test.espresso.action.ViewActions.replaceText
import androidx.test.espresso.action.ViewActions.scrollTo
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.contrib.RecyclerViewActions
import androidx.test.espresso.matcher.BoundedMatcher
import androidx.test.espresso.matcher.ViewMatchers.hasDescendant
import androidx.test.espresso.matcher.ViewMatchers.isDescendantOfA
import androidx.test.espresso.matcher.ViewMatchers.isDisplayed
import androidx.test.espresso.matcher.ViewMatchers.isRoot
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import org.hamcrest.Description
import org.hamcrest.Matcher
import org.hamcrest.Matchers
import org.hamcrest.Matchers.allOf
import org.hamcrest.TypeSafeMatcher

open class BaseScreenObject(rootLayoutId: Int) {

    /**
     * A missing or hidden root layout fails the test with an assertion error before any subclass
     * method can run.
     */
    init {
        //On every screen check if root element is displayed
        onView(withId(rootLayoutId)).check(matches(isDisplayed()))
    }

    fun clickOn(id: Int) {
        onView(withId(id)).perform(click())
    }

    fun clickOn(matcher: Matcher<View>) {
        onView(matcher).perform(click())
    }

    fun scrollAndClick(id: Int) {
        onView(withId(id)).perform(scrollTo(), click())
    }

    fun scrollAndClick(matcher: Matcher<View>) {
        onView(matcher).perform(scrollTo(), click())
    }

    /**
     * Performs two separate clicks with a one-second gap rather than a system double tap, so the
     * view receives two distinct click events.
     */
    fun doubleClickOn(id: Int) {
        clickOn(id)
        // Waits through the UI controller instead of sleeping, so the main thread keeps processing
        // messages during the gap.
        onView(isRoot()).perform(waitFor(1000))
        clickOn(id)
    }

    fun doubleClickOn(matcher: Matcher<View>) {
        clickOn(matcher)
        onView(isRoot()).perform(waitFor(1000))
        clickOn(matcher)
    }

    /**
     * Restricting the child id to descendants of the parent avoids ambiguous-match failures when
     * the same child id appears in several places.
     */
    fun clickOnChildOf(childId: Int, parentId: Int) {
        onView(allOf(withId(childId), isDescendantOfA(allOf(withId(parentId))))).perform(click())
    }

    /**
     * Click on child view at specific position within id parent
     */
    fun clickChildAtPos(id: Int, pos: Int) {
        // pos is an adapter position; the action scrolls the RecyclerView to that item before
        // clicking its item view.
        onView(withId(id)).perform(RecyclerViewActions.actionOnItemAtPosition<RecyclerView.ViewHolder>(pos, click()))
    }

    /**
     * Click on child view at specific position within matcher parent
     */
    fun clickChildAtPos(parentMatcher: Matcher<View>, pos: Int) {
        onView(parentMatcher).perform(RecyclerViewActions.actionOnItemAtPosition<RecyclerView.ViewHolder>(pos, click()))
    }

    /**
     * Click on child view with given text
     */
    fun clickChildWithText(id: Int, text: String) {
        // Clicks the first adapter item whose view tree contains a view with exactly this text.
        onView(withId(id)).perform(RecyclerViewActions.actionOnItem<RecyclerView.ViewHolder>(hasDescendant(withText(text)), click()))
    }

    fun clickChildWithText(id: Int, stringResourceId: Int) {
        onView(withId(id)).perform(RecyclerViewActions.actionOnItem<RecyclerView.ViewHolder>(hasDescendant(withText(stringResourceId)), click()))
    }

    /**
     * Scroll to and click on child view at specific position within matcher parent
     */
    fun scrollAndClickChildAtPos(parentMatcher: Matcher<View>, pos: Int) {
        // scrollTo first brings the RecyclerView itself into view inside its scrolling ancestor,
        // and the item action then scrolls within the list.
        onView(parentMatcher).perform(scrollTo(), RecyclerViewActions.actionOnItemAtPosition<RecyclerView.ViewHolder>(pos, click()))
    }

    /**
     * Scroll to and click on child view with given text
     */
    fun scrollAndClickChildWithText(id: Int, text: String) {
        onView(withId(id)).perform(scrollTo(), RecyclerViewActions.actionOnItem<RecyclerView.ViewHolder>(hasDescendant(withText(text)), click()))
    }

    fun scrollAndClickChildWithText(id: Int, stringResourceId: Int) {
        onView(withId(id)).perform(scrollTo(), RecyclerViewActions.actionOnItem<RecyclerView.ViewHolder>(hasDescendant(withText(stringResourceId)), click()))
    }

    fun setText(id: Int, text: String) {
        // replaceText sets the text directly instead of typing keys, and closing the keyboard
        // afterwards stops it from covering views that the next step clicks.
        onView(withId(id)).perform(replaceText(text), closeSoftKeyboard())
    }

    fun setText(matcher: Matcher<View>, text: String) {
        onView(matcher).perform(replaceText(text), closeSoftKeyboard())
    }

    fun checkText(id: Int, text: String) {
        onView(withId(id)).check(matches(withText(text)))
    }

    fun checkText(matcher: Matcher<View>, text: String) {
        onView(matcher).check(matches(withText(text)))
    }

    fun checkText(id: Int, stringResourceId: Int) {
        onView(withId(id)).check(matches(withText(stringResourceId)))
    }

    fun checkText(matcher: Matcher<View>, stringResourceId: Int) {
        onView(matcher).check(matches(withText(stringResourceId)))
    }

    fun checkViewFound(viewId: Int) {
        onView(withId(viewId)).check(matches(isDisplayed()))
    }

    fun checkViewFound(matcher: Matcher<View>) {
        onView(matcher).check(matches(isDisplayed()))
    }

    fun scrollToView(id: Int) {
        onView(withId(id)).perform(scrollTo())
    }

    /**
     * Blocks the test thread for time milliseconds; an exception thrown by the sleep, such as an
     * interrupt, is caught and dropped.
     */
    fun pause(time: Long) = try {
        Thread.sleep(time)
    } catch (e: Exception) {
    }

    open fun atPosition(position: Int, itemMatcher: Matcher<View>): Matcher<View>? {
        return object : BoundedMatcher<View, RecyclerView>(RecyclerView::class.java) {
            override fun describeTo(description: Description) {
                description.appendText("has item at position $position: ")
                itemMatcher.describeTo(description)
            }

            /**
             * Looks only at the view holder the RecyclerView currently has laid out for that
             * adapter position, so an item scrolled out of view yields false rather than an error.
             */
            override fun matchesSafely(view: RecyclerView): Boolean {
                val holder = view.findViewHolderForAdapterPosition(position)
                if (holder != null) {
                    return itemMatcher.matches(holder.itemView)
                }
                return false
            }
        }
    }

    fun clickChildViewWithId(id: Int): ViewAction {
        return object : ViewAction {

            override fun getConstraints(): Matcher<View> {
                return Matchers.any(View::class.java)
            }

            /**
             * Clicks the child inside the view the surrounding action targets, such as a list
             * item, by calling performClick directly rather than injecting a touch.
             */
            override fun perform(uiController: UiController?, view: View) {
                val childView = view.findViewById<View>(id)
                childView.performClick()
            }

            override fun getDescription(): String {
                return "Click on a child view with specified id."
            }
        }
    }

    fun childAtPosition(parentMatcher: Matcher<View>, position: Int): Matcher<View> {
        return object : TypeSafeMatcher<View>() {
            override fun describeTo(description: Description) {
                description.appendText("Child at position $position in parent ")
                parentMatcher.describeTo(description)
            }

            /**
             * True when the view's direct parent is a ViewGroup matching parentMatcher and the
             * view sits at that child index; for example, position 0 picks the parent's first
             * child.
             */
            override fun matchesSafely(view: View): Boolean {
                val parent = view.parent
                return parent is ViewGroup && parentMatcher.matches(parent)
                        && view == parent.getChildAt(position)
            }
        }
    }

    /**
     * Perform action of waiting for a specific time.
     */
    fun waitFor(millis: Long): ViewAction {
        return object : ViewAction {
            override fun getConstraints(): Matcher<View> {
                return isRoot()
            }

            override fun getDescription(): String {
                return "Wait for $millis milliseconds."
            }

            /**
             * Keeps the main looper running for at least millis so that pending UI work can
             * proceed during the wait. The isRoot constraint means the action must be performed on
             * the root view.
             */
            override fun perform(uiController: UiController, view: View) {
                uiController.loopMainThreadForAtLeast(millis)
            }
        }
    }

}
