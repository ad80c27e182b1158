/*
 * Binds the views of an inflated export layout to fields of an ExportFragment and later clears
 * them. The constructor looks up each view by id in the given source view and stores it on the
 * target. unbind must then be called only once, because it drops its target reference first and a
 * second call throws.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.onboarding.views.OnboardingView;

public class ExportFragment_ViewBinding implements Unbinder {
  private ExportFragment target;

  @UiThread
  public ExportFragment_ViewBinding(ExportFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is absent from the source hierarchy, so
    // the layout must contain every id bound here.
    target.exportGroupsContainer = Utils.findRequiredViewAsType(source, R.id.exportGroupsContainer, "field 'exportGroupsContainer'", ViewGroup.class);
    target.onboardingView = Utils.findRequiredViewAsType(source, R.id.onboardingView, "field 'onboardingView'", OnboardingView.class);
    target.scrim = Utils.findRequiredView(source, R.id.scrim, "field 'scrim'");
    target.exportViewPager = Utils.findRequiredViewAsType(source, R.id.exportViewPager, "field 'exportViewPager'", ViewPager.class);
    target.tabFilesSelector = Utils.findRequiredView(source, R.id.tabFilesSelector, "field 'tabFilesSelector'");
    target.tabSharingSelector = Utils.findRequiredView(source, R.id.tabSharingSelector, "field 'tabSharingSelector'");
    target.tabExportFilesContainer = Utils.findRequiredView(source, R.id.tabExportFilesContainer, "field 'tabExportFilesContainer'");
    target.tabExportSharingContainer = Utils.findRequiredView(source, R.id.tabExportSharingContainer, "field 'tabExportSharingContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportFragment target = this.target;
    // The target reference is the marker for a live binding, and it is nulled before the fields so
    // that a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the view references held by the fragment.
    target.exportGroupsContainer = null;
    target.onboardingView = null;
    target.scrim = null;
    target.exportViewPager = null;
    target.tabFilesSelector = null;
    target.tabSharingSelector = null;
    target.tabExportFilesContainer = null;
    target.tabExportSharingContainer = null;
  }
}
