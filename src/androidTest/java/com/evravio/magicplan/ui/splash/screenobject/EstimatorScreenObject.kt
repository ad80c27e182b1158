/*
 * Drives the estimator screen: it selects items from one category and adds them as materials. It
 * navigates back with one or two back presses and returns screen objects whose construction checks
 * the screen it lands on.
 */
package com.evravio.magicplan.ui.splash.screenobject

import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.Espresso.pressBack
import androidx.test.espresso.assertion.ViewAssertions.matches
import androidx.test.espresso.matcher.ViewMatchers.hasDescendant
import androidx.test.espresso.matcher.ViewMatchers.withId
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.evravio.magicplan.R

class EstimatorScreenObject : BaseScreenObject(R.id.activity_estimator) {

    fun addMultipleItems() {

        //Open category at position 8
        clickChildAtPos(R.id.categoryGroupList, 8)

        //Toggle items: item 2 is selected then unselected, leaving 3 selected items
        clickChildAtPos(R.id.groupItemList, 2)
        clickChildAtPos(R.id.groupItemList, 1)
        clickChildAtPos(R.id.groupItemList, 2)
        clickChildAtPos(R.id.groupItemList, 6)
        clickChildAtPos(R.id.groupItemList, 10)

        //Check if the action bar shows 3 selected items
        onView(withId(R.id.action_bar)).check(matches(hasDescendant(withText("3 items selected"))))

        // Adds the three selected items as materials only after the action bar count check has
        // passed.
        clickOn(R.id.addMaterialsBtn)
    }

    fun backToProjectActivity(): ProjectScreenObject {
        pressBack()
        return ProjectScreenObject()
    }

    fun backToMainActivity(): MyPlansScreenObject {
        // The first back press returns to the project screen, and the second returns to the plans
        // list.
        pressBack()
        pressBack()
        return MyPlansScreenObject()
    }
}
