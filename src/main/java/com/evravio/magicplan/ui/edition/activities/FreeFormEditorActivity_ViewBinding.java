/*
 * Looks up FreeFormEditorActivity's undo button in a root view, stores it in the activity's
 * undoButton field and forwards debounced clicks to onUndo with the clicked view; unbind clears
 * the field and the listener and may run only once.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class FreeFormEditorActivity_ViewBinding implements Unbinder {
    private FreeFormEditorActivity target;

    private View undoButtonView;

    @UiThread
    public FreeFormEditorActivity_ViewBinding(FreeFormEditorActivity target) {
        // The decor view root covers the whole layout, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeFormEditorActivity_ViewBinding(final FreeFormEditorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.undoButton, "field 'undoButton' and method 'onUndo'");
        target.undoButton = view;
        undoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUndo(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeFormEditorActivity target = this.target;
        // A null target means a previous unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.undoButton = null;

        undoButtonView.setOnClickListener(null);
        undoButtonView = null;
    }
}
