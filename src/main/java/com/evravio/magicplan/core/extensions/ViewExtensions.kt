/*
 * Inflates a layout that takes its layout params from this group but is not attached, so the
 * caller does the attaching.
 */
package com.evravio.magicplan.core.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflateChildView(layoutId:Int): View {
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}
