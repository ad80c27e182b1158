/*
 * Shows a cancellation survey for the subscription passed in the launching intent, sends the
 * chosen reason through SubscriptionsManager, then opens a cancel page picked by the
 * subscription's source. Answer clicks set cancelReasonIndex, a checked radio button enables
 * submit, and submit calls cancelSubscription, which does nothing until a reason is set. initUi
 * must run before any answer click, because setCancelReason reads both answer lists. Errors from
 * the reason request appear as toasts.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.ErrorCallbackInterface
import com.evravio.magicplan.core.api.SubscriptionCallbackInterface
import com.evravio.magicplan.core.api.SubscriptionRecord
import com.evravio.magicplan.core.api.SubscriptionSource
import com.evravio.magicplan.core.api.SubscriptionUserCancelReason
import com.evravio.magicplan.core.api.SubscriptionsManager
import com.evravio.magicplan.databinding.ActivityCancelSurveyBinding
import com.evravio.magicplan.util.UiUtil

class CancelSurveyActivity : BottomNavBarActivity() {

    /**
     * Answers in resource order; the index found here is used as the SubscriptionUserCancelReason
     * ordinal.
     */
    private lateinit var answerArray: MutableList<String>

    /**
     * Same answers with only the first three shuffled; these label answer1 to answer3.
     */
    private lateinit var answerArrayShuffled: MutableList<String>
    private lateinit var binding: ActivityCancelSurveyBinding
    /**
     * Stays null until an answer is clicked, and cancelSubscription does nothing while it is null.
     */
    private var cancelReasonIndex: SubscriptionUserCancelReason? = null

    private val errorCallback = ErrorCallback()
    private lateinit var subscription: SubscriptionRecord

    private val successCallback = SubscriptionCallback()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityCancelSurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar(R.string.CancelSurveyTitle, true)

        // Leaving before the lateinit subscription is assigned means no listener is registered, so
        // nothing can read it uninitialised.
        if (!intent.hasExtra("EXTRA_SUBSCRIPTION")) {
            finish()
            return
        }

        subscription = intent.getParcelableExtra("EXTRA_SUBSCRIPTION")!!

        initUi()

        binding.answer1.setOnClickListener {
            setCancelReason(0)
        }

        binding.answer2.setOnClickListener {
            setCancelReason(1)
        }

        binding.answer3.setOnClickListener {
            setCancelReason(2)
        }

        binding.answer4.setOnClickListener {
            setCancelReason(3)
        }

        binding.answer5.setOnClickListener {
            setCancelReason(4)
        }

        // A checkedId of -1 means the selection was cleared; that case leaves the button as it
        // was.
        binding.surveyRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != -1) {
                binding.submitButton.isEnabled = true
                binding.submitButton.isClickable = true
                binding.submitButton.text = getString(R.string.Submit)
            }
        }

        binding.submitButton.setOnClickListener {
            if (binding.submitButton.isEnabled) {
                if (binding.surveyRadioGroup.checkedRadioButtonId != -1)
                    cancelSubscription()
            }
        }

        initBottomNavBar(binding.bottomNavigationCancelSurvey)
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        when (requestCode) {
            // Coming back from the help page, this activity reports a cancelled result and closes.
            REQUEST_CODE_OPEN_HELP_URL -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun initUi() {
        answerArray = resources.getStringArray(R.array.survey_answers).toMutableList()
        answerArrayShuffled = resources.getStringArray(R.array.survey_answers).toMutableList()
        // subList is a view, so shuffle reorders only indices 0 to 2 in place; later entries keep
        // resource order, and answer4 and answer5 are not relabelled here.
        answerArrayShuffled.subList(0, 3).shuffle()
        binding.answer1.text = answerArrayShuffled[0]
        binding.answer2.text = answerArrayShuffled[1]
        binding.answer3.text = answerArrayShuffled[2]
    }

    // The first three answers are shown shuffled; map them back to their original position.
    private fun setCancelReason(reasonIndex: Int) {
        // Example: answerArray [A, B, C] shuffled to [C, A, B]; clicking answer1 gives indexOf(C)
        // = 2. With duplicate texts, indexOf returns the first match.
        val index = when (reasonIndex) {
            0, 1, 2 -> {
                answerArray.indexOf(answerArrayShuffled[reasonIndex])
            }
            3,
            4 -> reasonIndex
            else -> 0
        }
        cancelReasonIndex = SubscriptionUserCancelReason.values()[index]
    }

    private fun cancelSubscription() {
        cancelReasonIndex?.let {
            // With no reference, no reason is sent and no cancel page opens.
            if (subscription.reference.isNullOrEmpty()) return

            // The cancel page opens as soon as this call returns, whichever callback runs.
            SubscriptionsManager.setUserCancelReason(
                subscription,
                it,
                successCallback,
                errorCallback
            )

            // App store, Play Store and PayPal open fixed URLs; every other source, including
            // unlisted ones, opens billing.
            when (subscription.source) {
                SubscriptionSource.APP_STORE -> openLinkInChrome(getString(R.string.app_store_cancel_sub_url))
                SubscriptionSource.PLAY_STORE -> openLinkInChrome(getString(R.string.play_store_cancel_sub_url))
                SubscriptionSource.PAYPAL -> openLinkInChrome(getString(R.string.paypal_cancel_sub_url))
                SubscriptionSource.STRIPE,
                SubscriptionSource.CHEQUE,
                SubscriptionSource.TEST,
                SubscriptionSource.HUBSPOT -> openBillingWithAccessToken()
                else -> {
                    openBillingWithAccessToken()
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE_OPEN_HELP_URL = 101
    }

    private inner class SubscriptionCallback : SubscriptionCallbackInterface() {
        /**
         * The returned record is ignored; success needs no UI change.
         */
        override fun run(subscription: SubscriptionRecord) {}
    }

    private inner class ErrorCallback : ErrorCallbackInterface() {
        override fun run(message: String, details: ArrayList<String>) {
            // Posting to the main looper shows the toast on the UI thread, whatever thread runs
            // this callback.
            Handler(mainLooper).post {
                UiUtil.toast(applicationContext, message)
            }
        }
    }
}
