/*
 * Builds the form cell for an address field. It inflates the address layout and forwards taps on
 * the cell to the listener with the field's id. It returns a FieldBuilder whose refresh lambda
 * shows the plan's formatted address.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi

class FormFieldAddressBuilder private constructor(): AbstractFormFieldBuilder() {

  companion object {

    @JvmStatic
    fun build(context: Context, field: Field, listener: IFormEventChanged, plan: PlanData) : FieldBuilder {
      val addressCellView = LayoutInflater.from(context).inflate(R.layout.form_cell_address, null)

      val descriptionTextView = addressCellView.findViewById<TextView>(R.id.field_description_text_view)

      addressCellView.setOnClickListener {
        listener.onAddressPickerClick(field.id)
      }

      return FieldBuilder(FieldUi(addressCellView, {
        // Metadata is read inside the lambda rather than at build time, so each run shows the
        // plan's current address instead of a value captured when the cell was built.
        val metadata = ProjectManagerPrivate.Instance().getMeta(plan.planId)

        // A null metadata object and an empty formatted address both fall back to the localized
        // prompt string.
        val addressTitle = if (metadata != null && metadata.address.addressFormatted.isNotEmpty()) {
          metadata.address.addressFormatted
        } else {
          context.resources.getString(R.string.EnterAddress)
        }

        descriptionTextView.text = addressTitle
      }))
    }
  }
}
