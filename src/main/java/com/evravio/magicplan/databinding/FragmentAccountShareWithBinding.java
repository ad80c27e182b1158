/*
 * Binds a ConstraintLayout hierarchy from R.layout.fragment_account_share_with that has an
 * ImageView, an EditText and two TextViews. The inflate overloads build it and call bind, which
 * resolves the four children by id. If any lookup fails, bind throws and names the first absent
 * one.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class FragmentAccountShareWithBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addContactImageButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView exportShareButton;

  @NonNull
  public final TextView textView;

  private FragmentAccountShareWithBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addContactImageButton, @NonNull EditText emailEditText,
      @NonNull TextView exportShareButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.addContactImageButton = addContactImageButton;
    this.emailEditText = emailEditText;
    this.exportShareButton = exportShareButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountShareWithBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountShareWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root for bind, while a non-null parent still lets
    // the inflater build its layout params. A true attachToParent needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_account_share_with, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountShareWithBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order fixes which id is reported: with both email_edit_text and textView missing,
    // only email_edit_text is named.
    missingId: {
      id = R.id.add_contact_image_button;
      ImageView addContactImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactImageButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.exportShareButton;
      TextView exportShareButton = ViewBindings.findChildViewById(rootView, id);
      if (exportShareButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root's type is checked only here, after all four lookups; a root of another type
      // throws ClassCastException instead of the missing-id exception.
      return new FragmentAccountShareWithBinding((ConstraintLayout) rootView, addContactImageButton,
          emailEditText, exportShareButton, textView);
    }
    // id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
