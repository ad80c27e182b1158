/*
 * Binds the export item layout, a NestedScrollView root around the exportGroupsContainer
 * LinearLayout. Both inflate overloads funnel into bind. bind looks the container up by id and
 * either wraps it with the root or throws a NullPointerException naming
 * R.id.exportGroupsContainer.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewExportItemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * bind finds this view anywhere below the root, not necessarily as the root's direct child.
   */
  @NonNull
  public final LinearLayout exportGroupsContainer;

  private ViewExportItemBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout exportGroupsContainer) {
    this.rootView = rootView;
    this.exportGroupsContainer = exportGroupsContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent here, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_export_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exportGroupsContainer;
      LinearLayout exportGroupsContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportGroupsContainer == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, the type that getRoot declares.
      return new ViewExportItemBinding((NestedScrollView) rootView, exportGroupsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
