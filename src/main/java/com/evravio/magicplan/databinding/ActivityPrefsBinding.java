/*
 * Binds the activity_prefs layout to typed fields. Either inflate overload builds the view tree
 * and passes it to bind; bind can also be called on a view that is already inflated. bind looks up
 * the one required child by id and throws when it is absent. The root RelativeLayout also fills
 * fragmentContainer, so that field and getRoot() return the same object.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityPrefsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFragmentContainer;

  @NonNull
  public final RelativeLayout fragmentContainer;

  private ActivityPrefsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomFragmentContainer, @NonNull RelativeLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomFragmentContainer = bottomFragmentContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrefsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply the root's layout params. The root
    // is then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_prefs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrefsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_fragment_container;
      FrameLayout bottomFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomFragmentContainer == null) {
        break missingId;
      }

      // No id lookup is made for this field: the root itself is reused. The cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      return new ActivityPrefsBinding((RelativeLayout) rootView, bottomFragmentContainer,
          fragmentContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
