/*
 * Links NewRoomOptionsFragment to its landSurveyLayout view. It assigns the field and routes taps
 * to onLandSurveyClick through a DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind reverses both steps, so the view no longer holds the fragment.
 */
package com.evravio.magicplan.ui.capture.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class NewRoomOptionsFragment_ViewBinding implements Unbinder {
    private NewRoomOptionsFragment target;

    private View view7f0a0249;

    @UiThread
    public NewRoomOptionsFragment_ViewBinding(final NewRoomOptionsFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, carrying this description, if no view with that id exists
        // under source.
        view = Utils.findRequiredView(source, R.id.landSurveyLayout, "field 'landSurveyLayout' and method 'onLandSurveyClick'");
        target.landSurveyLayout = view;
        // The view is kept here so unbind can still remove the listener after clearing the
        // target's field.
        view7f0a0249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLandSurveyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRoomOptionsFragment target = this.target;
        // The target is nulled on the first call, so the binding works once and a second unbind
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.landSurveyLayout = null;

        view7f0a0249.setOnClickListener(null);
        view7f0a0249 = null;
    }
}
