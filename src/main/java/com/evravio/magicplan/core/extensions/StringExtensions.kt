/*
 * String helpers for capitalising, parsing HTML across API levels and checking partly typed
 * numbers against optional bounds.
 */
package com.evravio.magicplan.core.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned

/**
 * Needs at least one character, because substring(0, 1) throws on an empty string.
 */
fun String.ucFirst() = substring(0, 1).uppercase() + substring(1)

fun String.toHtml(): Spanned? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

fun String.isDouble() = toDoubleOrNull() != null

/**
 * Partial input such as "", "." or "-" passes so typing can go on; text that fails to parse gives
 * false, and "7" with min 10 also gives false.
 */
fun String.isValueInBoundaries(min: Double?, max: Double?) = if (isEmpty() || this == "." || this == "-" || (min == null && max == null)) {
    true
} else {
    var number: Double? = null
    try {
        number = toDouble()
    } catch (e: Exception) {
    }
    number?.isValueInBoundaries(min, max) ?: false
}
