/*
 * A compound view that shows an icon for the current view mode (2D, 3D or wall elevation) and
 * opens a popup menu on tap to pick another mode. A selection updates state, notifies listener and
 * redraws the icon. previousState holds the mode that exitElevationMode returns to. The elevation
 * option is accepted only when the listener reports being in a room. Otherwise the option is
 * greyed out and a hint snackbar may show, limited by a stored preference flag.
 */
package com.evravio.magicplan.ui.edition.views

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.snackbar.Snackbar
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ViewElevationSwitcherBinding
import com.evravio.magicplan.ui.edition.interfaces.IElevationListener
import com.evravio.magicplan.util.Preferences

class ElevationSwitcher : FrameLayout {
    var listener: IElevationListener? = null
    var snackBarRootView: View? = null

    var state: ElevationState = ElevationState.ELEVATION_STATE_2D
        private set

    /**
     * State restored by exitElevationMode. Choosing 2D or 3D sets it equal to the new state, while
     * entering elevation stores the state being left.
     */
    private var previousState: ElevationState = state

    private var elevationMessageSnackbar: Snackbar? = null

    enum class ElevationState {
        ELEVATION_STATE_2D,
        ELEVATION_STATE_3D,
        ELEVATION_STATE_ELEVATION
    }

    /**
     * Inflated in each constructor before init, because init reads binding to set the icon and the
     * click handler.
     */
    private lateinit var binding: ViewElevationSwitcherBinding

