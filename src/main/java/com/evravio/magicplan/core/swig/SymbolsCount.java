/*
 * Presents a native string-keyed map of SymbolCount values as a java.util.Map; the wrapper holds
 * only a native address and an ownership flag. Lookups, insertions and removals all go through a
 * native position. find returns one, and comparing it with a freshly made end() position tells a
 * hit from a miss; on a hit the position is read, overwritten or erased. The nested Iterator is
 * the only handle on positions and is native memory with its own ownership flag. After delete()
 * the address is zero, and every native call receives that zero.
 */
package com.evravio.magicplan.core.swig;

public class SymbolsCount extends java.util.AbstractMap<String,SymbolCount> {
  /**
   * Native address of the map; zero after delete(), or when the wrapper was built from address 0.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native map.
   */
  protected transient boolean swigCMemOwn;

  public SymbolsCount(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so callers can pass null without a check.
   */
  public static long getCPtr(SymbolsCount obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable. The ownership flag is cleared before the native free, so a second
   * call cannot free the map twice. Every wrapper, owned or borrowed, ends with address 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolsCount(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() { return sizeImpl(); }
  /**
   * A key that is not a String can never match, so it is rejected without a native call.
   */
  public boolean containsKey(Object key) {
    if (!(key instanceof String)) return false;
    return containsImpl((String) key);
  }
  public SymbolCount get(Object key) {
    if (!(key instanceof String)) return null;
    // A fresh end() position is built for each comparison, since positions are not cached.
    Iterator iter = find((String)key);
    if (iter.isNot(end())) {
      return iter.getValue();
    }
    return null;
  }
  /**
   * On a hit, the old value is read before the slot is overwritten through the same position, and
   * that old value is returned. On a miss, the entry is inserted directly and null is returned.
   * For example, putting "a" into an empty map inserts it and yields null; a second put of "a"
   * replaces the value and yields the wrapper read beforehand.
   */
  public SymbolCount put(String key, SymbolCount value) {
    Iterator iter = find(key);
    if (iter.isNot(end())) {
      SymbolCount oldValue = iter.getValue();
      iter.setValue(value);
      return oldValue;
    }
    putUnchecked(key, value);
    return null;
  }
  public SymbolCount remove(Object key) {
    if (!(key instanceof String)) return null;
    Iterator iter = find((String)key);
    // The value is read before the entry at this position is erased, so it can still be returned.
    if (iter.isNot(end())) {
      SymbolCount oldValue = iter.getValue();
      removeUnchecked(iter);
      return oldValue;
    }
    return null;
  }
  /**
   * Builds a new HashSet on every call by walking from begin() to end(), with each step creating a
   * new Iterator wrapper. Each entry keeps its own position, so getKey and getValue read the
   * native map at call time and setValue writes through to it. Adding or removing elements of the
   * returned Set leaves the map unchanged.
   */
  public java.util.Set<java.util.Map.Entry<String,SymbolCount>> entrySet() {
    java.util.Set<java.util.Map.Entry<String,SymbolCount>> entrySet = new java.util.HashSet<java.util.Map.Entry<String,SymbolCount>>();
    Iterator startIter = begin();
    Iterator endIter = end();
    for (Iterator iter = startIter; iter.isNot(endIter); iter = iter.getNextUnchecked()) {
      entrySet.add((new java.util.Map.Entry<String,SymbolCount>() {
        private Iterator iterator;
        // Returns the entry itself, so creating the entry and binding its position fit in one
        // expression.
        private java.util.Map.Entry<String,SymbolCount> init(Iterator it) { iterator = it; return this; }
        public String getKey() { return iterator.getKey(); }
        public SymbolCount getValue() { return iterator.getValue(); }
        public SymbolCount setValue(SymbolCount value) {
          SymbolCount oldValue = iterator.getValue();
          iterator.setValue(value);
          return oldValue;
        }
      }).init(iter));
    }
    return entrySet;
  }

  public SymbolsCount() {
    // Creates an empty native map that this wrapper owns.
    this(swigJNI.new_SymbolsCount__SWIG_0(), true);
  }

  public SymbolsCount(SymbolsCount other) {
    // The new native map is built from other and owned by this wrapper; a null other passes
    // address 0.
    this(swigJNI.new_SymbolsCount__SWIG_1(SymbolsCount.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    // Asks the native map directly rather than using AbstractMap's size()-based default.
    return swigJNI.SymbolsCount_isEmpty(swigCPtr, this);
  }

  public void clear() {
    // Needed because AbstractMap's clear() empties entrySet(), which here is a detached snapshot
    // and would leave the native map untouched.
    swigJNI.SymbolsCount_clear(swigCPtr, this);
  }

  private Iterator find(String key) {
    return new Iterator(swigJNI.SymbolsCount_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(swigJNI.SymbolsCount_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(swigJNI.SymbolsCount_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return swigJNI.SymbolsCount_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.SymbolsCount_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, SymbolCount value) {
    swigJNI.SymbolsCount_putUnchecked(swigCPtr, this, key, SymbolCount.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator iter) {
    swigJNI.SymbolsCount_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  /**
   * Native map position. Every wrapper returned by find, begin, end or getNextUnchecked owns its
   * native position and frees it on delete() or finalization.
   */
  protected static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_SymbolsCount_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Returns a new wrapper for the following position and leaves this one where it is, so entries
     * already created keep their own positions.
     */
    private Iterator getNextUnchecked() {
      return new Iterator(swigJNI.SymbolsCount_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(Iterator other) {
      return swigJNI.SymbolsCount_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private String getKey() {
      return swigJNI.SymbolsCount_Iterator_getKey(swigCPtr, this);
    }

    /**
     * The returned SymbolCount wrapper owns its native object.
     */
    private SymbolCount getValue() {
      return new SymbolCount(swigJNI.SymbolsCount_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(SymbolCount obj) {
      swigJNI.SymbolsCount_Iterator_setValue(swigCPtr, this, SymbolCount.getCPtr(obj), obj);
    }

  }

}
