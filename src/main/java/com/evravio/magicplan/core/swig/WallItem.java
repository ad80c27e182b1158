/*
 * Wraps a native wall item that is also a SymbolInstance; this class keeps its own pointer while
 * the base class holds the upcast pointer. Values are read and written by string key as FormValue
 * objects. setValue reports its outcome as a SetValue_Status constant.
 */
package com.evravio.magicplan.core.swig;

public class WallItem extends SymbolInstance {
  private transient long swigCPtr;

  /**
   * The native upcast gives the base-class pointer. Base methods use that pointer, and this
   * class's methods use cPtr.
   */
  public WallItem(long cPtr, boolean cMemoryOwn) {
    super(swigJNI.WallItem_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(WallItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the WallItem-level object once, guarded by the inherited ownership flag, and clears that
   * flag before calling super.delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_WallItem(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Opaque native holder; only its creation and release are exposed here.
   */
  public static class SetValueTempData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SetValueTempData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(SetValueTempData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_WallItem_SetValueTempData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public SetValueTempData() {
      this(swigJNI.new_WallItem_SetValueTempData(), true);
    }

  }

  public WallItem() {
    this(swigJNI.new_WallItem__SWIG_0(), true);
  }

  public WallItem(Symbol symbol, int wallID) {
    this(swigJNI.new_WallItem__SWIG_1(Symbol.getCPtr(symbol), symbol, wallID), true);
  }

  public WallItem(WallItem r) {
    this(swigJNI.new_WallItem__SWIG_2(WallItem.getCPtr(r), r), true);
  }

  /**
   * Both assign overloads return a non-owning wrapper, so deleting the result does not free the
   * native object.
   */
  public WallItem assign(WallItem r) {
    return new WallItem(swigJNI.WallItem_assign__SWIG_0(swigCPtr, this, WallItem.getCPtr(r), r), false);
  }

  public WallItem assign(SymbolInstance r) {
    return new WallItem(swigJNI.WallItem_assign__SWIG_1(swigCPtr, this, SymbolInstance.getCPtr(r), r), false);
  }

  public String getSymbolID() {
    return swigJNI.WallItem_getSymbolID(swigCPtr, this);
  }

  /**
   * Returns a non-owning wrapper, so the description stays owned on the native side.
   */
  public WallItemDescription getDescription() {
    return new WallItemDescription(swigJNI.WallItem_getDescription(swigCPtr, this), false);
  }

  /**
   * Returns an owning FormValue; allowDefaultCalc is passed straight to the native lookup.
   */
  public FormValue getDefaultValue(String key, boolean allowDefaultCalc) {
    return new FormValue(swigJNI.WallItem_getDefaultValue(swigCPtr, this, key, allowDefaultCalc), true);
  }

  public FormValue getValue(String key, boolean allowDefaultCalc) {
    return new FormValue(swigJNI.WallItem_getValue(swigCPtr, this, key, allowDefaultCalc), true);
  }

  public SetValue_Status setValue(String key, FormValue value, boolean allowRebuild) {
    return SetValue_Status.swigToEnum(swigJNI.WallItem_setValue__SWIG_0(swigCPtr, this, key, FormValue.getCPtr(value), value, allowRebuild));
  }

  /**
   * Calls a separate native entry point that takes no allowRebuild argument.
   */
  public SetValue_Status setValue(String key, FormValue value) {
    return SetValue_Status.swigToEnum(swigJNI.WallItem_setValue__SWIG_1(swigCPtr, this, key, FormValue.getCPtr(value), value));
  }

}
