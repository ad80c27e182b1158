/*
 * Point wrapper layered on the SymbolInstance wrapper. It keeps its own pointer for Point calls
 * and hands the base class the pointer converted by Point_SWIGUpcast, so inherited methods reach
 * the same native object. Ownership is the one inherited flag, and delete releases the Point side
 * before delegating to the base. The nested SetValueTempData class is a separate owning wrapper.
 */
package com.evravio.magicplan.core.swig;

public class Point extends SymbolInstance {
    /**
     * Separate from any pointer the base class keeps; only Point's own calls use this one.
     */
    private transient long swigCPtr;
    
    public Point(long cPtr, boolean cMemoryOwn) {
        // The base receives the upcast pointer and the ownership flag, so the swigCMemOwn that
        // delete reads is the inherited field set here.
        super(swigJNI.Point_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }
    
    public static long getCPtr(Point obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    protected void finalize() {
        delete();
    }
    
    /**
     * Frees through delete_Point while the inherited flag is still set, clearing it first, so
     * super.delete runs with the flag already false.
     */
    public synchronized void delete() {
        if(swigCPtr != 0) {
            if(swigCMemOwn) {
                swigCMemOwn = false;
                swigJNI.delete_Point(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }
    
    /**
     * Each constructor asks native code for a new Point and owns it; they differ only in the
     * native overload chosen, and a null argument wrapper is passed as pointer 0.
     */
    public Point(double x, double y) {
        this(swigJNI.new_Point__SWIG_0(x, y), true);
    }
    
    public Point(double radius) {
        this(swigJNI.new_Point__SWIG_1(radius), true);
    }
    
    public Point() {
        this(swigJNI.new_Point__SWIG_2(), true);
    }
    
    public Point(Vector2d position) {
        this(swigJNI.new_Point__SWIG_3(Vector2d.getCPtr(position), position), true);
    }
    
    public Point(Point other) {
        this(swigJNI.new_Point__SWIG_4(Point.getCPtr(other), other), true);
    }
    
    /**
     * The returned Point does not own its pointer, so dropping it frees nothing.
     */
    public Point assign(Point other) {
        return new Point(swigJNI.Point_assign(swigCPtr, this, Point.getCPtr(other), other), false);
    }
    
    /**
     * Owned result: the FormValue frees its native object when deleted or collected.
     */
    public FormValue getDefaultValue(String formKey, boolean withUnits) {
        return new FormValue(swigJNI.Point_getDefaultValue(swigCPtr, this, formKey, withUnits), true);
    }
    
    /**
     * undoStart is forwarded unchanged; the two-argument overload calls a separate native entry
     * without it. The native status code is mapped by SetValue_Status.swigToEnum.
     */
    public SetValue_Status setValue(String key, FormValue value, boolean undoStart) {
        return SetValue_Status.swigToEnum(swigJNI.Point_setValue__SWIG_0(swigCPtr, this, key, FormValue.getCPtr(value), value, undoStart));
    }
    
    public SetValue_Status setValue(String key, FormValue value) {
        return SetValue_Status.swigToEnum(swigJNI.Point_setValue__SWIG_1(swigCPtr, this, key, FormValue.getCPtr(value), value));
    }
    
    /**
     * Wrapper with no accessors here; it exposes only construction, which owns the new native
     * object, and freeing.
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
            if(swigCPtr != 0) {
                if(swigCMemOwn) {
                    swigCMemOwn = false;
                    swigJNI.delete_Point_SetValueTempData(swigCPtr);
                }
                swigCPtr = 0;
            }
        }
        
        public SetValueTempData() {
            this(swigJNI.new_Point_SetValueTempData(), true);
        }
    }
}
