/*
 * Connects LegacyPlanEditorActivity's view fields to views found in a layout and wires four click
 * handlers to its methods. The constructor looks up each view under a root view and assigns it to
 * the matching activity field. The root is either the activity's window decor view or one given by
 * the caller. For each clickable view it also keeps the view in a private field, so that unbind
 * can detach the listener later. unbind must be called at most once after construction. It clears
 * every field it set on the activity and removes the four listeners.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.views.UniversalAddView;
import com.evravio.magicplan.ui.onboarding.views.OnboardingView;
import com.evravio.magicplan.ui.views.BottomSheetListView;

public class LegacyPlanEditorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private LegacyPlanEditorActivity target;

  /**
   * Holds the undo button so that unbind can remove its click listener. The other three view
   * fields below do the same for the back, done and delete buttons.
   */
  private View view2131363575;

  private View view2131361990;

  private View view2131361907;

  private View view2131361906;

  @UiThread
  public LegacyPlanEditorActivity_ViewBinding(LegacyPlanEditorActivity target) {
    // Uses the whole window decor view as the search root, so every required id must already be
    // present in the activity's content. Call this only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegacyPlanEditorActivity_ViewBinding(final LegacyPlanEditorActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the field when the id is absent
    // from source. A layout missing one of these ids therefore fails here, rather than later
    // through a null field.
    target.addHocLayout = Utils.findRequiredView(source, R.id.addHocLayout, "field 'addHocLayout'");
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbarContainer, "field 'toolbarContainer'", ViewGroup.class);
    target.backButtonText = Utils.findRequiredViewAsType(source, R.id.backButtonText, "field 'backButtonText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.undoButton, "field 'undoButton' and method 'onUndo'");
    target.undoButton = view;
    view2131363575 = view;
    // The debouncing listener drops clicks that arrive while a previous one is still pending, so a
    // quick double tap runs onUndo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndo();
      }
    });
    // Plain findViewById and the optional lookups below leave the field null when the layout lacks
    // the id. The activity must therefore null-check scrim, addWallSheet and the three visibility
    // background fields.
    target.scrim = source.findViewById(R.id.scrim);
    target.addWallSheet = Utils.findOptionalViewAsType(source, R.id.addWallSheet, "field 'addWallSheet'", BottomSheetListView.class);
    target.visibilityBackgroundButton = source.findViewById(R.id.visibilityBackgroundButton);
    target.visibilityBackgroundImage = Utils.findOptionalViewAsType(source, R.id.visibility_background_image_button, "field 'visibilityBackgroundImage'", ImageView.class);
    target.visibilityBackgroundLabel = Utils.findOptionalViewAsType(source, R.id.visibilityBackgroundLabel, "field 'visibilityBackgroundLabel'", TextView.class);
    target.onboardingView = Utils.findRequiredViewAsType(source, R.id.onboarding_view, "field 'onboardingView'", OnboardingView.class);
    target.onboardingScrim = Utils.findRequiredView(source, R.id.onboardingScrim, "field 'onboardingScrim'");
    target.onboardingButton = Utils.findRequiredViewAsType(source, R.id.onboardingButton, "field 'onboardingButton'", ImageView.class);
    target.onboardingBottomSheet = Utils.findRequiredViewAsType(source, R.id.onboardingBottomSheet, "field 'onboardingBottomSheet'", ConstraintLayout.class);
    target.universalAddScrim = Utils.findRequiredView(source, R.id.universalAddScrim, "field 'universalAddScrim'");
    target.universalAddView = Utils.findRequiredViewAsType(source, R.id.universalAddView, "field 'universalAddView'", UniversalAddView.class);
    // The back button is not stored on the activity. It is kept only in this binding, so that its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onExitClick'");
    view2131361990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.adHocMeasureDoneButton, "method 'onAdHocMeasureDoneClick'");
    view2131361907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdHocMeasureDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.adHocMeasureDeleteButton, "method 'onAdHocMeasureDeleteClick'");
    view2131361906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdHocMeasureDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegacyPlanEditorActivity target = this.target;
    // A second call fails fast, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addHocLayout = null;
    target.toolbarContainer = null;
    target.backButtonText = null;
    target.undoButton = null;
    target.scrim = null;
    target.addWallSheet = null;
    target.visibilityBackgroundButton = null;
    target.visibilityBackgroundImage = null;
    target.visibilityBackgroundLabel = null;
    target.onboardingView = null;
    target.onboardingScrim = null;
    target.onboardingButton = null;
    target.onboardingBottomSheet = null;
    target.universalAddScrim = null;
    target.universalAddView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so views
    // that outlive the binding do not keep it reachable.
    view2131363575.setOnClickListener(null);
    view2131363575 = null;
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
    view2131361907.setOnClickListener(null);
    view2131361907 = null;
    view2131361906.setOnClickListener(null);
    view2131361906 = null;
  }
}
