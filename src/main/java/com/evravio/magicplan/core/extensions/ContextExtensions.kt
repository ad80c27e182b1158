/*
 * Picks the single-form string only when count is exactly 1; zero, negatives and larger counts use
 * the multiple form.
 */
package com.evravio.magicplan.core.extensions

import android.content.Context
import androidx.annotation.StringRes

fun Context.getStringPluralized(@StringRes singleResId : Int, @StringRes multipleResId : Int, count: Int):String =
    if (count == 1) getString(singleResId) else getString(multipleResId)
