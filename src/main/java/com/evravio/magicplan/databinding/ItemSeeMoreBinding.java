/*
 * Binds item_see_more, whose root view is itself a TextView, so the binding's root and its
 * seeMoreLabel field are the same object. bind does no child lookup: it rejects null, casts the
 * root and constructs the binding.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evravio.magicplan.R;

public final class ItemSeeMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView seeMoreLabel;

  private ItemSeeMoreBinding(@NonNull TextView rootView, @NonNull TextView seeMoreLabel) {
    this.rootView = rootView;
    this.seeMoreLabel = seeMoreLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the id-searching bindings, this one does no id search. A root that is not a TextView
   * fails the cast with a ClassCastException.
   */
  @NonNull
  public static ItemSeeMoreBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a binding with null fields would
    // be built. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rootView_ = (TextView) rootView;
    // Same reference as rootView_; both fields point at one view.
    TextView seeMoreLabel = rootView_;

    return new ItemSeeMoreBinding(rootView_, seeMoreLabel);
  }
}
