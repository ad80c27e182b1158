/*
 * Drives the welcome screen through sign-in or sign-up by filling the credential fields. It then
 * confirms success by opening the profile and comparing its email with the one entered.
 */
package com.evravio.magicplan.ui.splash.screenobject

import com.evravio.magicplan.R

class IntroScreenObject : BaseScreenObject(R.id.activity_welcome) {

    fun doSignIn(userMail: String, userPassword: String): MyPlansScreenObject {
        clickOn(R.id.sign_in_btn)
        setText(R.id.email_txt, userMail)
        setText(R.id.password_txt, userPassword)
        clickOn(R.id.login_btn)
        return MyPlansScreenObject().checkSignedIn(userMail)
    }

    fun doSignUp(newUserMail: String, newUserPassword: String): MyPlansScreenObject {
        clickOn(R.id.sign_in_btn)
        clickOn(R.id.signUpLink)
        setText(R.id.email_txt, newUserMail)
        setText(R.id.password_txt, newUserPassword)
        // The consent switch is clicked before the sign-up form is submitted.
        clickOn(R.id.consentSwitch)
        clickOn(R.id.signUpButton)

        return MyPlansScreenObject().checkSignedIn(newUserMail)
    }
}
