/*
 * Holds a set of storage-location options in native memory and exposes it both as a raw numeric
 * value and through per-option add, remove, set and test calls. Single options are
 * PlanMeta.StorageLocation constants, converted with swigValue() before each swigJNI call, while
 * the multi-option tests take a raw flags number. Wrappers from the no-argument, value and copy
 * constructors own their native object, but assign() results do not.
 */
package com.evravio.magicplan.core.swig;

public class StorageLocationOptions {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StorageLocationOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StorageLocationOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only an owning wrapper passes its pointer to delete_StorageLocationOptions. The flag is
    // cleared first so that repeated calls, including from finalize(), release it at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_StorageLocationOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StorageLocationOptions() {
    this(swigJNI.new_StorageLocationOptions__SWIG_0(), true);
  }

  public StorageLocationOptions(long value) {
    this(swigJNI.new_StorageLocationOptions__SWIG_1(value), true);
  }

  public StorageLocationOptions(StorageLocationOptions rOptions) {
    // A null rOptions reaches native code as pointer 0 through getCPtr.
    this(swigJNI.new_StorageLocationOptions__SWIG_2(StorageLocationOptions.getCPtr(rOptions), rOptions), true);
  }

  public StorageLocationOptions assign(StorageLocationOptions rOptions) {
    // The result is wrapped with ownership false, so delete() on it never calls
    // delete_StorageLocationOptions.
    return new StorageLocationOptions(swigJNI.StorageLocationOptions_assign__SWIG_0(swigCPtr, this, StorageLocationOptions.getCPtr(rOptions), rOptions), false);
  }

  public StorageLocationOptions assign(long value) {
    return new StorageLocationOptions(swigJNI.StorageLocationOptions_assign__SWIG_1(swigCPtr, this, value), false);
  }

  public boolean equals(StorageLocationOptions rOptions) {
    return swigJNI.StorageLocationOptions_equals(swigCPtr, this, StorageLocationOptions.getCPtr(rOptions), rOptions);
  }

  public long getValue() {
    return swigJNI.StorageLocationOptions_getValue(swigCPtr, this);
  }

  public void addOption(PlanMeta.StorageLocation option) {
    // A null option throws NullPointerException at swigValue() before any native call is made; the
    // same holds for removeOption, setOption and hasOption.
    swigJNI.StorageLocationOptions_addOption(swigCPtr, this, option.swigValue());
  }

  public void removeOption(PlanMeta.StorageLocation option) {
    swigJNI.StorageLocationOptions_removeOption(swigCPtr, this, option.swigValue());
  }

  public void setOption(PlanMeta.StorageLocation option, boolean enable) {
    swigJNI.StorageLocationOptions_setOption(swigCPtr, this, option.swigValue(), enable);
  }

  public boolean hasOption(PlanMeta.StorageLocation option) {
    return swigJNI.StorageLocationOptions_hasOption(swigCPtr, this, option.swigValue());
  }

  public boolean hasComposedOption(long flags) {
    return swigJNI.StorageLocationOptions_hasComposedOption(swigCPtr, this, flags);
  }

  public boolean hasOneOf(long flags) {
    return swigJNI.StorageLocationOptions_hasOneOf(swigCPtr, this, flags);
  }

  public boolean hasOptions(long flags) {
    return swigJNI.StorageLocationOptions_hasOptions(swigCPtr, this, flags);
  }

}
