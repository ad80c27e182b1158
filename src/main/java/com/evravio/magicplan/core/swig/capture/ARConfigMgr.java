/*
 * Java handle around a native configuration manager, reached through static calls on ARConfigJNI
 * that receive the stored address. Each sub-configuration is read and written through a
 * getter/setter pair, and the getters wrap what comes back in non-owning objects. Static methods
 * such as Init(String, String), InitConfig and the device checks pass no address. Instance methods
 * act on this object's address, which becomes 0 after delete().
 */
package com.evravio.magicplan.core.swig.capture;

import com.evravio.utils.swig.MapStringString;
import com.evravio.utils.swig.VectorOfStrings;

/**
 * Global configuration manager.
 * It's basically a container for all of the configuration data
 * with an addition of helper methods.
 */
public class ARConfigMgr {
  /**
   * Address of the native object, handed to every instance call; 0 means there is no object or it
   * was already released.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object in delete(). The no-argument
   * constructor sets it; wrappers built by the getters, Get and getS_arConfigMgr pass false.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing address as given. Passing true makes delete() hand that address to
   * ARConfigJNI.delete_ARConfigMgr, so only one wrapper per address should own it.
   */
  public ARConfigMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, which is how the setters below send a null value to native code.
   */
  public static long getCPtr(ARConfigMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the collector reclaims the wrapper, so an owning wrapper that was never
   * deleted explicitly still releases its native object at that point.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the ownership flag is cleared before the native delete and the
   * address is zeroed afterwards, so a second call, whether explicit or from finalize, finds 0 and
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ARConfigJNI.delete_ARConfigMgr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Stores a manager in a static native slot. The Java object is passed along with its address so
   * it stays reachable during the call, and null stores 0.
   */
  public static void setS_arConfigMgr(ARConfigMgr arg0) {
    ARConfigJNI.ARConfigMgr_s_arConfigMgr_set(ARConfigMgr.getCPtr(arg0), arg0);
  }

  /**
   * Wraps the static slot in a new non-owning object on each call, or returns null when the slot
   * is 0; two calls give distinct wrappers, so compare them with equals, not ==.
   */
  public static ARConfigMgr getS_arConfigMgr() {
    long cPtr = ARConfigJNI.ARConfigMgr_s_arConfigMgr_get();
    return (cPtr == 0) ? null : new ARConfigMgr(cPtr, false);
  }

  public void setM_deviceType(String value) {
    ARConfigJNI.ARConfigMgr_m_deviceType_set(swigCPtr, this, value);
  }

  public String getM_deviceType() {
    return ARConfigJNI.ARConfigMgr_m_deviceType_get(swigCPtr, this);
  }

  /**
   * Like every setter here, sends both the value's address and the value itself; a null value
   * sends address 0.
   */
  public void setM_concurrencyConfig(ConcurrencyConfig value) {
    ARConfigJNI.ARConfigMgr_m_concurrencyConfig_set(swigCPtr, this, ConcurrencyConfig.getCPtr(value), value);
  }

  /**
   * Like every getter here, returns a fresh wrapper that never frees the address it holds, or null
   * when native code returns 0; whatever owns that address must outlive the wrapper's use.
   */
  public ConcurrencyConfig getM_concurrencyConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_concurrencyConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ConcurrencyConfig(cPtr, false);
  }

  public void setM_cameraConfig(CameraConfig value) {
    ARConfigJNI.ARConfigMgr_m_cameraConfig_set(swigCPtr, this, CameraConfig.getCPtr(value), value);
  }

