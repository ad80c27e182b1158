/*
 * Task form screen built on FormFragment, adding a validate menu action and back-button handling.
 * Both close the host activity only when canCloseFragment() allows it. When the arguments contain
 * the new-task key, the toolbar shows a close icon, and backing out returns RESULT_CANCELED
 * carrying the serialized form session.
 */
package com.evravio.magicplan.ui.edition.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.evravio.magicplan.R
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.ui.common.interfaces.IFragmentBackListener

open class TaskFormFragment : FormFragment(), IFragmentBackListener {

    /**
     * On creation set the close icon (if new task) and enable the options menu
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Set close icon (if new task)
        if (arguments != null && arguments!!.containsKey(EXTRA_IS_NEW_TASK)) {
            parentActivity.setToolbarCloseIcon()
        }

        // Set menu
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removing earlier items leaves only this fragment's menu, even if other menus were added
        // before.
        menu.clear()
        inflater.inflate(R.menu.fragment_task_form, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The super call still runs, and its return value is reported even for the validate
            // item.
            R.id.action_validate -> onValidateClick()
        }

        return super.onOptionsItemSelected(item)
    }

    /// IFragmentBackListener ///////////////////////////////////

    override fun onBackPressedFromActivity() {
        if (canCloseFragment()) {

            // Do the cancel path (if new task)
            if (arguments != null && arguments!!.containsKey(EXTRA_IS_NEW_TASK)) {
                val intent = Intent()
                // The caller gets the current form session back even though the task is cancelled.
                intent.putExtra("formSession", CoreUtils.serializedFormSession(mFormSession))
                parentActivity.setResult(Activity.RESULT_CANCELED, intent)
            }

            parentActivity.finish()
        }
    }

    /////////////////////////////////// IFragmentBackListener ///

    protected open fun onValidateClick() {
        if (canCloseFragment()) {
            // Unlike the back path, no result is set before finishing. Subclasses can override
            // this method to add one.
            parentActivity.finish()
        }
    }

    companion object {

        /**
         * Only the presence of this key is checked, never its value.
         */
        const val EXTRA_IS_NEW_TASK = "EXTRA_IS_NEW_TASK"
    }
}
