package com.evravio.magicplan.core.swig;

public class Industries {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Industries(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Industries obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Industries(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public static boolean IsCrimeSceneInvestigationActivated() {
    return swigJNI.Industries_IsCrimeSceneInvestigationActivated();
  }
  
  public static boolean IsRealEstate() {
    return swigJNI.Industries_IsRealEstate();
  }
  
  public static boolean IsLegacy(String countryCode) {
    return swigJNI.Industries_IsLegacy(countryCode);
  }
  
  public Industries() {
    this(swigJNI.new_Industries(), true);
  }
  
}
