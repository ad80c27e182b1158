/*
 * Builds the form row for a color field. A CustomColorPickerFieldView is created, bound to the
 * field and FormSession through initForm, and wrapped in a FieldUi with a null second argument
 * inside a FieldBuilder. The private constructor leaves build as the only entry point.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.edition.views.CustomColorPickerFieldView

class CustomFormFieldColorBuilder private constructor() : AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(
            context: Context,
            field: Field,
            formSession: FormSession
        ): FieldBuilder {
            val customColorPickerFieldView = CustomColorPickerFieldView(context)
            customColorPickerFieldView.initForm(field, formSession)
            return FieldBuilder(FieldUi(customColorPickerFieldView, null))
        }
    }
}
