/*
 * Wraps a native map from Tutorial codes to TutorialProperties and owns that map when it is built
 * through a public constructor. Keys reach native code as integers from swigValue, so a null key
 * throws NullPointerException in Java before any native call. get returns a non-owning view of the
 * stored value, which depends on this map's native storage.
 */
package com.evravio.magicplan.core.swig;

public class TutorialsMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TutorialsMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TutorialsMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_TutorialsMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0L;
  }

  public TutorialsMap() {
    this(swigJNI.new_TutorialsMap__SWIG_0(), true);
  }

  /**
   * Native code builds a new map from other's address, and the new map is owned by this wrapper.
   */
  public TutorialsMap(TutorialsMap other) {
    this(swigJNI.new_TutorialsMap__SWIG_1(TutorialsMap.getCPtr(other), other), true);
  }

  public long size() {
    return swigJNI.TutorialsMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return swigJNI.TutorialsMap_empty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.TutorialsMap_clear(swigCPtr, this);
  }

  /**
   * The address is wrapped without a zero check, so callers can test isNull on the result before
   * using it.
   */
  public TutorialMgr.TutorialProperties get(TutorialMgr.Tutorial x) {
    long cPtr = swigJNI.TutorialsMap_get(swigCPtr, this, x.swigValue());
    return new TutorialMgr.TutorialProperties(cPtr, false);
  }

  public void set(TutorialMgr.Tutorial x, TutorialMgr.TutorialProperties val) {
    swigJNI.TutorialsMap_set(swigCPtr, this, x.swigValue(), TutorialMgr.TutorialProperties.getCPtr(val), val);
  }

  public void del(TutorialMgr.Tutorial x) {
    swigJNI.TutorialsMap_del(swigCPtr, this, x.swigValue());
  }

  public boolean has_key(TutorialMgr.Tutorial x) {
    return swigJNI.TutorialsMap_has_key(swigCPtr, this, x.swigValue());
  }

}
