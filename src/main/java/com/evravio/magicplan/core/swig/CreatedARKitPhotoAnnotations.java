/*
 * Presents an underlying sequence of photo-annotation records as a Java List, so callers can
 * index, iterate, add and remove with the usual collection API. Each public List method forwards
 * to a private do* helper that calls swigJNI with this list's handle. Structural changes bump
 * modCount first, so iterators built by AbstractList fail fast with
 * ConcurrentModificationException. Wrappers handed out by get borrow the element, while those from
 * set and remove are marked as owners.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class CreatedARKitPhotoAnnotations extends AbstractList<CreatedARKitPhotoAnnotation> implements RandomAccess {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public CreatedARKitPhotoAnnotations(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(CreatedARKitPhotoAnnotations obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize()
	{
		delete();
	}
	
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				swigJNI.delete_CreatedARKitPhotoAnnotations(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	/**
	 * Reserves room for every element up front so the adds that follow don't grow the storage one
	 * step at a time; a null array throws NullPointerException when its length is read.
	 */
	public CreatedARKitPhotoAnnotations(CreatedARKitPhotoAnnotation[] initialElements) {
    this();
    reserve(initialElements.length);

    for (CreatedARKitPhotoAnnotation element : initialElements) {
      add(element);
    }
  }

  /**
   * Same as the array form but with no reserve, since an Iterable's size is not known in advance.
   */
  public CreatedARKitPhotoAnnotations(Iterable<CreatedARKitPhotoAnnotation> initialElements) {
    this();
    for (CreatedARKitPhotoAnnotation element : initialElements) {
      add(element);
    }
  }

  public CreatedARKitPhotoAnnotation get(int index) {
    return doGet(index);
  }

  /**
   * Leaves modCount alone because replacing an element keeps the size unchanged; the returned
   * wrapper owns whatever doSet handed back.
   */
  public CreatedARKitPhotoAnnotation set(int index, CreatedARKitPhotoAnnotation e) {
    return doSet(index, e);
  }

  public boolean add(CreatedARKitPhotoAnnotation e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, CreatedARKitPhotoAnnotation e) {
    modCount++;
    doAdd(index, e);
  }

  public CreatedARKitPhotoAnnotation remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList reaches this through subList(from, to).clear(), which removes fromIndex up to but
   * not including toIndex; for example (1, 3) drops elements 1 and 2.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public CreatedARKitPhotoAnnotations() {
    this(swigJNI.new_CreatedARKitPhotoAnnotations__SWIG_0(), true);
  }

  public CreatedARKitPhotoAnnotations(CreatedARKitPhotoAnnotations o) {
    this(swigJNI.new_CreatedARKitPhotoAnnotations__SWIG_1(getCPtr(o), o), true);
  }

  public long capacity() {
    return swigJNI.CreatedARKitPhotoAnnotations_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.CreatedARKitPhotoAnnotations_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.CreatedARKitPhotoAnnotations_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.CreatedARKitPhotoAnnotations_clear(swigCPtr, this);
  }

  public CreatedARKitPhotoAnnotations(int count, CreatedARKitPhotoAnnotation value) {
    this(swigJNI.new_CreatedARKitPhotoAnnotations__SWIG_2(count, CreatedARKitPhotoAnnotation.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.CreatedARKitPhotoAnnotations_doSize(swigCPtr, this);
  }

  private void doAdd(CreatedARKitPhotoAnnotation x) {
    swigJNI.CreatedARKitPhotoAnnotations_doAdd__SWIG_0(swigCPtr, this, CreatedARKitPhotoAnnotation.getCPtr(x), x);
  }

  private void doAdd(int index, CreatedARKitPhotoAnnotation x) {
    swigJNI.CreatedARKitPhotoAnnotations_doAdd__SWIG_1(swigCPtr, this, index, CreatedARKitPhotoAnnotation.getCPtr(x), x);
  }

  private CreatedARKitPhotoAnnotation doRemove(int index) {
    return new CreatedARKitPhotoAnnotation(swigJNI.CreatedARKitPhotoAnnotations_doRemove(swigCPtr, this, index), true);
  }

  /**
   * The wrapper is marked non-owning, so deleting or finalizing it never frees the element, unlike
   * the owning wrappers from doRemove and doSet.
   */
  private CreatedARKitPhotoAnnotation doGet(int index) {
    return new CreatedARKitPhotoAnnotation(swigJNI.CreatedARKitPhotoAnnotations_doGet(swigCPtr, this, index), false);
  }

  private CreatedARKitPhotoAnnotation doSet(int index, CreatedARKitPhotoAnnotation val) {
    return new CreatedARKitPhotoAnnotation(swigJNI.CreatedARKitPhotoAnnotations_doSet(swigCPtr, this, index, CreatedARKitPhotoAnnotation.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.CreatedARKitPhotoAnnotations_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
