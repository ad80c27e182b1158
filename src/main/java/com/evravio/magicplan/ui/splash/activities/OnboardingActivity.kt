/*
 * Welcome screen for a signed-out user. On creation it runs the logged-out handling, then sends
 * the user either to the onboarding questions or to sign-in, which is flagged as a welcome
 * sign-in.
 */
package com.evravio.magicplan.ui.splash.activities

import android.content.Intent
import android.os.Bundle

import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.databinding.ActivityWelcomeBinding
import com.evravio.magicplan.ui.base.BaseActivity

class OnboardingActivity : BaseActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        // This runs on each creation, before either button can be pressed.
        UserDataContainer.onLoggedOut(this)

        binding.newUserButton.setOnClickListener {
            startActivity(Intent(this, OnboardingQuestionActivity::class.java))
        }
        binding.logInButton.setOnClickListener {
            startActivity(getSignInIntent(true).apply { putExtra("EXTRA_IS_WELCOME_SIGN_IN", true) })
        }
    }

    /**
     * Opts out of the base activity's logged-in check, since this screen is meant for signed-out
     * users.
     */
    override fun shouldCheckLoggedInState(): Boolean {
        return false
    }

    /**
     * Back is swallowed, so the user can leave only through one of the two buttons.
     */
    override fun onBackPressed() {
        //Do nothing
    }

    companion object {
        const val EXTRA_FROM_INTRODUCTION = "EXTRA_FROM_INTRODUCTION"
    }
}