    constructor(context: Context) : super(context) {
        binding = ViewElevationSwitcherBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewElevationSwitcherBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewElevationSwitcherBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    fun init() {
        updateButtonLayout()

        // A new PopupMenu is built on every tap, so the wall item's greyed look reflects isInRoom
        // at the moment of the tap.
        binding.elevationSwitcherContainer.setOnClickListener { clickedView ->
            // setup up the PopUpMenu with the elevation switcher option
            val popup = PopupMenu(context, clickedView)

            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.elevationSwitcherMenu2dView -> {
                        // Choosing the mode that is already active only dismisses the menu. A
                        // change sets both state fields, notifies the listener, then redraws the
                        // icon.
                        if (state != ElevationState.ELEVATION_STATE_2D) {
                            previousState = ElevationState.ELEVATION_STATE_2D
                            state = ElevationState.ELEVATION_STATE_2D

                            listener?.updateElevationState(state)
                            updateButtonLayout()
                        }
                        else {
                            popup.dismiss()
                        }
                    }
                    R.id.elevationSwitcherMenu3dView -> {
                        if (state != ElevationState.ELEVATION_STATE_3D) {
                            previousState = ElevationState.ELEVATION_STATE_3D
                            state = ElevationState.ELEVATION_STATE_3D

                            listener?.updateElevationState(state)
                            updateButtonLayout()
                        }
                        else {
                            popup.dismiss()
                        }
                    }
                    R.id.elevationSwitcherMenuWallView -> {
                        if (state != ElevationState.ELEVATION_STATE_ELEVATION) {
                            // Elevation is entered only when the listener reports being in a room;
                            // otherwise state stays unchanged and the hint may show. With no
                            // listener this check fails, and the hint path then does nothing
                            // because showDisabledElevationMessage requires a listener.
                            if (listener?.isInRoom() == true) {
                                previousState = state

                                state = ElevationState.ELEVATION_STATE_ELEVATION
                                listener?.updateElevationState(state)
                            }
                            else {
                                showDisabledElevationMessage()
                            }
                            updateButtonLayout()
                        }
                        else {
                            popup.dismiss()
                        }
                    }
                }

                // Returning true marks every item click as handled.
                true
            }
            popup.inflate(R.menu.elevation_switcher)
            val menuItem = popup.menu.findItem(R.id.elevationSwitcherMenuWallView)

            // A null listener makes this comparison false, so the wall item is tinted black as if
            // enabled. When not in a room, the item stays visible and selectable but gets a grey
            // title span and a grey icon.
            if (listener?.isInRoom() == false) {
                menuItem.isVisible = true

                val color = resources.getColor(R.color.disabled_text_view)
                val title = SpannableString(menuItem.title.toString())
                title.setSpan(ForegroundColorSpan(color), 0, title.length, 0)
                menuItem.title = title

                tintIcon(menuItem, color)
            }
            else {
                tintIcon(menuItem, resources.getColor(R.color.black))
            }

            // Force the popup menu to show item icons
            try {
                // Uses reflection on PopupMenu's private mPopup helper to call
                // setForceShowIcon(true). Any failure is swallowed, and the finally block still
                // shows the menu, then possibly without icons.
                val fMenuHelper = PopupMenu::class.java.getDeclaredField("mPopup")
                fMenuHelper.isAccessible = true
                val menuHelper = fMenuHelper.get(popup)
                val argTypes = arrayOf(Boolean::class.javaPrimitiveType)
                menuHelper.javaClass.getDeclaredMethod("setForceShowIcon", *argTypes).invoke(menuHelper, true)
            } catch (e: Exception) {
                // no action
            } finally {
                popup.show()
            }
        }
    }

    /**
     * Wraps the icon with DrawableCompat so the tint goes through the compat wrapper, then
     * reassigns it to the item; items without an icon are left untouched.
     */
    fun tintIcon(menuItem: MenuItem, color: Int) {
        var drawable = menuItem.icon
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable)
            drawable.setTint(color)
            menuItem.icon = drawable
        }
    }

    // Show the snackbar with the disabled elevation button details.
    fun showDisabledElevationMessage() {
        // Only show once per session and if no message is showing already.
        val showDisabledElevationHints: Boolean = !Preferences.getBoolean(context, "PREF_SHOWED_DISABLED_HINT_THIS_SESSION")

        // Requires the preference flag to be unset, no snackbar already showing, a listener, and a
        // snackBarRootView; if any is missing, nothing is shown.
        if (showDisabledElevationHints && elevationMessageSnackbar == null && listener != null) {
            snackBarRootView?.let {
                elevationMessageSnackbar = Snackbar.make(it, context.getString(R.string.ElevationSwitcherDisabledMessage), Snackbar.LENGTH_SHORT)
                    .setAction(R.string.ElevationSwitcherDisabledButtonText) {
                        elevationMessageSnackbar?.dismiss()
                    }
                    .addCallback(object : Snackbar.Callback() {
                        // The flag is written on any kind of dismissal. The field is cleared so
                        // the null check above would allow another snackbar if the flag were unset
                        // again.
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            // Flag that we already showed this during this session.
                            Preferences.setBoolean(context, "PREF_SHOWED_DISABLED_HINT_THIS_SESSION", true)
                            super.onDismissed(transientBottomBar, event)

                            elevationMessageSnackbar = null
                        }
                    })
                elevationMessageSnackbar?.show()
            }
        }
    }

    /**
     * Unlike a menu selection, this does not notify the listener; it only saves previousState and
     * updates the icon.
     */
    fun enterElevationMode() {
        previousState = state
        state = ElevationState.ELEVATION_STATE_ELEVATION

        updateButtonLayout()
    }

    /**
     * Restores previousState and notifies the listener. Without a prior enterElevationMode this
     * returns to whatever previousState last held, such as 3D after a 3D selection.
     */
    fun exitElevationMode() {
        state = previousState
        listener?.updateElevationState(state)

        updateButtonLayout()
    }

    /**
     * Sets state and previousState to 2D, so a later exitElevationMode also lands in 2D.
     */
    fun resetState() {
        state = ElevationState.ELEVATION_STATE_2D
        previousState = state
        listener?.updateElevationState(state)

        updateButtonLayout()
    }

    // Update the state of the menu icon based on the current
    // elevation mode selected.
    fun updateButtonLayout() {
        when (state) {
            ElevationState.ELEVATION_STATE_2D -> binding.elevationSwitcherIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_2d_logo))
            ElevationState.ELEVATION_STATE_3D -> binding.elevationSwitcherIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_3d_logo))
            ElevationState.ELEVATION_STATE_ELEVATION -> binding.elevationSwitcherIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_elevation_logo))

        }
    }
}
