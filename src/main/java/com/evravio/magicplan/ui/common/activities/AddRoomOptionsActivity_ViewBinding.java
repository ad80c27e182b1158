/*
 * Connects AddRoomOptionsActivity's bound fields to views found under a root view and routes
 * clicks on five views to its click methods. The constructor looks up each required view and casts
 * it where the field is a ConstraintLayout or FillerBottomSheetView. It keeps each clickable view
 * in a field so that unbind can detach its listener later. unbind works once: it clears the
 * target's fields and listeners, and a second call throws IllegalStateException.
 */
package com.evravio.magicplan.ui.common.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.views.FillerBottomSheetView;

public class AddRoomOptionsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and then serves as the sign that bindings were already cleared.
   */
  private AddRoomOptionsActivity target;

  /**
   * Each view field keeps a clicked view so unbind can remove its listener; scanWithCamera,
   * importDraw and fillerRoom are both bound fields and click targets, while squareRoom and
   * freeForm only take clicks.
   */
  private View view7f0a044f;

  private View view7f0a0336;

  private View view7f0a03d2;

  private View view7f0a07d2;

  private View view7f0a0737;

  @UiThread
  public AddRoomOptionsActivity_ViewBinding(AddRoomOptionsActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRoomOptionsActivity_ViewBinding(final AddRoomOptionsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.scanWithCamera, "field 'scanWithCamera' and method 'onClickScanWithCamera'");
    target.scanWithCamera = view;
    view7f0a0737 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not start the flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScanWithCamera();
      }
    });
    target.captureSeparator = Utils.findRequiredView(source, R.id.captureSeparator, "field 'captureSeparator'");
    target.squareSeparator = Utils.findRequiredView(source, R.id.squareSeparator, "field 'squareSeparator'");
    view = Utils.findRequiredView(source, R.id.importDraw, "field 'importDrawLayout' and method 'OnClickImportDraw'");
    target.importDrawLayout = Utils.castView(view, R.id.importDraw, "field 'importDrawLayout'", ConstraintLayout.class);
    view7f0a044f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickImportDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.fillerRoom, "field 'fillerRoomLayout' and method 'onClickFiller'");
    target.fillerRoomLayout = Utils.castView(view, R.id.fillerRoom, "field 'fillerRoomLayout'", ConstraintLayout.class);
    view7f0a0336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFiller();
      }
    });
    target.fillerScrim = Utils.findRequiredView(source, R.id.fillerScrim, "field 'fillerScrim'");
    target.fillerBottomSheet = Utils.findRequiredViewAsType(source, R.id.fillerBottomSheet, "field 'fillerBottomSheet'", FillerBottomSheetView.class);
    view = Utils.findRequiredView(source, R.id.squareRoom, "method 'onClickSquareRoom'");
    view7f0a07d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSquareRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.freeForm, "method 'onClickFreeForm'");
    view7f0a03d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFreeForm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRoomOptionsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, before any listener is touched a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanWithCamera = null;
    target.captureSeparator = null;
    target.squareSeparator = null;
    target.importDrawLayout = null;
    target.fillerRoomLayout = null;
    target.fillerScrim = null;
    target.fillerBottomSheet = null;

    // Listeners are removed so the detached views no longer hold references back to the activity.
    view7f0a0737.setOnClickListener(null);
    view7f0a0737 = null;
    view7f0a044f.setOnClickListener(null);
    view7f0a044f = null;
    view7f0a0336.setOnClickListener(null);
    view7f0a0336 = null;
    view7f0a07d2.setOnClickListener(null);
    view7f0a07d2 = null;
    view7f0a03d2.setOnClickListener(null);
    view7f0a03d2 = null;
  }
}
