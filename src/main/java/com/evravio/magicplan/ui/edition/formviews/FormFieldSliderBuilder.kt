/*
 * Builds a form cell with a label, an optional localized description and a SeekBar bound to one
 * field value. The update reads the stored value from the FormSession as a string and parses it
 * into the SeekBar progress. It then installs a listener that reports every progress change back
 * through IFormEventChanged as a string. Build runs the update once, then hands FieldUi a lambda
 * that repeats it on the same view with the same captured field, session and listener.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.evravio.magicplan.R
import com.evravio.magicplan.core.environment.Localization
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.interfaces.IFormEventChanged
import com.evravio.magicplan.ui.edition.models.FieldUi
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class FormFieldSliderBuilder private constructor() :
    AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(
            context: Context,
            field: Field,
            formSession: FormSession,
            isFormEnabled: Boolean,
            listener: IFormEventChanged,
        ): FieldBuilder {
            // Create cell view
            val cellView: View = LayoutInflater.from(context).inflate(R.layout.form_cell_slider, null)

            // Update cell view
            updateFieldSlider(cellView, field, formSession, isFormEnabled, listener)

            // Create FieldUi
            val fieldUi = FieldUi(cellView) { updateFieldSlider(cellView, field, formSession, isFormEnabled, listener) }
            return FieldBuilder(fieldUi)
        }

        private fun updateFieldSlider(
            cellView: View,
            field: Field,
            formSession: FormSession,
            isFormEnabled: Boolean,
            listener: IFormEventChanged,
        ) {
            val labelTextView = cellView.findViewById<TextView>(R.id.label_text_view)
            val descriptionTextView = cellView.findViewById<TextView>(R.id.description_text_view)
            val seekBar = cellView.findViewById<SeekBar>(R.id.progress_seek_bar)

            labelTextView.text = field.label

            // Whether the description is shown depends on the current language code, but the text
            // written is field.description.
            if (field.hasLocalizedDescription(Localization.LanguageCode())) {
                descriptionTextView.visibility = View.VISIBLE
                descriptionTextView.text = field.description
            } else {
                descriptionTextView.visibility = View.GONE
            }

            seekBar.isEnabled = isFormEnabled

            // An empty value leaves the SeekBar at its current progress. Otherwise Integer.valueOf
            // parses the value, so "40" gives progress 40, while a string such as "4.5" throws
            // NumberFormatException.
            val value = formSession.getValue(field.getID()).asString()
            if (!TextUtils.isEmpty(value)) {
                val progress = Integer.valueOf(value)
                seekBar.progress = progress
            }

            // On the first update the listener is attached only after progress is set, so that
            // assignment is not reported. On a rerun the previous listener is still attached when
            // progress changes, so a different stored value is reported through it.
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // fromUser is ignored, so changes made in code are reported the same way as drags.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    listener.onFieldValueUpdated(progress.toString(), field)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Nothing
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Nothing
                }
            })
        }
    }
}
