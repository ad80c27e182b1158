/*
 * Wraps a native object that holds three workspace lists: owned, unowned and guest. Each getter
 * reads one list handle and wraps it as a WorkspaceItems view.
 */
package com.evravio.magicplan.core.swig;

public class WorkspacesHierarchy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public WorkspacesHierarchy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(WorkspacesHierarchy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_WorkspacesHierarchy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WorkspaceItems getOwnedWorkspaces() {
    // A 0 handle becomes null, so callers must check the result. Otherwise the list is wrapped
    // without ownership, and deleting it never frees the native vector.
    long cPtr = swigJNI.WorkspacesHierarchy_ownedWorkspaces_get(swigCPtr, this);
    return (cPtr == 0) ? null : new WorkspaceItems(cPtr, false);
  }

  public WorkspaceItems getUnOwnedWorkspaces() {
    long cPtr = swigJNI.WorkspacesHierarchy_unOwnedWorkspaces_get(swigCPtr, this);
    return (cPtr == 0) ? null : new WorkspaceItems(cPtr, false);
  }

  public WorkspaceItems getGuestWorkspaces() {
    long cPtr = swigJNI.WorkspacesHierarchy_guestWorkspaces_get(swigCPtr, this);
    return (cPtr == 0) ? null : new WorkspaceItems(cPtr, false);
  }

  public WorkspacesHierarchy() {
    this(swigJNI.new_WorkspacesHierarchy(), true);
  }

}
