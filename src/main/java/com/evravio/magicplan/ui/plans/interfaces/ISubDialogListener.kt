/*
 * Listener with one no-argument callback for opening a purchase page.
 */
package com.evravio.magicplan.ui.plans.interfaces

interface ISubDialogListener {
    fun openPurchasePage()
}
