/*
 * Sets the background toggle button's icon and label, and the visibility of the background editor
 * panel, from whichever background action the plan editor currently allows. toggleBackground asks
 * PlanEditor about ActivateBackground first and then DisableBackground, and passes the visual
 * change to toggleBackgroundEnabled or toggleBackgroundDisabled. Those two methods can also be
 * called on their own. Each view argument is nullable, and a null view is skipped.
 */
package com.evravio.magicplan.ui.edition.helpers

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.PlanEditor
import com.evravio.magicplan.util.ColorUtils

object BackgroundToggleHelper {

    @JvmStatic
    fun toggleBackground(
        planEditor: PlanEditor,
        context: Context,
        isInSetScaleMode: Boolean,
        backgroundEditorLayout: View?,
        toggleBackgroundImageButton: ImageView?,
        toggleBackgroundImageButtonLabel: TextView?
    ) {

        // ActivateBackground is tested first, so if both actions are allowed the button shows the
        // "show image" state.
        if (planEditor.canPerformAction(PlanEditor.Action.ActivateBackground)) {
            toggleBackgroundEnabled(context, toggleBackgroundImageButton, toggleBackgroundImageButtonLabel)
            // In set-scale mode the panel is GONE and takes no layout space. Otherwise it is
            // shown.
            backgroundEditorLayout?.visibility = if (isInSetScaleMode) View.GONE else View.VISIBLE
        } else if (planEditor.canPerformAction(PlanEditor.Action.DisableBackground)) {
            toggleBackgroundDisabled(context, toggleBackgroundImageButton, toggleBackgroundImageButtonLabel)
            backgroundEditorLayout?.visibility = if (isInSetScaleMode) View.GONE else View.VISIBLE
        } else {
            // Neither action is allowed here. INVISIBLE hides the panel but keeps its layout
            // space, unlike the GONE used in the other branches.
            backgroundEditorLayout?.visibility = View.INVISIBLE
        }
    }

    @JvmStatic
    fun toggleBackgroundEnabled(context: Context, toggleBackgroundImageButton: ImageView?, toggleBackgroundImageButtonLabel: TextView?) {
        // The icon is tinted with color_primary in both states, so only the drawable and the label
        // differ between them.
        toggleBackgroundImageButton?.let {
            ColorUtils.setTintedDrawableInView(
                it,
                R.drawable.icon_image_show,
                R.color.color_primary,
                context
            )
        }
        toggleBackgroundImageButtonLabel?.setText(R.string.ShowImage)
    }

    @JvmStatic
    fun toggleBackgroundDisabled(context: Context, toggleBackgroundImageButton: ImageView?, toggleBackgroundImageButtonLabel: TextView?) {
        toggleBackgroundImageButton?.let {
            ColorUtils.setTintedDrawableInView(
                it,
                R.drawable.icon_image_hide,
                R.color.color_primary,
                context
            )
        }
        toggleBackgroundImageButtonLabel?.setText(R.string.HideImage)
    }
}
