/*
 * Binds R.layout.view_undo_redo_editor, a ConstraintLayout root holding a CardView together with
 * undo and redo icons and a separator. bind looks up four children in order and throws with the
 * name of the first absent id. Otherwise it returns a binding whose undoRedoContainer field is the
 * root itself. Nothing is reassigned after construction; the binding only hands out the views it
 * found.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewUndoRedoEditorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView redoIcon;

    @NonNull
    public final View separator;

    @NonNull
    public final ImageView undoIcon;

    @NonNull
    public final CardView undoRedoCard;

    /**
     * Same object as rootView, obtained by casting the root rather than by lookup.
     */
    @NonNull
    public final ConstraintLayout undoRedoContainer;

    private ViewUndoRedoEditorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView redoIcon, @NonNull View separator, @NonNull ImageView undoIcon,
            @NonNull CardView undoRedoCard, @NonNull ConstraintLayout undoRedoContainer) {
        this.rootView = rootView;
        this.redoIcon = redoIcon;
        this.separator = separator;
        this.undoIcon = undoIcon;
        this.undoRedoCard = undoRedoCard;
        this.undoRedoContainer = undoRedoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUndoRedoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUndoRedoEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent, and
        // addView then attaches it only when asked.
        View root = inflater.inflate(R.layout.view_undo_redo_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUndoRedoEditorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups search below the root, so the icons and separator are found whether they sit
            // directly under the root or inside undoRedoCard.
            ImageView redoIcon = ViewBindings.findChildViewById(rootView, R.id.redoIcon);
            if (redoIcon == null) {
                id = R.id.redoIcon;
                break missingId;
            }

            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                id = R.id.separator;
                break missingId;
            }

            ImageView undoIcon = ViewBindings.findChildViewById(rootView, R.id.undoIcon);
            if (undoIcon == null) {
                id = R.id.undoIcon;
                break missingId;
            }

            // Checked last among the lookups, so with undoIcon and undoRedoCard both missing, the
            // message names undoIcon.
            CardView undoRedoCard = ViewBindings.findChildViewById(rootView, R.id.undoRedoCard);
            if (undoRedoCard == null) {
                id = R.id.undoRedoCard;
                break missingId;
            }

            // No null check is needed, because the cast either yields the non-null root or throws
            // ClassCastException.
            ConstraintLayout undoRedoContainer = (ConstraintLayout) rootView;

            return new ViewUndoRedoEditorBinding((ConstraintLayout) rootView, redoIcon, separator,
                    undoIcon, undoRedoCard, undoRedoContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
