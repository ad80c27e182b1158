/*
 * Callback fired when the user picks a subscription record.
 */
package com.evravio.magicplan.ui.account.interfaces

import com.evravio.magicplan.core.api.SubscriptionRecord

interface ISubscriptionListener {
    fun onSubscriptionClick(subscription: SubscriptionRecord)
}
