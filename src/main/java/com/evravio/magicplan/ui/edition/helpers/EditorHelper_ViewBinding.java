/*
 * Binds the toolbar container and undo button views of an EditorHelper. The constructor looks up
 * both in the source view and fails if either is missing. unbind clears both fields and can
 * succeed only once.
 */
package com.evravio.magicplan.ui.edition.helpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evravio.magicplan.R;

public final class EditorHelper_ViewBinding implements Unbinder {
  private EditorHelper target;

  @UiThread
  public EditorHelper_ViewBinding(EditorHelper target, View source) {
    this.target = target;

    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbarContainer, "field 'toolbarContainer'", ViewGroup.class);
    target.undoButton = Utils.findRequiredView(source, R.id.undoButton, "field 'undoButton'");
  }

  @Override
  public void unbind() {
    EditorHelper target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarContainer = null;
    target.undoButton = null;
  }
}
