/*
 * Shows a popup menu of add actions (room, object, photo, note, form) anchored to a view, along
 * with an optional scrim behind it. show makes the scrim visible and builds a fresh popup. Every
 * way of closing it goes through hide: a scrim tap, an outside touch, a dismissal or an item tap.
 * hide hides the scrim and clears ignoreAddButtonPress, so the next show can open the menu again.
 * Item taps close the menu first and then forward the action to listener.
 */
package com.evravio.magicplan.ui.edition.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener
import com.evravio.magicplan.util.DisplayInfoUtil

class EditorContextAddMenu {
    var listener: IUniversalAddListener? = null

    var popupWindow: PopupWindow? = null

    /**
     * Assigning a scrim wires its tap to hide; a scrim that is replaced later keeps the click
     * listener it was given.
     */
    var scrim: View? = null
    set(value) {
        field = value
        value?.setOnClickListener {
            hide()
        }
    }

    /**
     * Guard that is set while a popup is open, so repeated show calls do not build a second popup
     * on top; only hide clears it.
     */
    var ignoreAddButtonPress: Boolean = false

    private var menuView: View? = null

    fun show(view: View) {
        scrim?.setVisibility(View.VISIBLE)
        showPopUpMenu(view)
    }

    fun hide() {
        scrim?.setVisibility(View.GONE)
        ignoreAddButtonPress = false
        popupWindow?.dismiss()
    }

    private fun showPopUpMenu(targetView: View) {
        // When the guard is already set, show still makes the scrim visible but no new popup is
        // built.
        if (!ignoreAddButtonPress) {
            ignoreAddButtonPress = true
            val inflater = targetView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            menuView = inflater.inflate(R.layout.context_add_menu, null)

            val roomContainer = menuView!!.findViewById<ViewGroup>(R.id.roomContainer)
            val objectContainer = menuView!!.findViewById<ViewGroup>(R.id.objectContainer)
            val photoContainer = menuView!!.findViewById<ViewGroup>(R.id.photoContainer)
            val noteContainer = menuView!!.findViewById<ViewGroup>(R.id.noteContainer)
            val formContainer = menuView!!.findViewById<ViewGroup>(R.id.formContainer)
            // Without report privilege, the photo, note and form icons become a lock icon; the
            // entries stay clickable, and their handlers pass different flags instead.
            if (!Paywall.hasReportPrivilege()) {
                photoContainer.findViewById<ImageView>(R.id.photoImage).setImageDrawable(ContextCompat.getDrawable(targetView.context, R.drawable.icon_outline_lock))
                noteContainer.findViewById<ImageView>(R.id.noteImage).setImageDrawable(ContextCompat.getDrawable(targetView.context, R.drawable.icon_outline_lock))
                formContainer.findViewById<ImageView>(R.id.formImage).setImageDrawable(ContextCompat.getDrawable(targetView.context, R.drawable.icon_outline_lock))
            }

            // The room entry is hidden for land surveys; with no listener, the layout's own
            // visibility is kept.
            listener?.let {
                roomContainer.visibility = if (!it.isLandSurvey) View.VISIBLE else View.GONE
            }

            roomContainer.setOnClickListener {
                universalAddRoomClick()
            }
            objectContainer.setOnClickListener {
                universalAddObjectClick()
            }
            photoContainer.setOnClickListener {
                universalAddPhotoClick()
            }
            noteContainer.setOnClickListener {
                universalAddNoteClick()
            }
            formContainer.setOnClickListener {
                universalAddCustomFormClick(targetView.rootView)
            }

            popupWindow = PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow!!.isOutsideTouchable = true
            // Dismissal by an outside touch also routes through hide, so the scrim and the guard
            // are reset.
            popupWindow!!.setOnDismissListener {
                hide()
            }

            // Offsets are in pixels. Tablets shift the popup 112 right and 96 up from the anchor's
            // bottom-left corner. Phones lift it by 316 dp, converted to pixels through
            // DisplayInfoUtil.
            if (DisplayInfoUtil.isDeviceTablet()) {
                popupWindow!!.showAsDropDown(targetView, 112, -96)
            }
            else {
                val y = -DisplayInfoUtil.convertDpToPixel(316f, targetView.context).toInt()
                popupWindow!!.showAsDropDown(targetView, 0, y)
            }
        }
    }

    private fun universalAddRoomClick() {
        hide()
        listener?.let {
            it.onAddRoomClick()
        }
    }

    private fun universalAddObjectClick() {
        hide()
        listener?.let {
            it.onAddObjectClick()
        }
    }

    /**
     * Without report privilege, photo and note send the same call (1, false, false, true); with
     * it, photo sets the second flag and note sets the third.
     */
    private fun universalAddPhotoClick() {
        hide()
        listener?.let {
            if (!Paywall.hasReportPrivilege()) {
                it.onSelectionInfoClick(1, false, false, true)
            } else {
                it.onSelectionInfoClick(1, true, false, true)
            }
        }
    }

    private fun universalAddNoteClick() {
        hide()
        listener?.let {
            if (!Paywall.hasReportPrivilege()) {
                it.onSelectionInfoClick(1, false, false, true)
            } else {
                it.onSelectionInfoClick(1, false, true, true)
            }
        }
    }

    /**
     * If the editor's form view is found and visible, its tab is switched directly; otherwise the
     * listener is asked with code 2.
     */
    private fun universalAddCustomFormClick(rootView: View) {
        hide()
        val formView: FormView? = rootView.findViewById(R.id.planEditorFormView)
        if (formView != null && formView.visibility == View.VISIBLE) {
            formView.switchTabAndCloseKeyboard(2)
        }
        else {
            listener?.let {
                it.onSelectionInfoClick(2, false, false, true)
            }
        }
    }

}
