/*
 * Wraps a native wall item description that is held through a long handle, and nests an InnerType
 * wrapper that follows the same pattern. Every call passes swigCPtr to swigJNI, so a wrapper can
 * be used only until delete() zeroes that handle. The swigCMemOwn flag decides whether delete()
 * frees the native object or only forgets it.
 */
package com.evravio.magicplan.core.swig;

public class WallItemDescription {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public WallItemDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to handle 0 so that a missing argument can still be passed to a native
   * call.
   */
  public static long getCPtr(WallItemDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free and zeroes the handle afterwards, so a second call,
   * including one from finalize(), does nothing; synchronized stops two threads from both passing
   * the check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_WallItemDescription(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public WallItemDescription() {
    this(swigJNI.new_WallItemDescription__SWIG_0(), true);
  }

  public WallItemDescription(Vector3d imageSize) {
    this(swigJNI.new_WallItemDescription__SWIG_1(Vector3d.getCPtr(imageSize), imageSize), true);
  }

  public WallItemDescription(WallItemDescription desc) {
    this(swigJNI.new_WallItemDescription__SWIG_2(WallItemDescription.getCPtr(desc), desc), true);
  }

  /**
   * The result is wrapped without ownership, so deleting it never frees the native object it
   * points to.
   */
  public WallItemDescription assign(WallItemDescription desc) {
    return new WallItemDescription(swigJNI.WallItemDescription_assign(swigCPtr, this, WallItemDescription.getCPtr(desc), desc), false);
  }

  public static class InnerType {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public InnerType(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(InnerType obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_WallItemDescription_InnerType(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public InnerType() {
      this(swigJNI.new_WallItemDescription_InnerType(), true);
    }

  }

  /**
   * Converts the native integer code to the enum through WallItemType.swigToEnum.
   */
  public WallItemType getWallItemType() {
    return WallItemType.swigToEnum(swigJNI.WallItemDescription_getWallItemType(swigCPtr, this));
  }

}
