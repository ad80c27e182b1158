/*
 * Exposes a native vector of Subscription objects as a random-access Java List. Each List method
 * forwards to a private native helper through the handle in swigCPtr. Structural changes bump
 * modCount so that AbstractList's iterators can detect concurrent modification. Elements returned
 * by get are not owned, while those returned by remove and set are owned.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class SubscriptionVector extends AbstractList<Subscription> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public SubscriptionVector(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SubscriptionVector obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_SubscriptionVector(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  public SubscriptionVector(Subscription[] initialElements) {
    this();
    // Reserving the array length first lets the native vector size its storage once before the
    // adds.
    reserve(initialElements.length);

    for (Subscription element : initialElements) {
      add(element);
    }
  }

  public SubscriptionVector(Iterable<Subscription> initialElements) {
    this();
    for (Subscription element : initialElements) {
      add(element);
    }
  }

  public Subscription get(int index) {
    return doGet(index);
  }

  public Subscription set(int index, Subscription e) {
    // No modCount change, since replacing an element does not change the list's size.
    return doSet(index, e);
  }

  public boolean add(Subscription e) {
    // Raising modCount makes iterators from AbstractList throw ConcurrentModificationException
    // after this structural change.
    this.modCount += 1;
    doAdd(e);
    return true;
  }

  public void add(int index, Subscription e) {
    this.modCount += 1;
    doAdd(index, e);
  }

  public Subscription remove(int index) {
    this.modCount += 1;
    return doRemove(index);
  }

  /**
   * AbstractList calls this for range clears such as subList(...).clear(); fromIndex is inclusive
   * and toIndex exclusive.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    this.modCount += 1;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public SubscriptionVector()
  {
    this(swigJNI.new_SubscriptionVector__SWIG_0(), true);
  }

  public SubscriptionVector(SubscriptionVector other)
  {
    this(swigJNI.new_SubscriptionVector__SWIG_1(getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.SubscriptionVector_capacity(this.swigCPtr, this); }

  public void reserve(long count) {
    swigJNI.SubscriptionVector_reserve(this.swigCPtr, this, count); }

  public boolean isEmpty() {
    return swigJNI.SubscriptionVector_isEmpty(this.swigCPtr, this); }

  public void clear() {
    swigJNI.SubscriptionVector_clear(this.swigCPtr, this); }

  public SubscriptionVector(int count, Subscription value) {
    // Creates count elements from the single value, e.g. count 3 gives a vector of size 3.
    this(swigJNI.new_SubscriptionVector__SWIG_2(count, Subscription.getCPtr(value), value), true); }

  private int doSize() {
    return swigJNI.SubscriptionVector_doSize(this.swigCPtr, this); }

  private void doAdd(Subscription value) {
    swigJNI.SubscriptionVector_doAdd__SWIG_0(this.swigCPtr, this, Subscription.getCPtr(value), value); }

  private void doAdd(int index, Subscription value) {
    swigJNI.SubscriptionVector_doAdd__SWIG_1(this.swigCPtr, this, index, Subscription.getCPtr(value), value); }

  private Subscription doRemove(int index) {
    // The removed element comes back as an owned wrapper, so its delete frees the native object.
    return new Subscription(swigJNI.SubscriptionVector_doRemove(this.swigCPtr, this, index), true); }

  private Subscription doGet(int index) {
    // Not owned: the wrapper refers to the element stored in the vector, and its delete does not
    // free that element.
    return new Subscription(swigJNI.SubscriptionVector_doGet(this.swigCPtr, this, index), false); }

  private Subscription doSet(int index, Subscription value) {
    // Owned wrapper for the element returned by the native set call, which set hands back as the
    // previous value.
    return new Subscription(swigJNI.SubscriptionVector_doSet(this.swigCPtr, this, index, Subscription.getCPtr(value), value), true); }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.SubscriptionVector_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex); }

}
