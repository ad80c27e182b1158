/*
 * Wraps a native export configuration object reached through JNI: each instance holds a raw native
 * pointer plus a flag saying whether it must free that object, and every accessor passes both the
 * pointer and the wrapper itself to a swigJNI call. The public constructors allocate a native
 * object that the wrapper owns, while the (long, boolean) constructor adopts an existing pointer
 * with caller-chosen ownership. After delete() the pointer is zero, so any later accessor passes 0
 * to native code. The nested WorkGroupType converts native integer work-group codes to fixed Java
 * constants and back.
 */
package com.evravio.magicplan.core.swig;

public class ExportConfig {
  /**
   * Address of the native object; 0 means none, or already released by delete().
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing pointer without allocating; if two owning wrappers share one pointer, each
   * delete() calls delete_ExportConfig on it.
   */
  public ExportConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExportConfig obj) {
    // A null wrapper maps to pointer 0, so native calls receive a null pointer instead of failing
    // in Java.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so finalization and an explicit call cannot both free the same pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // The flag is cleared before the native free, so a repeated call cannot free again.
        swigCMemOwn = false;
        swigJNI.delete_ExportConfig(swigCPtr);
      }
      // Non-owning wrappers are detached here too, without freeing the object they never owned.
      swigCPtr = 0;
    }
  }

  public ExportConfig() {
    this(swigJNI.new_ExportConfig__SWIG_0(), true);
  }

  public ExportConfig(String logo, boolean isBuiltIn) {
    this(swigJNI.new_ExportConfig__SWIG_1(logo, isBuiltIn), true);
  }

  /**
   * This overloads rather than overrides Object.equals, so equals(Object) and hash-based
   * collections still compare by reference; a null argument reaches native code as pointer 0.
   */
  public boolean equals(ExportConfig obj) {
    return swigJNI.ExportConfig_equals(swigCPtr, this, ExportConfig.getCPtr(obj), obj);
  }

  public int getSection() {
    return swigJNI.ExportConfig_getSection(swigCPtr, this);
  }

  public int getPriority() {
    return swigJNI.ExportConfig_getPriority(swigCPtr, this);
  }

  public boolean getSend() {
    return swigJNI.ExportConfig_getSend(swigCPtr, this);
  }

  public boolean getShowFilesInApp() {
    return swigJNI.ExportConfig_getShowFilesInApp(swigCPtr, this);
  }

  public boolean getUploadPicturesAsync() {
    return swigJNI.ExportConfig_getUploadPicturesAsync(swigCPtr, this);
  }

  public String getName() {
    return swigJNI.ExportConfig_getName(swigCPtr, this);
  }

  public String getListURL() {
    return swigJNI.ExportConfig_getListURL(swigCPtr, this);
  }

  public String getCanSendURL() {
    return swigJNI.ExportConfig_getCanSendURL(swigCPtr, this);
  }

  public String getConnectURL() {
    return swigJNI.ExportConfig_getConnectURL(swigCPtr, this);
  }

  public String getOutOfTokens() {
    return swigJNI.ExportConfig_getOutOfTokens(swigCPtr, this);
  }

  public String getConfirmationURL() {
    return swigJNI.ExportConfig_getConfirmationURL(swigCPtr, this);
  }

  public String getKey() {
    return swigJNI.ExportConfig_getKey(swigCPtr, this);
  }

  public String getLogo() {
    return swigJNI.ExportConfig_getLogo(swigCPtr, this);
  }

  public String getDescription() {
    return swigJNI.ExportConfig_getDescription(swigCPtr, this);
  }

  public String getAdmin() {
    return swigJNI.ExportConfig_getAdmin(swigCPtr, this);
  }

  public String getOwner() {
    return swigJNI.ExportConfig_getOwner(swigCPtr, this);
  }

  public String getID() {
    return swigJNI.ExportConfig_getID(swigCPtr, this);
  }

  public String getPingURL() {
    return swigJNI.ExportConfig_getPingURL(swigCPtr, this);
  }

  public String getPolicy() {
    return swigJNI.ExportConfig_getPolicy(swigCPtr, this);
  }

  public String getContentType() {
    return swigJNI.ExportConfig_getContentType(swigCPtr, this);
  }

  public String getEsSymbolid() {
    return swigJNI.ExportConfig_getEsSymbolid(swigCPtr, this);
  }

  public String getConfirmationTarget() {
    return swigJNI.ExportConfig_getConfirmationTarget(swigCPtr, this);
  }

  public String getPictureType() {
    return swigJNI.ExportConfig_getPictureType(swigCPtr, this);
  }

  public String getSymbolFilter() {
    return swigJNI.ExportConfig_getSymbolFilter(swigCPtr, this);
  }

  public String getAuthenticationURL() {
    return swigJNI.ExportConfig_getAuthenticationURL(swigCPtr, this);
  }

  public String getAccessTokenURL() {
    return swigJNI.ExportConfig_getAccessTokenURL(swigCPtr, this);
  }

  public String getSecret() {
    return swigJNI.ExportConfig_getSecret(swigCPtr, this);
  }

  public String getSettings() {
    return swigJNI.ExportConfig_getSettings(swigCPtr, this);
  }

  public String getCurrentCompanyProfileId() {
    return swigJNI.ExportConfig_getCurrentCompanyProfileId(swigCPtr, this);
  }

  public WorkGroupType getWorkgroupType() {
    // Throws IllegalArgumentException if native code returns a number that matches no
    // WorkGroupType constant.
    return WorkGroupType.swigToEnum(swigJNI.ExportConfig_getWorkgroupType(swigCPtr, this));
  }

  public void setWorkgroupType(WorkGroupType workgroupType) {
    // A null workgroupType throws NullPointerException before any native call.
    swigJNI.ExportConfig_setWorkgroupType(swigCPtr, this, workgroupType.swigValue());
  }

  public String getParent() {
    return swigJNI.ExportConfig_getParent(swigCPtr, this);
  }

  public VectorOfStrings getAvailableFormats() {
    // Passes false as the ownership flag (getSelectedFormats passes true), the same flag this
    // class's own constructor stores to decide whether delete() frees the native object.
    return new VectorOfStrings(swigJNI.ExportConfig_getAvailableFormats(swigCPtr, this), false);
  }

  public VectorOfStrings getDefaultFormats() {
    return new VectorOfStrings(swigJNI.ExportConfig_getDefaultFormats(swigCPtr, this), false);
  }

  public VectorOfStrings getSelectedFormats(ExportSettings settings) {
    // Each call yields a wrapper flagged as owner; a null settings argument reaches native code as
    // pointer 0.
    return new VectorOfStrings(swigJNI.ExportConfig_getSelectedFormats(swigCPtr, this, ExportSettings.getCPtr(settings), settings), true);
  }

  public void setContentType(String contentType) {
    swigJNI.ExportConfig_setContentType(swigCPtr, this, contentType);
  }

  public void setSend(boolean shouldSend) {
    swigJNI.ExportConfig_setSend(swigCPtr, this, shouldSend);
  }

  public void setID(String id) {
    swigJNI.ExportConfig_setID(swigCPtr, this, id);
  }

  public void setName(String name) {
    swigJNI.ExportConfig_setName(swigCPtr, this, name);
  }

  public void readSettingsFromFile(String filePath) {
    swigJNI.ExportConfig_readSettingsFromFile(swigCPtr, this, filePath);
  }

  public void readSettingsFromString(String settingsString) {
    swigJNI.ExportConfig_readSettingsFromString(swigCPtr, this, settingsString);
  }

  public boolean shouldBeRemoved(PlanData data) {
    return swigJNI.ExportConfig_shouldBeRemoved(swigCPtr, this, PlanData.getCPtr(data), data);
  }

  /**
   * Enum-like class keyed by an int: swigValue() gives the number sent to native code, and
   * swigToEnum maps a number back to one of the shared constant instances, so == comparison works.
   */
  public final static class WorkGroupType {
    /**
     * Each one-argument constructor takes the next number from swigNext, which still holds its
     * default 0 here because its initializer comes later, so None is 0, Team 1 and Workspace 2.
     */
    public final static WorkGroupType WorkGroupType_None = new WorkGroupType("WorkGroupType_None");
    public final static WorkGroupType WorkGroupType_Team = new WorkGroupType("WorkGroupType_Team");
    public final static WorkGroupType WorkGroupType_Workspace = new WorkGroupType("WorkGroupType_Workspace");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static WorkGroupType swigToEnum(int swigValue) {
      // Fast path: when the number equals its array position, as 1 does for WorkGroupType_Team,
      // the constant is returned without scanning.
      if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Linear scan for values not stored at their own index; a number such as 5 matches nothing
      // and reaches the exception.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + WorkGroupType.class + " with value " + swigValue);
    }

    private WorkGroupType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets an explicit number and makes a later one-argument constant continue from it.
     */
    private WorkGroupType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Reuses another constant's number, so two names would share one value.
     */
    private WorkGroupType(String swigName, WorkGroupType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Declared after the constants, so the array holds the created instances rather than nulls.
     */
    private static WorkGroupType[] swigValues = { WorkGroupType_None, WorkGroupType_Team, WorkGroupType_Workspace };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
