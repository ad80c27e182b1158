/*
 * Callback that receives a picked colour as a packed @ColorInt value.
 */
package com.evravio.magicplan.ui.edition.interfaces;

import androidx.annotation.ColorInt;

public interface IColorSelectedListener {
    void onColorPicked(@ColorInt final int color);
}
