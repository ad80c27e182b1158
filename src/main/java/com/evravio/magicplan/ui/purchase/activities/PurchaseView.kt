/*
 * Shows one subscription tier as a card in a pager. setSubscription fills the title, descriptions
 * and four feature lines from string resources chosen by the monthly product key, and switches
 * between the purchase button and the "your plan" label depending on whether a price is given.
 * setDuration sets the monthly or yearly label and replaces the price text. Clicking the button
 * sends the stored subscriptionName to the listener, and both setters overwrite that name, so the
 * last setter called decides which key a click reports.
 */
package com.evravio.magicplan.ui.purchase.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ItemSubscriptionTierBinding
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.purchase.interfaces.IPurchaseViewPagerListener

class PurchaseView(context: Context, listener: IPurchaseViewPagerListener) :
    FrameLayout(context) {

    /**
     * Inflated with attachToRoot set to true, so the tier layout becomes this FrameLayout's child.
     */
    private val binding =
        ItemSubscriptionTierBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until a setter runs, and clicks made before then are ignored.
     */
    private var subscriptionName: String? = null

    init {
        // The name is read when the click happens, not when the listener is attached, so later
        // setter calls change what gets sent.
        binding.subscriptionButton.setOnClickListener {
            subscriptionName?.let{
                listener.onPurchaseClick(it)
            }
        }
    }

    fun setSubscription(subscriptionName: String, priceValue: String?) {
        this.subscriptionName = subscriptionName

        binding.subscriptionPrice.text = priceValue
        // A missing or empty price marks the current plan: a price of "" hides the button and
        // shows yourPlan, while "$9.99" does the reverse.
        binding.subscriptionButton.visibility = if (priceValue.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.yourPlan.visibility = if (priceValue.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Only the three monthly keys match here; any other name, including the yearly keys,
        // leaves the texts from the layout or from an earlier call in place.
        when (subscriptionName) {
            "report.1month" -> {
                binding.subscriptionTitle.text =
                    context.getText(R.string.subscriptionTitleReport)
                binding.subscriptionDescription.text =
                    context.getText(R.string.subscriptionDescriptionReport)
                binding.subscriptionSubtitle.text =
                    context.getText(R.string.subscriptionSubtitleReport)

                binding.content1.text = context.getText(R.string.subscriptionContent1Report)
                binding.content2.text = context.getText(R.string.subscriptionContent2Report)
                binding.content3.text = context.getText(R.string.subscriptionContent3Report)
                binding.content4.text = context.getText(R.string.subscriptionContent4Report)
            }

            "sketch.1month" -> {
                binding.subscriptionTitle.text =
                    context.getText(R.string.subscriptionTitleSketch)
                binding.subscriptionDescription.text =
                    context.getText(R.string.subscriptionDescriptionSketch)
                binding.subscriptionSubtitle.text =
                    context.getText(R.string.subscriptionSubtitleSketch)

                binding.content1.text = context.getText(R.string.subscriptionContent1Sketch)
                binding.content2.text = context.getText(R.string.subscriptionContent2Sketch)
                binding.content3.text = context.getText(R.string.subscriptionContent3Sketch)
                binding.content4.text = context.getText(R.string.subscriptionContent4Sketch)
            }

            "estimate.1month" -> {
                binding.subscriptionTitle.text =
                    context.getText(R.string.subscriptionTitleEstimate)
                binding.subscriptionDescription.text =
                    context.getText(R.string.subscriptionDescriptionEstimate)
                binding.subscriptionSubtitle.text =
                    context.getText(R.string.subscriptionSubtitleEstimate)

                binding.content1.text = context.getText(R.string.subscriptionContent1Estimate)
                binding.content2.text = context.getText(R.string.subscriptionContent2Estimate)
                binding.content3.text = context.getText(R.string.subscriptionContent3Estimate)
                binding.content4.text = context.getText(R.string.subscriptionContent4Estimate)

                // Phone support is only listed when it is enabled for the session
                val hasPhoneSupport = Session.isPhoneSupportEnabled
                // The content line and its checkmark are shown or hidden together; the other
                // branches leave these visibilities as they are.
                binding.content4.visibility = if (hasPhoneSupport) View.VISIBLE else View.GONE
                binding.checkmark4.visibility = if (hasPhoneSupport) View.VISIBLE else View.GONE
            }
        }
    }

    fun setDuration(duration: Int, currentPrice: String?, subscriptionName: String) {
        // A duration other than the two constants leaves the duration label unchanged.
        when (duration) {
            DURATION_MONTHLY -> {
                binding.subscriptionDuration.text = context.getText(R.string.Monthly)
            }

            DURATION_YEARLY -> {
                binding.subscriptionDuration.text = context.getText(R.string.Yearly)
            }
        }

        // This replaces the name set by setSubscription, so a click afterwards reports this key,
        // for example a yearly one.
        this.subscriptionName = subscriptionName

        // The yearly case shows the Subscribe string in place of a price; button visibility is
        // still whatever setSubscription decided.
        if (duration == DURATION_YEARLY) {
            // Display "Subscribe" for productPrice when Yearly is selected
            binding.subscriptionPrice.text = context.getString(R.string.Subscribe)
        } else {
            binding.subscriptionPrice.text = currentPrice
        }
    }

    companion object {
        /**
         * These are the values setDuration compares against; 0 shows the monthly price and 1 shows
         * the Subscribe text.
         */
        const val DURATION_MONTHLY: Int = 0
        const val DURATION_YEARLY: Int = 1
    }
}
