/*
 * Presents a native vector of WorkspaceItem as a java.util.List by routing the AbstractList
 * methods to private do* calls on swigJNI. Structural changes bump modCount so that AbstractList
 * iterators can notice them, and size() is read from the native side on each call rather than kept
 * in Java. Elements returned by get() are views into the vector, while remove() and set() return
 * wrappers that own what they hand back.
 */
package com.evravio.magicplan.core.swig;

public class WorkspaceItems extends java.util.AbstractList<WorkspaceItem> implements java.util.RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public WorkspaceItems(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(WorkspaceItems obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_WorkspaceItems(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reserves the full length first, so adding three items grows the native storage once and leaves
   * size() at 3.
   */
  public WorkspaceItems(WorkspaceItem[] initialElements) {
    this();
    reserve(initialElements.length);

    for (WorkspaceItem element : initialElements) {
      add(element);
    }
  }

  /**
   * An Iterable has no known length, so elements are appended without reserving.
   */
  public WorkspaceItems(Iterable<WorkspaceItem> initialElements) {
    this();
    for (WorkspaceItem element : initialElements) {
      add(element);
    }
  }

  public WorkspaceItem get(int index) {
    return doGet(index);
  }

  /**
   * Replacing an element is not a structural change, so modCount stays as it is.
   */
  public WorkspaceItem set(int index, WorkspaceItem e) {
    return doSet(index, e);
  }

  public boolean add(WorkspaceItem e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, WorkspaceItem e) {
    modCount++;
    doAdd(index, e);
  }

  public WorkspaceItem remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList sends range removal here, for example through subList().clear(); fromIndex is
   * inclusive and toIndex is exclusive.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

  public WorkspaceItems() {
    this(swigJNI.new_WorkspaceItems__SWIG_0(), true);
  }

  public WorkspaceItems(WorkspaceItems other) {
    this(swigJNI.new_WorkspaceItems__SWIG_1(WorkspaceItems.getCPtr(other), other), true);
  }

  public long capacity() {
    return swigJNI.WorkspaceItems_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    swigJNI.WorkspaceItems_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return swigJNI.WorkspaceItems_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.WorkspaceItems_clear(swigCPtr, this);
  }

  public WorkspaceItems(int count, WorkspaceItem value) {
    this(swigJNI.new_WorkspaceItems__SWIG_2(count, WorkspaceItem.getCPtr(value), value), true);
  }

  private int doSize() {
    return swigJNI.WorkspaceItems_doSize(swigCPtr, this);
  }

  private void doAdd(WorkspaceItem x) {
    swigJNI.WorkspaceItems_doAdd__SWIG_0(swigCPtr, this, WorkspaceItem.getCPtr(x), x);
  }

  private void doAdd(int index, WorkspaceItem x) {
    swigJNI.WorkspaceItems_doAdd__SWIG_1(swigCPtr, this, index, WorkspaceItem.getCPtr(x), x);
  }

  private WorkspaceItem doRemove(int index) {
    // The returned wrapper owns the native value the vector handed back, and its delete() frees
    // that value.
    return new WorkspaceItem(swigJNI.WorkspaceItems_doRemove(swigCPtr, this, index), true);
  }

  private WorkspaceItem doGet(int index) {
    // Built with ownership false, so the wrapper points into the vector's storage and is never
    // freed on its own.
    return new WorkspaceItem(swigJNI.WorkspaceItems_doGet(swigCPtr, this, index), false);
  }

  private WorkspaceItem doSet(int index, WorkspaceItem val) {
    return new WorkspaceItem(swigJNI.WorkspaceItems_doSet(swigCPtr, this, index, WorkspaceItem.getCPtr(val), val), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    swigJNI.WorkspaceItems_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
