/*
 * Edits a task form for a placement held by a native editor. The editor's pointer comes in the
 * fragment arguments and is wrapped once the view exists. Backing out returns the serialized form
 * session with a canceled result. Validating may first show a dialog about applying the form
 * everywhere, and every path then goes on to the parent validation.
 */
package com.evravio.magicplan.ui.estimator.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PlacementEditor
import com.evravio.magicplan.ui.edition.fragments.TaskFormFragment

class ApplyToDetailsFormFragment : TaskFormFragment() {

    /**
     * Assigned only in onViewCreated, so anything that reaches onValidateClick before then finds
     * it uninitialized.
     */
    private lateinit var placementEditor: PlacementEditor

    companion object {
        /**
         * Key of the argument that holds the native editor pointer as a Long.
         */
        const val EXTRA_PLACEMENT_EDITOR_PTR = "EXTRA_PLACEMENT_EDITOR_PTR"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fires only when arguments exist but lack the key. finish() does not return, so the
        // lines below still run.
        if (arguments?.containsKey(EXTRA_PLACEMENT_EDITOR_PTR) == false) {
            getLifecycleActivity()?.finish()
        }

        // Wraps the native editor passed in as a raw pointer, without taking ownership
        val pointerToPlacementEditor = arguments?.getLong(EXTRA_PLACEMENT_EDITOR_PTR) ?: throw NullPointerException()
        placementEditor = PlacementEditor(pointerToPlacementEditor, false)
    }

    override fun onBackPressedFromActivity() {
        val resultIntent = Intent().apply {
            putExtra("formSession", CoreUtils.serializedFormSession(mFormSession))
        }
        // The canceled result still carries the serialized session in the formSession extra.
        parentActivity.setResult(Activity.RESULT_CANCELED, resultIntent)
        parentActivity.finish()
    }

    override fun onValidateClick() {
        updateFocus()

        // Both buttons end in the parent validation. They differ only in whether
        // shouldApplyFormEverywhere is called first.
        if (placementEditor.shouldShowOverrideAlert(mFormSession)) {
            val builder: AlertDialog.Builder = requireContext().let {
                AlertDialog.Builder(it)
            }
            builder.setTitle(R.string.PlacementEditorExitFormTitle)
                .setMessage(R.string.PlacementEditorExitFormMessage)
                .setPositiveButton(R.string.PlacementEditorExitFormAction) { _, _ ->
                    placementEditor.shouldApplyFormEverywhere()
                    super.onValidateClick()
                }
                .setNegativeButton(R.string.Cancel) { _, _ ->
                    super.onValidateClick()
                }

            builder.create().show()
        } else {
            super.onValidateClick()
        }
    }
}
