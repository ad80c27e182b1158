/*
 * Wraps a native bucket description made of endpoint, bucket and region strings. Every constructor
 * except the raw-pointer one creates a new native object that this wrapper owns and frees in
 * delete(). assign() instead returns a wrapper that does not own its object. All getters and the
 * mEndpoint, mBucket and mRegion accessors read or write the native object through the stored
 * pointer on every call.
 */
package com.evravio.magicplan.core.swig;

public class BucketSpec {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public BucketSpec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so passing a null BucketSpec to a native call sends a zero pointer.
   */
  public static long getCPtr(BucketSpec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_BucketSpec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String GetDefaultEndpoint() {
    return swigJNI.BucketSpec_GetDefaultEndpoint();
  }

  public BucketSpec() {
    this(swigJNI.new_BucketSpec__SWIG_0(), true);
  }

  public BucketSpec(String endPoint) {
    this(swigJNI.new_BucketSpec__SWIG_1(endPoint), true);
  }

  public BucketSpec(String endPoint, String bucket) {
    this(swigJNI.new_BucketSpec__SWIG_2(endPoint, bucket), true);
  }

  public BucketSpec(String endPoint, String bucket, String region) {
    this(swigJNI.new_BucketSpec__SWIG_3(endPoint, bucket, region), true);
  }

  /**
   * Builds a new native object from other; this wrapper owns it, and other keeps ownership of its
   * own object.
   */
  public BucketSpec(BucketSpec other) {
    this(swigJNI.new_BucketSpec__SWIG_4(BucketSpec.getCPtr(other), other), true);
  }

  /**
   * This overloads Object.equals rather than overriding it, so equals(Object), HashMap and
   * List.contains still compare by identity. The comparison itself runs natively.
   */
  public boolean equals(BucketSpec other) {
    return swigJNI.BucketSpec_equals(swigCPtr, this, BucketSpec.getCPtr(other), other);
  }

  /**
   * The result is built with ownership false, so deleting or finalizing it never frees the native
   * object it points to.
   */
  public BucketSpec assign(BucketSpec other) {
    return new BucketSpec(swigJNI.BucketSpec_assign(swigCPtr, this, BucketSpec.getCPtr(other), other), false);
  }

  public String getURL() {
    return swigJNI.BucketSpec_getURL(swigCPtr, this);
  }

  public String getBucket() {
    return swigJNI.BucketSpec_getBucket(swigCPtr, this);
  }

  public String getRegion() {
    return swigJNI.BucketSpec_getRegion(swigCPtr, this);
  }

  public void setMEndpoint(String value) {
    swigJNI.BucketSpec_mEndpoint_set(swigCPtr, this, value);
  }

  public String getMEndpoint() {
    return swigJNI.BucketSpec_mEndpoint_get(swigCPtr, this);
  }

  public void setMBucket(String value) {
    swigJNI.BucketSpec_mBucket_set(swigCPtr, this, value);
  }

  public String getMBucket() {
    return swigJNI.BucketSpec_mBucket_get(swigCPtr, this);
  }

  public void setMRegion(String value) {
    swigJNI.BucketSpec_mRegion_set(swigCPtr, this, value);
  }

  public String getMRegion() {
    return swigJNI.BucketSpec_mRegion_get(swigCPtr, this);
  }

}
