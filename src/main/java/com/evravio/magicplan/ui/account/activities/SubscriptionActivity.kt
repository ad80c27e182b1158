/*
 * Shows the details of one SubscriptionRecord passed in the launching intent and lets the user
 * cancel or manage it. onCreate reads the record, fills the screen once through updateUi and wires
 * the buttons. A missing extra ends the activity before any of that runs. updateUi first splits on
 * whether the source is FREE, then picks a status banner through the three set*Banner helpers,
 * which share the status container, icon and label. The cancel button starts
 * CancelSubscriptionActivity for a result, the manage button routes by source, and
 * onActivityResult hands a detected purchase back to the caller.
 */
package com.evravio.magicplan.ui.account.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.SubscriptionRecord
import com.evravio.magicplan.core.api.SubscriptionSource
import com.evravio.magicplan.core.api.SubscriptionStatus
import com.evravio.magicplan.core.api.SubscriptionsManager
import com.evravio.magicplan.core.swig.FreePlans
import com.evravio.magicplan.databinding.ActivitySubscriptionBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.purchase.models.Product
import com.evravio.magicplan.ui.purchase.utils.BillingUtil
import com.evravio.magicplan.util.StringUtil

class SubscriptionActivity : BottomNavBarActivity() {

    companion object {
        /**
         * Key under which the SubscriptionRecord travels, both into this activity and on to
         * CancelSubscriptionActivity.
         */
        const val EXTRA_SUBSCRIPTION = "EXTRA_SUBSCRIPTION"

        const val REQUEST_START_CANCEL_FLOW = 1
        /**
         * Result code 888, set just before finishing when a purchase is detected, so the activity
         * that started this one can react to it.
         */
        const val RESULT_PURCHASE_DETECTED = 888
    }

    /**
     * Assigned once in onCreate. The early return for a missing extra also skips updateUi and
     * every listener, so no path reads this before it is set.
     */
    private lateinit var subscription: SubscriptionRecord
    private lateinit var binding: ActivitySubscriptionBinding

    override fun hasActionBarOverlay() = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        binding = ActivitySubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar(R.string.Toolbar_Details, true)
        hideBackTransition = true

        // Without the extra there is nothing to show, so the activity closes before the bottom
        // bar, the listeners and the subscription field are set up.
        if (!intent.hasExtra(EXTRA_SUBSCRIPTION)) {
            finish()
            return
        }

        initBottomNavBar(binding.bottomNavigationSingleSubscription)

        // Reads the extra as a SubscriptionRecord; the non-null assertion throws if reading it
        // yields null.
        subscription = intent.getParcelableExtra(EXTRA_SUBSCRIPTION)!!
        // updateUi reads subscription throughout, so it must run after the assignment above.
        updateUi()

        binding.cancelSubscriptionButton.setOnClickListener {
            val intent = Intent(this, CancelSubscriptionActivity::class.java)
            intent.putExtra(EXTRA_SUBSCRIPTION, subscription)
            startActivityForResult(intent, REQUEST_START_CANCEL_FLOW)
            // Passing 0 for both animations switches off the transition into the cancel screen.
            overridePendingTransition(0, 0)
        }

        binding.manageSubscriptionButton.setOnClickListener {
            openSubscriptionManagementLink()
        }

        binding.freeSubHelpLink.setOnClickListener {
            openHelpInChrome()
        }
        // Built from onCreate, so the alert appears again each time the activity is recreated
        // while the status stays PENDING. The OK handler does nothing beyond dismissing.
        if (subscription.status == SubscriptionStatus.PENDING) {
            val alert = AlertDialog.Builder(this)
                .setTitle(R.string.verifyPaymentAlertTitle)
                .setMessage(R.string.verifyPaymentAlertMessage)
                .setPositiveButton(R.string.OK) { _: DialogInterface, _: Int -> }
                .create()
            alert.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A purchase made from the in-app browser closes this screen with a dedicated result
        if (requestCode == 33181) {
            // Only a non-null intent whose action is purchase_iab counts; any other result under
            // this request code leaves the screen open.
            if(intent != null && intent.action == "purchase_iab") {
                setResult(RESULT_PURCHASE_DETECTED)
                finish()
            }

        }
    }

