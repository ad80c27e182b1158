/*
 * Binds a banner layout, whose root is a CardView, to typed references for two Button children and
 * one TextView child. Both inflate overloads end in bind, and bind can also take a root inflated
 * elsewhere. bind looks each child up once and keeps it in a final field, so callers read views
 * without further searches. If any of the three ids is absent, bind throws instead of returning a
 * partial binding.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewFreePlanBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button planBannerDismissButton;

  @NonNull
  public final Button planBannerSubscribeButton;

  @NonNull
  public final TextView planBannerText;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private ViewFreePlanBannerBinding(@NonNull CardView rootView,
      @NonNull Button planBannerDismissButton, @NonNull Button planBannerSubscribeButton,
      @NonNull TextView planBannerText) {
    this.rootView = rootView;
    this.planBannerDismissButton = planBannerDismissButton;
    this.planBannerSubscribeButton = planBannerSubscribeButton;
    this.planBannerText = planBannerText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFreePlanBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFreePlanBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, and adding happens below only on request. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_free_plan_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFreePlanBannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.planBannerDismissButton;
      Button planBannerDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (planBannerDismissButton == null) {
        break missingId;
      }

      id = R.id.planBannerSubscribeButton;
      Button planBannerSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (planBannerSubscribeButton == null) {
        break missingId;
      }

      id = R.id.planBannerText;
      TextView planBannerText = ViewBindings.findChildViewById(rootView, id);
      if (planBannerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a CardView.
      return new ViewFreePlanBannerBinding((CardView) rootView, planBannerDismissButton,
          planBannerSubscribeButton, planBannerText);
    }
    // For example, with both buttons found but no planBannerText, id still holds
    // R.id.planBannerText here, and getResourceName turns it into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
