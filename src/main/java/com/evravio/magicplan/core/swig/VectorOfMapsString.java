/*
 * Exposes a native list of MapStringString values as a java.util.List. Calls go from the public
 * List methods through private do* helpers to swigJNI with the address in swigCPtr, and elements
 * cross as wrapper objects carrying their own native addresses. Structural changes bump modCount
 * first so AbstractList iterators fail fast. delete() and finalize() free the native list only
 * when swigCMemOwn is set.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfMapsString extends AbstractList<MapStringString> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VectorOfMapsString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorOfMapsString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_VectorOfMapsString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves the full array length before the loop, so 3 maps need one reservation and three
   * appends.
   */
  public VectorOfMapsString(MapStringString[] initialElements) {
    this();
    reserve(initialElements.length);

    for (MapStringString element : initialElements) {
      add(element);
    }
  }

  public VectorOfMapsString(Iterable<MapStringString> initialElements) {
    this();
    for (MapStringString element : initialElements) {
      add(element);
    }
  }

  /**
   * The returned map wraps a non-owning pointer taken from doGet, so deleting it frees nothing in
   * the list.
   */
  public MapStringString get(int index) {
    return doGet(index);
  }

  public MapStringString set(int index, MapStringString e) {
    return doSet(index, e);
  }

  public boolean add(MapStringString e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, MapStringString e) {
    modCount++;
    doAdd(index, e);
  }

  public MapStringString remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList reaches this through subList(from, to).clear(); modCount is bumped before the
   * range goes to the native call.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public VectorOfMapsString() {
    this(swigJNI.new_VectorOfMapsString__SWIG_0(), true);
  }

  public VectorOfMapsString(VectorOfMapsString other) {
    this(swigJNI.new_VectorOfMapsString__SWIG_1(VectorOfMapsString.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.VectorOfMapsString_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.VectorOfMapsString_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.VectorOfMapsString_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.VectorOfMapsString_clear(swigCPtr, this);
  }

  /**
   * Creates an owned native list of n copies of value, whose address is passed, or 0 when value is
   * null.
   */
  public VectorOfMapsString(int n, MapStringString value) {
    this(swigJNI.new_VectorOfMapsString__SWIG_2(n, MapStringString.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.VectorOfMapsString_doSize(swigCPtr, this);
  }

  private void doAdd(MapStringString x) {
    swigJNI.VectorOfMapsString_doAdd__SWIG_0(swigCPtr, this, MapStringString.getCPtr(x), x);
  }

  private void doAdd(int index, MapStringString x) {
    swigJNI.VectorOfMapsString_doAdd__SWIG_1(swigCPtr, this, index, MapStringString.getCPtr(x), x);
  }

  /**
   * The removed map comes back wrapped as owned, so its native memory is freed when that wrapper
   * is deleted or finalized, apart from the list.
   */
  private MapStringString doRemove(int index) {
    return new MapStringString(swigJNI.VectorOfMapsString_doRemove(swigCPtr, this, index), true);
  }

  private MapStringString doGet(int index) {
    return new MapStringString(swigJNI.VectorOfMapsString_doGet(swigCPtr, this, index), false);
  }

  private MapStringString doSet(int index, MapStringString val) {
    return new MapStringString(swigJNI.VectorOfMapsString_doSet(swigCPtr, this, index, MapStringString.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.VectorOfMapsString_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
