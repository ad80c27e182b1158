/*
 * Text field for dimension entry that can keep the caret pinned at the end of its text and keeps
 * the soft keyboard closed. While selection is disabled, onSelectionChanged moves any other caret
 * or range back to the end. enableSelection flips that flag and reapplies it at once. Touching the
 * field or giving it focus hides the keyboard through applyKeyboardShowHide, and losing focus
 * hides it directly.
 */
package com.evravio.magicplan.ui.dimensions.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class DimEditText extends AppCompatEditText {

    private int mDefaultCursorPosition;
    /**
     * Default false, so a new field starts with its caret locked to the end until
     * enableSelection(true) is called.
     */
    private boolean mSelectionEnabled;

    public DimEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public DimEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DimEditText(Context context) {
        super(context);
    }

    public int getDefaultCursorPosition() {
        return mDefaultCursorPosition;
    }
    public void setDefaultCursorPosition(int defaultCursorPosition) {
        mDefaultCursorPosition = defaultCursorPosition;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null && !mSelectionEnabled) {
            // Setting the selection to (length, length) runs this method again with matching
            // values, so that second call falls through and does not loop.
            if (selStart != text.length() || selEnd != text.length()) {
                try {
                    setSelection(text.length(), text.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    public void enableSelection(boolean enable) {
        mSelectionEnabled = enable;
        // For text "12", (0, 1) differs from (2, 2), so when disabled the caret jumps to position
        // 2; when enabled, super receives (0, 1).
        onSelectionChanged(0, 1); // this will trigger apply the setting
    }
    public boolean isSelectionEnabled() {
        return mSelectionEnabled;
    }

    @Override
    public void selectAll() {
        // With selection disabled this is a no-op, since a full selection would only be collapsed
        // back to the end.
        if (mSelectionEnabled) {
            requestFocus();
            super.selectAll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super runs first, so the hide below comes after the touch has been handled.
        boolean result = super.onTouchEvent(event);
        applyKeyboardShowHide(false);
        return result;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            applyKeyboardShowHide(false);
        } else {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only if the input method is currently serving this view, leaving another
            // field's keyboard alone.
            if (imm != null && imm.isActive(this)) {
                imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
            }
        }
    }

    private void applyKeyboardShowHide(boolean showKeyboard) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }
}
