/*
 * Wires an ARCoreCaptureActivity to its layout. The constructors look up each required view by
 * resource id, store it in a field of the activity, and attach debounced click listeners that
 * forward taps on three buttons to activity methods. The three views that get listeners are also
 * kept in this object's own fields so that unbind can later detach those listeners. unbind clears
 * the activity's view fields and listeners, and it may run only once: a second call throws.
 */
package com.evravio.magicplan.ui.arcapture.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.evravio.magicplan.R;

public class ARCoreCaptureActivity_ViewBinding implements Unbinder {
  private ARCoreCaptureActivity target;

  /**
   * Holds the switchToOldCaptureButton view so that unbind can remove its click listener.
   */
  private View view2131362822;

  private View view2131362032;

  private View view2131362033;

  @UiThread
  public ARCoreCaptureActivity_ViewBinding(ARCoreCaptureActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window; the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARCoreCaptureActivity_ViewBinding(final ARCoreCaptureActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from
    // source; the AsType variants also cast the found view to the given class.
    target.initMessageLayout = Utils.findRequiredView(source, R.id.initMessageLayout, "field 'initMessageLayout'");
    target.initMessageLabel = Utils.findRequiredViewAsType(source, R.id.initMessageLabel, "field 'initMessageLabel'", TextView.class);
    target.initMessageImage = Utils.findRequiredViewAsType(source, R.id.initMessageImage, "field 'initMessageImage'", LottieAnimationView.class);
    target.warningMessageLayout = Utils.findRequiredView(source, R.id.warningMessageLayout, "field 'warningMessageLayout'");
    target.warningMessageImage = Utils.findRequiredViewAsType(source, R.id.warningMessageImage, "field 'warningMessageImage'", ImageView.class);
    target.warningMessageFirstLabel = Utils.findRequiredViewAsType(source, R.id.warningMessageFirstLabel, "field 'warningMessageFirstLabel'", TextView.class);
    target.warningMessageSecondLabel = Utils.findRequiredViewAsType(source, R.id.warningMessageSecondLabel, "field 'warningMessageSecondLabel'", TextView.class);
    target.errorMessageLayout = Utils.findRequiredView(source, R.id.errorMessageLayout, "field 'errorMessageLayout'");
    target.undoButton = Utils.findRequiredView(source, R.id.undoButton, "field 'undoButton'");
    target.cornerButton = Utils.findRequiredView(source, R.id.cornerButton, "field 'cornerButton'");
    target.addCornerShine = Utils.findRequiredView(source, R.id.addCornerShine, "field 'addCornerShine'");
    target.doorButton = Utils.findRequiredView(source, R.id.doorButton, "field 'doorButton'");
    target.doorButtonLabel = Utils.findRequiredViewAsType(source, R.id.doorButtonLabel, "field 'doorButtonLabel'", TextView.class);
    target.doneButton = Utils.findRequiredView(source, R.id.doneButton, "field 'doneButton'");
    target.modeToggleButton = Utils.findRequiredView(source, R.id.modeToggleButton, "field 'modeToggleButton'");
    target.messagesContainer = Utils.findRequiredViewAsType(source, R.id.messagesContainer, "field 'messagesContainer'", ViewGroup.class);
    target.horizontalProgressShadow = Utils.findRequiredView(source, R.id.horizontalProgressShadow, "field 'horizontalProgressShadow'");
    // The local variable is reused for each listener binding, and each view is also saved in its
    // own field, because unbind needs that same instance to clear the listener.
    view = Utils.findRequiredView(source, R.id.switchToOldCaptureButton, "method 'onSwitchToOldCaptureClick'");
    view2131362822 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchToOldCaptureClick();
      }
    });
    // The two debug buttons are bound as required too, so the layout must contain them or binding
    // fails.
    view = Utils.findRequiredView(source, R.id.debugFloorDetectedButton, "method 'onDebugFloorDetectedButton'");
    view2131362032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDebugFloorDetectedButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.debugShowWarning, "method 'onDebugShowWarningClick'");
    view2131362033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDebugShowWarningClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ARCoreCaptureActivity target = this.target;
    // The check and the clearing of the field make the binding single-use: once cleared, any later
    // unbind call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding ends.
    target.initMessageLayout = null;
    target.initMessageLabel = null;
    target.initMessageImage = null;
    target.warningMessageLayout = null;
    target.warningMessageImage = null;
    target.warningMessageFirstLabel = null;
    target.warningMessageSecondLabel = null;
    target.errorMessageLayout = null;
    target.undoButton = null;
    target.cornerButton = null;
    target.addCornerShine = null;
    target.doorButton = null;
    target.doorButtonLabel = null;
    target.doneButton = null;
    target.modeToggleButton = null;
    target.messagesContainer = null;
    target.horizontalProgressShadow = null;

    // The listeners are anonymous classes that capture target, so they are removed here; a view
    // that keeps one would still hold a reference to the activity.
    view2131362822.setOnClickListener(null);
    view2131362822 = null;
    view2131362032.setOnClickListener(null);
    view2131362032 = null;
    view2131362033.setOnClickListener(null);
    view2131362033 = null;
  }
}
