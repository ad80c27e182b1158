/*
 * Wraps a native event that has a name and string parameters keyed by name. Both public
 * no-argument and copy constructors create a native object this wrapper owns and frees in delete,
 * while the static methods return names read from native code.
 */
package com.evravio.magicplan.core.swig;

public class Event {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Event(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Event obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Event(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public static String Tag() {
    return swigJNI.Event_Tag();
  }
  
  public static String ParamTag() {
    return swigJNI.Event_ParamTag();
  }
  
  public static String NameAttributeName() {
    return swigJNI.Event_NameAttributeName();
  }
  
  public Event() {
    this(swigJNI.new_Event__SWIG_0(), true);
  }
  
  public Event(Event event) {
    // Creates a separate native copy, owned by the new wrapper; a null source is sent as pointer
    // 0.
    this(swigJNI.new_Event__SWIG_1(Event.getCPtr(event), event), true);
  }
  
  /**
   * This overloads rather than overrides Object.equals, so AbstractList methods such as indexOf on
   * an EventVector compare by reference.
   */
  public boolean equals(Event event) {
    return swigJNI.Event_equals(swigCPtr, this, Event.getCPtr(event), event);
  }
  
  public void clear() {
    swigJNI.Event_clear(swigCPtr, this);
  }
  
  public void setName(String name) {
    swigJNI.Event_setName(swigCPtr, this, name);
  }
  
  public String getName() {
    return swigJNI.Event_getName(swigCPtr, this);
  }
  
  public void setParam(String name, String _value) {
    swigJNI.Event_setParam(swigCPtr, this, name, _value);
  }
  
  public String getParam(String name) {
    return swigJNI.Event_getParam(swigCPtr, this, name);
  }
  
  public MapStringString getParams() {
    // Built with ownership false, unlike the wrappers made by this class's constructors.
    return new MapStringString(swigJNI.Event_getParams(swigCPtr, this), false);
  }
  
}
