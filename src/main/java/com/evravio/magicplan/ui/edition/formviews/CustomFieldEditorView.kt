/*
 * A collapsible section that lists custom fields in a RecyclerView and switches between viewing
 * and editing them. Every constructor inflates the layout and wires the Edit and Cancel buttons.
 * After that, setData supplies the label and listener, and setFieldList supplies the rows.
 * Entering edit mode sends false to the listener, shows the list, and swaps Edit for Cancel and
 * Delete; cancelling reverses each step and drops the adapter's pending deletions.
 */
package com.evravio.magicplan.ui.edition.formviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evravio.magicplan.core.swig.Field
import com.evravio.magicplan.core.swig.FormSession
import com.evravio.magicplan.databinding.FormCustomFieldEditorBinding
import com.evravio.magicplan.ui.edition.adapters.CustomFieldAdapter
import com.evravio.magicplan.ui.edition.interfaces.ICustomFieldUpdatedListener

class CustomFieldEditorView : ConstraintLayout {
    lateinit private var binding: FormCustomFieldEditorBinding

    /**
     * Null until setFieldList runs. The edit-mode calls use ?. so toggling before then only
     * changes button visibility.
     */
    var adapter: CustomFieldAdapter? = null

    private var customFieldUpdatedListener: ICustomFieldUpdatedListener? = null
    private var planId: String? = null
    private var formSession : FormSession? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // With attachToParent set to true, the inflated layout is added to this view directly.
        binding = FormCustomFieldEditorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.customFieldEdit.setOnClickListener { enterEditMode() }
        binding.customFieldCancel.setOnClickListener { cancelEditMode() }
    }

    fun setData(sectionLabel:String, listener: ICustomFieldUpdatedListener?, planId: String, formSession: FormSession) {
        binding.customFieldLabel.text = sectionLabel
        this.customFieldUpdatedListener = listener
        this.planId = planId
        this.formSession = formSession
    }

    fun setFieldList(fieldList: List<Field>) {
        // Each call builds a fresh adapter, discarding any edit state held by the previous one.
        adapter = CustomFieldAdapter(fieldList)
        binding.customFieldRecyclerView.adapter = adapter
        binding.customFieldRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.customFieldRecyclerView.setHasFixedSize(true)
        adapter?.run {
            // With zero fields there is nothing to edit, so the Edit button is hidden.
            if (itemCount < 1) binding.customFieldEdit.visibility = View.GONE
        }
    }

    private fun enterEditMode() {
        customFieldUpdatedListener?.toggleCustomFieldEditMode(false)
        binding.customFieldRecyclerView.visibility = View.VISIBLE
        adapter?.setEditMode(true)
        binding.customFieldEdit.visibility = View.GONE
        binding.customFieldCancel.visibility = View.VISIBLE
        binding.customFieldDelete.visibility = View.VISIBLE
    }

    private fun cancelEditMode() {
        customFieldUpdatedListener?.toggleCustomFieldEditMode(true)
        binding.customFieldRecyclerView.visibility = View.GONE
        // Pending deletions are cleared before leaving edit mode, so a cancelled session leaves no
        // fields marked.
        adapter?.clearFieldsToDelete()
        adapter?.setEditMode(false)
        binding.customFieldEdit.visibility = View.VISIBLE
        binding.customFieldCancel.visibility = View.GONE
        binding.customFieldDelete.visibility = View.GONE
    }

    /**
     * Hides only Edit and Delete; Cancel keeps whatever visibility it already has.
     */
    fun enableReadOnlyMode() {
        binding.customFieldDelete.visibility = View.GONE
        binding.customFieldEdit.visibility = View.GONE
    }
}
