/*
 * Drives the account screen in UI tests. Each navigation method performs one action and returns a
 * new screen object, and constructing that object asserts that the next screen is shown.
 */
package com.evravio.magicplan.ui.splash.screenobject

import androidx.test.espresso.Espresso
import com.evravio.magicplan.R

class AccountScreenObject : BaseScreenObject(R.id.accountActivityLayout) {

    fun clickProfile(): ProfileScreenObject {
        clickOn(R.id.avatar_and_email_layout)
        return ProfileScreenObject()
    }

    fun backToMainActivity(): MyPlansScreenObject {
        Espresso.pressBack()
        return MyPlansScreenObject()
    }

    fun deleteAccount() {
        clickProfile().deleteAccount()
    }
}
