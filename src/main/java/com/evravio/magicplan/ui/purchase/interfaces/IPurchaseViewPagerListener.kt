/*
 * Single callback for reporting a purchase tap, identified only by the subscription's name string.
 */
package com.evravio.magicplan.ui.purchase.interfaces

interface IPurchaseViewPagerListener {
    fun onPurchaseClick(subscriptionName: String)
}
