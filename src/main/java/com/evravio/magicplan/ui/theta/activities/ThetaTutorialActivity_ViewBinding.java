/*
 * Finds the tutorial ViewPager by id in a source view and stores it in ThetaTutorialActivity's
 * field; unbind sets the field back to null and may be called only once.
 */
package com.evravio.magicplan.ui.theta.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class ThetaTutorialActivity_ViewBinding implements Unbinder {
  private ThetaTutorialActivity target;

  @UiThread
  public ThetaTutorialActivity_ViewBinding(ThetaTutorialActivity target) {
    // Without an explicit source, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThetaTutorialActivity_ViewBinding(ThetaTutorialActivity target, View source) {
    this.target = target;

    // The pager is required: a missing id or a view of another type makes the lookup fail with a
    // message naming the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThetaTutorialActivity target = this.target;
    // A repeated unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
