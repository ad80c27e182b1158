/*
 * Holds an area and two dimensions in a native struct. Every getter and setter reads or writes the
 * native field directly through swigJNI, and nothing is cached on the Java side. The public
 * constructor allocates the struct and owns it, while the address constructor lets the caller
 * choose ownership.
 */
package com.evravio.magicplan.core.swig;

public class AreaAndMainDimensionsValues {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AreaAndMainDimensionsValues(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AreaAndMainDimensionsValues obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Skipped once the address is 0, so calling it twice or after finalization does nothing more.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_AreaAndMainDimensionsValues(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setArea(double value) {
    // Writes straight to native memory; getArea reads the same field back.
    swigJNI.AreaAndMainDimensionsValues_area_set(swigCPtr, this, value);
  }

  public double getArea() {
    return swigJNI.AreaAndMainDimensionsValues_area_get(swigCPtr, this);
  }

  public void setDim1(double value) {
    swigJNI.AreaAndMainDimensionsValues_dim1_set(swigCPtr, this, value);
  }

  public double getDim1() {
    return swigJNI.AreaAndMainDimensionsValues_dim1_get(swigCPtr, this);
  }

  public void setDim2(double value) {
    swigJNI.AreaAndMainDimensionsValues_dim2_set(swigCPtr, this, value);
  }

  public double getDim2() {
    return swigJNI.AreaAndMainDimensionsValues_dim2_get(swigCPtr, this);
  }

  public AreaAndMainDimensionsValues() {
    // Passes true, so this wrapper frees the struct on delete or finalization.
    this(swigJNI.new_AreaAndMainDimensionsValues(), true);
  }

}
