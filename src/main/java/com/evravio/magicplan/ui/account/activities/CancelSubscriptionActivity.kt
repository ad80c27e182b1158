/*
 * Shows a subscription's tier and expiration date before cancellation and starts the cancel survey
 * for it. The SubscriptionRecord arrives as the EXTRA_SUBSCRIPTION parcelable and is passed on to
 * CancelSurveyActivity. When the survey comes back RESULT_CANCELED, this screen finishes too.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.SubscriptionRecord
import com.evravio.magicplan.core.api.SubscriptionsManager
import com.evravio.magicplan.databinding.ActivityCancelSubscriptionBinding
import com.evravio.magicplan.util.StringUtil

class CancelSubscriptionActivity : BottomNavBarActivity() {

    companion object {
        /**
         * Request code for CancelSurveyActivity, checked in onActivityResult.
         */
        const val REQUEST_CODE_OPEN_SURVEY = 100
    }

    private lateinit var binding: ActivityCancelSubscriptionBinding

    //mandatory object to transfer to the next screen
    private lateinit var subscription: SubscriptionRecord

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        binding = ActivityCancelSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(R.string.CancelSurveyTitle, true)

        // Without the extra the screen finishes at once. The return keeps the rest of onCreate
        // from reading the uninitialized lateinit subscription.
        if (!intent.hasExtra("EXTRA_SUBSCRIPTION")) {
            finish()
            return
        }

        hideBackTransition = true

        // The extra exists at this point, but the !! still throws if it holds null, and the cast
        // throws if it holds another type.
        subscription = (intent.getParcelableExtra("EXTRA_SUBSCRIPTION") as SubscriptionRecord?)!!

        binding.cancelContinueButton.setOnClickListener {
            val intent = Intent(this, CancelSurveyActivity::class.java)
            intent.putExtra("EXTRA_SUBSCRIPTION", subscription)
            startActivityForResult(intent, REQUEST_CODE_OPEN_SURVEY)
            this@CancelSubscriptionActivity.overridePendingTransition(0,0)
        }

        // capitalize upper-cases only the first character of the tier name. The expiration date
        // fills both the value field and the placeholder in CancelButtonSubText.
        binding.cancelTierBefore.text =
            SubscriptionsManager.stringFromSubscriptionTier(subscription.tier).capitalize()
        binding.cancelWhenValue.text = StringUtil.formatIsoDate(subscription.expirationDate)
        binding.cancelContinueLabel.text = String.format(
            getString(R.string.CancelButtonSubText),
            StringUtil.formatIsoDate(subscription.expirationDate)
        )

        initBottomNavBar(binding.bottomNavigationCancelSubscription)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Calling super first applies the shared nav-bar result-code routing.
        super.onActivityResult(requestCode, resultCode, data)

        // Android also returns RESULT_CANCELED when the survey finishes without setting a result,
        // so that case closes this screen as well.
        if (requestCode == REQUEST_CODE_OPEN_SURVEY && resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }
}
