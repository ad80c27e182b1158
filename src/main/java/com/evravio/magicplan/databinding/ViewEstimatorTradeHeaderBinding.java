/*
 * Binds the trade header layout, a ConstraintLayout root holding the tradeName text and the
 * tradeReset image. inflate creates the layout and hands it to bind, which finds both children by
 * id and fails with a NullPointerException naming the first one that is absent.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ViewEstimatorTradeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tradeName;

  @NonNull
  public final ImageView tradeReset;

  private ViewEstimatorTradeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tradeName, @NonNull ImageView tradeReset) {
    this.rootView = rootView;
    this.tradeName = tradeName;
    this.tradeReset = tradeReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEstimatorTradeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEstimatorTradeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself only when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_estimator_trade_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEstimatorTradeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that failed. tradeName is checked first, so it is the
    // one reported when both children are missing.
    missingId: {
      id = R.id.tradeName;
      TextView tradeName = ViewBindings.findChildViewById(rootView, id);
      if (tradeName == null) {
        break missingId;
      }

      id = R.id.tradeReset;
      ImageView tradeReset = ViewBindings.findChildViewById(rootView, id);
      if (tradeReset == null) {
        break missingId;
      }

      return new ViewEstimatorTradeHeaderBinding((ConstraintLayout) rootView, tradeName, tradeReset);
    }
    // Example: if only tradeReset is absent, the message ends with the full resource name of
    // R.id.tradeReset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
