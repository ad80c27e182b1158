/*
 * Wraps a native two-component float vector: x, y and the setters read and write native state, and
 * the arithmetic methods return new wrappers whose ownership flag differs by method.
 */
package com.evravio.magicplan.core.swig;

public class Vector2f {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Vector2f(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Allocates a native vector that this wrapper owns and frees on delete or finalize.
   */
  public Vector2f(float x, float y) {
    this(swigJNI.new_Vector2f(x, y), true);
  }
  
  public static long getCPtr(Vector2f obj) {
    return (obj == null) ? 0 : obj.swigCPtr;	
  }
  
  public Vector2f add(Vector2f other) {
    // The result wrapper is built with ownership false, so its delete only zeroes the pointer and
    // never frees native memory; scale and sub do the same.
    return new Vector2f(swigJNI.Vector2f_add(swigCPtr, this, getCPtr(other), other), false);
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0)
    {
      if(swigCMemOwn)
      {
        swigCMemOwn = false;
        swigJNI.delete_Vector2f(swigCPtr);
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
    return swigJNI.Vector2f_norm(swigCPtr, this);	
  }
  
  public void normalize() {
    // Changes this vector in place, whereas normalized returns a separate wrapper that owns its
    // native result.
    swigJNI.Vector2f_normalize(swigCPtr, this);	
  }
  
  public Vector2f normalized() {
    return new Vector2f(swigJNI.Vector2f_normalized(swigCPtr, this), true);
  }
  
  public Vector2f scale(float factor) {
    return new Vector2f(swigJNI.Vector2f_scale(swigCPtr, this, factor), false);
  }
  
  public void setX(float x) {
    swigJNI.Vector2f_setX(swigCPtr, this, x);	
  }
  
  public void setY(float y) {
    swigJNI.Vector2f_setY(swigCPtr, this, y);	
  }
  
  public float squaredNorm() {
    return swigJNI.Vector2f_squaredNorm(swigCPtr, this);	
  }
  
  public Vector2f sub(Vector2f other) {
    return new Vector2f(swigJNI.Vector2f_sub(swigCPtr, this, getCPtr(other), other), false);
  }
  
  public float x() {
    return swigJNI.Vector2f_x(swigCPtr, this);	
  }
  
  public float y() {
    return swigJNI.Vector2f_y(swigCPtr, this);	
  }
}
