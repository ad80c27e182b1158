/*
 * Connects LegacyDecimalFragment to its layout. The constructor finds each required view by id and
 * assigns it to the fragment's fields. It attaches debounced click listeners that call
 * onValueClick and onBackspaceClick, and it builds keyTextViews in the fixed order n1 to n9, n0,
 * dot, which the fragment's position-to-key mapping depends on. It keeps the target and the two
 * clickable views so that unbind can null the fragment's view fields and detach those listeners.
 * unbind works once; a second call throws, because target has already been cleared.
 */
package com.evravio.magicplan.ui.dimensions.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.dimensions.views.DimEditText;

/**
 * Binds LegacyDecimalFragment's views and click handlers. unbind() releases them.
 */
public class LegacyDecimalFragment_ViewBinding implements Unbinder {
    private LegacyDecimalFragment target;

    private View valueView;
    private View backspaceView;

    @UiThread
    public LegacyDecimalFragment_ViewBinding(LegacyDecimalFragment target, View view) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing from the
        // view.
        target.mDot = Utils.findRequiredViewAsType(view, R.id.dot, "field 'mDot'", TextView.class);
        // One lookup serves both the mValue field and the onValueClick handler; castView then
        // checks that the view is a DimEditText.
        View valueView = Utils.findRequiredView(view, R.id.uvalue, "field 'mValue' and method 'onValueClick'");
        target.mValue = Utils.castView(valueView, R.id.uvalue, "field 'mValue'", DimEditText.class);
        this.valueView = valueView;
        // Debounced, so a rapid repeat tap does not fire the handler twice.
        valueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onValueClick();
            }
        });
        target.mUnit = Utils.findRequiredViewAsType(view, R.id.uunit, "field 'mUnit'", TextView.class);
        this.backspaceView = Utils.findRequiredView(view, R.id.backspace, "method 'onBackspaceClick'");
        backspaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackspaceClick();
            }
        });
        // The dot view is also bound to mDot, so it sits in this list and in its own field. Each
        // entry is required, so none of them is null.
        target.keyTextViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(view, R.id.n1, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.n2, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.n3, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.n4, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.n5, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.n6, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.n7, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.n8, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.n9, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.n0, "field 'keyTextViews'", TextView.class),
                Utils.findRequiredViewAsType(view, R.id.dot, "field 'keyTextViews'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        LegacyDecimalFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDot = null;
        target.mValue = null;
        target.mUnit = null;
        target.keyTextViews = null;

        // Detaches the listeners so the views no longer call into a fragment whose fields are
        // cleared.
        valueView.setOnClickListener(null);
        valueView = null;
        backspaceView.setOnClickListener(null);
        backspaceView = null;
    }
}
