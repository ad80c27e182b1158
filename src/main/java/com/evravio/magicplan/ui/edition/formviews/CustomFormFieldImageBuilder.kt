/*
 * Wraps a CustomPhotosFormView as the form cell for an image field. The view gets its session,
 * field, listener, image base path and gallery or sidebar flags before its components are
 * initialised.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.ICustomFormListener
import com.evravio.magicplan.ui.edition.models.FieldUi

class CustomFormFieldImageBuilder private constructor(): AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(
            context: Context,
            field: Field,
            formSession: FormSession,
            listener: ICustomFormListener,
            imageBasePath: String,
            isFormEnabled: Boolean,
            isGallery: Boolean = false,
            isSidebar: Boolean = false,
        ): FieldBuilder {
            val photoFragment = CustomPhotosFormView(context)

            photoFragment.formSession = formSession
            photoFragment.field = field
            photoFragment.listener = listener
            photoFragment.imageBasePath = imageBasePath
            photoFragment.isGallery = isGallery
            photoFragment.isSidebar = isSidebar

            // A disabled form, or a field that isFieldEnabled rejects, puts the view into
            // read-only mode; this happens before initViewComponents runs.
            if (!isFormEnabled || !isFieldEnabled(field)) {
                photoFragment.readOnly()
            }
            photoFragment.initViewComponents(context)
            // Each refresh updates the title and photos first and then the field state, both on
            // the same view instance.
            val fieldUi = FieldUi(
                photoFragment,
                {
                    photoFragment.updateTitleAndPhotos()
                    photoFragment.updateField()
                }
            )
            return FieldBuilder(fieldUi)
        }
    }
}
