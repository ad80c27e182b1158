/*
 * Holds the three named-section groups of a form session, details, notes and forms, in one native
 * object; each getter and setter pair passes the group's handle through swigJNI.
 */
package com.evravio.magicplan.core.swig;

public class FormSessionTabs {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FormSessionTabs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FormSessionTabs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormSessionTabs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDetailsTab(FormSessionNamedSections value) {
    // A null argument reaches the native setter as pointer 0 through getCPtr; the value wrapper is
    // passed too so it stays reachable during the call.
    swigJNI.FormSessionTabs_detailsTab_set(swigCPtr, this, FormSessionNamedSections.getCPtr(value), value);
  }

  /**
   * Returns null when the native side reports pointer 0; otherwise the wrapper borrows (false)
   * memory inside this object, so it must not outlive it, and deleting it frees nothing.
   */
  public FormSessionNamedSections getDetailsTab() {
    long cPtr = swigJNI.FormSessionTabs_detailsTab_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FormSessionNamedSections(cPtr, false);
  }

  public void setNotesTab(FormSessionNamedSections value) {
    swigJNI.FormSessionTabs_notesTab_set(swigCPtr, this, FormSessionNamedSections.getCPtr(value), value);
  }

  public FormSessionNamedSections getNotesTab() {
    long cPtr = swigJNI.FormSessionTabs_notesTab_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FormSessionNamedSections(cPtr, false);
  }

  public void setFormsTab(FormSessionNamedSections value) {
    swigJNI.FormSessionTabs_formsTab_set(swigCPtr, this, FormSessionNamedSections.getCPtr(value), value);
  }

  public FormSessionNamedSections getFormsTab() {
    long cPtr = swigJNI.FormSessionTabs_formsTab_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FormSessionNamedSections(cPtr, false);
  }

  public FormSessionTabs() {
    this(swigJNI.new_FormSessionTabs(), true);
  }

}
