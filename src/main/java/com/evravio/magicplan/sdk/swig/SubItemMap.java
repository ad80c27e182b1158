/*
 * Wraps a native string-keyed map of Symbol.SubItemStruct entries; lookups, insertions, removals
 * and size queries are all forwarded to swigJNI. A map returned by Symbol.getSubItems is a
 * non-owning view, while both constructors create owned maps, the second by copying an existing
 * one.
 */
package com.evravio.magicplan.sdk.swig;

public class SubItemMap {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SubItemMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SubItemMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SubItemMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public SubItemMap() {
    this(swigJNI.new_SubItemMap__SWIG_0(), true);
  }

  public SubItemMap(SubItemMap arg0) {
    this(swigJNI.new_SubItemMap__SWIG_1(SubItemMap.getCPtr(arg0), arg0), true);
  }

  public long size() {
    return swigJNI.SubItemMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return swigJNI.SubItemMap_empty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.SubItemMap_clear(swigCPtr, this);
  }

  public Symbol.SubItemStruct get(String key) {
    // The entry wrapper is created with ownership false, so its delete never frees the native
    // entry.
    return new Symbol.SubItemStruct(swigJNI.SubItemMap_get(swigCPtr, this, key), false);
  }

  public void set(String key, Symbol.SubItemStruct x) {
    // The entry is passed as its native pointer, with a null entry going over as zero through
    // getCPtr.
    swigJNI.SubItemMap_set(swigCPtr, this, key, Symbol.SubItemStruct.getCPtr(x), x);
  }

  public void del(String key) {
    swigJNI.SubItemMap_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    // get does no presence check on the Java side, so this is the way to test for a key before
    // reading it.
    return swigJNI.SubItemMap_has_key(swigCPtr, this, key);
  }

}
