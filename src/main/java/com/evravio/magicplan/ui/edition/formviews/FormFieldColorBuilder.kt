/*
 * Builds a color field cell by creating a ColorPickerFieldView and initializing it from the field
 * and the form session.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.edition.views.ColorPickerFieldView

class FormFieldColorBuilder private constructor() : AbstractFormFieldBuilder() {

  companion object {

    @JvmStatic
    fun build(context: Context, field: Field, formSession: FormSession) : FieldBuilder {
      val colorPickerFieldView = ColorPickerFieldView(context)
      colorPickerFieldView.initForm(field, formSession)

      // The refresh action is null, so this builder binds the view only once, through initForm.
      return FieldBuilder(FieldUi(colorPickerFieldView, null))
    }

  }
}
