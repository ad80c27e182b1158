/*
 * Text view for keypad keys that adds nothing of its own beyond AppCompatTextView; its three
 * constructors only forward to the matching superclass constructors.
 */
package com.evravio.magicplan.ui.dimensions.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class KeyTextView extends AppCompatTextView {

    public KeyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyTextView(Context context) {
        super(context);
    }

}
