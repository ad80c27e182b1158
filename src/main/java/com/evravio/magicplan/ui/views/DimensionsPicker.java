/*
 * NumberPicker subclass with no added behaviour, built only from a context and XML attributes.
 */
package com.evravio.magicplan.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class DimensionsPicker extends NumberPicker {

    public DimensionsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
