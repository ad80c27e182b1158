/*
 * Binds R.layout.view_toolbar_photo_editor, a ConstraintLayout toolbar with five LinearLayout
 * buttons, a title TextView, a separator View and an included colour item wrapped in its own
 * ItemColorBinding. bind walks the ids in a fixed order, stops at the first missing one and throws
 * with its resource name. It builds the binding only when every lookup succeeds. The root is
 * stored both as the private rootView and as the public photoEditorToolbar, and the nested binding
 * lets callers reach the colour item's views without their own lookups.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewToolbarPhotoEditorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout addPolylineButton;

    @NonNull
    public final LinearLayout addShapeButton;

    @NonNull
    public final LinearLayout addTextButton;

    @NonNull
    public final LinearLayout colorButton;

    @NonNull
    public final LinearLayout deleteButton;

    /**
     * Same object as the root, taken in bind by cast rather than by id lookup.
     */
    @NonNull
    public final ConstraintLayout photoEditorToolbar;

    /**
     * A binding rather than a View: the child found under R.id.selectedColor is passed to
     * ItemColorBinding.bind, and its views are reached through this object.
     */
    @NonNull
    public final ItemColorBinding selectedColor;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView toolbarTitle;

    private ViewToolbarPhotoEditorBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout addPolylineButton, @NonNull LinearLayout addShapeButton,
            @NonNull LinearLayout addTextButton, @NonNull LinearLayout colorButton,
            @NonNull LinearLayout deleteButton, @NonNull ConstraintLayout photoEditorToolbar,
            @NonNull ItemColorBinding selectedColor, @NonNull View separator,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.addPolylineButton = addPolylineButton;
        this.addShapeButton = addShapeButton;
        this.addTextButton = addTextButton;
        this.colorButton = colorButton;
        this.deleteButton = deleteButton;
        this.photoEditorToolbar = photoEditorToolbar;
        this.selectedColor = selectedColor;
        this.separator = separator;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewToolbarPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, so layout attributes on the root that depend on a parent's layout
        // params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewToolbarPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.view_toolbar_photo_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewToolbarPhotoEditorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of the checks decides which id the error names: with both addShapeButton
            // and toolbarTitle absent, the message names addShapeButton.
            LinearLayout addPolylineButton = ViewBindings.findChildViewById(rootView, R.id.addPolylineButton);
            if (addPolylineButton == null) {
                id = R.id.addPolylineButton;
                break missingId;
            }

            LinearLayout addShapeButton = ViewBindings.findChildViewById(rootView, R.id.addShapeButton);
            if (addShapeButton == null) {
                id = R.id.addShapeButton;
                break missingId;
            }

            LinearLayout addTextButton = ViewBindings.findChildViewById(rootView, R.id.addTextButton);
            if (addTextButton == null) {
                id = R.id.addTextButton;
                break missingId;
            }

            LinearLayout colorButton = ViewBindings.findChildViewById(rootView, R.id.colorButton);
            if (colorButton == null) {
                id = R.id.colorButton;
                break missingId;
            }

            LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
            if (deleteButton == null) {
                id = R.id.deleteButton;
                break missingId;
            }

            // Taken by cast rather than lookup, and placed mid-sequence without a null check. Like
            // the final cast, it throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout photoEditorToolbar = (ConstraintLayout) rootView;

            View selectedColor = ViewBindings.findChildViewById(rootView, R.id.selectedColor);
            if (selectedColor == null) {
                id = R.id.selectedColor;
                break missingId;
            }
            // Runs only after the null check. Any failure inside ItemColorBinding.bind propagates
            // from here before separator and toolbarTitle are checked.
            ItemColorBinding binding_selectedColor = ItemColorBinding.bind(selectedColor);

            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                id = R.id.separator;
                break missingId;
            }

            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
            if (toolbarTitle == null) {
                id = R.id.toolbarTitle;
                break missingId;
            }

            // rootView and photoEditorToolbar receive the same object.
            return new ViewToolbarPhotoEditorBinding((ConstraintLayout) rootView,
                    addPolylineButton, addShapeButton, addTextButton, colorButton, deleteButton,
                    photoEditorToolbar, binding_selectedColor, separator, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
