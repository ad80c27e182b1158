/*
 * Builds a form cell that lists a field's values as segments in a six-column grid. The update
 * reads the values and the localized label from the FormSession and hides the label when it is
 * empty. It then installs a new SegmentAdapter and GridLayoutManager on the RecyclerView. Build
 * runs the update once and gives FieldUi a lambda that runs it again on the same view, so each
 * rerun replaces the adapter and the layout manager rather than reusing them.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.environment.Localization
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.ui.edition.adapters.SegmentAdapter
import com.evravio.magicplan.ui.edition.models.FieldUi
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class FormFieldSegmentBuilder private constructor() :
    AbstractFormFieldBuilder() {
    companion object {
        @JvmStatic
        fun build(
            context: Context,
            field: Field,
            formSession: FormSession,
            isFormEnabled: Boolean,
        ): FieldBuilder {
            // Create cell view
            val cellView: View = LayoutInflater.from(context).inflate(R.layout.form_cell_segment_list, null)

            // Update cell view
            updateFieldSegmentList(context, cellView, field, formSession, isFormEnabled)

            // Create FieldUi
            val fieldUi = FieldUi(cellView) { updateFieldSegmentList(context, cellView, field, formSession, isFormEnabled) }
            return FieldBuilder(fieldUi)
        }

        private fun updateFieldSegmentList(
            context: Context,
            cellView: View,
            field: Field,
            formSession: FormSession,
            isFormEnabled: Boolean,
        ) {
            val values = formSession.getFieldValues(field)

            val labelView = cellView.findViewById<TextView>(R.id.label_text_view)
            labelView.text = formSession.getLabel(field, Localization.LanguageCode())
            labelView.visibility = if (labelView.text.isEmpty()) View.GONE else View.VISIBLE

            val listView: RecyclerView = cellView.findViewById(R.id.segment_list_recycler_view)
            val adapter = SegmentAdapter(values, field, formSession)
            // In Android, setEnabled on a RecyclerView does not propagate to its child views.
            listView.setEnabled(isFormEnabled)

            // The grid has 6 columns, and each position takes the span the adapter returns for it.
            // For example, a span of 6 fills a whole row, and a span of 2 fits three segments in a
            // row.
            val layoutManager = GridLayoutManager(context, 6)

            listView.setLayoutManager(layoutManager)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = adapter.getSpanSize(position)
            }
            listView.adapter = adapter
        }
    }
}
