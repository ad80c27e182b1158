/*
 * Builds the cell for a distance form item by inflating its layout and leaving all of its content
 * to updateDistance.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.evravio.magicplan.R
import com.evravio.magicplan.core.model.form.FormItem
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

class CustomFormFieldDistanceBuilder private constructor(): AbstractFormDistanceBuilder() {

    companion object {
        @JvmStatic
        fun build(
            context: Context,
            formItem: FormItem,
            formSession: FormSession,
            formChangedListener : IFormEventChanged,
            fieldChangeListener: IFieldChangeListener,
            isFormEnabled: Boolean
        ): FieldBuilder {
            val fieldView: View = LayoutInflater.from(context).inflate(R.layout.custom_form_cell_distance, null)

            // build never calls updateDistance itself, so the inflated view stays unfilled until
            // the FieldUi callback runs. Every run passes the same captured view, item, session,
            // both listeners and the isFormEnabled flag.
            val fieldUi = FieldUi(fieldView) {
                updateDistance(
                    context,
                    fieldView,
                    formItem,
                    formSession,
                    formChangedListener,
                    fieldChangeListener,
                    isFormEnabled
                )
            }

            return FieldBuilder(fieldUi)
        }
    }
}
