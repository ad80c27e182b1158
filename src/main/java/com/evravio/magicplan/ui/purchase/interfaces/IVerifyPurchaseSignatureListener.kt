/*
 * Callbacks for the outcome of checking a billing Purchase: verified, failed with optional replay
 * and token, an acknowledge issue, or cancelled.
 */
package com.evravio.magicplan.ui.purchase.interfaces

import com.android.billingclient.api.Purchase

interface IVerifyPurchaseSignatureListener {
    fun onPurchaseSignatureVerified(purchase: Purchase, shouldFinishActivity: Boolean = true)
    fun onPurchaseSignatureFailed(shouldReplay:Boolean = false, purchaseToken: String? = null, shouldFinishActivity: Boolean = true)
    fun onAcknowledgeIssue()
    fun onPurchaseCancelled()
}