  public CameraConfig getM_cameraConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_cameraConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CameraConfig(cPtr, false);
  }

  public void setM_imuConfig(ImuConfig value) {
    ARConfigJNI.ARConfigMgr_m_imuConfig_set(swigCPtr, this, ImuConfig.getCPtr(value), value);
  }

  public ImuConfig getM_imuConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_imuConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ImuConfig(cPtr, false);
  }

  public void setM_displayConfig(DisplayConfig value) {
    ARConfigJNI.ARConfigMgr_m_displayConfig_set(swigCPtr, this, DisplayConfig.getCPtr(value), value);
  }

  public DisplayConfig getM_displayConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_displayConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DisplayConfig(cPtr, false);
  }

  public void setM_videoSolverConfig(VideoSolverConfig value) {
    ARConfigJNI.ARConfigMgr_m_videoSolverConfig_set(swigCPtr, this, VideoSolverConfig.getCPtr(value), value);
  }

  public VideoSolverConfig getM_videoSolverConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_videoSolverConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VideoSolverConfig(cPtr, false);
  }

  public void setM_imuSolverConfig(ImuSolverConfig value) {
    ARConfigJNI.ARConfigMgr_m_imuSolverConfig_set(swigCPtr, this, ImuSolverConfig.getCPtr(value), value);
  }

  public ImuSolverConfig getM_imuSolverConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_imuSolverConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ImuSolverConfig(cPtr, false);
  }

  public void setM_fusionSolverConfig(FusionSolverConfig value) {
    ARConfigJNI.ARConfigMgr_m_fusionSolverConfig_set(swigCPtr, this, FusionSolverConfig.getCPtr(value), value);
  }

  public FusionSolverConfig getM_fusionSolverConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_fusionSolverConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new FusionSolverConfig(cPtr, false);
  }

  public void setM_driftSolverConfig(DriftSolverConfig value) {
    ARConfigJNI.ARConfigMgr_m_driftSolverConfig_set(swigCPtr, this, DriftSolverConfig.getCPtr(value), value);
  }

  public DriftSolverConfig getM_driftSolverConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_driftSolverConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DriftSolverConfig(cPtr, false);
  }

  public void setM_userCalibratorConfig(UserCalibratorConfig value) {
    ARConfigJNI.ARConfigMgr_m_userCalibratorConfig_set(swigCPtr, this, UserCalibratorConfig.getCPtr(value), value);
  }

  public UserCalibratorConfig getM_userCalibratorConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_userCalibratorConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new UserCalibratorConfig(cPtr, false);
  }

  public void setM_deviceConfig(DeviceConfig value) {
    ARConfigJNI.ARConfigMgr_m_deviceConfig_set(swigCPtr, this, DeviceConfig.getCPtr(value), value);
  }

  public DeviceConfig getM_deviceConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_deviceConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DeviceConfig(cPtr, false);
  }

  public void setM_renderingConfig(RenderingConfig value) {
    ARConfigJNI.ARConfigMgr_m_renderingConfig_set(swigCPtr, this, RenderingConfig.getCPtr(value), value);
  }

  public RenderingConfig getM_renderingConfig() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_renderingConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RenderingConfig(cPtr, false);
  }

  public void setM_iosDevicesTable(MapStringString value) {
    ARConfigJNI.ARConfigMgr_m_iosDevicesTable_set(swigCPtr, this, MapStringString.getCPtr(value), value);
  }

  public MapStringString getM_iosDevicesTable() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_iosDevicesTable_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MapStringString(cPtr, false);
  }

  public void setM_androidDevicesTable(MapStringString value) {
    ARConfigJNI.ARConfigMgr_m_androidDevicesTable_set(swigCPtr, this, MapStringString.getCPtr(value), value);
  }

  public MapStringString getM_androidDevicesTable() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_androidDevicesTable_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MapStringString(cPtr, false);
  }

  public void setM_excludedDevicesTable(VectorOfStrings value) {
    ARConfigJNI.ARConfigMgr_m_excludedDevicesTable_set(swigCPtr, this, VectorOfStrings.getCPtr(value), value);
  }

  public VectorOfStrings getM_excludedDevicesTable() {
    long cPtr = ARConfigJNI.ARConfigMgr_m_excludedDevicesTable_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorOfStrings(cPtr, false);
  }

  /**
   * Unlike the other constructor, this one creates a new native object and owns it, so delete() or
   * finalize() releases it.
   */
  public ARConfigMgr() {
    this(ARConfigJNI.new_ARConfigMgr(), true);
  }

  /**
   * Takes an ARConfigMgr parameter, so it overloads rather than overrides Object.equals;
   * hash-based collections and List.contains still compare by identity.
   */
  public boolean equals(ARConfigMgr other) {
    return ARConfigJNI.ARConfigMgr_equals(swigCPtr, this, ARConfigMgr.getCPtr(other), other);
  }

  /**
   * Returns a new non-owning wrapper on each call and is never null, whatever address native code
   * reports.
   */
  public static ARConfigMgr Get() {
    return new ARConfigMgr(ARConfigJNI.ARConfigMgr_Get(), false);
  }

  public void LogConfig() {
    ARConfigJNI.ARConfigMgr_LogConfig(swigCPtr, this);
  }

  /**
   * Static variant: takes two content paths and no instance address, unlike the instance Init
   * overloads below.
   */
  public static boolean Init(String binaryConfigContentPath, String xmlCapabilitiesContentPath) {
    return ARConfigJNI.ARConfigMgr_Init__SWIG_0(binaryConfigContentPath, xmlCapabilitiesContentPath);
  }

  public static boolean IsDeviceExcluded(String deviceType) {
    return ARConfigJNI.ARConfigMgr_IsDeviceExcluded(deviceType);
  }

  public static boolean IsDeviceSupported(String deviceType, String osVersion) {
    return ARConfigJNI.ARConfigMgr_IsDeviceSupported(deviceType, osVersion);
  }

  public static boolean IsIphone() {
    return ARConfigJNI.ARConfigMgr_IsIphone();
  }

  public static boolean IsIpadMini() {
    return ARConfigJNI.ARConfigMgr_IsIpadMini();
  }

  public static boolean IsIpad() {
    return ARConfigJNI.ARConfigMgr_IsIpad();
  }

  /**
   * The three-, two- and one-argument forms each call a distinct native entry with this object's
   * address; the shorter forms simply send fewer arguments.
   */
  public boolean Init(String deviceType, int screenWidth, int screenHeight) {
    return ARConfigJNI.ARConfigMgr_Init__SWIG_1(swigCPtr, this, deviceType, screenWidth, screenHeight);
  }

  public boolean Init(String deviceType, int screenWidth) {
    return ARConfigJNI.ARConfigMgr_Init__SWIG_2(swigCPtr, this, deviceType, screenWidth);
  }

  public boolean Init(String deviceType) {
    return ARConfigJNI.ARConfigMgr_Init__SWIG_3(swigCPtr, this, deviceType);
  }

  /**
   * osType is converted with swigValue() before the native call, so a null osType throws
   * NullPointerException in Java.
   */
  public boolean Init(String xmlCapabilitiesContentPath, DeviceOsType osType, double displayDpi, double videoSolverLibVer, double imuSolverLibVer, double fusionSolverLibVer, int option) {
    return ARConfigJNI.ARConfigMgr_Init__SWIG_4(swigCPtr, this, xmlCapabilitiesContentPath, osType.swigValue(), displayDpi, videoSolverLibVer, imuSolverLibVer, fusionSolverLibVer, option);
  }

  /**
   * Static counterparts of the device-type Init forms, acting without an instance address.
   */
  public static boolean InitConfig(String deviceType, int screenWidth, int screenHeight) {
    return ARConfigJNI.ARConfigMgr_InitConfig__SWIG_0(deviceType, screenWidth, screenHeight);
  }

  public static boolean InitConfig(String deviceType, int screenWidth) {
    return ARConfigJNI.ARConfigMgr_InitConfig__SWIG_1(deviceType, screenWidth);
  }

  public static boolean InitConfig(String deviceType) {
    return ARConfigJNI.ARConfigMgr_InitConfig__SWIG_2(deviceType);
  }

  public static boolean InitConfigFromXmlFile(String filePath) {
    return ARConfigJNI.ARConfigMgr_InitConfigFromXmlFile(filePath);
  }

  public static boolean InitConfigFromBinaryFile(String filePath) {
    return ARConfigJNI.ARConfigMgr_InitConfigFromBinaryFile(filePath);
  }

  /**
   * Instance load and save calls act on this object's address; after delete() they pass 0.
   */
  public boolean LoadFromXmlFile(String filePath) {
    return ARConfigJNI.ARConfigMgr_LoadFromXmlFile(swigCPtr, this, filePath);
  }

  public boolean SaveToXmlFile(String filePath) {
    return ARConfigJNI.ARConfigMgr_SaveToXmlFile(swigCPtr, this, filePath);
  }

  public boolean LoadFromBinaryFile(String filePath) {
    return ARConfigJNI.ARConfigMgr_LoadFromBinaryFile(swigCPtr, this, filePath);
  }

  public boolean SaveToBinaryFile(String filePath) {
    return ARConfigJNI.ARConfigMgr_SaveToBinaryFile(swigCPtr, this, filePath);
  }

  /**
   * Passes both paths and the two rewrite flags to the native call unchanged and in the order
   * received.
   */
  public boolean GenerateConfigs(String binaryDeviceConfigPath, String xmlDefaultConfigPath, boolean rewriteDeviceConfig, boolean rewriteDefaultConfig) {
    return ARConfigJNI.ARConfigMgr_GenerateConfigs(swigCPtr, this, binaryDeviceConfigPath, xmlDefaultConfigPath, rewriteDeviceConfig, rewriteDefaultConfig);
  }

  /**
   * Static setters pass no instance address, so they cannot target one particular manager object.
   */
  public static void SetVideoDetectionMode(int mode) {
    ARConfigJNI.ARConfigMgr_SetVideoDetectionMode(mode);
  }

  public static void SetNeedLandscapePortraitRotation(boolean value) {
    ARConfigJNI.ARConfigMgr_SetNeedLandscapePortraitRotation(value);
  }

}
