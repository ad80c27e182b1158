/*
 * A ViewAction that scrolls to a view using the stock scrollTo() action but accepts a wider set of
 * scrolling containers. All behaviour except getConstraints is delegated to the wrapped action, so
 * the scrolling itself is unchanged. Only the precondition Espresso checks before performing the
 * action is replaced, so targets inside a NestedScrollView, ScrollView, HorizontalScrollView or
 * ListView qualify.
 */
package com.evravio.magicplan.ui.splash.utils

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ListView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.test.espresso.ViewAction
import androidx.test.espresso.action.ViewActions
import androidx.test.espresso.matcher.ViewMatchers
import org.hamcrest.Matcher
import org.hamcrest.Matchers

/**
 * Wrapper around ViewActions#scrollTo() for scrolling inside a NestedScrollView
 * Usage: Instead of
 *      onView(allOf(
 *         isDescendantOfA(isAssignableFrom(NestedScrollView.class)),
 *         withId(R.id.yourId))
 *      )
 *      .perform(scrollTo())
 * You can use:
 *      onView(allOf(
 *         isDescendantOfA(isAssignableFrom(NestedScrollView.class)),
 *         withId(R.id.yourId))
 *      )
 *      .perform(NestedScrollViewExtension())
 *
 */
class NestedScrollViewExtension(
    private val scrolltoAction: ViewAction = ViewActions.scrollTo()
) : ViewAction by scrolltoAction {

    /**
     * Espresso checks these constraints before calling perform and fails the action if the view
     * does not match. The target must be effectively visible and have one of the four container
     * types as an ancestor.
     */
    override fun getConstraints(): Matcher<View> {
        return Matchers.allOf(
            ViewMatchers.withEffectiveVisibility(ViewMatchers.Visibility.VISIBLE),
            ViewMatchers.isDescendantOfA(Matchers.anyOf(
                ViewMatchers.isAssignableFrom(NestedScrollView::class.java),
                ViewMatchers.isAssignableFrom(ScrollView::class.java),
                ViewMatchers.isAssignableFrom(HorizontalScrollView::class.java),
                ViewMatchers.isAssignableFrom(ListView::class.java)
            )))
    }
}
