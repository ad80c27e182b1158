/*
 * Builds an illustration cell that takes no listener and shows only the field's image. It inflates
 * the illustration layout, fills it once right away, and wraps it in a FieldBuilder whose refresh
 * callback repeats the same fill. Both paths go through updateFieldIllustration, which hands the
 * bitmap and SVG views to setImage from AbstractFormFieldBuilder.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.symbols.views.SymbolView

class FormFieldIllustrationBuilder private constructor() : AbstractFormFieldBuilder() {

    companion object {
        @JvmStatic
        fun build(context: Context, field: Field, formSession: FormSession): FieldBuilder {
            val cellView = LayoutInflater.from(context)
                .inflate(R.layout.form_cell_illustration, null)
            // The first fill happens here, so the image is shown without waiting for the first
            // refresh.
            updateFieldIllustration(cellView, field, context, formSession)

            return FieldBuilder(FieldUi(cellView) { updateFieldIllustration(cellView, field, context, formSession)
            })
        }

        /**
         * Looks up both views on every call and passes them together, along with the field,
         * session and context, to setImage.
         */
        private fun updateFieldIllustration(
            cellView: View,
            field: Field,
            context: Context,
            formSession: FormSession
        ) {
            val imageView: ImageView = cellView.findViewById(R.id.field_image_view)
            val imageSvg: SymbolView = cellView.findViewById(R.id.field_svg_view)

            setImage(imageView, imageSvg, field, formSession, context)
        }

    }
}
