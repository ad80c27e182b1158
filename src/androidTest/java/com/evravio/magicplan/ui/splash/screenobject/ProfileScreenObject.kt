package com.evravio.magicplan.ui.splash.screenobject

import androidx.test.espresso.Espresso
import com.evravio.magicplan.R

/**
 * The profile screen (ProfileActivity). Constructing this asserts that profileActivityLayout is
 * displayed.
 */
class ProfileScreenObject : BaseScreenObject(R.id.profileActivityLayout) {

    /** Back from the profile (through the account screen) to the plans list. */
    fun backToMainActivity(): MyPlansScreenObject {
        Espresso.pressBack()
        return AccountScreenObject().backToMainActivity()
    }

    /** Opens the delete-account screen and confirms. */
    fun deleteAccount() {
        scrollAndClick(R.id.deleteAccountCardView)
        clickOn(R.id.deleteButton)
    }
}
