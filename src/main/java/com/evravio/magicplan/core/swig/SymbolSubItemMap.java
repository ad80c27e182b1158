/*
 * Presents a native map from String to SymbolSubItem as a java.util.Map by overriding
 * AbstractMap's size, lookup, put, remove and entrySet with calls through native iterators. find,
 * begin and end each create an owned Iterator wrapper, and a lookup is a find compared against end
 * through isNot. Values read through iterators come back as owned SymbolSubItem wrappers, and
 * writes go straight into the native map. Keys that are not Strings are treated as absent instead
 * of raising ClassCastException.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SymbolSubItemMap extends AbstractMap<String, SymbolSubItem> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolSubItemMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolSubItemMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolSubItemMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Delegates to native sizeImpl instead of AbstractMap's default, which would count the whole
   * entrySet copy.
   */
  public int size() {
    return sizeImpl();
  }

  /**
   * A key that is not a String, including null, cannot be in the map, so this returns false
   * without a native call.
   */
  public boolean containsKey(Object key) {
    if (!(key instanceof String)) {
      return false;
    }
    else {
      return containsImpl((String) key);
    }
  }

  /**
   * Builds a fresh HashSet by walking from begin to end. Each entry keeps its own iterator, so its
   * getValue and setValue read and write the native map. The anonymous entries do not override
   * equals, so the set holds them by identity.
   */
  public Set<Map.Entry<String, SymbolSubItem>> entrySet() {
    Set<Map.Entry<String, SymbolSubItem>> set = new HashSet<Map.Entry<String, SymbolSubItem>>();
    Iterator ibegin = begin();
    Iterator iend = end();
    while (ibegin.isNot(iend)) {
      set.add(new Map.Entry<String, SymbolSubItem>() {
        private Iterator iterator;
        
        // Lets the anonymous entry capture the current iterator, since ibegin is reassigned on
        // every pass.
        private Map.Entry<String, SymbolSubItem> init(Iterator i) {
          iterator = i;
          return this;
        }
        
        public String getKey() {
          return iterator.getKey();
        }
        
        public SymbolSubItem getValue() {
          return iterator.getValue();
        }        

        public SymbolSubItem setValue(SymbolSubItem value) {
          SymbolSubItem old = iterator.getValue();
          iterator.setValue(value);
          return old;
        }
      }.init(ibegin));
      // Advances by creating a new wrapper instead of changing ibegin in place, so the entry just
      // added keeps its position.
      ibegin = ibegin.getNextUnchecked();
    }
    return set;
  }

  public SymbolSubItem get(Object key) {
    if (!(key instanceof String)) {
      return null;
    }
    else {
      Iterator i = find((String) key);
      if (i.isNot(end())) {
        return i.getValue();
      }
      return null;
    }
  }

  /**
   * For an existing key, the value is replaced in place and the old value returned; for a new key,
   * putUnchecked inserts it and null is returned, as Map.put requires.
   */
  public SymbolSubItem put(String key, SymbolSubItem val) {
    Iterator i = find(key);
    if (i.isNot(end())) {
      SymbolSubItem old = i.getValue();
      i.setValue(val);
      return old;
    }
    else {
      putUnchecked(key, val);
      return null;
    }
  }

  /**
   * Reads the old value before removeUnchecked erases the slot that the iterator points at.
   */
  public SymbolSubItem remove(Object key) {
    if (!(key instanceof String)) {
      return null;
    }
    else {
      Iterator i = find((String) key);
      if (i.isNot(end())) {
        SymbolSubItem old = i.getValue();
        removeUnchecked(i);
        return old;
      }
      return null;
    }
  }

  public SymbolSubItemMap() {
    this(swigJNI.new_SymbolSubItemMap__SWIG_0(), true);
  }

  public SymbolSubItemMap(SymbolSubItemMap other) {
    this(swigJNI.new_SymbolSubItemMap__SWIG_1(SymbolSubItemMap.getCPtr(other), other), true);
  }

  /**
   * Answered in native code rather than through AbstractMap's check of size().
   */
  public boolean isEmpty() {
    return swigJNI.SymbolSubItemMap_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.SymbolSubItemMap_clear(swigCPtr, this);
  }

  private Iterator find(String key) {
    return new Iterator(swigJNI.SymbolSubItemMap_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(swigJNI.SymbolSubItemMap_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(swigJNI.SymbolSubItemMap_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return swigJNI.SymbolSubItemMap_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.SymbolSubItemMap_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, SymbolSubItem val) {
    swigJNI.SymbolSubItemMap_putUnchecked(swigCPtr, this, key, SymbolSubItem.getCPtr(val), val);
  }

  private void removeUnchecked(Iterator i) {
    swigJNI.SymbolSubItemMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(i), i);
  }


  /**
   * Owned wrapper over a native map position; every step or lookup produces a new one, freed on
   * delete or finalization.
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
          swigJNI.delete_SymbolSubItemMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private Iterator getNextUnchecked() {
      return new Iterator(swigJNI.SymbolSubItemMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    /**
     * The walking loops stop once this returns false against the end iterator.
     */
    private boolean isNot(Iterator cmp) {
      return swigJNI.SymbolSubItemMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(cmp), cmp);
    }

    private String getKey() {
      return swigJNI.SymbolSubItemMap_Iterator_getKey(swigCPtr, this);
    }

    /**
     * Each read wraps the value in a new owned SymbolSubItem.
     */
    private SymbolSubItem getValue() {
      return new SymbolSubItem(swigJNI.SymbolSubItemMap_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(SymbolSubItem val) {
      swigJNI.SymbolSubItemMap_Iterator_setValue(swigCPtr, this, SymbolSubItem.getCPtr(val), val);
    }

  }

}
