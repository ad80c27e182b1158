/*
 * Binds the fragment_form_date layout, whose only looked-up child is one DatePicker under a
 * LinearLayout root; inflate builds the tree and bind either returns a binding holding both or
 * throws NullPointerException naming the missing id.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FragmentFormDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker1;

  private FragmentFormDateBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker1) {
    this.rootView = rootView;
    this.datePicker1 = datePicker1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; attaching, if
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_form_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormDateBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds its id when leaving the block.
    int id;
    // With one lookup, a break can only mean datePicker1 is missing, so the message always names
    // that id.
    missingId: {
      id = R.id.datePicker1;
      DatePicker datePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException.
      return new FragmentFormDateBinding((LinearLayout) rootView, datePicker1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
