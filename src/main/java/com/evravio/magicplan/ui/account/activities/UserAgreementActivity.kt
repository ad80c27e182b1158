/*
 * Shows the terms-of-use screen. When its button is pressed, it records that the agreement was
 * seen and opens the home screen, closing the activities beneath it. A stored onboarding counter
 * picks the wording. A value above zero gives the returning-user text with the app version, and
 * otherwise the first-time text appears. Only the first-time path increments that counter, so the
 * next visit takes the other branch.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.toHtml
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.plans.activities.HomeScreenActivity
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil

class UserAgreementActivity : BaseActivity() {
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(R.layout.activity_user_agreement)
        val userAgreementText = findViewById<TextView>(R.id.userAgreementText)
        val userAgreementAccept = findViewById<Button>(R.id.userAgreementAccept)
        initActionBar(R.string.TermsOfUse, false)

        // A stored 0 leads to the first-time branch below, while 1 or more leads here.
        if (Preferences.getInt(this, "PREF_DID_SHOW_ON_BOARDING_SCREEN") > 0) {
            userAgreementText.text = resources.getString(R.string.AgreementNotFirstTime, MPApplication.getVersionName()).toHtml()

            userAgreementAccept.text = resources.getString(R.string.AgreementDismiss)
            userAgreementAccept.setOnClickListener {
                Preferences.setBoolean(this, "AGREEMENT_ALREADY_DISPLAYED", true)

                val intent = Intent(this, HomeScreenActivity::class.java).apply {
                    putExtra("com.evravio.magicplan.EXTRA_SESSION_UPDATED_ONCE_BEFORE", true)
                    putExtra("EXTRA_SHOULD_DISPLAY_WORKSPACE_HINT", true)
                    // Only the presence of the incoming extra is checked, and true is always
                    // forwarded, whatever value it carried.
                    if(getIntent().hasExtra("EXTRA_FROM_INTRODUCTION"))
                        putExtra("EXTRA_FROM_INTRODUCTION", true)
                }

                startActivity(intent)
                // This closes this activity and those below it in the task, so pressing back from
                // the home screen does not return here.
                finishAffinity()
            }
        } else {
            userAgreementText.text = resources.getString(R.string.AgreementFirstTime).toHtml()

            userAgreementAccept.text = resources.getString(R.string.AcceptAndContinue)
            userAgreementAccept.setOnClickListener {
                Preferences.setBoolean(this, "AGREEMENT_ALREADY_DISPLAYED", true)

                var value = Preferences.getInt(this, "PREF_DID_SHOW_ON_BOARDING_SCREEN")
                // The pre-increment stores the new value, so a stored 0 becomes 1.
                Preferences.setInt(this, "PREF_DID_SHOW_ON_BOARDING_SCREEN", ++value)

                val intent = Intent(this, HomeScreenActivity::class.java).apply {
                    if(getIntent().hasExtra("EXTRA_FROM_INTRODUCTION"))
                        putExtra("EXTRA_FROM_INTRODUCTION", true)

                    putExtra("EXTRA_SHOULD_DISPLAY_WORKSPACE_HINT", true)
                }

                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                finishAffinity()
            }
        }

        // This runs after either branch has set its HTML text, so it applies to whichever wording
        // was chosen.
        UiUtil.stripUnderlines(userAgreementText, this)
    }

    override fun hasActionBarOverlay() = false

    override fun getAnalyticsScreenName(): String? = null
}
