/*
 * Builds the form cell that lists a symbol's custom fields and wires up its delete action. build
 * creates a CustomFieldEditorView with the header, plan id, session and field list, then wraps it
 * in a FieldUi whose updater calls updateFieldCustomField. The delete handler is attached only
 * when that updater runs and the view already has an adapter, so a cell whose updater never runs
 * has no delete action. A delete removes the marked fields from the symbol's custom fields form,
 * from the adapter and through the listener, switches the adapter out of edit mode, and then saves
 * the custom symbols.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.Tasks
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.CustomAttributeDynamicForm
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.SymbolManager
import com.evravio.magicplan.ui.edition.interfaces.ICustomFieldUpdatedListener
import com.evravio.magicplan.ui.edition.models.FieldUi

import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so cells are made only through the companion's build.
 */
class FormFieldCustomFieldBuilder private constructor() : AbstractFormFieldBuilder() {

    companion object {

        @JvmStatic
        fun build(
            context: Context,
            headerName: String,
            formSession: FormSession,
            plan: PlanData,
            customFields: List<Field>,
            listener: ICustomFieldUpdatedListener?,
            isFormEnabled: Boolean
        ): FieldBuilder {
            val fieldUi =
                CustomFieldEditorView(context).apply {
                    this.setData(headerName, listener, plan.planId, formSession)
                    this.setFieldList(customFields)
                }
            val uiFieldUpdateDelegate = object : FieldUi.Updater {
                override fun update() {
                    // The lambda captures build's arguments, so every update uses the field list,
                    // listener and isFormEnabled exactly as they were passed at build time.
                    updateFieldCustomField(fieldUi, formSession, customFields, listener, isFormEnabled)
                }
            }
            return FieldBuilder(FieldUi(fieldUi, uiFieldUpdateDelegate))
        }

        private fun updateFieldCustomField(
            view: CustomFieldEditorView,
            formSession: FormSession,
            fieldList: List<Field>,
            listener: ICustomFieldUpdatedListener?,
            isFormEnabled: Boolean
        ) {
            view.adapter?.also { adapter ->
                val recyclerView: RecyclerView = view.findViewById(R.id.customFieldRecyclerView)
                val cancelView: TextView = view.findViewById(R.id.customFieldCancel)
                val deleteView: TextView = view.findViewById(R.id.customFieldDelete)
                val editView: TextView = view.findViewById(R.id.customFieldEdit)
                // Read-only mode is only ever switched on here; for an enabled form the view keeps
                // whatever mode it already has.
                if (!isFormEnabled) {
                    view.enableReadOnlyMode()
                }
                deleteView.setOnClickListener {
                    val symbolManager = SymbolManager.get()
                    // The symbol is looked up again through SymbolManager by the session's symbol
                    // id, and its custom fields form is the one the removals target.
                    val symbol = symbolManager.getSymbol(formSession.symbolInstance.symbol.id)
                    val customFieldForm = CustomAttributeDynamicForm.GetCustomFieldsForm(symbol)
                    val deletedCustomFields = mutableListOf<String>()
                    // Walk the pending deletions from last to first
                    for (i in adapter.fieldsToDelete.size - 1 downTo 0) {
                        val index = adapter.fieldsToDelete[i]
                        // Entries in fieldsToDelete are used as positions in fieldList, so the id
                        // comes from the list given to build while the adapter is shrunk by the
                        // same index.
                        val fieldId = fieldList[index].id
                        symbolManager.removeField(customFieldForm.id, fieldId)
                        adapter.removeFieldAtIndex(adapter.fieldsToDelete[i])
                        deletedCustomFields.add(fieldId)
                    }
                    // Pending selections are cleared only after the loop, so none of them carry
                    // over into the next delete.
                    adapter.clearFieldsToDelete()
                    adapter.notifyDataSetChanged()
                    listener?.onCustomFieldsDeleted(deletedCustomFields)
                    listener?.toggleCustomFieldEditMode(true)
                    adapter.setEditMode(false)
                    // Hiding the list, cancel and delete and showing edit puts the cell back into
                    // its non-editing layout.
                    recyclerView.isVisible = false
                    cancelView.isVisible = false
                    deleteView.isVisible = false
                    editView.isVisible = true
                    // The save goes through Tasks.call, so the click handler returns without
                    // waiting; the callable returns null because it has no result.
                    Tasks.call {
                        symbolManager.saveCustomSymbols()
                        null
                    }
                }
            }
        }
    }
}
