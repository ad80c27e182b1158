/*
 * Builds the help-and-support screen and tailors it to the user's paywall privileges. With the
 * estimate privilege, the call row is tinted with the primary colour, the upsell area is hidden
 * and debug info is shown. Otherwise the call row is grey and an upsell card is shown, whose text,
 * price and paywall type depend on whether the sketch privilege is held. The contact and call rows
 * follow the support email and phone held by Session, and each tap opens the mail app, the dialer
 * or a web page through the inherited openLinkInChrome.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.databinding.ActivityHelpSupportBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.ui.purchase.models.Product
import com.evravio.magicplan.ui.purchase.utils.BillingUtil
import com.evravio.magicplan.util.UiUtil

class HelpSupportActivity : BottomNavBarActivity() {

    private lateinit var binding: ActivityHelpSupportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHelpSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar(R.string.HelpAndSupport, true)
        hideBackTransition = true
        initBottomNavBar(binding.bottomNavigationHelp)

        initUi()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 33181 that carries an intent whose action is
        // "purchase_iab" closes this screen, passing result code 888 to its caller. The null check
        // covers results that come back with no intent, and any other result leaves the screen
        // open.
        if (requestCode == 33181 && data != null
                && "purchase_iab" == data.action) {
            setResult(888)
            finish()
        }
    }

    override fun hasActionBarOverlay(): Boolean {
        return false
    }

    /**
     * Inside with(binding), plain this is the binding, so this@HelpSupportActivity is needed
     * wherever a Context is required for colours.
     */
    private fun initUi() = with(binding) {
        val isElite = Paywall.hasEstimatePrivilege()
        if (isElite) {
            // Primary color for users with the estimate privilege
            ImageViewCompat.setImageTintList(callIcon, ColorStateList.valueOf(ContextCompat.getColor(this@HelpSupportActivity, R.color.color_primary)))
            callUsLabel.setTextColor(ContextCompat.getColor(this@HelpSupportActivity, R.color.color_primary))
            helpBottomContainer.visibility = View.GONE
            debugInfoView.visibility = View.VISIBLE
        } else {
            // Without the estimate privilege, offer an upgrade at the bottom
            ImageViewCompat.setImageTintList(callIcon, ColorStateList.valueOf(ContextCompat.getColor(this@HelpSupportActivity, R.color.grey_text)))
            callUsLabel.setTextColor(ContextCompat.getColor(this@HelpSupportActivity, R.color.grey_text))
            helpBottomContainer.visibility = View.VISIBLE
            debugInfoView.visibility = View.GONE

            if (Paywall.hasSketchPrivilege()) {
                // User with the sketch privilege
                helpBottomTitle.text = getString(R.string.LiveConversation)
                // String.format puts the price text that BillingUtil returns for the monthly
                // estimate key into the string's placeholder, so the upsell shows the next tier's
                // price.
                helpBottomBody.text = String.format(getString(R.string.EstimatePricing), BillingUtil.getProductPriceByKey(Product.KEY_ESTIMATE_MONTH()))
                helpBottomButton.setOnClickListener { openPurchasePage(PaywallType.REPORT_ESTIMATE) }
            } else {
                // User without any privilege
                helpBottomTitle.text = getString(R.string.PrioritySupport)
                helpBottomBody.text = String.format(getString(R.string.TierPricing), BillingUtil.getProductPriceByKey(Product.KEY_SKETCH_MONTH()))
                helpBottomButton.setOnClickListener { openPurchasePage(PaywallType.REGULAR) }
            }
        }

        // Showing contact us to all users if a support email is available
        contactUsLayout.isVisible = !Session.getSupportEmail().isNullOrEmpty()

        // Call us is available only with a set support phone
        callLayout.isActivated = !Session.getSupportPhone().isNullOrEmpty()

        // If no email and no phone - no need to show support card
        if (!contactUsLayout.isVisible && !callLayout.isActivated) {
            // The card is only ever hidden here and otherwise keeps its layout visibility. For
            // example, an empty email and a null phone make both flags false, so the card is
            // hidden.
            supportCardView.isVisible = false
        }

        // This listener is attached even when the row is hidden, but a hidden row receives no
        // taps.
        contactUsLayout.setOnClickListener { openContactWebView() }
        // isActivated, set just above from the phone number, also serves as the flag that decides
        // whether the row gets a listener.
        if (callLayout.isActivated) {
            callLayout.setOnClickListener { openPhoneSupportScreen() }
        } else {
            // Without a phone number the row gets no listener and cannot be clicked.
            callLayout.isClickable = false
        }
        aboutUsLayout.setOnClickListener { openAboutUsScreen() }
        helpCenterButton.setOnClickListener { openHelpCenter() }
        feedbackLayout.setOnClickListener { onFeedbackClick() }
    }

    /**
     * ACTION_VIEW with a tel: URI opens a dialer with the number filled in rather than placing the
     * call. If no app handles it, a toast shows the number formatted into the PhoneToNotAvailable
     * string instead.
     */
    private fun openPhoneSupportScreen() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("tel:${Session.getSupportPhone()}")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val format = getString(R.string.PhoneToNotAvailable)
            val text = String.format(format, Session.getSupportPhone())
            UiUtil.toast(this, text)
        }
    }

    // Writes to the session's support address from the user's mail app; without one, the contact page opens.
    private fun openContactWebView() {
        try {
            // ACTION_SENDTO with a mailto: URI is only matched by mail apps. When none is
            // installed, startActivity throws ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${Session.getSupportEmail()}")))
        } catch (e: ActivityNotFoundException) {
            // The fallback page receives the user's own email from UserDataContainer as its query
            // parameter, not the support address.
            openLinkInChrome("https://go.vendor.example/contact-support?email=${UserDataContainer.email}")
        }
    }

    private fun openAboutUsScreen() {
        openLinkInChrome(ABOUT_URL)
    }

    private fun onFeedbackClick() {
        openLinkInChrome(FEEDBACK_URL)
    }

    private fun openHelpCenter() {
        openLinkInChrome(HELP_URL)
    }

    /**
     * These are public so other code can refer to the same help, feedback and about pages.
     */
    companion object {
        const val FEEDBACK_URL = "https://vendor.example/contact?utm_campaign=app&utm_source=android&utm_medium=support"
        const val HELP_URL = "https://help.vendor.example/"
        const val ABOUT_URL = "https://www.vendor.example/about"
    }
}
