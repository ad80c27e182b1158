/*
 * Exposes a native set of strings as a Java Set, reaching it through the handle in swigCPtr and
 * forwarding each operation to swigJNI. The Set methods route to private native helpers. Iteration
 * holds two native iterators from begin and end, and it reads and advances the first until it
 * matches the second. The ownership flag decides whether delete frees the native set. delete then
 * zeroes the handle, so a second delete or the finalizer frees nothing again.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.NoSuchElementException;

public class StringSet extends AbstractSet<String> {
  /**
   * When true, delete frees the native set; it is cleared before the native call so the set is
   * freed at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public StringSet(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper instead of throwing.
   */
  public static long getCPtr(StringSet obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and the finalizer cannot both pass the checks; a non-owning
   * wrapper only drops its handle.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_StringSet(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  /**
   * Chains to the no-argument constructor, which allocates an owned empty native set, then inserts
   * the elements one by one through add.
   */
  public StringSet(Collection<? extends String> other) {
    this();
    addAll(other);
  }

  public int size()
  {
    return sizeImpl();
  }

  public boolean add(String key)
  {
    return addImpl(key);
  }

  public boolean addAll(Collection<? extends String> collection)
  {
    boolean modified = false;
    // The non-short-circuit | makes add run for every key; with || the loop would stop inserting
    // after the first true.
    for (String key : collection)
      modified = modified | add(key);
    return modified;
  }

  public java.util.Iterator<String> iterator()
  {
    // init runs right away, so the begin and end iterators are fetched when iterator() is called,
    // not on the first hasNext.
    return new java.util.Iterator<String>() {
      private StringSet.Iterator curr;
      private StringSet.Iterator end;

      private java.util.Iterator<String> init() {
        this.curr = StringSet.this.begin();
        this.end = StringSet.this.end();
        return this;
      }

      public boolean hasNext() {
        return this.curr.isNot(this.end);
      }

      public String next() {
        // Checked first so next past the end throws as the Iterator contract requires, instead of
        // dereferencing the end iterator.
        if (!hasNext()) throw new NoSuchElementException();
        // The value is read before advancing, because after the increment curr may equal end.
        String obj = this.curr.derefUnchecked();
        this.curr.incrementUnchecked();
        return obj;
      }
    }
    .init();
  }

  public boolean containsAll(Collection<?> collection)
  {
    for (Object obj : collection) {
      if (!(contains(obj))) {
        return false;
      }
    }
    return true;
  }

  public boolean contains(Object obj)
  {
    // Null and non-String arguments give false without a native call.
    if (!(obj instanceof String)) return false;

    return containsImpl((String)obj);
  }

  public boolean removeAll(Collection<?> collection)
  {
    boolean modified = false;
    for (Object obj : collection)
      modified = modified | remove(obj);
    return modified;
  }

  public boolean remove(Object obj)
  {
    if (!(obj instanceof String)) return false;

    return removeImpl((String)obj);
  }

  public StringSet() {
    this(swigJNI.new_StringSet__SWIG_0(), true);
  }

  public StringSet(StringSet lhs)
  {
    // The native side builds the set from the handle of lhs, and the result is marked as owned by
    // this wrapper.
    this(swigJNI.new_StringSet__SWIG_1(getCPtr(lhs), lhs), true);
  }

  public boolean isEmpty() {
    return swigJNI.StringSet_isEmpty(this.swigCPtr, this); }

  public void clear() {
    swigJNI.StringSet_clear(this.swigCPtr, this); }

  private Iterator begin() {
    // begin and end return owned native iterators, each freed when its wrapper is deleted or
    // finalized.
    return new Iterator(swigJNI.StringSet_begin(this.swigCPtr, this), true); }

  private Iterator end() {
    return new Iterator(swigJNI.StringSet_end(this.swigCPtr, this), true); }

  public boolean addImpl(String obj) {
    return swigJNI.StringSet_addImpl(this.swigCPtr, this, obj); }

  private boolean containsImpl(String obj) {
    return swigJNI.StringSet_containsImpl(this.swigCPtr, this, obj); }

  private boolean removeImpl(String obj) {
    return swigJNI.StringSet_removeImpl(this.swigCPtr, this, obj); }

  private int sizeImpl() {
    return swigJNI.StringSet_sizeImpl(this.swigCPtr, this); }

  private boolean hasNextImpl(Iterator it) {
    return swigJNI.StringSet_hasNextImpl(this.swigCPtr, this, Iterator.getCPtr(it), it); }

  /**
   * Wraps a native iterator over the set, with the same handle and ownership scheme as the outer
   * class.
   */
  protected static class Iterator
  {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public Iterator(long cPtr, boolean cMemoryOwn)
    {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
    }

    public static long getCPtr(Iterator obj) {
      return (obj == null) ? 0L : obj.swigCPtr;
    }
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (this.swigCPtr != 0L)
      {
        if (this.swigCMemOwn)
        {
          this.swigCMemOwn = false;
          swigJNI.delete_StringSet_Iterator(this.swigCPtr);
        }
        this.swigCPtr = 0L;
      }
    }

    private void incrementUnchecked() { swigJNI.StringSet_Iterator_incrementUnchecked(this.swigCPtr, this); }

    private String derefUnchecked()
    {
      return swigJNI.StringSet_Iterator_derefUnchecked(this.swigCPtr, this);
    }

    private boolean isNot(Iterator other)
    {
      return swigJNI.StringSet_Iterator_isNot(this.swigCPtr, this, getCPtr(other), other);
    }

  }
}
