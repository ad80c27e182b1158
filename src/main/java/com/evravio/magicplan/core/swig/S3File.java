/*
 * Wraps a native record built from key, gateway and local path strings, with an optional
 * modification time. Each constructor creates a native object and owns it, and the getters read
 * their values back from it through swigJNI.
 */
package com.evravio.magicplan.core.swig;

public class S3File {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public S3File(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(S3File obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native free and the address is zeroed after it, so repeated
    // calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_S3File(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public S3File() {
    this(swigJNI.new_S3File__SWIG_0(), true);
  }

  public S3File(String key, String gateway, String localPath) {
    this(swigJNI.new_S3File__SWIG_1(key, gateway, localPath), true);
  }

  public S3File(String key, String gateway, String localPath, double lastModificationDate) {
    // Takes the same three strings as the constructor before, plus a double time value passed
    // unchanged.
    this(swigJNI.new_S3File__SWIG_2(key, gateway, localPath, lastModificationDate), true);
  }

  public S3File(S3File rhs) {
    // Builds a new owned native object from rhs's address. A null rhs sends address 0.
    this(swigJNI.new_S3File__SWIG_3(S3File.getCPtr(rhs), rhs), true);
  }

  public String getBucket() {
    return swigJNI.S3File_getBucket(swigCPtr, this);
  }

  public String getRemotePath() {
    return swigJNI.S3File_getRemotePath(swigCPtr, this);
  }

  public String getLocalPath() {
    return swigJNI.S3File_getLocalPath(swigCPtr, this);
  }

  public double getLastModified() {
    return swigJNI.S3File_getLastModified(swigCPtr, this);
  }

}
