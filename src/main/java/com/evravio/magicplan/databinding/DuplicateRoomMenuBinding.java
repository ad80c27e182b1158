/*
 * Binds the duplicate_room_menu layout to typed final fields, so callers need no findViewById. The
 * layout is a CardView root holding three ConstraintLayout groups, each with an ImageView and a
 * TextView. Callers either inflate a fresh view tree with one of the two inflate overloads or pass
 * an existing tree to bind. Both paths end in bind, which looks up all nine children and only then
 * calls the private constructor. A caller therefore never holds a binding with a missing view, and
 * no field changes after construction.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class DuplicateRoomMenuBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as CardView rather than
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout duplicateContainer;

  @NonNull
  public final ConstraintLayout duplicateHorizontallyContainer;

  @NonNull
  public final ImageView duplicateHorizontallyImage;

  @NonNull
  public final TextView duplicateHorizontallyLabel;

  @NonNull
  public final ImageView duplicateImage;

  @NonNull
  public final TextView duplicateLabel;

  @NonNull
  public final ConstraintLayout duplicateVerticallyContainer;

  @NonNull
  public final ImageView duplicateVerticallyImage;

  @NonNull
  public final TextView duplicateVerticallyLabel;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null by the time
   * a caller sees the instance.
   */
  private DuplicateRoomMenuBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout duplicateContainer,
      @NonNull ConstraintLayout duplicateHorizontallyContainer,
      @NonNull ImageView duplicateHorizontallyImage,
      @NonNull TextView duplicateHorizontallyLabel, @NonNull ImageView duplicateImage,
      @NonNull TextView duplicateLabel, @NonNull ConstraintLayout duplicateVerticallyContainer,
      @NonNull ImageView duplicateVerticallyImage,
      @NonNull TextView duplicateVerticallyLabel) {
    this.rootView = rootView;
    this.duplicateContainer = duplicateContainer;
    this.duplicateHorizontallyContainer = duplicateHorizontallyContainer;
    this.duplicateHorizontallyImage = duplicateHorizontallyImage;
    this.duplicateHorizontallyLabel = duplicateHorizontallyLabel;
    this.duplicateImage = duplicateImage;
    this.duplicateLabel = duplicateLabel;
    this.duplicateVerticallyContainer = duplicateVerticallyContainer;
    this.duplicateVerticallyImage = duplicateVerticallyImage;
    this.duplicateVerticallyLabel = duplicateVerticallyLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicateRoomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is built detached, and its XML layout_* attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuplicateRoomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. attachToRoot is false
    // because with true, inflate would return the parent instead of the layout's own root, and
    // bind needs the layout's root.
    View root = inflater.inflate(R.layout.duplicate_room_menu, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuplicateRoomMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Do not modify!
    // CHECKSTYLE:OFF
    int id;
    // Each lookup either falls through or breaks out with id still holding the view that was not
    // found, and reaching the return means all nine were present. Lookups run in a fixed order, so
    // only the first missing view is reported. For example, if duplicateImage and duplicateLabel
    // are both absent, the break happens at duplicateImage and the later lookups never run.
    missingId: {
      id = R.id.duplicateContainer;
      ConstraintLayout duplicateContainer = ViewBindings.findChildViewById(rootView, id);
      if (duplicateContainer == null) {
        break missingId;
      }

      id = R.id.duplicateHorizontallyContainer;
      ConstraintLayout duplicateHorizontallyContainer = ViewBindings.findChildViewById(rootView, id);
      if (duplicateHorizontallyContainer == null) {
        break missingId;
      }

      id = R.id.duplicateHorizontallyImage;
      ImageView duplicateHorizontallyImage = ViewBindings.findChildViewById(rootView, id);
      if (duplicateHorizontallyImage == null) {
        break missingId;
      }

      id = R.id.duplicateHorizontallyLabel;
      TextView duplicateHorizontallyLabel = ViewBindings.findChildViewById(rootView, id);
      if (duplicateHorizontallyLabel == null) {
        break missingId;
      }

      id = R.id.duplicateImage;
      ImageView duplicateImage = ViewBindings.findChildViewById(rootView, id);
      if (duplicateImage == null) {
        break missingId;
      }

      id = R.id.duplicateLabel;
      TextView duplicateLabel = ViewBindings.findChildViewById(rootView, id);
      if (duplicateLabel == null) {
        break missingId;
      }

      id = R.id.duplicateVerticallyContainer;
      ConstraintLayout duplicateVerticallyContainer = ViewBindings.findChildViewById(rootView, id);
      if (duplicateVerticallyContainer == null) {
        break missingId;
      }

      id = R.id.duplicateVerticallyImage;
      ImageView duplicateVerticallyImage = ViewBindings.findChildViewById(rootView, id);
      if (duplicateVerticallyImage == null) {
        break missingId;
      }

      id = R.id.duplicateVerticallyLabel;
      TextView duplicateVerticallyLabel = ViewBindings.findChildViewById(rootView, id);
      if (duplicateVerticallyLabel == null) {
        break missingId;
      }

      // A tree whose root is not a CardView fails at this cast with ClassCastException, not with
      // the missing-view message below.
      return new DuplicateRoomMenuBinding((CardView) rootView, duplicateContainer,
          duplicateHorizontallyContainer, duplicateHorizontallyImage, duplicateHorizontallyLabel,
          duplicateImage, duplicateLabel, duplicateVerticallyContainer, duplicateVerticallyImage,
          duplicateVerticallyLabel);
    }
    // Turns the numeric id into a name like "com.evravio.magicplan:id/duplicateLabel", so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so code that wants to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
