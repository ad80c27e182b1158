/*
 * A plan banner asks whether the plan list is empty and opens purchasing.
 */
package com.evravio.magicplan.ui.edition.interfaces

interface IPlanBannerListener {
    fun isPlanListEmpty(): Boolean
    fun openPurchasePage()
}
