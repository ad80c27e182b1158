/*
 * Exposes a native vector of FormSession.FormTab as a Java List: every read and write goes through
 * a swigJNI call that receives the native address held in swigCPtr along with this wrapper. The
 * AbstractList methods delegate to private doXxx helpers, and each structural change bumps
 * modCount. The swigCMemOwn flag decides whether delete frees the native vector; wrappers built
 * with the public constructors own it, while the (long, boolean) constructor takes ownership from
 * its caller.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FormTabVector extends AbstractList<FormSession.FormTab> implements RandomAccess {
  /**
   * Native address of the vector; zero once delete has run or when no native object is attached.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public FormTabVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(FormTabVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees native memory only when owned, then zeroes the pointer, so repeated calls and the later
   * finalize do nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FormTabVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public FormTabVector(FormSession.FormTab[] initialElements) {
    this();
    // Reserving the array length first lets the adds run without regrowing, e.g. three tabs give
    // reserve(3) then three adds.
    reserve(initialElements.length);
    
    for (FormSession.FormTab element : initialElements) {
      add(element);
    }
  }
  
  public FormTabVector(Iterable<FormSession.FormTab> initialElements) {
    this();
    for (FormSession.FormTab element : initialElements) {
      add(element);
    }
  }
  
  @Override
  public FormSession.FormTab get(int index) {
    return doGet(index);
  }
  
  @Override
  public FormSession.FormTab set(int index, FormSession.FormTab e) {
    return doSet(index, e);
  }
  
  @Override
  public boolean add(FormSession.FormTab e) {
    // Incrementing modCount lets iterators inherited from AbstractList fail fast when the list
    // changes underneath them.
    modCount++;
    doAdd(e);
    return true;
  }
  
  @Override
  public void add(int index, FormSession.FormTab e) {
    modCount++;
    doAdd(index, e);
  }
  
  @Override
  public FormSession.FormTab remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  @Override
  public int size() {
    return doSize();
  }
  
  public FormTabVector() {
    this(swigJNI.new_FormTabVector__SWIG_0(), true);
  }
  
  public FormTabVector(FormTabVector other) {
    this(swigJNI.new_FormTabVector__SWIG_1(FormTabVector.getCPtr(other), other), true);
  }
  
  public long capacity() {
    return swigJNI.FormTabVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    swigJNI.FormTabVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return swigJNI.FormTabVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    swigJNI.FormTabVector_clear(swigCPtr, this);
  }
  
  public FormTabVector(int count, FormSession.FormTab value) {
    this(swigJNI.new_FormTabVector__SWIG_2(count, FormSession.FormTab.getCPtr(value), value), true);
  }
  
  private int doSize() {
    return swigJNI.FormTabVector_doSize(swigCPtr, this);
  }
  
  private void doAdd(FormSession.FormTab x) {
    swigJNI.FormTabVector_doAdd__SWIG_0(swigCPtr, this, FormSession.FormTab.getCPtr(x), x);
  }
  
  private void doAdd(int index, FormSession.FormTab x) {
    swigJNI.FormTabVector_doAdd__SWIG_1(swigCPtr, this, index, FormSession.FormTab.getCPtr(x), x);
  }
  
  private FormSession.FormTab doRemove(int index) {
    // The wrapper takes ownership (true), so the removed element's native memory is freed when
    // that wrapper is deleted or finalized.
    return new FormSession.FormTab(swigJNI.FormTabVector_doRemove(swigCPtr, this, index), true);
  }
  
  private FormSession.FormTab doGet(int index) {
    // The wrapper does not own its native object (false), so deleting it never frees the element.
    return new FormSession.FormTab(swigJNI.FormTabVector_doGet(swigCPtr, this, index), false);
  }
  
  private FormSession.FormTab doSet(int index, FormSession.FormTab val) {
    return new FormSession.FormTab(swigJNI.FormTabVector_doSet(swigCPtr, this, index, FormSession.FormTab.getCPtr(val), val), true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.FormTabVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
}
