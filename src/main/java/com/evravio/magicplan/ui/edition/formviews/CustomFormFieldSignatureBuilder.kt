/*
 * Uses a CustomSignatureFieldView directly as the cell instead of inflating a layout. The view is
 * bound to the field and session once through initForm, and later refreshes only call refreshUI on
 * that same view.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.edition.views.CustomSignatureFieldView

/**
 * Builds the form cell for a Signature Field, backed by a CustomSignatureFieldView.
 */
class CustomFormFieldSignatureBuilder private constructor() : AbstractFormFieldBuilder() {

    companion object {

        @JvmStatic
        fun build(context: Context, field: Field, formSession: FormSession, isSidebar: Boolean): FieldBuilder {
            val cellView = CustomSignatureFieldView(context)
            cellView.initForm(field, formSession, isSidebar)

            return FieldBuilder(FieldUi(cellView) {
                cellView.refreshUI()
            })
        }

    }
}
