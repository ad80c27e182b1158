/*
 * Provides an add menu in one of two layouts, chosen once when the view is created: floating
 * action buttons on tablets, a bottom sheet otherwise. Each constructor runs init, which inflates
 * the layout and wires every entry to a click handler. show refreshes the scrim colour, icons and
 * room entry before revealing the menu, and hide conceals it again. Each add handler hides the
 * menu first, then asks the listener, whose mode flags decide between onEditClick and
 * onSelectionInfoClick.
 */
package com.evravio.magicplan.ui.edition.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.evravio.magicplan.R
import com.evravio.magicplan.core.swig.Paywall
import com.evravio.magicplan.core.swig.SelectedItemType
import com.evravio.magicplan.ui.edition.interfaces.IUniversalAddListener
import com.evravio.magicplan.ui.views.GenericBottomSheetView
import com.evravio.magicplan.util.DisplayInfoUtil

class UniversalAddView : FrameLayout
{
    // Supplies the flags read by setUniversalAddUI and the handlers, and receives the add actions.
    // While it is null the menu still opens and closes, but no action is sent and the room entry's
    // visibility is left unchanged.
    var listener: IUniversalAddListener? = null
    var scrim: View? = null
        set(value) {
            // Assigning a view makes a tap on it close the menu; a scrim that was set before keeps
            // its own click handler.
            field = value
            field?.setOnClickListener {
                hide()
            }
        }
    // Only init sets this, on tablets. show, hide and setUniversalAddUI use it to choose which
    // view IDs to look up, so changing it later would make them look for views that were never
    // inflated.
    var isUsingFab: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    // Only the FAB layout binds a button to universalAddFabClick; the bottom sheet opens only when
    // show or universalAddFabClick is called from outside.
    private fun init() {
        if (DisplayInfoUtil.isDeviceTablet()) {
            inflate(context, R.layout.view_universal_add_fab, this)
            isUsingFab = true
            // Add click listeners
            findViewById<FloatingActionButton>(R.id.universalAddFab).setOnClickListener { universalAddFabClick() }
            findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabCustomForm).setOnClickListener { universalAddCustomFormClick() }
            findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabRoom).setOnClickListener { universalAddRoomClick() }
            findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabObject).setOnClickListener { universalAddObjectClick() }
            findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabPhoto).setOnClickListener { universalAddPhotoClick() }
            findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabNote).setOnClickListener { universalAddNoteClick() }
        } else {
            inflate(context, R.layout.view_universal_add_bottom_sheet, this)
            // Add click listeners
            findViewById<LinearLayout>(R.id.universalAddBottomSheetRoomButtonlayout).setOnClickListener { universalAddRoomClick() }
            findViewById<LinearLayout>(R.id.universalAddBottomSheetObjectButtonlayout).setOnClickListener { universalAddObjectClick() }
            findViewById<LinearLayout>(R.id.universalAddBottomSheetPhotoButtonlayout).setOnClickListener { universalAddPhotoClick() }
            findViewById<LinearLayout>(R.id.universalAddBottomSheetNoteButtonlayout).setOnClickListener { universalAddNoteClick() }
            findViewById<LinearLayout>(R.id.universalAddBottomSheetCustomFormButtonlayout).setOnClickListener { universalAddCustomFormClick() }
        }
    }

    // Runs on every show, so icons and the room entry follow the current privilege and listener
    // flags. The FAB layout keeps the scrim transparent, while the bottom sheet darkens it.
    // Without report privilege, the photo, note and custom form entries show a lock icon but stay
    // clickable.
    private fun setUniversalAddUI() {
        if (isUsingFab) {
            scrim?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            if (Paywall.hasReportPrivilege()) {
                findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabPhoto).icon = ContextCompat.getDrawable(context, R.drawable.icon_universal_add_photo)
                findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabNote).icon = ContextCompat.getDrawable(context, R.drawable.icon_universal_add_note)
                findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabCustomForm).icon = ContextCompat.getDrawable(context, R.drawable.icon_universal_add_custom_form)
            } else {
                findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabPhoto).icon = ContextCompat.getDrawable(context, R.drawable.icon_universal_add_lock)
                findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabNote).icon = ContextCompat.getDrawable(context, R.drawable.icon_universal_add_lock)
                findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabCustomForm).icon = ContextCompat.getDrawable(context, R.drawable.icon_universal_add_lock)
            }
            // Show hide "Add Room" button
            listener?.apply {
                // A land survey hides the room entry; otherwise it is shown again, undoing an
                // earlier hide.
                findViewById<ExtendedFloatingActionButton>(R.id.universalAddFabRoom).visibility = if (isLandSurvey) GONE else VISIBLE
            }
        } else {
            scrim?.setBackgroundColor(ContextCompat.getColor(context, R.color.scrim_black))
            if (Paywall.hasReportPrivilege()) {
                findViewById<ImageView>(R.id.universalAddBottomSheetPhotoIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_universal_add_photo))
                findViewById<ImageView>(R.id.universalAddBottomSheetNoteIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_universal_add_note))
                findViewById<ImageView>(R.id.universalAddBottomSheetCustomFormIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_universal_add_custom_form))
            } else {
                findViewById<ImageView>(R.id.universalAddBottomSheetPhotoIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_universal_add_lock))
                findViewById<ImageView>(R.id.universalAddBottomSheetNoteIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_universal_add_lock))
                findViewById<ImageView>(R.id.universalAddBottomSheetCustomFormIcon).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_universal_add_lock))
            }
            // Show hide "Add Room" button
            listener?.apply {
                // This applies the same land-survey rule to the bottom sheet's room row.
                findViewById<LinearLayout>(R.id.universalAddBottomSheetRoomButtonlayout).visibility = if (isLandSurvey) GONE else VISIBLE
            }
        }
    }

    // The scrim is made visible before the menu is refreshed and revealed, so a tap outside can
    // close it at once.
    fun show() {
        scrim?.visibility = VISIBLE
        setUniversalAddUI()
        if (isUsingFab) {
            findViewById<ConstraintLayout>(R.id.universalAddFabSubFabs).visibility = VISIBLE
        } else {
            findViewById<GenericBottomSheetView>(R.id.universalAddBottomSheetView).show()
        }
    }

    // Icons are not reset here; the next show sets them again.
    fun hide() {
        scrim?.visibility = GONE
        if (isUsingFab) {
            findViewById<ConstraintLayout>(R.id.universalAddFabSubFabs).visibility = GONE
        } else {
            findViewById<GenericBottomSheetView>(R.id.universalAddBottomSheetView).hide()
        }
    }

    // region Click handlers

    fun universalAddFabClick() {
        show()
    }

    fun universalAddRoomClick() {
        // The menu and scrim are hidden before the listener reacts, even when no listener is set.
        hide()
        listener?.onAddRoomClick()
    }

    fun universalAddObjectClick() {
        hide()
        listener?.onAddObjectClick()
    }

    fun universalAddPhotoClick() {
        hide()
        // The second argument is true only with report privilege. The target is onEditClick when
        // nothing is selected and the listener is in elevation mode or not at room level;
        // otherwise it is onSelectionInfoClick.
        listener?.apply {
            if (Paywall.hasReportPrivilege()) {
                // Example: at room level, outside elevation mode, with nothing selected, the
                // condition is false, so onSelectionInfoClick(1, privilege) is called.
                if ((isElevationMode || !isRoomLevel) && (selectedItemType == SelectedItemType.SelectedItemType_None)) {
                    onEditClick(1, true)
                } else {
                    onSelectionInfoClick(1, true)
                }
            } else {
                if ((isElevationMode || !isRoomLevel) && (selectedItemType == SelectedItemType.SelectedItemType_None)) {
                    onEditClick(1, false)
                } else {
                    onSelectionInfoClick(1, false)
                }
            }
        }
    }

    fun universalAddNoteClick() {
        hide()
        listener?.apply {
            // Note sends the same calls that photo sends without report privilege: 1 with false,
            // whatever the privilege.
            if ((isElevationMode || !isRoomLevel) && (selectedItemType == SelectedItemType.SelectedItemType_None)) {
                onEditClick(1, false)
            } else {
                onSelectionInfoClick(1, false)
            }
        }
    }

    fun universalAddCustomFormClick() {
        hide()
        listener?.apply {
            if ((isElevationMode || !isRoomLevel) && (selectedItemType == SelectedItemType.SelectedItemType_None)) {
                // Custom form uses the same choice of target as note, but passes 2 instead of 1,
                // always with false.
                onEditClick(2, false)
            } else {
                onSelectionInfoClick(2, false)
            }
        }
    }

    // endregion
}
