package com.evravio.magicplan.util.extensions

import android.view.View
import android.view.ViewTreeObserver

// Executes a callback once the view has a non-zero measured width and height
fun View.afterMeasured(callback: View.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                // Removed before the callback so it runs once; zero-size layouts keep the listener
                // attached.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        }
    })
}
