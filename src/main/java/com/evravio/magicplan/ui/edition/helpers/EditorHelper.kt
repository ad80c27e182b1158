package com.evravio.magicplan.ui.edition.helpers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.edition.views.toolbars.AbstractEditorToolbarView
import com.evravio.magicplan.ui.purchase.tasks.PlanActivationTask
import com.evravio.magicplan.util.ColorUtils

/**
 * The given view must contain toolbarContainer and undoButton; binding happens once, at
 * construction.
 */
class EditorHelper(view: View) {

    @BindView(R.id.toolbarContainer)  lateinit var toolbarContainer: ViewGroup
    @BindView(R.id.undoButton)        lateinit var undoButton:        View

    init {
        // Must run before any method touches the lateinit fields, which would otherwise throw.
        ButterKnife.bind(this, view)
    }

    /**
     * Clear selection of symbols in the editor, and rearm toolbars.
     * @param roomEditor
     * @param addHocLayout
     */
    fun clearSelectedConstraintsData(roomEditor: PlanEditor, addHocLayout: View) { // Clear the current selection in the editor
        // The editor selection is cleared before the ad hoc layout is hidden and the toolbars are
        // restored.
        roomEditor.constraintEditor.clearSelectedConstraintsData()

        // Hide the ad hoc layout
        addHocLayout.visibility = View.GONE

        // Show back the toolbars
        showToolbars()
    }

    /**
     * Hide the editor toolbar
     */
    fun hideToolbars() {
        // Only the first child of the container is treated as the toolbar. An empty container
        // gives null and nothing happens. A child of another type throws ClassCastException.
        val toolbar = toolbarContainer.getChildAt(0) as AbstractEditorToolbarView?
        toolbar?.hide()
    }

    /**
     * Show the editor toolbar.
     */
    fun showToolbars() {
        val toolbar = toolbarContainer.getChildAt(0) as AbstractEditorToolbarView?
        toolbar?.show()
    }

    /**
     * Allows changing the enabled state of the undo button.
     * @param enable True if the button should be enabled, false if it should be disabled
     */
    fun enableUndo(enable: Boolean) {
        // Clickability is what blocks taps. The alpha only dims the button, fading to 0.3 when
        // disabled.
        undoButton.isClickable = enable
        undoButton.animate().alpha(if (enable) 1f else 0.3f)
    }

    /**
     * Activate the given plan.
     * @param activity
     * @param plan
     * @param origin
     */
    fun activatePlan(activity: BaseActivity, plan: PlanData, origin: String) {
        PlanActivationTask.run(activity, plan.planId, origin)
    }

    /**
     * Toggle the display of the background image.
     * @param isVisible
     */
    fun toggleBackground(context: Context, isVisible: Boolean, imageButton: ImageView, label: TextView) {
        // The icon and label offer the opposite action: a hidden background shows "Show", a
        // visible one shows "Hide".
        if (!isVisible) {
            ColorUtils.setTintedDrawableInView(imageButton, R.drawable.icon_image_show, R.color.color_primary, context)
            label.setText(R.string.ShowImage)

        } else {
            ColorUtils.setTintedDrawableInView(imageButton, R.drawable.icon_image_hide, R.color.color_primary, context)
            label.setText(R.string.HideImage)
        }
    }
}
