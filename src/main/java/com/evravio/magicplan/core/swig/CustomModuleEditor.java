/*
 * Edits the list of sub-task ids of a native custom module. Static calls create a module or a task
 * and return a string from native code. An instance is pointed at a module with init; its
 * sub-tasks can then be read, replaced, or moved by row and count, and save reports success as a
 * boolean. The no-argument constructor creates and owns the native editor.
 */
package com.evravio.magicplan.core.swig;

public class CustomModuleEditor {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CustomModuleEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomModuleEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CustomModuleEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String createCustomModule() {
    return swigJNI.CustomModuleEditor_createCustomModule();
  }

  public static String createCustomTask() {
    return swigJNI.CustomModuleEditor_createCustomTask();
  }

  public boolean init(String aCustomModuleId) {
    return swigJNI.CustomModuleEditor_init(swigCPtr, this, aCustomModuleId);
  }

  public VectorOfStrings getSubTasks() {
    // The returned vector wrapper owns its native vector and frees it on delete.
    return new VectorOfStrings(swigJNI.CustomModuleEditor_getSubTasks(swigCPtr, this), true);
  }

  public boolean setSubTasks(VectorOfStrings aSubtasksIds) {
    return swigJNI.CustomModuleEditor_setSubTasks(swigCPtr, this, VectorOfStrings.getCPtr(aSubtasksIds), aSubtasksIds);
  }

  public boolean save() {
    return swigJNI.CustomModuleEditor_save(swigCPtr, this);
  }

  public void moveSubTasks(int row, int count) {
    swigJNI.CustomModuleEditor_moveSubTasks(swigCPtr, this, row, count);
  }

  public CustomModuleEditor() {
    this(swigJNI.new_CustomModuleEditor(), true);
  }

}
