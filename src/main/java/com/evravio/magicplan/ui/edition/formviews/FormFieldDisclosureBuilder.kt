/*
 * Builds a collapsible section header cell for a form field. The field's session value holds the
 * open state: "0" or an empty value means collapsed, and anything else means expanded. build picks
 * the arrow icon from that state, and each tap reads the state again, writes the opposite value
 * ("1" or "0") through the listener, rotates the arrow and asks for all cells to be refreshed.
 * hierarchyLevel switches between top-level and nested styling, and the FieldUi updater redraws
 * only the field's image, leaving the label, style and arrow as built.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.symbols.views.SymbolView

import kotlin.jvm.JvmStatic

/**
 * The constructor is private; cells are made only through build.
 */
class FormFieldDisclosureBuilder private constructor() : AbstractFormFieldBuilder() {

    companion object {

        @JvmStatic
        fun build(
            context: Context,
            field: Field,
            formSession: FormSession,
            listener: IFormEventChanged,
            hierarchyLevel: Int = 0
        ): FieldBuilder {

            val cellView = LayoutInflater.from(context).inflate(R.layout.form_cell_disclosure, null)
            val text = cellView.findViewById<TextView>(R.id.label_text_view)
            val svgView = cellView.findViewById<SymbolView>(R.id.field_svg_view)
            val imageView = cellView.findViewById<ImageView>(R.id.field_image_view)
            val disclosureImageView = cellView.findViewById<ImageView>(R.id.disclosure_image_view)
            val layoutRoot = cellView.findViewById<View>(R.id.layoutRoot)

            text.text = field.label

            // Only the exact style string "bold" changes the typeface; every other style keeps the
            // default.
            if (field.style == "bold") {
                text.typeface = Typeface.DEFAULT_BOLD
            }
            // The updater repeats this same setImage call, so the image is the only part of the
            // cell that updates refresh.
            setImage(imageView, svgView, field, formSession, context)

            // A value of "0" or an empty value means the section is collapsed
            val currentValue = formSession.getValue(field.id).asString()
            val willExpand = currentValue == "0" || currentValue.isEmpty()
            // willExpand being true means the section is currently collapsed, so the collapsed
            // icon is shown.
            disclosureImageView.setImageDrawable(
                if (willExpand) {
                    ContextCompat.getDrawable(context, R.drawable.ic_disclosure_collapsed)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_disclosure_expanded)
                }
            )

            // Level 0, the default, gets the top-level look; any other value, including a negative
            // one, gets the white nested look with a visible separator.
            if (hierarchyLevel == 0) {
                layoutRoot.setBackgroundResource(R.color.default_fragments_background)
                disclosureImageView.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_color))
            } else {
                layoutRoot.setBackgroundResource(R.color.white)
                disclosureImageView.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_primary))
                val separator = cellView.findViewById<View>(R.id.separator)
                separator.visibility = View.VISIBLE
            }

            cellView.setOnClickListener {
                // The state is read again on every tap instead of using the build-time value, so
                // taps alternate: from "" the tap writes "1" and rotates to 90°, and the next tap
                // reads "1", writes "0" and rotates back to 0°.
                val currentValue = formSession.getValue(field.id).asString()
                val willExpand = currentValue == "0" || currentValue.isEmpty()
                listener.onFieldValueUpdated(if (willExpand) "1" else "0", field)
                // The rotation is applied to the drawable chosen at build; the tap never swaps the
                // icon itself.
                disclosureImageView.animate().rotation(if (willExpand) 90f else 0f).start()
                // The refresh runs after the new value is written, so the other cells see the
                // updated open state.
                listener.updateAllCells()
            }

            return FieldBuilder(
                FieldUi(cellView, object : FieldUi.Updater {
                    override fun update() {
                        setImage(imageView, svgView, field, formSession, context)
                    }
                })
            )
        }
    }
}
