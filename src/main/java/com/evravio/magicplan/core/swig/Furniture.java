/*
 * Wraps a native furniture object as a SymbolInstance subclass. The constructor passes an upcast
 * pointer to the base class and keeps the derived pointer for its own calls. Value access goes
 * through named fields that exchange FormValue objects and report a SetValue_Status. delete frees
 * the derived object when it is owned and then always calls super.delete.
 */
package com.evravio.magicplan.core.swig;

public class Furniture extends SymbolInstance {
  private transient long swigCPtr;

  public Furniture(long cPtr, boolean cMemoryOwn) {
    // Furniture_SWIGUpcast turns the derived pointer into the base-class pointer that
    // SymbolInstance uses for its own native calls.
    super(swigJNI.Furniture_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Furniture obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is the inherited field; it is set false before the free, so the derived free
      // runs at most once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Furniture(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Furniture() {
    this(swigJNI.new_Furniture__SWIG_0(), true);
  }

  public Furniture(FurnitureType t, Symbol s) {
    // The enum is sent as its swigValue integer, so a null type throws before any native call.
    this(swigJNI.new_Furniture__SWIG_1(t.swigValue(), Symbol.getCPtr(s), s), true);
  }

  public Furniture(Furniture src) {
    this(swigJNI.new_Furniture__SWIG_2(Furniture.getCPtr(src), src), true);
  }

  public Furniture assign(Furniture src) {
    // The result refers to the assigned native object and is marked non-owning, so dropping it
    // frees nothing.
    return new Furniture(swigJNI.Furniture_assign__SWIG_0(swigCPtr, this, Furniture.getCPtr(src), src), false);
  }

  public Furniture assign(SymbolInstance src) {
    return new Furniture(swigJNI.Furniture_assign__SWIG_1(swigCPtr, this, SymbolInstance.getCPtr(src), src), false);
  }

  public void setAngle(double angle) {
    swigJNI.Furniture_setAngle(swigCPtr, this, angle);
  }

  public FormValue getDefaultValue(String name, boolean absolute) {
    // The returned value is owned by the caller, so each call gives an independent wrapper.
    return new FormValue(swigJNI.Furniture_getDefaultValue(swigCPtr, this, name, absolute), true);
  }

  public FormValue getValue(String name, boolean absolute) {
    return new FormValue(swigJNI.Furniture_getValue(swigCPtr, this, name, absolute), true);
  }

  public SetValue_Status setValue(String name, FormValue value, boolean updateImage) {
    // The native status integer is mapped back to the Java enum through swigToEnum.
    return SetValue_Status.swigToEnum(swigJNI.Furniture_setValue__SWIG_0(swigCPtr, this, name, FormValue.getCPtr(value), value, updateImage));
  }

  public SetValue_Status setValue(String name, FormValue value) {
    return SetValue_Status.swigToEnum(swigJNI.Furniture_setValue__SWIG_1(swigCPtr, this, name, FormValue.getCPtr(value), value));
  }

  /**
   * A separate native object with its own pointer and ownership flag; it is freed on its own and
   * not through the Furniture that encloses it.
   */
  public static class SnappedState {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SnappedState(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(SnappedState obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_Furniture_SnappedState(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public SnappedState() {
      this(swigJNI.new_Furniture_SnappedState(), true);
    }

  }

}
