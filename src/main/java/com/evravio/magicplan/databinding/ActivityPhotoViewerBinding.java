/*
 * Holds typed references to the views of the activity_photo_viewer layout. Both inflate overloads
 * end in bind. bind looks up a loading FrameLayout and a ViewPager2 under the root and builds the
 * binding only when both are found; otherwise it throws. Fields are final, so a binding never
 * changes after it is built.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evravio.magicplan.R;

public final class ActivityPhotoViewerBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    /**
     * Set once by the private constructor; for any binding returned by bind, neither field is
     * null.
     */
    public final FrameLayout loadingLayout;
    public final ViewPager2 photoViewerViewPager;

    private ActivityPhotoViewerBinding(final ConstraintLayout rootView, final FrameLayout loadingLayout, final ViewPager2 photoViewerViewPager) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.photoViewerViewPager = photoViewerViewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPhotoViewerBinding inflate(final LayoutInflater inflater) {
        return ActivityPhotoViewerBinding.inflate(inflater, null, false);
    }

    public static ActivityPhotoViewerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated with attachToParent false and added by hand afterwards, so parent
        // may be null only when attachToParent is false; with true and a null parent, addView
        // throws NullPointerException.
        final View view = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ActivityPhotoViewerBinding.bind(view);
    }

    public static ActivityPhotoViewerBinding bind(final View rootView) {
        // viewId is reassigned before each lookup, so when a lookup returns null the thrown
        // message names that id.
        int viewId = R.id.loadingLayout;
        final FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (loadingLayout != null) {
            viewId = R.id.photoViewerViewPager;
            final ViewPager2 photoViewerViewPager = ViewBindings.findChildViewById(rootView, viewId);
            if (photoViewerViewPager != null) {
                // The cast throws ClassCastException if the inflated root is not a
                // ConstraintLayout.
                return new ActivityPhotoViewerBinding((ConstraintLayout) rootView, loadingLayout, photoViewerViewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
