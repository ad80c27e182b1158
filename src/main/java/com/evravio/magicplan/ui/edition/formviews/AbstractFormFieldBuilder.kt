/*
 * Shared helpers for form field builders: they decide whether a field is editable from its access
 * level, dim views of fields that are not, and show a field's image either as a bundled drawable
 * or through a SymbolView. They also read a field's optional min and max bounds from the
 * FormSession as nullable doubles.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FieldAccess
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.FormValue
import com.evravio.magicplan.ui.symbols.views.SymbolView

abstract class AbstractFormFieldBuilder {
    companion object {
        const val STYLE_BOLD = "bold"

        fun formValueFromString(string: String): FormValue {
            // An empty string gives the no-argument FormValue, not a FormValue that holds an empty
            // string.
            return if (string.isNotEmpty()) FormValue(string) else FormValue()
        }

        @JvmStatic
        fun isFieldEnabled(field: Field): Boolean {
            val access = field.access
            // Only read-only and locked fields count as disabled; every other access level counts
            // as enabled.
            return access != FieldAccess.FieldAccessReadOnly
                    && access != FieldAccess.FieldAccessLocked
        }

        fun applyAlphaIfFieldDisabled(view: View, field: Field) {
            val alphaValue = if (isFieldEnabled(field)) 1F else .5F
            view.alpha = alphaValue
        }

        fun setImage(imageView: ImageView, symbolView: SymbolView, field: Field, formSession: FormSession, context: Context) {
            val image = field.image
            // The image source wins and the svg name is used only when the source is empty; an
            // empty image gives an empty name.
            val imageName = if (image.isEmpty()) "" else image.source.ifEmpty { image.svg }

            var imageId = -1
            if (imageName.isNotEmpty()) {
                // The "default/" prefix and ".png" suffix are stripped before the drawable lookup,
                // so "default/door.png" is looked up as "door"; getIdentifier returns 0 when no
                // such drawable exists.
                imageId = context.resources.getIdentifier(
                    imageName.replace("default/".toRegex(), "").replace(".png".toRegex(), ""), "drawable", context.packageName
                )
                if (imageId != 0) {
                    imageView.visibility = View.VISIBLE
                    symbolView.visibility = View.GONE
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, imageId))
                }
            }

            // imageId stays -1 only when the name is empty, so this branch covers both "no name"
            // and "name not found", falling back to drawing the field with the SymbolView.
            if (imageName.isEmpty() || imageId == 0) {
                imageView.visibility = View.GONE
                symbolView.visibility = View.VISIBLE
                symbolView.setField(field)
                symbolView.setFormSession(formSession)
                symbolView.invalidate()
            }
        }

        fun getMaxFieldValue(formSession: FormSession, field: Field): Double? {
            val value = formSession.getMaxValue(field.id)
            // Returns null when the session has no bound for this field.
            return if (value.hasValue()) {
                value.asDouble()
            } else {
                null
            }
        }

        fun getMinFieldValue(formSession: FormSession, field: Field): Double? {
            val value = formSession.getMinValue(field.id)
            return if (value.hasValue()) {
                value.asDouble()
            } else {
                null
            }
        }
    }
}
