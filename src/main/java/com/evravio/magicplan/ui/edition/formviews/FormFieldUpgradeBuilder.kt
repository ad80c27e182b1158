/*
 * Builds a cell with the field label as its title and an upgrade button that opens a purchase page
 * through the hosting activity. The title and style are set once at build time, and the FieldUi
 * callback is empty, so later refreshes change nothing in this cell.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.purchase.models.PaywallType

import kotlin.jvm.JvmStatic

class FormFieldUpgradeBuilder private constructor() : AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(context: Context, field: Field): FieldBuilder {
            val cellView = LayoutInflater.from(context).inflate(R.layout.form_cell_upgrade, null)

            val titleLabel = cellView.findViewById<TextView>(R.id.upgradeTitle)
            titleLabel.text = field.label

            if (field.style == "bold") {
                titleLabel.typeface = Typeface.DEFAULT_BOLD
            }

            val upgradeButton = cellView.findViewById<View>(R.id.upgradeButton)

            upgradeButton.setOnClickListener {
                // A click does nothing unless the context is a BaseActivity. With the sketch
                // privilege the REGULAR paywall opens; otherwise the REPORT_ESTIMATE one opens.
                if (context is BaseActivity) {
                    if (Paywall.hasSketchPrivilege()) {
                        context.openPurchasePage(PaywallType.REGULAR)
                    } else {
                        context.openPurchasePage(PaywallType.REPORT_ESTIMATE)
                    }
                }
            }

            return FieldBuilder(
                fieldUi = FieldUi(cellView) { }
            )
        }
    }
}
