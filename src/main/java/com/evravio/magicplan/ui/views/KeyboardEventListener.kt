package com.evravio.magicplan.ui.views

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells the callback each time the soft keyboard opens (true) or closes (false) over the
 * activity. It listens until the activity pauses, so a screen creates it again in onResume.
 */
class KeyboardEventListener(
    private val activity: AppCompatActivity,
    private val callback: (isOpen: Boolean) -> Unit
) : DefaultLifecycleObserver {

    private val rootView: View = activity.findViewById(android.R.id.content)
    private var lastState: Boolean = isKeyboardOpen()

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val isOpen = isKeyboardOpen()
        if (isOpen != lastState) {
            lastState = isOpen
            callback(isOpen)
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        activity.lifecycle.addObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        activity.lifecycle.removeObserver(this)
    }

    /** The keyboard is taken as open when it hides more than the margin of the window. */
    private fun isKeyboardOpen(): Boolean {
        val visibleBounds = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleBounds)
        val hiddenHeight = rootView.rootView.height - visibleBounds.height()
        return hiddenHeight > KEYBOARD_MIN_HEIGHT_DP * activity.resources.displayMetrics.density
    }

    companion object {
        private const val KEYBOARD_MIN_HEIGHT_DP = 100f
    }
}