    /**
     * Fills the screen in three steps: a status section chosen by FREE versus any other source, a
     * warning box chosen by source, then detail fields written for every source. Price and seat
     * count are written even when the FREE branch has hidden them.
     */
    private fun updateUi() {
        binding.workspaceValue.text = Session.getCurrentWorkspace().name

        if (subscription.source == SubscriptionSource.FREE) {
            binding.subCycleLabel.text = getString(R.string.Duration)
            binding.subCycleValue.text = SubscriptionsManager.stringFromSubscriptionCycle(subscription.billingCycle).capitalize()
            binding.subPriceLabel.visibility = View.GONE
            binding.subPriceValue.visibility = View.GONE
            binding.subSeatLabel.visibility = View.GONE
            binding.subSeatValue.visibility = View.GONE

            binding.helpBottomContainer.visibility = View.VISIBLE
            binding.helpBottomTitle.text = getString(R.string.PrioritySupport)
            // Fills the TierPricing template with the price BillingUtil returns for the sketch
            // month product key.
            binding.helpBottomBody.text = String.format(getString(R.string.TierPricing), BillingUtil.getProductPriceByKey(Product.KEY_SKETCH_MONTH()))
            binding.helpBottomButton.setOnClickListener {
                openPurchasePage(PaywallType.REGULAR)
            }
            binding.manageSubscriptionButton.visibility = View.GONE
            binding.subBillingContainer.visibility = View.GONE
            binding.cancelSubscriptionButton.visibility = View.GONE

            // FREE plans show how many free projects remain in place of a billing status.
            val remaining = FreePlans.remainingCount()
            // Counts other than 0, 1 or 2 match no branch, so the banner and status label stay as
            // the layout defines them; a count of 3, for example, sets neither.
            when (remaining) {
                0 -> {
                    setExpiredBanner()
                    binding.subscriptionStatusLabel.text = getString(R.string.NoMoreFreeProjectsLeft)
                }
                1 -> {
                    setWarningBanner()
                    binding.subscriptionStatusLabel.text = getString(R.string.OneFreeProjectLeft)
                }
                2 -> {
                    setPositiveBanner()
                    binding.subscriptionStatusLabel.text = getString(R.string.TwoFreeProjectsLeft)
                }
            }
            
        } else {
            binding.subCycleValue.text = SubscriptionsManager.stringFromSubscriptionCycle(subscription.billingCycle).capitalize()
            binding.freeSubHelpLabel.visibility = View.GONE
            binding.freeSubHelpLink.visibility = View.GONE
            binding.helpBottomContainer.visibility = View.GONE

            // Any status other than ACTIVE or PENDING is shown as expired with both action buttons
            // hidden; only ACTIVE shows cancel and manage.
            when (subscription.status) {
                SubscriptionStatus.ACTIVE -> {
                    setPositiveBanner()
                    binding.subscriptionStatusLabel.text = getString(R.string.Active)
                    binding.cancelSubscriptionButton.visibility = View.VISIBLE
                    binding.manageSubscriptionButton.visibility = View.VISIBLE
                }
                SubscriptionStatus.PENDING -> {
                    setWarningBanner()
                    binding.subscriptionStatusLabel.text = getString(R.string.PendingSubscription)
                    binding.cancelSubscriptionButton.visibility = View.GONE
                    binding.manageSubscriptionButton.visibility = View.GONE
                }
                else -> {
                    setExpiredBanner()
                    binding.subscriptionStatusLabel.text = getString(R.string.Expired)
                    binding.cancelSubscriptionButton.visibility = View.GONE
                    binding.manageSubscriptionButton.visibility = View.GONE
                }
            }
        }

        // FREE is not listed, so it falls into else with the warning box hidden, as does any other
        // unlisted source. CHEQUE, TEST and HUBSPOT share the sales warning text.
        when (subscription.source) {
            SubscriptionSource.APP_STORE -> {
                binding.subWarningContainer.visibility = View.VISIBLE
                binding.subWarningValue.text = getString(R.string.SubWarningAppStore)
            }
            SubscriptionSource.PLAY_STORE -> {
                binding.subWarningContainer.visibility = View.VISIBLE
                binding.subWarningValue.text = getString(R.string.SubWarningPlayStore)
            }
            SubscriptionSource.PAYPAL -> {
                binding.subWarningContainer.visibility = View.VISIBLE
                binding.subWarningValue.text = getString(R.string.SubWarningPaypal)
            }
            SubscriptionSource.STRIPE -> {
                binding.subWarningContainer.visibility = View.VISIBLE
                binding.subWarningValue.text = getString(R.string.SubWarningStripe)
            }
            SubscriptionSource.CHEQUE,
            SubscriptionSource.TEST,
            SubscriptionSource.HUBSPOT -> {
                binding.subWarningContainer.visibility = View.VISIBLE
                binding.subWarningValue.text = getString(R.string.SubWarningSales)
            }
            else -> {
                binding.subWarningContainer.visibility = View.GONE
            }
        }

        binding.subTierValue.text = SubscriptionsManager.stringFromSubscriptionTier(subscription.tier).capitalize()
        // A null price leaves the text null, which shows as an empty field.
        binding.subPriceValue.text = subscription.price?.formatted
        binding.subSeatValue.text = subscription.seatCount.toString()
        binding.subIdValue.text = subscription.reference
        binding.subSourceValue.text = subscription.sourceFormatted
        binding.subPurchaseDateValue.text = StringUtil.formatIsoDate(subscription.creationDate)
    }

