/*
 * Presents a native vector of filtered-symbols sections as a java.util List, so callers can index,
 * iterate and edit it with the standard collection API. Each public List method hands off to a
 * private do* method, and each of those makes one swigJNI call on swigCPtr. add, remove and
 * removeRange bump modCount first, so AbstractList iterators detect edits made while they run.
 * Only an owning instance releases the native vector in delete().
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractList;
import java.util.RandomAccess;

public class FilteredSymbolsSections extends AbstractList<FilteredSymbolsSection> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public FilteredSymbolsSections(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FilteredSymbolsSections obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FilteredSymbolsSections(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves room for every element first: a 10-element array leads to one reserve(10) and then
   * ten add calls. A null array throws NullPointerException when its length is read.
   */
  public FilteredSymbolsSections(FilteredSymbolsSection[] initialElements) {
    this();
    reserve(initialElements.length);

    for (FilteredSymbolsSection element : initialElements) {
      add(element);
    }
  }

  /**
   * No reserve here, because an Iterable has no size known in advance.
   */
  public FilteredSymbolsSections(Iterable<FilteredSymbolsSection> initialElements) {
    this();
    for (FilteredSymbolsSection element : initialElements) {
      add(element);
    }
  }

  public FilteredSymbolsSection get(int index) {
    return doGet(index);
  }

  public FilteredSymbolsSection set(int index, FilteredSymbolsSection e) {
    return doSet(index, e);
  }

  /**
   * Returns true every time, as the List contract requires for a collection that accepts each
   * element.
   */
  public boolean add(FilteredSymbolsSection e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, FilteredSymbolsSection e) {
    modCount++;
    doAdd(index, e);
  }

  public FilteredSymbolsSection remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Reached through AbstractList: for example, subList(2, 5).clear() calls removeRange(2, 5) on
   * this list.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public FilteredSymbolsSections() {
    this(swigJNI.new_FilteredSymbolsSections__SWIG_0(), true);
  }

  /**
   * Builds a new native vector from other's pointer and owns it. A null other passes pointer 0
   * through getCPtr.
   */
  public FilteredSymbolsSections(FilteredSymbolsSections other) {
    this(swigJNI.new_FilteredSymbolsSections__SWIG_1(FilteredSymbolsSections.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.FilteredSymbolsSections_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.FilteredSymbolsSections_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.FilteredSymbolsSections_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.FilteredSymbolsSections_clear(swigCPtr, this);
  }

  public FilteredSymbolsSections(int count, FilteredSymbolsSection value) {
    this(swigJNI.new_FilteredSymbolsSections__SWIG_2(count, FilteredSymbolsSection.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.FilteredSymbolsSections_doSize(swigCPtr, this);
  }

  private void doAdd(FilteredSymbolsSection x) {
    swigJNI.FilteredSymbolsSections_doAdd__SWIG_0(swigCPtr, this, FilteredSymbolsSection.getCPtr(x), x);
  }

  private void doAdd(int index, FilteredSymbolsSection x) {
    swigJNI.FilteredSymbolsSections_doAdd__SWIG_1(swigCPtr, this, index, FilteredSymbolsSection.getCPtr(x), x);
  }

  /**
   * Removed and replaced elements come back as owning wrappers, so calling delete() on them
   * releases what the native side returned.
   */
  private FilteredSymbolsSection doRemove(int index) {
    return new FilteredSymbolsSection(swigJNI.FilteredSymbolsSections_doRemove(swigCPtr, this, index), true);
  }

  /**
   * The returned wrapper does not own its element, so its delete() leaves the stored section in
   * the vector.
   */
  private FilteredSymbolsSection doGet(int index) {
    return new FilteredSymbolsSection(swigJNI.FilteredSymbolsSections_doGet(swigCPtr, this, index), false);
  }

  private FilteredSymbolsSection doSet(int index, FilteredSymbolsSection val) {
    return new FilteredSymbolsSection(swigJNI.FilteredSymbolsSections_doSet(swigCPtr, this, index, FilteredSymbolsSection.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.FilteredSymbolsSections_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
