/*
 * Builds the form cell for a yes/no field as a switch with a title, an optional subtitle and an
 * image. build only inflates the layout. All binding happens in updateField, which runs each time
 * the FieldUi refresh lambda is invoked. The switch state comes from the form session's stored
 * string. A toggle sends a new string to the IFormEventChanged listener and then asks it to
 * refresh every cell.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.AnnotationDisplay
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi
import com.evravio.magicplan.ui.symbols.views.SymbolView

class FormFieldBooleanBuilder private constructor(): AbstractFormFieldBuilder() {

  companion object {

    @JvmStatic
    fun build(context: Context, field: Field, formSession: FormSession, focusChangeListener: IFormEventChanged, isFormEnabled: Boolean) : FieldBuilder {
      //Init view cell
      val booleanCellView = LayoutInflater.from(context).inflate(R.layout.form_cell_boolean, null)

      // The same inflated view is rebound on every refresh, so updateField looks its child views
      // up again each time.
      return FieldBuilder(FieldUi(booleanCellView, {
        updateField(booleanCellView, field, formSession, focusChangeListener, isFormEnabled, context)
      }))
    }

    private fun updateField(cellView : View, field : Field, formSession : FormSession, formEventListener : IFormEventChanged, isFormEnabled: Boolean, context : Context) {
      val fieldImage = cellView.findViewById<ImageView>(R.id.field_image_view)
      val fieldImage2 = cellView.findViewById<SymbolView>(R.id.field_svg_view)
      setImage(fieldImage, fieldImage2, field, formSession, context)

      val booleanTitleView = cellView.findViewById<TextView>(R.id.boolean_title)
      val booleanSubtitleView = cellView.findViewById<TextView>(R.id.boolean_subtitle)
      val booleanSwitch = cellView.findViewById<SwitchCompat>(R.id.switch1)

      booleanTitleView.text = field.label
      if(field.description!=null && !field.description.isEmpty()){
        booleanSubtitleView.text = field.description
      }else
        booleanSubtitleView.visibility = View.GONE

      // A disabled form only blocks toggling; the label, subtitle and image are still bound.
      booleanSwitch.isEnabled = isFormEnabled

      val fieldValue = formSession.getValue(field.id, true).asString()

      val fieldAnnotationDisplay = field.annotationDisplay
      // This is computed once per bind and captured by the listener below.
      val annotationIfValueSet = fieldAnnotationDisplay == AnnotationDisplay.AnnotationDisplayIfValueSet

      // Detaching the listener first keeps the isChecked assignment below from firing the previous
      // listener, which would write a value to the session during a plain refresh.
      booleanSwitch.setOnCheckedChangeListener(null)

      // Only "1" and "1.true" count as on; "0", "" or null all leave the switch off.
      val checked = when {
        fieldValue == null -> false
        fieldValue == "1" -> true
        fieldValue == "1.true" -> true
        else -> false
      }

      booleanSwitch.isChecked = checked

      // The new value comes from the stored value, not from isChecked: "1" and "1.true" become "0", and
      // anything else (including "" or null) becomes "1".
      booleanSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
        val value = formSession.getValue(field.id, true).asString()
        // A "0" value is cleared instead of toggled when the annotation only shows for set values
        if (value == "0" && annotationIfValueSet) {
          formEventListener.onFieldValueUpdated("", field)
        } else {
          if (value == "1" || value == "1.true") {
            formEventListener.onFieldValueUpdated("0", field)
          } else {
            formEventListener.onFieldValueUpdated("1", field)
          }
        }
        // After the write, every cell is refreshed, so this switch is rebound from the session's
        // updated value.
        formEventListener.updateAllCells()
      }


    }


  }

}
