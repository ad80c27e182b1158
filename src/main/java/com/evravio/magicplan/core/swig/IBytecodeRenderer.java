/*
 * Wraps a native renderer whose no-argument constructor creates an owned native object and
 * connects this Java instance to it. Text measurement, image loading, rendering a Bytecode and
 * setting scale and offset each pass the native pointer to swigJNI.
 */
package com.evravio.magicplan.core.swig;

public class IBytecodeRenderer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IBytecodeRenderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IBytecodeRenderer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_IBytecodeRenderer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Unlike swigDirectorDisconnect, this keeps the pointer and only hands ownership to the native
   * side, so a later delete will not free the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    swigJNI.IBytecodeRenderer_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    swigJNI.IBytecodeRenderer_change_ownership(this, swigCPtr, true);
  }

  public Vector2d getTextSize(String s, float fontSize) {
    // The returned native value is wrapped as owned by the new Vector2d, not by this renderer.
    return new Vector2d(swigJNI.IBytecodeRenderer_getTextSize(swigCPtr, this, s, fontSize), true);
  }

  public void loadImage(String imageName) {
    swigJNI.IBytecodeRenderer_loadImage(swigCPtr, this, imageName);
  }

  public void render(Bytecode bytecode) {
    swigJNI.IBytecodeRenderer_render(swigCPtr, this, Bytecode.getCPtr(bytecode), bytecode);
  }

  public void setScaleAndOffset(float scale, float ofsX, float ofsY) {
    swigJNI.IBytecodeRenderer_setScaleAndOffset(swigCPtr, this, scale, ofsX, ofsY);
  }

  public IBytecodeRenderer() {
    // It relies on this() having set swigCPtr, since the connect call passes that pointer.
    this(swigJNI.new_IBytecodeRenderer(), true);
    swigJNI.IBytecodeRenderer_director_connect(this, swigCPtr, true, true);
  }

}
