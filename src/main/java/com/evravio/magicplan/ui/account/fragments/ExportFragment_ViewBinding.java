/*
 * Binds an ExportFragment's exportGroupsContainer field to the ViewGroup with that id under the
 * given source view, and clears it on unbind. unbind may run only once; a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.evravio.magicplan.ui.account.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public class ExportFragment_ViewBinding implements Unbinder {
  private ExportFragment target;

  @UiThread
  public ExportFragment_ViewBinding(ExportFragment target, View source) {
    this.target = target;

    target.exportGroupsContainer = Utils.findRequiredViewAsType(source, R.id.exportGroupsContainer, "field 'exportGroupsContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exportGroupsContainer = null;
  }
}
