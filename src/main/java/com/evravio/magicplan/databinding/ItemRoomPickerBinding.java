/*
 * Holds the single TextView of the item_room_picker layout alongside its ConstraintLayout root.
 * inflate creates the tree and calls bind, which looks up roomLabel by id. If that view is not
 * under the root, bind throws a NullPointerException naming the id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ItemRoomPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView roomLabel;

  /**
   * Private; bind supplies both references only after its null check.
   */
  private ItemRoomPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView roomLabel) {
    this.rootView = rootView;
    this.roomLabel = roomLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate step, so bind receives the
    // layout's root.
    View root = inflater.inflate(R.layout.item_room_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With one child the block has a single exit, so id is always R.id.roomLabel when the throw
    // below runs.
    missingId: {
      id = R.id.roomLabel;
      TextView roomLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomLabel == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if rootView is not a ConstraintLayout.
      return new ItemRoomPickerBinding((ConstraintLayout) rootView, roomLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
