/*
 * Java handle for a native generator that is also a Renderer. The constructor passes the upcast
 * pointer to Renderer and keeps the derived pointer for its own calls, so both wrappers address
 * the same native object. Callers set an IBytecodeRenderer and a density in pixels per metre, then
 * load images through it.
 */
package com.evravio.magicplan.core.swig;

public class BytecodeGenerator extends Renderer {
  private transient long swigCPtr;

  public BytecodeGenerator(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.BytecodeGenerator_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BytecodeGenerator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_BytecodeGenerator(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the derived pointer is reset, so the Renderer part is released last.
    super.delete();
  }

  public BytecodeGenerator() {
    this(swigJNI.new_BytecodeGenerator(), true);
  }

  public void setRenderer(IBytecodeRenderer r) {
    swigJNI.BytecodeGenerator_setRenderer(swigCPtr, this, IBytecodeRenderer.getCPtr(r), r);
  }

  public void setDensity(float px_per_m) {
    swigJNI.BytecodeGenerator_setDensity(swigCPtr, this, px_per_m);
  }

  public Image loadImage(String url) {
    long cPtr = swigJNI.BytecodeGenerator_loadImage(swigCPtr, this, url);
    // A 0 pointer yields null. Otherwise the Image does not own its native object, so deleting it
    // frees nothing.
    return (cPtr == 0) ? null : new Image(cPtr, false);
  }

  public void clearImageCache() {
    swigJNI.BytecodeGenerator_clearImageCache(swigCPtr, this);
  }

}
