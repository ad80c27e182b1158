/*
 * Wraps a native device description through JNI. It holds model, system name and version, device
 * ID and device name as strings that the getters and setters read and write on the native side. A
 * Device can be built empty, built from another Device, cleared, or assigned from another.
 */
package com.evravio.magicplan.core.swig;

public class Device {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Device(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Device obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native device only if this wrapper owns it, clearing ownership first so the free
   * happens once; the pointer is then 0.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Device(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Device() {
    this(swigJNI.new_Device__SWIG_0(), true);
  }

  public Device(Device one) {
    // The new native object is owned by this wrapper; a null argument passes pointer 0 to the
    // native constructor.
    this(swigJNI.new_Device__SWIG_1(getCPtr(one), one), true);
  }

  public Device assign(Device two) {
    // The returned wrapper does not own its native pointer, so deleting it never frees anything.
    return new Device(swigJNI.Device_assign(swigCPtr, this, getCPtr(two), two), false);
  }

  public void clear() {
    swigJNI.Device_clear(swigCPtr, this);
  }

  public String getHumanRepresentation() {
    return swigJNI.Device_getHumanRepresentation(swigCPtr, this);
  }

  public String getModel() {
    return swigJNI.Device_getModel(swigCPtr, this);
  }

  public void setModel(String aModel) {
    swigJNI.Device_setModel(swigCPtr, this, aModel);
  }

  public String getSystemName() {
    return swigJNI.Device_getSystemName(swigCPtr, this);
  }

  public void setSystemName(String aSystemName) {
    swigJNI.Device_setSystemName(swigCPtr, this, aSystemName);
  }

  public String getSystemVersion() {
    return swigJNI.Device_getSystemVersion(swigCPtr, this);
  }

  public void setSystemVersion(String aSystemVersion) {
    swigJNI.Device_setSystemVersion(swigCPtr, this, aSystemVersion);
  }

  public String getDeviceID() {
    return swigJNI.Device_getDeviceID(swigCPtr, this);
  }

  public void setDeviceID(String aDeviceID) {
    swigJNI.Device_setDeviceID(swigCPtr, this, aDeviceID);
  }

  public String getDeviceName() {
    return swigJNI.Device_getDeviceName(swigCPtr, this);
  }

  public void setDeviceName(String aDeviceName) {
    swigJNI.Device_setDeviceName(swigCPtr, this, aDeviceName);
  }

}
