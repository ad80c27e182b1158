/*
 * Wraps a native snap candidate, built empty or from a SnapAxis. Its axis and its per-index
 * SnapCandidateToAxis entries come back as wrappers created with ownership false, so their native
 * memory is left to the candidate.
 */
package com.evravio.magicplan.sdk.swig;

public class SnapCandidate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SnapCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SnapCandidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SnapCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public SnapCandidate() {
    this(swigJNI.new_SnapCandidate__SWIG_0(), true);
  }

  public SnapCandidate(SnapAxis axis) {
    // Passing the axis wrapper along with its pointer keeps it reachable during the native call; a
    // null axis goes over as pointer zero through getCPtr.
    this(swigJNI.new_SnapCandidate__SWIG_1(SnapAxis.getCPtr(axis), axis), true);
  }

  public boolean isValid() {
    return swigJNI.SnapCandidate_isValid(swigCPtr, this);
  }

  public void clear() {
    swigJNI.SnapCandidate_clear(swigCPtr, this);
  }

  public SnapAxis getAxis() {
    return new SnapAxis(swigJNI.SnapCandidate_getAxis(swigCPtr, this), false);
  }

  public SnapCandidateToAxis getCandidateToAxisAtIndex(long index) {
    // The index goes to native code as given, with no range check on the Java side.
    return new SnapCandidateToAxis(swigJNI.SnapCandidate_getCandidateToAxisAtIndex(swigCPtr, this, index), false);
  }

}
