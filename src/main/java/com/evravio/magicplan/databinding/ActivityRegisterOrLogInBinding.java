/*
 * Inflates the activity_register_or_log_in layout, or wraps a view that is already inflated, and
 * holds typed references to its email field and its two sign-in and sign-up text views. Both
 * inflate overloads end in bind, which looks up every view first and then either returns a
 * complete binding or throws, so no field of a binding is left null.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;

public final class ActivityRegisterOrLogInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView signUpButton;

  private ActivityRegisterOrLogInBinding(@NonNull ScrollView rootView,
      @NonNull EditText emailField, @NonNull TextView signInButton,
      @NonNull TextView signUpButton) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterOrLogInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterOrLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false still lets the parent supply layout parameters, and the root
    // is attached by the step below at most once; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_register_or_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterOrLogInBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.emailField;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.signInButton;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, and any other root type fails here
      // with ClassCastException.
      return new ActivityRegisterOrLogInBinding((ScrollView) rootView, emailField, signInButton,
          signUpButton);
    }
    // Only a break reaches this line, so id holds the first id whose lookup returned null. If
    // emailField is found but signInButton is not, the message names signInButton even when
    // signUpButton is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
