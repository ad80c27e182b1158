/*
 * Wraps a native image built from a BytecodeGenerator, as an Image subclass. It keeps the derived
 * pointer, while Image holds the upcast one. delete() frees the derived native object when owned,
 * then calls Image.delete().
 */
package com.evravio.magicplan.core.swig;

public class BytecodeImage extends Image {
  private transient long swigCPtr;

  public BytecodeImage(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.BytecodeImage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BytecodeImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_BytecodeImage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BytecodeImage(BytecodeGenerator gen) {
    this(swigJNI.new_BytecodeImage(BytecodeGenerator.getCPtr(gen), gen), true);
  }

  public void setSize(int width, int height) {
    swigJNI.BytecodeImage_setSize(swigCPtr, this, width, height);
  }

}
