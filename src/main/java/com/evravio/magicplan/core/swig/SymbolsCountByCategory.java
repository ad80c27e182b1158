/*
 * Exposes a native map from strings to SymbolsCount maps as a java.util.Map, giving two levels of
 * string lookup down to SymbolCount values. Every key operation finds a native position, compares
 * it with a fresh end() position, and then reads, overwrites or erases through that position. The
 * nested Iterator is the only handle on positions and owns its own native memory. Values come back
 * as owned SymbolsCount wrappers, each of which can be queried by string in turn.
 */
package com.evravio.magicplan.core.swig;

public class SymbolsCountByCategory extends java.util.AbstractMap<String,SymbolsCount> {
  /**
   * Native address of the outer map; zero after delete().
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolsCountByCategory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null-tolerant: a null wrapper yields address 0.
   */
  public static long getCPtr(SymbolsCountByCategory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Repeatable and synchronized. The ownership flag is cleared before the native free, so a second
   * call cannot free the map twice. The address is zeroed whether or not this wrapper owned the
   * map.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolsCountByCategory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() { return sizeImpl(); }
  public boolean containsKey(Object key) {
    // A non-String key can never be present, so the answer is false without a native call.
    if (!(key instanceof String)) return false;
    return containsImpl((String) key);
  }
  /**
   * A hit is a found position that differs from end(); anything else, including a non-String key,
   * returns null.
   */
  public SymbolsCount get(Object key) {
    if (!(key instanceof String)) return null;
    Iterator iter = find((String)key);
    if (iter.isNot(end())) {
      return iter.getValue();
    }
    return null;
  }
  /**
   * An existing key has its old inner map read first, then replaced through the found position,
   * and that old map is returned. A new key is inserted with putUnchecked and null is returned.
   */
  public SymbolsCount put(String key, SymbolsCount value) {
    Iterator iter = find(key);
    if (iter.isNot(end())) {
      SymbolsCount oldValue = iter.getValue();
      iter.setValue(value);
      return oldValue;
    }
    putUnchecked(key, value);
    return null;
  }
  /**
   * The inner map is read before its entry is erased, so it can still be returned; a miss leaves
   * the map unchanged and returns null.
   */
  public SymbolsCount remove(Object key) {
    if (!(key instanceof String)) return null;
    Iterator iter = find((String)key);
    if (iter.isNot(end())) {
      SymbolsCount oldValue = iter.getValue();
      removeUnchecked(iter);
      return oldValue;
    }
    return null;
  }
  /**
   * Each call walks begin() to end() and snapshots one entry per position into a new HashSet.
   * Entry getters read the native map when called, and setValue writes through. Changing the
   * returned Set itself does not touch the native map.
   */
  public java.util.Set<java.util.Map.Entry<String,SymbolsCount>> entrySet() {
    java.util.Set<java.util.Map.Entry<String,SymbolsCount>> entrySet = new java.util.HashSet<java.util.Map.Entry<String,SymbolsCount>>();
    Iterator startIter = begin();
    Iterator endIter = end();
    for (Iterator iter = startIter; iter.isNot(endIter); iter = iter.getNextUnchecked()) {
      entrySet.add((new java.util.Map.Entry<String,SymbolsCount>() {
        private Iterator iterator;
        // Binds the entry to its position and returns the entry, so it can be added in one
        // expression.
        private java.util.Map.Entry<String,SymbolsCount> init(Iterator it) { iterator = it; return this; }
        public String getKey() { return iterator.getKey(); }
        public SymbolsCount getValue() { return iterator.getValue(); }
        public SymbolsCount setValue(SymbolsCount value) {
          SymbolsCount oldValue = iterator.getValue();
          iterator.setValue(value);
          return oldValue;
        }
      }).init(iter));
    }
    return entrySet;
  }

  public SymbolsCountByCategory() {
    // Creates an empty native map owned by this wrapper.
    this(swigJNI.new_SymbolsCountByCategory__SWIG_0(), true);
  }

  public SymbolsCountByCategory(SymbolsCountByCategory other) {
    // Builds a new owned native map from other; a null other passes address 0.
    this(swigJNI.new_SymbolsCountByCategory__SWIG_1(SymbolsCountByCategory.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return swigJNI.SymbolsCountByCategory_isEmpty(swigCPtr, this);
  }

  public void clear() {
    // Overridden because AbstractMap's clear() would only empty the detached entrySet() snapshot.
    swigJNI.SymbolsCountByCategory_clear(swigCPtr, this);
  }

  private Iterator find(String key) {
    return new Iterator(swigJNI.SymbolsCountByCategory_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(swigJNI.SymbolsCountByCategory_begin(swigCPtr, this), true);
  }

  /**
   * Each call allocates a new owned end position; get, put and remove each make one for their
   * comparison.
   */
  private Iterator end() {
    return new Iterator(swigJNI.SymbolsCountByCategory_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return swigJNI.SymbolsCountByCategory_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.SymbolsCountByCategory_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, SymbolsCount value) {
    swigJNI.SymbolsCountByCategory_putUnchecked(swigCPtr, this, key, SymbolsCount.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator iter) {
    swigJNI.SymbolsCountByCategory_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  /**
   * Native position in the outer map, owned by its wrapper and freed on delete() or finalization.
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
          swigJNI.delete_SymbolsCountByCategory_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Produces a new wrapper for the next position instead of moving this one, which entries built
     * from earlier positions still hold.
     */
    private Iterator getNextUnchecked() {
      return new Iterator(swigJNI.SymbolsCountByCategory_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(Iterator other) {
      return swigJNI.SymbolsCountByCategory_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private String getKey() {
      return swigJNI.SymbolsCountByCategory_Iterator_getKey(swigCPtr, this);
    }

    /**
     * The returned inner map wrapper owns its native object.
     */
    private SymbolsCount getValue() {
      return new SymbolsCount(swigJNI.SymbolsCountByCategory_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(SymbolsCount obj) {
      swigJNI.SymbolsCountByCategory_Iterator_setValue(swigCPtr, this, SymbolsCount.getCPtr(obj), obj);
    }

  }

}
