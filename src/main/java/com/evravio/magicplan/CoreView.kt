package com.evravio.magicplan

import android.content.Context
import android.view.View

/**
 * Base of the views React Native embeds that draw through the core's renderer: each subclass
 * overrides draw and renders itself with an AndroidRenderer on the given canvas.
 */
open class CoreView(context: Context) : View(context) {
    init {
        setWillNotDraw(false)
    }
}
