/*
 * Gives typed access to fifteen views of the activity_onboarding_question layout: a container,
 * title, description, three question layouts, three images, four labels and two separators.
 * inflate creates the layout and hands its root to bind. bind searches for every view by id in
 * declaration order and stops at the first miss, throwing with that view's name. A binding
 * therefore either holds all fifteen views or is never created.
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

public final class ActivityOnboardingQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up among the root's descendants by its own id, so it is a separate object from rootView
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageQuestion1;

  @NonNull
  public final ImageView imageQuestion2;

  @NonNull
  public final ImageView imageQuestion3;

  @NonNull
  public final TextView labelQuestion1;

  @NonNull
  public final TextView labelQuestion2;

  @NonNull
  public final TextView labelQuestion3;

  /**
   * There are four label fields but only three image and three question layout fields. The fourth
   * label is bound the same way and must also exist in the layout.
   */
  @NonNull
  public final TextView labelQuestion4;

  @NonNull
  public final ConstraintLayout question1;

  @NonNull
  public final ConstraintLayout question2;

  @NonNull
  public final ConstraintLayout question3;

  @NonNull
  public final TextView questionTitle;

  /**
   * Both separators are typed as plain View, so only View members are available on them without a
   * cast.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  /**
   * The constructor is private, so instances come only from bind, and every field is filled with a
   * view that was found.
   */
  private ActivityOnboardingQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull ImageView imageQuestion1, @NonNull ImageView imageQuestion2,
      @NonNull ImageView imageQuestion3, @NonNull TextView labelQuestion1,
      @NonNull TextView labelQuestion2, @NonNull TextView labelQuestion3,
      @NonNull TextView labelQuestion4, @NonNull ConstraintLayout question1,
      @NonNull ConstraintLayout question2, @NonNull ConstraintLayout question3,
      @NonNull TextView questionTitle, @NonNull View separator1, @NonNull View separator2) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.imageQuestion1 = imageQuestion1;
    this.imageQuestion2 = imageQuestion2;
    this.imageQuestion3 = imageQuestion3;
    this.labelQuestion1 = labelQuestion1;
    this.labelQuestion2 = labelQuestion2;
    this.labelQuestion3 = labelQuestion3;
    this.labelQuestion4 = labelQuestion4;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.questionTitle = questionTitle;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate reaches here with parent null and attachToParent false, giving a
    // detached root with no parent layout parameters.
    View root = inflater.inflate(R.layout.activity_onboarding_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingQuestionBinding bind(@NonNull View rootView) {
    int id;
    // With fifteen sequential checks, a layout missing both imageQuestion2 and labelQuestion4
    // fails on imageQuestion2, since it is checked fourth after container, description and
    // imageQuestion1.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageQuestion1;
      ImageView imageQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestion1 == null) {
        break missingId;
      }

      id = R.id.imageQuestion2;
      ImageView imageQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestion2 == null) {
        break missingId;
      }

      id = R.id.imageQuestion3;
      ImageView imageQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestion3 == null) {
        break missingId;
      }

      id = R.id.labelQuestion1;
      TextView labelQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (labelQuestion1 == null) {
        break missingId;
      }

      id = R.id.labelQuestion2;
      TextView labelQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (labelQuestion2 == null) {
        break missingId;
      }

      id = R.id.labelQuestion3;
      TextView labelQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (labelQuestion3 == null) {
        break missingId;
      }

      id = R.id.labelQuestion4;
      TextView labelQuestion4 = ViewBindings.findChildViewById(rootView, id);
      if (labelQuestion4 == null) {
        break missingId;
      }

      id = R.id.question1;
      ConstraintLayout question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question2;
      ConstraintLayout question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question3;
      ConstraintLayout question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.questionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Several share a type, such as
      // the four TextView labels and the three ConstraintLayout questions, so a swap would still
      // compile but bind the wrong views.
      return new ActivityOnboardingQuestionBinding((ConstraintLayout) rootView, container,
          description, imageQuestion1, imageQuestion2, imageQuestion3, labelQuestion1,
          labelQuestion2, labelQuestion3, labelQuestion4, question1, question2, question3,
          questionTitle, separator1, separator2);
    }
    // id holds the lookup that returned null, so the message names exactly the view that stopped
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
