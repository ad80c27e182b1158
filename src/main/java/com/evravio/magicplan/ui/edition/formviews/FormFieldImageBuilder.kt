/*
 * Wraps a PhotosFormView for an image field in a FieldBuilder. The sidebar flag and the read-only
 * state are set before initViewComponents runs. The 360 flag is read from the session once at
 * build time and captured by the refresh callback, so every later updateField call reuses that
 * value.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.swig
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

class FormFieldImageBuilder private constructor() : AbstractFormFieldBuilder() {

    companion object {
        @JvmStatic
        fun build(
            context: Context,
            field: Field,
            formSession: FormSession,
            listener: IFormEventChanged,
            imageBasePath: String,
            isFormEnabled: Boolean,
            isPhotoNote: Boolean,
            isSidebar: Boolean = false,
        ): FieldBuilder {
            val view =
                PhotosFormView(context, formSession, field, imageBasePath, listener)

            view.isSidebar = isSidebar

            // Set self read-only if form or field are read-only
            if (!isFormEnabled || !isFieldEnabled(field)) {
                view.readOnly()
            }

            // Called after the sidebar flag and read-only state are set, so both are already in
            // place when it runs.
            view.initViewComponents(context)

            val is360 = is360(formSession)

            // Dim the view if the field is disabled
            if (!isPhotoNote) {
                applyAlphaIfFieldDisabled(view, field)
            }

            return FieldBuilder(FieldUi(view) { view.updateField(is360) })
        }

        /**
         * Reads the session-wide value stored under the 360 image field id, not a value of the
         * field being built.
         */
        private fun is360(formSession: FormSession): Boolean {
            return formSession.getValue(swig.getFieldImage360()).asBool()
        }


    }

}
