/*
 * Bridges analytics logging between Java and native code in both directions. Creating an instance
 * with the no-argument constructor connects it as a director, so a Java subclass can override
 * logEvent and logEventWithProperties and have native callers reach those overrides. Set installs
 * a logger on the native side and Get wraps the current one. The nested EventWithProperties
 * carries an event name plus a string-to-string property map for logEventWithProperties. Ownership
 * can be moved between Java and native code with swigReleaseOwnership and swigTakeOwnership.
 */
package com.evravio.magicplan.core.swig;

public class AnalyticsLogger {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public AnalyticsLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AnalyticsLogger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_AnalyticsLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Ownership is dropped before delete, so this only zeroes the Java pointer and never frees the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }
  
  /**
   * Updates the Java flag and tells the native side to take ownership, so neither side frees the
   * object twice.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    swigJNI.AnalyticsLogger_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    swigJNI.AnalyticsLogger_change_ownership(this, swigCPtr, true);
  }
  
  public static AnalyticsLogger Get() {
    return new AnalyticsLogger(swigJNI.AnalyticsLogger_Get(), true);
  }
  
  public static void Set(AnalyticsLogger vendor) {
    // A null vendor is passed as pointer 0.
    swigJNI.AnalyticsLogger_Set(AnalyticsLogger.getCPtr(vendor), vendor);
  }
  
  public AnalyticsLogger() {
    this(swigJNI.new_AnalyticsLogger(), true);
    // Connecting must follow creation of the native object, because it needs swigCPtr to route
    // native virtual calls back into this Java object.
    swigJNI.AnalyticsLogger_director_connect(this, swigCPtr, true, true);
  }
  
  public void logEvent(String eventName) {
    // An instance whose exact class is AnalyticsLogger makes the normal native call. A subclass
    // instance, for example one calling super.logEvent, takes the explicitly qualified native
    // call, which runs the native implementation instead of re-dispatching into the Java override.
    if(getClass() == AnalyticsLogger.class) swigJNI.AnalyticsLogger_logEvent(swigCPtr, this, eventName);
    else swigJNI.AnalyticsLogger_logEventSwigExplicitAnalyticsLogger(swigCPtr, this, eventName);
  }
  
  public void logEventWithProperties(EventWithProperties event) {
    if(getClass() == AnalyticsLogger.class) swigJNI.AnalyticsLogger_logEventWithProperties(swigCPtr, this, EventWithProperties.getCPtr(event), event);
    else swigJNI.AnalyticsLogger_logEventWithPropertiesSwigExplicitAnalyticsLogger(swigCPtr, this, EventWithProperties.getCPtr(event), event);
  }
  
  public static class EventWithProperties {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    public EventWithProperties(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    public static long getCPtr(EventWithProperties obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    protected void finalize() {
      delete();
    }
    
    public synchronized void delete() {
      if(swigCPtr != 0) {
        if(swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_AnalyticsLogger_EventWithProperties(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public void setEventName(String value) {
      swigJNI.AnalyticsLogger_EventWithProperties_eventName_set(swigCPtr, this, value);
    }
    
    public String getEventName() {
      return swigJNI.AnalyticsLogger_EventWithProperties_eventName_get(swigCPtr, this);
    }
    
    public void setProperties(MapStringString value) {
      swigJNI.AnalyticsLogger_EventWithProperties_properties_set(swigCPtr, this, MapStringString.getCPtr(value), value);
    }
    
    /**
     * A zero pointer comes back as null. Otherwise the map is a non-owning view into this event's
     * field.
     */
    public MapStringString getProperties() {
      long cPtr = swigJNI.AnalyticsLogger_EventWithProperties_properties_get(swigCPtr, this);
      return (cPtr == 0) ? null : new MapStringString(cPtr, false);
    }
    
    public EventWithProperties() {
      this(swigJNI.new_AnalyticsLogger_EventWithProperties(), true);
    }
    
  }
  
}
