/*
 * Binds the views of a RoomEditorActivity layout to the activity's fields and wires four buttons
 * to its handler methods, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by id: required lookups fail if the id is absent, while optional ones may yield null. It
 * keeps each clickable view in a field so that unbind can detach its listener. unbind can run
 * once; after it the bound fields are null, and a second call throws.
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
import com.evravio.magicplan.ui.onboarding.views.OnboardingView;
import com.evravio.magicplan.ui.views.BottomSheetListView;

public class RoomEditorActivity_ViewBinding implements Unbinder {
  private RoomEditorActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View view7f0a00c1;

  private View view7f0a06b9;

  private View view7f0a0071;

  private View view7f0a0070;

  @UiThread
  public RoomEditorActivity_ViewBinding(RoomEditorActivity target) {
    // Uses the window's decor view as the root so that any id in the activity's window can be
    // found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomEditorActivity_ViewBinding(final RoomEditorActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing, and the quoted text names the field or method
    // in the error message.
    target.addHocLayout = Utils.findRequiredView(source, R.id.addHocLayout, "field 'addHocLayout'");
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbarContainer, "field 'toolbarContainer'", ViewGroup.class);
    target.backButtonText = Utils.findRequiredViewAsType(source, R.id.backButtonText, "field 'backButtonText'", TextView.class);
    // The undo view is stored on the activity and also held here for unbinding.
    view = Utils.findRequiredView(source, R.id.undoButton, "field 'undoButton' and method 'onUndo'");
    target.undoButton = view;
    view7f0a06b9 = view;
    // DebouncingOnClickListener ignores repeated clicks until the previous one has been handled,
    // so rapid taps run onUndo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndo();
      }
    });
    // Plain findViewById, so this field stays null when the id is absent and its type is not
    // checked.
    target.scrim = source.findViewById(R.id.scrim);
    // Optional lookups return null for a missing id but still check the view's type.
    target.addWallSheet = Utils.findOptionalViewAsType(source, R.id.addWallSheet, "field 'addWallSheet'", BottomSheetListView.class);
    target.visibilityBackgroundButton = source.findViewById(R.id.visibilityBackgroundButton);
    target.visibilityBackgroundImage = Utils.findOptionalViewAsType(source, R.id.visibility_background_image_button, "field 'visibilityBackgroundImage'", ImageView.class);
    target.visibilityBackgroundLabel = Utils.findOptionalViewAsType(source, R.id.visibilityBackgroundLabel, "field 'visibilityBackgroundLabel'", TextView.class);
    target.onboardingView = Utils.findRequiredViewAsType(source, R.id.onboardingView, "field 'onboardingView'", OnboardingView.class);
    target.onboardingScrim = Utils.findRequiredView(source, R.id.onboardingScrim, "field 'onboardingScrim'");
    target.onboardingButton = Utils.findRequiredViewAsType(source, R.id.onboardingButton, "field 'onboardingButton'", ImageView.class);
    target.onboardingBottomSheet = Utils.findRequiredViewAsType(source, R.id.onboardingBottomSheet, "field 'onboardingBottomSheet'", ConstraintLayout.class);
    // The back button and the two ad hoc measure buttons have no activity field; only their
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onExitClick'");
    view7f0a00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.adHocMeasureDoneButton, "method 'onAdHocMeasureDoneClick'");
    view7f0a0071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdHocMeasureDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.adHocMeasureDeleteButton, "method 'onAdHocMeasureDeleteClick'");
    view7f0a0070 = view;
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
    RoomEditorActivity target = this.target;
    // The target is cleared first, so a second unbind fails at once instead of touching the
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so any use after unbind sees null.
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

    // Removing the listeners drops the anonymous classes' references to the activity, which the
    // views would otherwise keep reachable.
    view7f0a06b9.setOnClickListener(null);
    view7f0a06b9 = null;
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
    view7f0a0071.setOnClickListener(null);
    view7f0a0071 = null;
    view7f0a0070.setOnClickListener(null);
    view7f0a0070 = null;
  }
}
