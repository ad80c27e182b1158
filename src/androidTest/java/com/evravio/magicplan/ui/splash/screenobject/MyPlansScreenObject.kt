package com.evravio.magicplan.ui.splash.screenobject

import com.evravio.magicplan.R

class MyPlansScreenObject : BaseScreenObject(R.id.main_layout) {

    fun clickSamplePlan() {
        // This assumes the sample plan is always the first item in plansRecyclerView.
        clickChildAtPos(R.id.plansRecyclerView, 0) //First item is sample plan
    }

    fun createProject(): ProjectScreenObject {
        clickOn(R.id.createProjectFab)
        return ProjectScreenObject()
    }

    fun clickAccountIcon(): AccountScreenObject {
        clickOn(R.id.account)
        return AccountScreenObject()
    }

    fun checkSignedIn(userMail: String): MyPlansScreenObject {
        //Go to profile to check if signed in
        MyPlansScreenObject().clickAccountIcon().clickProfile()
        checkText(R.id.profileEmail, userMail)
        // The profile screen's back navigation returns the plans list, so the caller ends on the
        // main screen.
        return ProfileScreenObject().backToMainActivity()
    }

    fun deleteAccount() {
        // Deletion goes through account, then profile. Nothing is returned, since the screen
        // reached afterwards is not checked.
        MyPlansScreenObject().clickAccountIcon().deleteAccount()
    }

    /**
     * Open first project in the list
     * @return new ProjectScreenObject instance
     */
    fun openFirstPlan(): ProjectScreenObject {
        clickChildAtPos(R.id.plansRecyclerView, 0)
        return ProjectScreenObject()
    }
}