    /**
     * Only this banner sets the icon tint and label colour to black. The expired and positive
     * banners leave them untouched, which is enough because updateUi, the only caller, applies a
     * single banner per onCreate.
     */
    private fun setWarningBanner() {
        binding.subscriptionStatusContainer.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.warning_yellow
            )
        )
        binding.subscriptionStatusIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.icon_exclamation_triangle
            )
        )
        val black = ContextCompat.getColor(this, R.color.black)
        ImageViewCompat.setImageTintList(
            binding.subscriptionStatusIcon,
            ColorStateList.valueOf(black)
        )
        binding.subscriptionStatusLabel.setTextColor(black)
    }

    /**
     * Red background with the rounded cancel icon, used for zero free projects and for any status
     * that is neither ACTIVE nor PENDING.
     */
    private fun setExpiredBanner() {
        binding.subscriptionStatusContainer.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.red_80
            )
        )
        binding.subscriptionStatusIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cancel_rounded))
    }

    /**
     * Green background with a check icon, used for ACTIVE and for two remaining free projects.
     */
    private fun setPositiveBanner() {
        binding.subscriptionStatusContainer.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.positive_green
            )
        )
        binding.subscriptionStatusIcon.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.icon_toolbar_check
            )
        )
    }

    /**
     * Reached only from the manage button, which updateUi shows just for ACTIVE records whose
     * source is not FREE. The three store sources open the link held in their string resource
     * through openLinkInChrome. Every other source goes to openBillingWithAccessToken.
     */
    private fun openSubscriptionManagementLink() {
        when (subscription.source) {
            SubscriptionSource.APP_STORE -> {
                openLinkInChrome(getString(R.string.app_store_cancel_sub_url))
            }
            SubscriptionSource.PLAY_STORE -> {
                openLinkInChrome(getString(R.string.play_store_cancel_sub_url))
            }
            SubscriptionSource.PAYPAL -> {
                openLinkInChrome(getString(R.string.paypal_cancel_sub_url))
            }
            else -> {
                openBillingWithAccessToken()
            }
        }
    }
}
