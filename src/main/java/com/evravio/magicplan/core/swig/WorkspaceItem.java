/*
 * Read-only wrapper over a native workspace entry, whose four getters each read one native field
 * through the handle.
 */
package com.evravio.magicplan.core.swig;

public class WorkspaceItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public WorkspaceItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(WorkspaceItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_WorkspaceItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each getter reads the native value on every call; nothing is cached in Java.
   */
  public String getWorkspaceId() {
    return swigJNI.WorkspaceItem_workspaceId_get(swigCPtr, this);
  }

  public String getWorkspaceName() {
    return swigJNI.WorkspaceItem_workspaceName_get(swigCPtr, this);
  }

  public int getLevel() {
    return swigJNI.WorkspaceItem_level_get(swigCPtr, this);
  }

  public boolean getSelected() {
    return swigJNI.WorkspaceItem_selected_get(swigCPtr, this);
  }

  /**
   * Creates a new native entry owned by this wrapper, so delete() or finalize() frees it.
   */
  public WorkspaceItem() {
    this(swigJNI.new_WorkspaceItem(), true);
  }

}
