/*
 * Shows one color field of a form and keeps it in sync with a FormSession. initForm binds the
 * field and session, then reads the stored hex string to set up the swatch, the buttons and the
 * mandatory icon. Tapping the swatch or picker button opens a ColorPickerSheetView over a scrim on
 * the activity's content view. The sheet reports back through onColorPicked, which stores a hex
 * string and re-renders. Reset clears the value and re-renders the same way.
 */
package com.evravio.magicplan.ui.edition.views

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import com.airbnb.paris.Paris
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.databinding.CustomFormCellColorBinding
import com.evravio.magicplan.ui.edition.helpers.CustomFormsViewHelper
import com.evravio.magicplan.ui.edition.interfaces.IColorSelectedListener

class CustomColorPickerFieldView : FrameLayout, IColorSelectedListener {
    /**
     * Generated layout binding from xml
     */
    private lateinit var binding: CustomFormCellColorBinding

    /**
     * Both are lateinit and set only by initForm, so a button click or color callback before
     * initForm throws.
     */
    private lateinit var field: Field
    private lateinit var formSession: FormSession
    /**
     * Opaque color shown on the swatch, or 0 when the field has no usable value; it is also passed
     * to the picker as its starting color.
     */
    private var fieldColor = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        binding = CustomFormCellColorBinding.inflate(LayoutInflater.from(context), this, true)

        binding.resetColorButton.setOnClickListener {
            onResetColorClick()
        }

        // Current color clicked
        binding.currentColorButton.setOnClickListener {
            hideKeyboard()
            openColorPicker()
        }

        binding.colorPickerButton.setOnClickListener {
            hideKeyboard()
            openColorPicker()
        }
    }

    fun initForm(field: Field, formSession: FormSession) {
        this.field = field
        this.formSession = formSession

        // For required fields the label's last character is dropped, so a label "Color*" shows as
        // "Color".
        binding.colorPickerLabel.text =
            if (field.isRequired) field.label.subSequence(0, field.label.length - 1) else field.label
        generateFieldColor(field, formSession)
        CustomFormsViewHelper.updateMandatoryIcon(
            context,
            field,
            formSession,
            binding.mandatoryIcon,
            isFieldFilled()
        )
    }

    private fun hideKeyboard() {
        try {
            val imm =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun openColorPicker() {
        // The cast fails unless the context is an Activity. The scrim and sheet go into the
        // activity's content view, not into this view.
        val rootView = (context as Activity).window.decorView.findViewById(android.R.id.content) as ViewGroup
        // Background sheet scrim
        val bottomSheetScrim = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            Paris.style(this).apply(R.style.bottom_sheet_scrim)
        }
        // Added before the sheet, so the sheet is drawn above the scrim.
        rootView.addView(bottomSheetScrim)

        // Bottom sheet
        ColorPickerSheetView(context).apply {
            // Parent modal view for click disable
            setScrim(bottomSheetScrim)

            // Color picker modal
            rootView.addView(this)

            // Passes this view as the listener, so the chosen color comes back through
            // onColorPicked.
            show(this@CustomColorPickerFieldView, field.label, fieldColor)
        }
    }

    override fun onColorPicked(color: Int) {
        // Zero is stored as TRANSPARENT_HEX. Otherwise the alpha byte is dropped and "ff"
        // appended, so 0xFFFF0000 gives "ffff0000", then "ff0000", stored as "ff0000ff".
        val colorString = if (color == 0) {
            TRANSPARENT_HEX
        } else {
            // Color int to "8 char" hex (without # sign)
            Integer.toHexString(color).substring(2) + "ff"
        }

        // Stores the new string, then re-reads the session to refresh the swatch, buttons and
        // icon.
        formSession.setValue(field.id, swig.FormValueWithString(colorString))
        generateFieldColor(field, formSession)

        CustomFormsViewHelper.updateMandatoryIcon(
            context,
            field,
            formSession,
            binding.mandatoryIcon,
            isFieldFilled()
        )
    }

    private fun generateFieldColor(field: Field?, formSession: FormSession?) {
        fieldColor = Color.argb(255, 255, 255, 255)
        // A null session yields a null value, which leads to the no-color branch.
        val value = formSession?.getValue(field?.id)
        // If field not undefined, proceed
        if (value != null && value.asString().length >= 6 && value.asString() != TRANSPARENT_HEX) {
            if (value.asString().startsWith("#")) {
                // Strips "#" on the value object so the first six characters are the RGB pairs.
                value.set(value.asString().replace("#", ""))
            }

            // Reads characters 0–5 as RR, GG and BB, and forces alpha to 255, so any trailing
            // alpha is ignored. For example, "ff0000ff" becomes opaque red.
            fieldColor = Color.argb(
                255,
                Integer.parseInt(value.asString().subSequence(0, 2).toString(), 16),
                Integer.parseInt(value.asString().subSequence(2, 4).toString(), 16),
                Integer.parseInt(value.asString().subSequence(4, 6).toString(), 16)
            )

            binding.currentColorButton.setBackgroundTintList(ColorStateList.valueOf(fieldColor))
        } else {
            fieldColor = 0
        }

        // A nonzero color shows the swatch and reset button and hides the picker button; zero does
        // the opposite.
        binding.currentColorButton.visibility = if (fieldColor != 0) View.VISIBLE else View.GONE
        binding.resetColorButton.visibility =
            if (fieldColor != 0) View.VISIBLE else View.GONE

        binding.colorPickerButton.visibility = if (fieldColor != 0) View.GONE else View.VISIBLE
    }

    private fun onResetColorClick() {
        // After clearing, the session is re-read to update the buttons and icon.
        formSession.clearValue(field.id)
        generateFieldColor(field, formSession)
        CustomFormsViewHelper.updateMandatoryIcon(
            context,
            field,
            formSession,
            binding.mandatoryIcon,
            isFieldFilled()
        )
    }

    private fun isFieldFilled(): Boolean {
        // A value counts as filled only if it is non-empty and differs from the field's default,
        // so a value equal to the default counts as unfilled.
        val valueString = formSession.getValue(field.id)?.asString()
        val defaultValueString = formSession.getDefaultValue(field.id)?.asString()
        return valueString != null && valueString != defaultValueString && valueString.isNotEmpty()
    }

    companion object {
        const val TRANSPARENT_HEX = "#00000000"
    }
}
