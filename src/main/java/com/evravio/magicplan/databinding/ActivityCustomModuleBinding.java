/*
 * Binds the activity_custom_module layout to the one view this binding requires, a
 * CustomModuleView. inflate passes the inflated root to bind, which either returns a binding
 * holding that view and the ConstraintLayout root or throws a NullPointerException naming the
 * missing id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.estimator.views.CustomModuleView;

public final class ActivityCustomModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomModuleView symbolPickerCustomModule;

  private ActivityCustomModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomModuleView symbolPickerCustomModule) {
    this.rootView = rootView;
    this.symbolPickerCustomModule = symbolPickerCustomModule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so root stays the layout's own root; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.symbolPickerCustomModule;
      CustomModuleView symbolPickerCustomModule = ViewBindings.findChildViewById(rootView, id);
      if (symbolPickerCustomModule == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityCustomModuleBinding((ConstraintLayout) rootView, symbolPickerCustomModule);
    }
    // With a single lookup, id can only be R.id.symbolPickerCustomModule when this line is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
