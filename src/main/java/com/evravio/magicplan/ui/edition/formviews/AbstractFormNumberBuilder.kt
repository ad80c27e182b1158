/*
 * Binds a numeric form cell: it sets the label, hint, current value, keyboard type, enabled state
 * and, for locked fields, a button that opens a paywall. It then attaches a TextWatcher whose
 * edits pass through onValueChanged. That method checks them against the session's min and max,
 * forwards the value or an empty string to the listener, and asks the listener to refresh the
 * other cells. The watcher is kept in the EditText's tag so that the next bind of a recycled cell
 * can remove it before setting text.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.environment.Localization
import com.evravio.magicplan.core.extensions.isValueInBoundaries
import com.evravio.magicplan.core.model.form.FormItem
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldAccess
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.purchase.models.PaywallType
import com.evravio.magicplan.util.RegexUtil
import com.evravio.magicplan.util.UiUtil

abstract class AbstractFormNumberBuilder : AbstractFormFieldBuilder() {
    companion object {
        fun updateFieldNumber(
            context: Context? = null,
            cellView: View,
            formItem: FormItem,
            formSession: FormSession,
            listener: IFormEventChanged,
            isDecimal: Boolean,
            isFormEnabled: Boolean
        ) {
            // A form item without a field leaves the cell untouched.
            val field = formItem.field ?: return
            val fieldname = cellView.findViewById<TextView>(R.id.fieldName)
            val value = cellView.findViewById<EditText>(R.id.fieldValue)
            val enableLayout = cellView.findViewById<View>(R.id.enableLayout)
            val priceFieldButton = cellView.findViewById<Button>(R.id.priceFieldButton)

            fieldname.text = formSession.getLabel(field, Localization.LanguageCode())
            value.hint = fieldname.text
            (value.getTag(R.id.fieldValue) as? TextWatcher)?.let { value.removeTextChangedListener(it) }
            value.setText(formSession.getValue(field.id).asString())
            // Puts the cursor at the end of the loaded value.
            value.setSelection(value.text.length)

            setInputType(value, isDecimal, getMinFieldValue(formSession, field))

            updateMandatoryIconIfIsCustom(context, formItem, formSession, cellView)

            // The form-wide flag can only disable an enabled field, never enable a read-only or
            // locked one; the price button is hidden only for enabled, non-custom fields.
            value.isEnabled = isFieldEnabled(field)
            if (value.isEnabled) {
                value.isEnabled = isFormEnabled
                if (!formItem.isCustom) {
                    priceFieldButton.visibility = View.GONE
                }
            }
            // If the field is locked, display the "priceFieldButton" that opens the subscription page
            if (field.access == FieldAccess.FieldAccessLocked) {
                priceFieldButton.visibility = View.VISIBLE
                priceFieldButton.setOnClickListener {
                    // Users with report privilege are sent to the report-estimate paywall, all
                    // others to the sketch-estimate one.
                    if (Paywall.hasReportPrivilege()) {
                        listener.openSubscriptionPage(PaywallType.REPORT_ESTIMATE)
                    } else {
                        listener.openSubscriptionPage(PaywallType.SKETCH_ESTIMATE)
                    }
                }
            }

            applyAlphaIfFieldDisabled(enableLayout, field)

            val watcher = object : TextWatcher {
                // Filled before each change, so afterTextChanged can compare the old text with the
                // new.
                var previousValue: String = ""
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    previousValue = value.text.toString()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only edits made while the field has focus are handled, and only when the
                    // text really changed, so text set during binding is ignored.
                    if (s != null && value.isFocused) {
                        if (previousValue != s.toString()) {
                            updateMandatoryIconIfIsCustom(context, formItem, formSession, cellView)
                            onValueChanged(value, field, formSession, listener, isDecimal, previousValue)
                        }
                    }
                }
            }
            value.addTextChangedListener(watcher)
            // Stored under the fieldValue id so the next call to updateFieldNumber can find and
            // remove this watcher.
            value.setTag(R.id.fieldValue, watcher)
        }

        private fun updateMandatoryIconIfIsCustom(context: Context?, formItem: FormItem, formSession: FormSession, cellView: View) {
            val field = formItem.field
            // The icon is updated only for custom items, and only when both a context and a field
            // are present.
            if (formItem.isCustom && context != null && field != null) {
                val mandatoryIcon = cellView.findViewById<ImageView>(R.id.mandatoryIcon)
                CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, mandatoryIcon)
            }
        }

        private fun setInputType(value: EditText, isDecimal: Boolean, minFieldValue: Double?) {
            value.inputType = InputType.TYPE_CLASS_NUMBER
            if (isDecimal) {
                value.inputType = value.inputType or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            // A minus sign is allowed when there is no min or the min is negative; a decimal field
            // with min -5 gets number, decimal and signed flags, while min 0 gives an unsigned
            // keyboard.
            if (minFieldValue == null || minFieldValue < 0) {
                value.inputType = value.inputType or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        }

        /**
         * Bounds are shown with two decimals for decimal fields and none for integer fields, so
         * min 0 and max 100 read as "0.00" and "100.00" or as "0" and "100".
         */
        private fun getOutOfBoundariesMessage(isDecimal: Boolean, minValue: Double, maxValue: Double, context: Context): String =
            if (isDecimal) {
                context.getString(R.string.InvalidFloatRange).format("%.2f".format(minValue), "%.2f".format(maxValue))
            } else {
                context.getString(R.string.InvalidIntRange).format("%.0f".format(minValue), "%.0f".format(maxValue))
            }

        fun onValueChanged(
            value: EditText, field: Field, formSession: FormSession, listener: IFormEventChanged, isDecimal: Boolean, previousValue: String
        ) {
            var minFieldValue = getMinFieldValue(formSession, field)
            var maxFieldValue = getMaxFieldValue(formSession, field)

            val inputString: String = RegexUtil.prepStringForDouble(value.editableText.toString())
            val previousValue: String = RegexUtil.prepStringForDouble(previousValue)

            // Input within bounds is forwarded as is, and an empty input is forwarded as an empty
            // string.
            if (inputString.isValueInBoundaries(minFieldValue, maxFieldValue)) {
                if (inputString.isEmpty()) {
                    listener.onFieldValueUpdated("", field)
                } else {
                    listener.onFieldValueUpdated(inputString, field)
                }
            } else {
                // Missing bounds are replaced by the Int range so that the check and the message
                // have numbers to work with.
                if (minFieldValue == null) {
                    minFieldValue = Int.MIN_VALUE.toDouble()
                }
                if (maxFieldValue == null) {
                    maxFieldValue = Int.MAX_VALUE.toDouble()
                }
                // The toast shows only when the previous text was within bounds, so the message
                // appears once when input leaves the range, not on every further invalid
                // keystroke.
                if (previousValue.isValueInBoundaries(minFieldValue, maxFieldValue)) {
                    UiUtil.toast(value.context, getOutOfBoundariesMessage(isDecimal, minFieldValue, maxFieldValue, value.context))
                }
                // Out-of-range input clears the stored value while the typed text stays in the
                // EditText.
                listener.onFieldValueUpdated("", field)
            }

            // The other cells are refreshed after every handled edit, whether it was valid or not.
            listener.updateAllCellsExcept(field)
        }
    }
}
