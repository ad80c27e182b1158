/*
 * Holds the views of an inflated item_trade layout: the RelativeLayout root, a RadioButton and a
 * TextView. Callers inflate through either overload, and both end in bind. bind returns a binding
 * only when both children are found under the root; otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

/**
 * A view binding object class that holds a reference to the item_trade.xml layout file ,
 * and prepares for accessing the widgets defines in layout file
 */
public final class ItemTradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton tradeRadiobutton;

  @NonNull
  public final TextView tradeTextview;

  private ItemTradeBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton tradeRadiobutton, @NonNull TextView tradeTextview) {
    this.rootView = rootView;
    this.tradeRadiobutton = tradeRadiobutton;
    this.tradeTextview = tradeTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trade_radiobutton;
      RadioButton tradeRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (tradeRadiobutton == null) {
        break missingId;
      }

      id = R.id.trade_textview;
      TextView tradeTextview = ViewBindings.findChildViewById(rootView, id);
      if (tradeTextview == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other view type makes this throw
      // ClassCastException, not the missing-view error below.
      return new ItemTradeBinding((RelativeLayout) rootView, tradeRadiobutton, tradeTextview);
    }
    // This line is reached only through a break, with id holding the lookup that returned null.
    // trade_textview is checked only after trade_radiobutton succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
