/*
 * Wraps a native three-component float vector with the same shape as Vector2f. Each getter, setter
 * and arithmetic call forwards the native pointer and the wrapper to swigJNI, and delete frees the
 * native vector only when this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class Vector3f {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Vector3f(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Owning constructor; the native vector it allocates is freed by delete or, failing that, by
   * finalize.
   */
  public Vector3f(float x, float y, float z) {
    this(swigJNI.new_Vector3f(x, y, z), true);
  }
  
  public static long getCPtr(Vector3f obj) {
    return (obj == null) ? 0 : obj.swigCPtr;	
  }
  
  public Vector3f add(Vector3f other) {
    // add, scale and sub wrap their results without ownership, so calling delete on them releases
    // nothing native.
    return new Vector3f(swigJNI.Vector3f_add(swigCPtr, this, getCPtr(other), other), false);
  }
  
  /**
   * Zeroing the pointer after the optional free makes later calls, including the one from
   * finalize, do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        swigJNI.delete_Vector3f(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public boolean isNull() {
    return swigCPtr == 0;
  }
  
  public float norm() {
    return swigJNI.Vector3f_norm(swigCPtr, this);	
  }
  
  public void normalize() {
    swigJNI.Vector3f_normalize(swigCPtr, this);	
  }
  
  public Vector3f normalized() {
    // Owning result, separate from this vector, which normalize would instead change in place.
    return new Vector3f(swigJNI.Vector3f_normalized(swigCPtr, this), true);
  }
  
  public Vector3f scale(float factor) {
    return new Vector3f(swigJNI.Vector3f_scale(swigCPtr, this, factor), false);
  }
  
  public void setX(float x) {
    swigJNI.Vector3f_setX(swigCPtr, this, x);	
  }
  
  public void setY(float y) {
    swigJNI.Vector3f_setY(swigCPtr, this, y);	
  }
  
  public void setZ(float z) {
    swigJNI.Vector3f_setZ(swigCPtr, this, z);	
  }
  
  public float squaredNorm() {
    return swigJNI.Vector3f_squaredNorm(swigCPtr, this);	
  }
  
  public Vector3f sub(Vector3f other) {
    return new Vector3f(swigJNI.Vector3f_sub(swigCPtr, this, getCPtr(other), other), false);
  }
  
  public float x() {
    return swigJNI.Vector3f_x(swigCPtr, this);	
  }
  
  public float y() {
    return swigJNI.Vector3f_y(swigCPtr, this);	
  }
  
  public float z() {
    return swigJNI.Vector3f_z(swigCPtr, this);	
  }
}
