/*
 * Builds a form cell that displays an SVG held in a field value and forwards taps to an optional
 * listener. The update binds the SymbolView to the session's symbol instance, then either loads
 * the value as an SVG string or sets a symbol built from an empty string, and invalidates the
 * view. Build runs the update once and gives FieldUi a lambda that repeats it on the same view.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.Symbol
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.symbols.views.SymbolView
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class FormFieldSvgBuilder private constructor() :
    AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(
            context: Context,
            field: Field,
            formSession: FormSession,
            listener: IFormEventChanged?,
            isFormEnabled: Boolean,
        ): FieldBuilder {
            // Create cell view
            val cellView: View = LayoutInflater.from(context).inflate(R.layout.form_cell_svg, null)

            // Update cell view
            updateSVGView(cellView, field, formSession, listener, isFormEnabled)

            // Create FieldUi
            val fieldUi = FieldUi(cellView) { updateSVGView(cellView, field, formSession, listener, isFormEnabled) }
            return FieldBuilder(fieldUi)
        }

        private fun updateSVGView(
            cellView: View,
            field: Field,
            formSession: FormSession,
            listener: IFormEventChanged?,
            isFormEnabled: Boolean,
        ) {
            val context = cellView.context
            val svgView = cellView.findViewById<View>(R.id.svg_symbol_view) as SymbolView
            svgView.setSymbolInstance(formSession.symbolInstance)

            val value = formSession.getValue(field.getID()).asString()
            // Only a non-empty value sets the transparent background. An empty value leaves the
            // background as it was.
            if (0 < value.length) {
                svgView.background = ContextCompat.getDrawable(context, R.color.transparent)
                svgView.setSVGString(value)
            } else {
                svgView.setSymbol(Symbol(""))
            }
            svgView.invalidate()
            svgView.setEnabled(isFormEnabled)
            // The click listener is set even when listener is null, and a tap then does nothing.
            // When isFormEnabled is false, the disabled view does not fire click callbacks.
            svgView.setOnClickListener {
                if(listener != null) {
                    listener.onSvgViewClick(field)
                }
            }
        }
    }
}
