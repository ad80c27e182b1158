/*
 * A base activity for purchase screens: a subclass passes a product key to onProductChosen, which
 * looks up its billing details, picks Google or Stripe payment and, for Google subscriptions,
 * starts a new purchase or an upgrade through BillingUtil while showing progress. Billing results
 * come back through the listener callbacks. These close the activity with RESULT_OK, forwarding
 * any paywall action, or with RESULT_CANCELED after saving a retry token. The three private fields
 * are written by onProductChosen and read by the later steps, so a product must be chosen before
 * the success callback does anything.
 */
package com.evravio.magicplan.ui.purchase.activities

import android.content.Intent
import com.android.billingclient.api.Purchase
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.account.activities.BottomNavBarActivity
import com.evravio.magicplan.ui.purchase.interfaces.IVerifyPurchaseSignatureListener
import com.evravio.magicplan.ui.purchase.models.Product
import com.evravio.magicplan.ui.purchase.utils.BillingUtil
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil

abstract class PurchaseBaseActivity : BottomNavBarActivity(), IVerifyPurchaseSignatureListener {

    /**
     * Holds GOOGLE_PAYMENT or STRIPE_PAYMENT once a product with billing details has been chosen,
     * and stays null before that.
     */
    private var paymentSelected: String? = null
    /**
     * The key passed to onProductChosen; while it is null, a verified purchase leaves the activity
     * open.
     */
    private var productKey: String? = null
    /**
     * The product id taken from the billing details, which is what BillingUtil receives rather
     * than the key itself.
     */
    private var productSelected: String? = null

    override fun onBackPressed() {
        if (isProgressBarVisible) {
            // Disable back button when progress bar is visible
            return
        }
        super.onBackPressed()
    }

    override fun onPurchaseSignatureVerified(purchase: Purchase, shouldFinishActivity: Boolean) {
        // Both conditions must hold; if either is false, the verified callback has no visible
        // effect and progress stays as it was.
        if (productKey != null && shouldFinishActivity) {
            val result = Intent(PURCHASE_ACTION)

            // Forward the paywall action, if any
            intent?.let {
                if (it.hasExtra("EXTRA_PAYWALL_ACTION")) {
                    result.putExtra(
                        "EXTRA_PAYWALL_ACTION",
                        intent.getStringExtra("EXTRA_PAYWALL_ACTION")
                    )
                }
            }

            // The title is null when no details are found for the key, and that null is what gets
            // formatted into the message.
            val productName = BillingUtil.getProductDetailsByKey(productKey!!)?.title
            val message = String.format(getString(R.string.SubscriptionPurchaseSuccess), productName)
            UiUtil.toast(this, message)

            // The result intent carries PURCHASE_ACTION, so the caller can tell this result apart
            // from others.
            setResult(RESULT_OK, result)
            showProgress(false, true)
            finish()
        }
    }

    override fun onPurchaseSignatureFailed(
        shouldReplay: Boolean,
        purchaseToken: String?,
        shouldFinishActivity: Boolean
    ) {
        // The token is stored only when a replay is requested and a token exists; it is saved
        // under PREF_RETRY_PURCHASE_TOKEN for whatever code reads that preference.
        if (shouldReplay && purchaseToken != null) {
            Preferences.setString(this, "PREF_RETRY_PURCHASE_TOKEN", purchaseToken)
        }

        if (shouldFinishActivity) {
            UiUtil.toast(this, R.string.ProductUnavailableAndroid)
            setResult(RESULT_CANCELED)
            showProgress(false, true)
            finish()
        }
    }

    /**
     * Cancelling only hides progress, so the activity stays open and the user can choose again.
     */
    override fun onPurchaseCancelled() {
        showProgress(false, true)
    }

    override fun onAcknowledgeIssue() {
        UiUtil.toast(this, R.string.S3AuthenticationError)
    }

    /**
     * When no details exist for the key, productKey still changes, but the other two fields keep
     * their earlier values and no flow starts.
     */
    protected fun onProductChosen(product: String) {
        productKey = product

        val details = BillingUtil.getProductDetailsByKey(product)
        details?.let {
            productSelected = it.productId
            // For example, a subscription key goes to Google payment even when Session reports it
            // as unavailable.
            if (Session.isProductAvailable(productKey) || Product.isSubscription(productKey)) {
                paymentSelected = GOOGLE_PAYMENT
                onPaymentOptionChosen()
            } else {
                // Only the Google branch moves straight on to the payment step here.
                paymentSelected = STRIPE_PAYMENT
            }
        }
    }

    private fun onPaymentOptionChosen() {
        // Google products that are not subscriptions fall through without starting any flow.
        if (paymentSelected == GOOGLE_PAYMENT) {
            // Google subscription
            if (productSelected != null && Product.isSubscription(productKey)) {
                showProgress(true, true)
                // A current plan of NONE means a fresh purchase; any other plan is treated as an
                // upgrade.
                if (Paywall.getCurrentSubscriptionPlan() == Paywall.SubscriptionPlan.NONE) {
                    // Purchase subscription
                    BillingUtil.purchaseSubscription(this, productSelected!!)
                } else {
                    // Upgrade subscription; hide the progress when it returns code 6
                    val upgradeError = BillingUtil.upgradeSubscription(this, productSelected!!)
                    // For any other return value, progress stays visible until a listener callback
                    // hides it.
                    if (upgradeError == 6) {
                        showProgress(false)
                    }
                }
            }
        } else if (paymentSelected == STRIPE_PAYMENT) {
            // Use Stripe payment
            openLinkInChrome(getString(R.string.stripe_url))
        }
    }

    companion object {
        const val PURCHASE_ACTION = "purchase_iab"

        const val GOOGLE_PAYMENT = "google"
        const val STRIPE_PAYMENT = "stripe"

        const val REPORT_MONTHLY = "report.1month"
        const val SKETCH_MONTHLY = "sketch.1month"
        const val ESTIMATE_MONTHLY = "estimate.1month"

        const val REPORT_YEARLY = "report.1year"
        const val SKETCH_YEARLY = "sketch.1year"
        const val ESTIMATE_YEARLY = "estimate.1year"
    }
}
