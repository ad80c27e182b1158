/*
 * Exposes a native vector of events as a java.util List: AbstractList supplies iteration and
 * search, while size, get, set, add and remove go through private do methods to JNI. Structural
 * changes bump modCount so AbstractList iterators fail fast. Returned elements differ in
 * ownership: get gives a non-owning view, while remove and set return owning wrappers for the
 * taken-out element.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EventVector extends AbstractList<Event> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public EventVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EventVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_EventVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public EventVector(Event[] initialElements) {
    this();
    // Reserving the array length first avoids repeated native growth; the Iterable constructor
    // cannot know its size, so it adds one at a time.
    reserve(initialElements.length);
    
    for (Event element : initialElements) {
      add(element);
    }
  }
  
  public EventVector(Iterable<Event> initialElements) {
    this();
    for (Event element : initialElements) {
      add(element);
    }
  }
  
  public Event get(int index) {
    return doGet(index);
  }
  
  public Event set(int index, Event e) {
    return doSet(index, e);
  }
  
  public boolean add(Event e) {
    modCount++;
    doAdd(e);
    // Always true, as List.add requires for a list that accepted the element.
    return true;
  }
  
  public void add(int index, Event e) {
    modCount++;
    doAdd(index, e);
  }
  
  public Event remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public int size() {
    return doSize();
  }
  
  public EventVector() {
    this(swigJNI.new_EventVector__SWIG_0(), true);
  }
  
  public EventVector(EventVector other) {
    this(swigJNI.new_EventVector__SWIG_1(EventVector.getCPtr(other), other), true);
  }
  
  public long capacity() {
    return swigJNI.EventVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    swigJNI.EventVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return swigJNI.EventVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    swigJNI.EventVector_clear(swigCPtr, this);
  }
  
  public EventVector(int count, Event value) {
    this(swigJNI.new_EventVector__SWIG_2(count, Event.getCPtr(value), value), true);
  }
  
  private int doSize() {
    return swigJNI.EventVector_doSize(swigCPtr, this);
  }
  
  private void doAdd(Event value) {
    swigJNI.EventVector_doAdd__SWIG_0(swigCPtr, this, Event.getCPtr(value), value);
  }
  
  private void doAdd(int index, Event value) {
    swigJNI.EventVector_doAdd__SWIG_1(swigCPtr, this, index, Event.getCPtr(value), value);
  }
  
  private Event doRemove(int index) {
    // The removed element is now owned by the returned wrapper, which frees it on delete.
    return new Event(swigJNI.EventVector_doRemove(swigCPtr, this, index), true);
  }
  
  private Event doGet(int index) {
    // Non-owning: deleting the returned wrapper leaves the element in the vector.
    return new Event(swigJNI.EventVector_doGet(swigCPtr, this, index), false);
  }
  
  private Event doSet(int index, Event val) {
    // Returns the replaced element as an owning wrapper; the new value is passed as pointer plus
    // wrapper.
    return new Event(swigJNI.EventVector_doSet(swigCPtr, this, index, Event.getCPtr(val), val), true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.EventVector_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
}
