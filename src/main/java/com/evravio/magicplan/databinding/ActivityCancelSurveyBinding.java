/*
 * Gives typed access to the views of the cancellation survey layout. inflate builds
 * R.layout.activity_cancel_survey and passes its root to bind. bind fetches 14 child views by id:
 * five radio buttons, a RadioGroup, a bottom navigation bar, title and body texts, and a submit
 * card with its button. Only then does bind build an instance, so any missing view makes it throw,
 * and a returned binding never holds a null field.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.account.views.BottomNavBar;

public final class ActivityCancelSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five answer buttons are kept as separate references beside surveyRadioGroup. bind found
   * each one by its own id search from the root.
   */
  @NonNull
  public final RadioButton answer1;

  @NonNull
  public final RadioButton answer2;

  @NonNull
  public final RadioButton answer3;

  @NonNull
  public final RadioButton answer4;

  @NonNull
  public final RadioButton answer5;

  @NonNull
  public final BottomNavBar bottomNavigationCancelSurvey;

  @NonNull
  public final ImageView cancelFlowIcon;

  @NonNull
  public final TextView cancelFlowSubtitle;

  @NonNull
  public final TextView cancelFlowTitle;

  @NonNull
  public final TextView cancelSubmitText;

  @NonNull
  public final TextView cancelSurveyBody;

  @NonNull
  public final CardView cancelSurveySubmitLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RadioGroup surveyRadioGroup;

  /**
   * Called only from bind, after every argument has passed its null check. It assigns the fields
   * without further validation.
   */
  private ActivityCancelSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton answer1, @NonNull RadioButton answer2, @NonNull RadioButton answer3,
      @NonNull RadioButton answer4, @NonNull RadioButton answer5,
      @NonNull BottomNavBar bottomNavigationCancelSurvey, @NonNull ImageView cancelFlowIcon,
      @NonNull TextView cancelFlowSubtitle, @NonNull TextView cancelFlowTitle,
      @NonNull TextView cancelSubmitText, @NonNull TextView cancelSurveyBody,
      @NonNull CardView cancelSurveySubmitLayout, @NonNull Button submitButton,
      @NonNull RadioGroup surveyRadioGroup) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.answer3 = answer3;
    this.answer4 = answer4;
    this.answer5 = answer5;
    this.bottomNavigationCancelSurvey = bottomNavigationCancelSurvey;
    this.cancelFlowIcon = cancelFlowIcon;
    this.cancelFlowSubtitle = cancelFlowSubtitle;
    this.cancelFlowTitle = cancelFlowTitle;
    this.cancelSubmitText = cancelSubmitText;
    this.cancelSurveyBody = cancelSurveyBody;
    this.cancelSurveySubmitLayout = cancelSurveySubmitLayout;
    this.submitButton = submitButton;
    this.surveyRadioGroup = surveyRadioGroup;
  }

  /**
   * Gives back the same view that was passed to bind, never the parent from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout_ attributes get no layout params, and the caller attaches
   * the view later.
   */
  @NonNull
  public static ActivityCancelSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps root as the layout's own top view.
    // Inflating with true would return parent, which bind cannot use.
    View root = inflater.inflate(R.layout.activity_cancel_survey, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order. If answer3 and submitButton are both absent, the break at
   * answer3 happens first, so only answer3's name reaches the exception.
   */
  @NonNull
  public static ActivityCancelSurveyBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.answer1;
      RadioButton answer1 = ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      RadioButton answer2 = ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.answer3;
      RadioButton answer3 = ViewBindings.findChildViewById(rootView, id);
      if (answer3 == null) {
        break missingId;
      }

      id = R.id.answer4;
      RadioButton answer4 = ViewBindings.findChildViewById(rootView, id);
      if (answer4 == null) {
        break missingId;
      }

      id = R.id.answer5;
      RadioButton answer5 = ViewBindings.findChildViewById(rootView, id);
      if (answer5 == null) {
        break missingId;
      }

      id = R.id.bottomNavigationCancelSurvey;
      BottomNavBar bottomNavigationCancelSurvey = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationCancelSurvey == null) {
        break missingId;
      }

      id = R.id.cancelFlowIcon;
      ImageView cancelFlowIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelFlowIcon == null) {
        break missingId;
      }

      id = R.id.cancelFlowSubtitle;
      TextView cancelFlowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelFlowSubtitle == null) {
        break missingId;
      }

      id = R.id.cancelFlowTitle;
      TextView cancelFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelFlowTitle == null) {
        break missingId;
      }

      id = R.id.cancelSubmitText;
      TextView cancelSubmitText = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubmitText == null) {
        break missingId;
      }

      id = R.id.cancelSurveyBody;
      TextView cancelSurveyBody = ViewBindings.findChildViewById(rootView, id);
      if (cancelSurveyBody == null) {
        break missingId;
      }

      id = R.id.cancelSurveySubmitLayout;
      CardView cancelSurveySubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelSurveySubmitLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.surveyRadioGroup;
      RadioGroup surveyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (surveyRadioGroup == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other root throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityCancelSurveyBinding((ConstraintLayout) rootView, answer1, answer2, answer3,
          answer4, answer5, bottomNavigationCancelSurvey, cancelFlowIcon, cancelFlowSubtitle,
          cancelFlowTitle, cancelSubmitText, cancelSurveyBody, cancelSurveySubmitLayout,
          submitButton, surveyRadioGroup);
    }
    // getResourceName returns the full package:type/entry name, such as one ending in
    // id/surveyRadioGroup. A NullPointerException is then raised instead of returning null from
    // this @NonNull method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
