/*
 * Builds an upsell dialog listing subscription benefits for one plan tier. createSubBenefitsDialog
 * picks the tier from the stored qualification intent and the current Paywall privileges. It then
 * sets a tier-based title, a purchase button that calls the listener, and this view as the dialog
 * content. Constructing the view records in preferences that the popup was shown and fills five
 * text rows with plan-specific strings.
 */
package com.evravio.magicplan.ui.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.Paywall.SubscriptionPlan
import com.evravio.magicplan.ui.plans.interfaces.ISubDialogListener
import com.evravio.magicplan.util.Preferences

class SubscriptionBenefitsDialogView(context: Context, subBenefitType: SubscriptionPlan) : FrameLayout(context) {
    init {
        // Set that this dialog was shown
        Preferences.setBoolean(context, "PREF_SUB_POPUP_DISMISSED", true)

        // Inflate view
        inflate(context, R.layout.dialog_sub_benefits, this)


        // Set visibility of grey text and add an empty space
        findViewById<TextView>(R.id.benefitsGreyText).visibility = if(subBenefitType != SubscriptionPlan.SKETCH) View.VISIBLE else View.GONE
        // Setup layout of the views for the different types of upsell scenarios
        val menuItems: Array<TextView> = arrayOf(findViewById(R.id.benefitsGreyText), findViewById(R.id.benefits1Text), findViewById(R.id.benefits2Text), findViewById(R.id.benefits3Text), findViewById(R.id.benefits4Text))
        // SKETCH supplies four strings, while REPORT and ESTIMATE supply five, the first of which
        // is the grey intro text.
        var menuContent: Array<Int> = arrayOf()
        if(subBenefitType == SubscriptionPlan.SKETCH ){
            menuContent = arrayOf(R.string.subscriptionContent1Sketch, R.string.subscriptionContent2Sketch, R.string.subscriptionContent3Sketch, R.string.subscriptionContent4Sketch,)
        } else if(subBenefitType == SubscriptionPlan.REPORT) {
            menuContent = arrayOf(R.string.subBenefitDialogReportGreyText, R.string.subscriptionContent1Report, R.string.subscriptionContent2Report, R.string.subscriptionContent3Report, R.string.subscriptionContent4Report)
        } else if(subBenefitType == SubscriptionPlan.ESTIMATE){
            menuContent = arrayOf(R.string.subBenefitDialogEstimateGreyText, R.string.subscriptionContent1Estimate, R.string.subscriptionContent2Estimate, R.string.subscriptionContent3Estimate, R.string.subscriptionContent4Estimate)
        }

        var i = 0
        for (it in menuItems){
            // With four strings the list is shifted by one: for SKETCH the hidden grey row gets an
            // empty text and benefits1Text through benefits4Text get content strings 1 to 4. With
            // five strings, each row takes the string at its own index.
            if(menuContent.size == 4){
                // If we have only four strings, add an empty space after the first text
                if(i == 0){
                    it.text = ""
                } else {
                    it.text = context.getString(menuContent[i-1])
                }
            } else {
                it.text = context.getString(menuContent[i])
            }
            i++
        }
    }

    companion object {
        @JvmStatic
        fun createSubBenefitsDialog(context: Context, listener: ISubDialogListener) {
            val subType = getSubTypeFromQualificationIntent(context)
            val dialog = AlertDialog.Builder(context)

            dialog.setPositiveButton(R.string.SubscriptionUpgradeButton) { dialog, which ->
                listener.openPurchasePage()
            }

            dialog.setNegativeButton(R.string.maybeLater) { dialog, which -> }

            dialog.setView(SubscriptionBenefitsDialogView(context, subType))

            // Set view title
            dialog.setTitle(getTitleFromSubType(context, subType))

            dialog.create().show()
        }

        /**
         * NONE and SKETCH both get the sketch title.
         */
        private fun getTitleFromSubType(context: Context, subBenefitType: SubscriptionPlan): String {
            return when {
                subBenefitType == SubscriptionPlan.REPORT -> context.getString(R.string.subBenefitDialogReportTitle)
                subBenefitType == SubscriptionPlan.ESTIMATE -> context.getString(R.string.subBenefitDialogEstimateTitle)
                else -> context.getString(R.string.subBenefitDialogSketchTitle)
            }
        }

        /**
         * Returns which subscription type to show benefits for
         * @param context Context: The context we are in
         */
        private fun getSubTypeFromQualificationIntent(context: Context): SubscriptionPlan {
            // Get the selected option on which we base the content of this view
            val selectedQualificationIntent = Preferences.getString(context, "PREF_QUALIFICATION_INTENT")
            // Holding the estimate privilege overrides any stated intent and yields NONE.
            if (Paywall.hasEstimatePrivilege()) {
                return SubscriptionPlan.NONE
            }
            // A sketch or report intent yields that tier only when the user lacks its privilege,
            // and NONE otherwise; an estimate intent always yields ESTIMATE.
            when (selectedQualificationIntent) {
                "sketch" -> return if (!Paywall.hasSketchPrivilege()) SubscriptionPlan.SKETCH else SubscriptionPlan.NONE
                "report" -> return if (!Paywall.hasReportPrivilege()) SubscriptionPlan.REPORT else SubscriptionPlan.NONE
                "estimate" -> return SubscriptionPlan.ESTIMATE
            }

            // With no recognised intent, the tier just above the highest privilege held is
            // offered: report privilege leads to ESTIMATE, sketch privilege to REPORT, and no
            // privilege to SKETCH.
            return when {
                Paywall.hasReportPrivilege() -> SubscriptionPlan.ESTIMATE
                Paywall.hasSketchPrivilege() -> SubscriptionPlan.REPORT
                else -> SubscriptionPlan.SKETCH
            }
        }
    }
}
