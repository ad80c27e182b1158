/*
 * Draws a distance field of a form into a cell and opens a dimensions picker when the cell is
 * tapped. updateDistance fills the label and formatted value from the form session, greys the cell
 * when the field may not change, and installs the click listener. The picker's callbacks either
 * clear the value or pass the picked one to updateDistanceValue, and both paths call
 * updateDistance again on the same cell to redraw it. Custom items use a MaterialButton inside
 * distanceLayout; other items use a TextView inside frameLayoutCellList.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.isValueInBoundaries
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.model.form.FormItem
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.SetValue_Status
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment
import com.evravio.magicplan.ui.dimensions.models.Setting
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.RegexUtil
import com.evravio.magicplan.util.StringUtil
import com.evravio.magicplan.util.UiUtil

abstract class AbstractFormDistanceBuilder : AbstractFormFieldBuilder() {
    companion object {


        /**
         * Can run again on an already bound cell: each run sets the texts, colours and click
         * listener anew from the session's current value.
         */
        fun updateDistance(
            context: Context, cellView: View, formItem: FormItem, formSession: FormSession,
            formChangedListener: IFormEventChanged, fieldChangeListener: IFieldChangeListener, isFormEnabled: Boolean
        ) {

            val field = formItem.field ?: return

            val fieldName = cellView.findViewById<TextView>(R.id.fieldName)
            // Both branches are TextViews, since MaterialButton extends one; the custom branch is
            // cast back to MaterialButton further down.
            val fieldValue = if (formItem.isCustom) {
                cellView.findViewById<MaterialButton>(R.id.distanceButton)
            } else {
                cellView.findViewById<TextView>(R.id.customFormValueChosen)
            }

            val root = if (formItem.isCustom) {
                cellView.findViewById<ViewGroup>(R.id.distanceLayout)
            } else {
                cellView.findViewById<ViewGroup>(R.id.frameLayoutCellList)
            }

            if (formItem.isCustom) {
                val mandatoryIcon = cellView.findViewById<ImageView>(R.id.mandatoryIcon)
                CustomFormsViewHelper.updateMandatoryIcon(context, field, formSession, mandatoryIcon)
            }

            fieldName.text = field.name
            val formInchValue = formSession.getValue(field.id).asString()
            // Any text that does not parse as a number falls back to 0.0, and that number is also
            // what the picker later receives as its starting value.
            val formInchDouble = try {
                formInchValue.toDouble()
            } catch (e: Exception) {
                0.0
            }

            if (formItem.isCustom) {
                val distanceButton = fieldValue as MaterialButton
                // An empty value shows the Measure prompt and icon. Otherwise the formatted
                // distance has its quote marks spelled out: if the formatted text were 5' 3", the
                // replacements would turn it into 5 ft 3 in.
                if (formInchValue.isEmpty()) {
                    distanceButton.text = context.getString(R.string.Measure)
                    distanceButton.setIconResource(R.drawable.icon_distance)
                } else {
                    val dimension = swig.FormatDistance(formInchDouble)
                    distanceButton.text = dimension.replace("\"", " in").replace("'", " ft")
                    // Drops the icon so only the value shows; it returns on a later rebind once
                    // the value is empty again.
                    distanceButton.icon = null
                }
                // The field counts as locked when either the session or the listener refuses a
                // change; this branch only sets the grey colours.
                if (!formSession.canChange(field.id).first || !fieldChangeListener.canChange(field)) {
                    fieldValue.setTextColor(ContextCompat.getColor(context, R.color.disabled_form_field_grey))
                    distanceButton.setIconTint(ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_enabled)),
                        intArrayOf(ContextCompat.getColor(context, R.color.disabled_form_field_grey))))
                }

            } else {

                val finalValue = if (formInchValue.isEmpty()) {
                    ""
                } else {
                    swig.FormatDistance(formInchDouble)
                }

                fieldValue.text = finalValue
                if (!formSession.canChange(field.id).first || !fieldChangeListener.canChange(field)) {
                    fieldName.setTextColor(ContextCompat.getColor(context, R.color.disabled_form_field_grey))
                    fieldValue.setTextColor(ContextCompat.getColor(context, R.color.disabled_form_field_grey))
                }
            }
            // For custom items the click listener goes on the button, not on this container, so
            // this flag does not block their taps.
            root.isEnabled = isFormEnabled
            val clickListener = View.OnClickListener {
                formChangedListener.hideKeyboard()
                // Checked again at tap time because the session or the listener may have changed
                // since the cell was bound.
                if (!formSession.canChange(field.id).first || !fieldChangeListener.canChange(field)) {
                    // The field is disabled, then prevent the edition.
                    formChangedListener.showDisabledFieldClickMessage()
                    return@OnClickListener
                }

                // Carries the number parsed when the cell was last bound, not a fresh read from
                // the session.
                val bundle = getBundleForFragment(formItem, formInchDouble, formSession)
                // The tap fails with a ClassCastException unless the cell's context is a
                // BaseActivity.
                val activity = context as BaseActivity
                val fragmentTag = DimensionsPickerFragment::class.java.name

                // Reuse an existing picker; only a newly created one gets the arguments
                val fragment: DimensionsPickerFragment = activity.supportFragmentManager
                    .findFragmentByTag(fragmentTag) as DimensionsPickerFragment? ?: activity
                    .supportFragmentManager
                    .fragmentFactory
                    .instantiate(
                        ClassLoader.getSystemClassLoader(),
                        DimensionsPickerFragment::class.java.name
                    ).apply { arguments = bundle } as DimensionsPickerFragment
                // The callbacks close over this cell's views and field, so whichever picker
                // instance is reused, it redraws the cell that was tapped.
                fragment.setOnDimensionsChangeListener(object : DimensionsPickerFragment.OnDimensionsChangeListener {
                    override fun onCancel() {}
                    // Custom items clear the value in the session directly; other items send an
                    // empty string through onFieldValueUpdated. Both then redraw this cell and the
                    // rest of the form.
                    override fun onDimensionUnlocked() {
                        try {
                            if (formItem.isCustom) {
                                formSession.clearValue(field.id)
                            } else {
                                formChangedListener.onFieldValueUpdated("", field)
                            }
                            updateDistance(
                                context,
                                cellView,
                                formItem,
                                formSession,
                                formChangedListener,
                                fieldChangeListener,
                                isFormEnabled
                            )
                            formChangedListener.updateAllCells()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Receives the fragment so updateDistanceValue can dismiss it once the value
                    // is handled; withLaser is not used.
                    override fun onFinished(valueInMeters: Double, setting: Setting, withLaser: Boolean) {
                        updateDistanceValue(
                            cellView,
                            valueInMeters,
                            setting,
                            formItem,
                            isFormEnabled,
                            context,
                            fragment,
                            formSession,
                            fieldChangeListener,
                            formChangedListener
                        )
                    }

                    override fun onNextDimension(valueInMeters: Double, setting: Setting, withLaser: Boolean) {}

                    // Only custom items respond: they send an empty value and redraw the cell.
                    override fun onDeleteDimensionConstraint() {
                        // Update cell value view
                        if (formItem.isCustom) {
                            formChangedListener.onFieldValueUpdated("", field)
                            updateDistance(
                                context,
                                cellView,
                                formItem,
                                formSession,
                                formChangedListener,
                                fieldChangeListener,
                                isFormEnabled
                            )
                        }
                    }
                })
                fragment.show(activity.supportFragmentManager)
            }
            // A custom item reacts only to its button; any other item reacts to a tap anywhere in
            // its row.
            if (formItem.isCustom) {
                fieldValue.setOnClickListener(clickListener)
            } else {
                root.setOnClickListener(clickListener)
            }
        }

        /**
         * Returns an empty bundle when the item has no field. locked is put only when the session
         * reports the field as changed or set, and delete only for custom items.
         */
        private fun getBundleForFragment(formItem: FormItem, formInchDouble: Double, formSession: FormSession): Bundle {
            val bundle = Bundle()

            val field = formItem.field ?: return bundle
            bundle.putSerializable("field", CoreUtils.serializedField(field))
            if (formItem.isCustom) {
                bundle.putSerializable("delete", true)
            }

            bundle.putDouble("valueInMeters", formInchDouble)
            if (formSession.hasChanged(field.id) || formSession.isValueSet(field.id)) {
                bundle.putBoolean("locked", true)
            }
            val settings = Preferences.getUnitAndPrecision()
            bundle.putSerializable("setting", settings)
            return bundle
        }

        /**
         * Runs when the picker finishes. The chosen unit and precision are saved to preferences
         * before the range check, so they stay saved even when the value is rejected.
         */
        fun updateDistanceValue(
            cellView: View,
            valueInMeters: Double,
            setting: Setting,
            formItem: FormItem,
            isFormEnabled: Boolean,
            context: Context,
            fragment: DimensionsPickerFragment,
            formSession: FormSession,
            fieldChangeListener: IFieldChangeListener,
            formChangedListener: IFormEventChanged)
        {
            val field = formItem.field ?: return

            // The double's string form, after RegexUtil.prepStringForDouble, is what gets checked
            // against the limits and written to the session.
            var distanceStr = valueInMeters.toString()
            distanceStr = RegexUtil.prepStringForDouble(distanceStr)
            Preferences.setUnitAndPrecision(setting)

            // Either limit may be null; the toast below replaces a missing one with the Int range
            // ends.
            val minBoundary = getMinFieldValue(formSession, field)
            val maxBoundary = getMaxFieldValue(formSession, field)
            // In range but refused by the listener: nothing is written, yet the picker still
            // closes. Out of range, for example 12.0 with limits 0.5 and 10.0: a toast is shown
            // and the picker stays open.
            if (distanceStr.isValueInBoundaries(minBoundary, maxBoundary)) {
                if (fieldChangeListener.canChange(field, distanceStr)) {
                    val result =
                        formChangedListener.onFieldValueUpdated(distanceStr, field)
                    // Hands over to onNeedReload and returns at once, skipping the cell redraw and
                    // the dismiss below.
                    if (result == SetValue_Status.SetValueStatus_NeedReload) {
                        formChangedListener.onNeedReload()
                        return
                    }
                    updateDistance(
                        context,
                        cellView,
                        formItem,
                        formSession,
                        formChangedListener,
                        fieldChangeListener,
                        isFormEnabled
                    )
                    // Forces every cell to redraw, since other fields may depend on this value.
                    formChangedListener.forceUpdateAllCells()
                }
                fragment.dismiss()
            } else {
                UiUtil.toast(context, StringUtil.getOutOfBoundariesMessage(minBoundary
                    ?: Int.MIN_VALUE.toDouble(), maxBoundary ?: Int.MAX_VALUE.toDouble(), context))
            }
        }
    }
}
