/*
 * Wraps a native vector of S3File as a Java List, so that each read, write and size query goes
 * through a swigJNI call on the native pointer. The public List methods delegate to private do*
 * helpers, and the ones that add or remove elements first bump modCount so AbstractList iterators
 * can detect concurrent changes. Native memory is freed by delete(), either directly or from
 * finalize(), and only when this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public
class S3FilesVector extends AbstractList<S3File> implements RandomAccess
{
/**
 * True when this wrapper must free the native vector; cleared before the free so it happens at
 * most once.
 */
protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  public S3FilesVector(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, which lets callers pass null straight to the native layer.
   */
  public static long getCPtr(S3FilesVector obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  /**
   * Synchronized and idempotent: the pointer is zeroed afterwards, so later calls, including
   * finalize(), do nothing.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        swigJNI.delete_S3FilesVector(swigCPtr);
      }

      swigCPtr = 0;
    }

  }
  /**
   * Reserves the array length up front so the adds that follow don't regrow the native storage.
   */
  public S3FilesVector(S3File[] initialElements)
  {
    this();
    reserve(initialElements.length);

    for (S3File element : initialElements)
    {
      add(element);
    }
  }

  public S3FilesVector(Iterable<S3File> initialElements)
  {
    this();
    for (S3File element : initialElements)
    {
      add(element);
    }
  }

  public S3File get(int index)
  {
    return doGet(index);
  }

  /**
   * set changes no size, so modCount is left alone, matching AbstractList's structural-change
   * rule.
   */
  public S3File set(int index, S3File e)
  {
    return doSet(index, e);
  }

  public boolean add(S3File e)
  {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, S3File e)
  {
    modCount++;
    doAdd(index, e);
  }

  public S3File remove(int index)
  {
    modCount++;
    return doRemove(index);
  }

  protected void removeRange(int fromIndex, int toIndex)
  {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size()
  {
    return doSize();
  }

  public S3FilesVector()
  {
    this(swigJNI.new_S3FilesVector__SWIG_0(), true);
  }

  public S3FilesVector(S3FilesVector other)
  {
    this(swigJNI.new_S3FilesVector__SWIG_1(S3FilesVector.getCPtr(other), other), true);
  }

  /**
   * Capacity is reported as a long, unlike size(), which is an int.
   */
  public long capacity()
  {
    return swigJNI.S3FilesVector_capacity(swigCPtr, this);
  }

  public void reserve(long n)
  {
    swigJNI.S3FilesVector_reserve(swigCPtr, this, n);
  }

  /**
   * isEmpty and clear query the native vector directly rather than going through AbstractList's
   * defaults.
   */
  public boolean isEmpty()
  {
    return swigJNI.S3FilesVector_isEmpty(swigCPtr, this);
  }

  public void clear()
  {
    swigJNI.S3FilesVector_clear(swigCPtr, this);
  }

  public S3FilesVector(int count, S3File value)
  {
    this(swigJNI.new_S3FilesVector__SWIG_2(count, S3File.getCPtr(value), value), true);
  }

  private int doSize()
  {
    return swigJNI.S3FilesVector_doSize(swigCPtr, this);
  }

  private void doAdd(S3File x)
  {
    swigJNI.S3FilesVector_doAdd__SWIG_0(swigCPtr, this, S3File.getCPtr(x), x);
  }

  private void doAdd(int index, S3File x)
  {
    swigJNI.S3FilesVector_doAdd__SWIG_1(swigCPtr, this, index, S3File.getCPtr(x), x);
  }

  private S3File doRemove(int index)
  {
    // The returned wrapper owns its native object (flag true), so deleting it frees that element.
    return new S3File(swigJNI.S3FilesVector_doRemove(swigCPtr, this, index), true);
  }

  private S3File doGet(int index)
  {
    // Not owning (flag false): the element stays with the vector and the wrapper should not
    // outlive it.
    return new S3File(swigJNI.S3FilesVector_doGet(swigCPtr, this, index), false);
  }

  private S3File doSet(int index, S3File val)
  {
    return new S3File(swigJNI.S3FilesVector_doSet(swigCPtr, this, index, S3File.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex)
  {
    swigJNI.S3FilesVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
