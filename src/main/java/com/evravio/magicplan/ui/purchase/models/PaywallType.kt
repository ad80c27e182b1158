/*
 * Fixed set of three paywall variants: one regular and two estimate kinds.
 */
package com.evravio.magicplan.ui.purchase.models

enum class PaywallType {
    REGULAR,
    REPORT_ESTIMATE,
    SKETCH_ESTIMATE
}
