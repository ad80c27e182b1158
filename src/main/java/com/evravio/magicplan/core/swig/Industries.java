/*
 * Exposes industry settings through swigJNI. Static queries cover the crime-scene and real-estate
 * flags, a legacy check by country code, the event name and fixed IDs. Instance methods read
 * options, labels and form data or update fields using this object's handle. Get wraps a shared
 * instance without ownership, so deleting that wrapper only clears its handle, while the public
 * constructor creates an owned one. Option vectors and event data come back owned by the caller;
 * the form instance does not.
 */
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
  

  public boolean isIndustriesSelectionEnabled() {
    return swigJNI.Industries_isIndustriesSelectionEnabled(swigCPtr, this);
  }

  public VectorOfMapsString getDataForEvent() {
    return new VectorOfMapsString(swigJNI.Industries_getDataForEvent(swigCPtr, this), true);
  }

  public static String GetEventName() {
    return swigJNI.Industries_GetEventName();
  }

  /**
   * Changes only the flag that delete reads, so it matters only before delete runs. No swigJNI
   * call is told of the change.
   */
  public void setOwnership(boolean own) {
    swigCMemOwn = own;
  }

  public static Industries Get() {
    // A zero handle means there is no current instance, reported as null.
    long cPtr = swigJNI.Industries_Get();
    return (cPtr == 0) ? null : new Industries(cPtr, false);
  }

  public static String GetCrimeID() {
    return swigJNI.Industries_GetCrimeID();
  }

  public static String GetPersonalUseID() {
    return swigJNI.Industries_GetPersonalUseID();
  }

  public static String GetOtherID() {
    return swigJNI.Industries_GetOtherID();
  }

  public String getID() {
    return swigJNI.Industries_getID(swigCPtr, this);
  }

  public VectorOfStrings getOptionsForAppCustomization() {
    long cPtr = swigJNI.Industries_getOptionsForAppCustomization(swigCPtr, this);
    // A zero handle yields null rather than an empty vector.
    return (cPtr == 0) ? null : new VectorOfStrings(cPtr, true);
  }

  public String getOptionLabel(String option) {
    return swigJNI.Industries_getOptionLabel(swigCPtr, this, option);
  }

  public String getHumanRepresentation() {
    return swigJNI.Industries_getHumanRepresentation(swigCPtr, this);
  }

  public boolean onUpdateField(FormSession form, Field field) {
    return swigJNI.Industries_onUpdateField(swigCPtr, this, FormSession.getCPtr(form), form, Field.getCPtr(field), field);
  }

  public FormInstance getFormInstance() {
    long cPtr = swigJNI.Industries_getFormInstance(swigCPtr, this);
    // Wrapped without ownership, so dropping the result never releases the form instance.
    return (cPtr == 0) ? null : new FormInstance(cPtr, false);
  }

  public boolean isCrime() {
    return swigJNI.Industries_isCrime(swigCPtr, this);
  }

  public void saveAndReplace() {
    swigJNI.Industries_saveAndReplace(swigCPtr, this);
  }

  public void setValue(String key, FormValue value) {
    swigJNI.Industries_setValue(swigCPtr, this, key, FormValue.getCPtr(value), value);
  }
}
