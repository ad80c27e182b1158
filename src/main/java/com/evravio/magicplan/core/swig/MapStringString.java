/*
 * Presents a native map from String keys to String values as a java.util.Map, sending every read
 * and write through swigJNI calls on the held native pointer. Lookups call find and test the
 * resulting iterator against end(). That test decides whether put overwrites through the iterator
 * or inserts with putUnchecked, and whether remove erases anything. entrySet copies every native
 * position, from begin() to end(), into a HashSet of entries that read and write the native map
 * through their iterators. delete, or finalize, frees the native map only while this wrapper owns
 * it.
 */
package com.evravio.magicplan.core.swig;

import java.util.HashSet;
import java.util.Set;

public class MapStringString extends java.util.AbstractMap<String, String> {
  private transient long swigCPtr;
  /**
   * True when delete must free the native map, as it is for both public constructors.
   */
  protected transient boolean swigCMemOwn;

  public MapStringString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapStringString obj) {
    // Returns 0 for null, so an absent map reaches native code as a zero address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag first means a second delete, or finalize after an explicit delete,
        // cannot free the map twice.
        swigCMemOwn = false;
        swigJNI.delete_MapStringString(swigCPtr);
      }
      // The pointer is zeroed even when the map is not owned, which detaches the wrapper from it.
      swigCPtr = 0;
    }
  }

  public int size() {
    return sizeImpl();
  }

  public boolean containsKey(Object key) {
    // A key that is not a String returns false without making a native call.
    if (!(key instanceof String)) return false;
    return containsImpl((String)key);
  }

  private Iterator find(String key) {
    return new Iterator(swigJNI.MapStringString_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(swigJNI.MapStringString_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(swigJNI.MapStringString_end(swigCPtr, this), true);
  }

  public String get(Object key) {
    if (!(key instanceof String)) return null;
    Iterator pos = find((String)key);
    // A missing key yields the end position, so the test fails and the method returns null.
    if (pos.isNot(end())) return pos.getValue();
    return null;
  }

  /**
   * Example: put("k", "v") on a map without "k" inserts it and returns null. A second put("k",
   * "w") returns "v" and replaces the value in place.
   */
  public String put(String key, String value) {
    Iterator pos = find(key);
    if (pos.isNot(end())) {
      String result = pos.getValue();
      pos.setValue(value);
      return result;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  public String remove(Object key) {
    if (!(key instanceof String)) return null;
    Iterator pos = find((String)key);
    if (pos.isNot(end())) {
      String result = pos.getValue();
      // The old value is captured before removeUnchecked erases that position.
      removeUnchecked(pos);
      return result;
    } else {
      return null;
    }
  }

  public Set<java.util.Map.Entry<String, String>> entrySet() {
    // The set is a snapshot with HashSet ordering. Entries use identity equality, so every native
    // position produces its own element. Changing the set does not change the map, while setValue
    // on an entry does.
    Set<java.util.Map.Entry<String, String>> set = new HashSet<java.util.Map.Entry<String, String>>();
    Iterator i = begin();
    Iterator end = end();
    while (i.isNot(end)) {
      set.add(new java.util.Map.Entry<String, String>() {
        // Anonymous classes have no constructors, so init stores the iterator and returns the
        // entry itself.
        private java.util.Map.Entry<String, String> init(Iterator i) {
          iterator = i;
          return this;
        }

        public String getKey() {
          return iterator.getKey();
        }

        public String getValue() {
          return iterator.getValue();
        }

        public String setValue(String value) {
          String result = iterator.getValue();
          iterator.setValue(value);
          return result;
        }

        private Iterator iterator;
      }.init(i));
      // Each step gets a new iterator, leaving the previous one with the entry just added.
      i = i.getNextUnchecked();
    }
    return set;
  }

  public MapStringString() {
    this(swigJNI.new_MapStringString__SWIG_0(), true);
  }

  public MapStringString(MapStringString other) {
    this(swigJNI.new_MapStringString__SWIG_1(getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return swigJNI.MapStringString_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.MapStringString_clear(swigCPtr, this);
  }

  private int sizeImpl() {
    return swigJNI.MapStringString_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.MapStringString_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, String value) {
    // Values cross to native code as plain Java strings, with no wrapper pointer as the Product
    // and Token maps use.
    swigJNI.MapStringString_putUnchecked(swigCPtr, this, key, value);
  }

  private void removeUnchecked(Iterator pos) {
    swigJNI.MapStringString_removeUnchecked(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  /**
   * Wraps a native map position. Iterators created by the map own their native object, and delete
   * frees it.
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

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_MapStringString_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private Iterator getNextUnchecked() {
      return new Iterator(swigJNI.MapStringString_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(Iterator other) {
      return swigJNI.MapStringString_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private String getKey() {
      return swigJNI.MapStringString_Iterator_getKey(swigCPtr, this);
    }

    private String getValue() {
      // The native value comes back as a String, so no wrapper or ownership is involved.
      return swigJNI.MapStringString_Iterator_getValue(swigCPtr, this);
    }

    private void setValue(String value) {
      swigJNI.MapStringString_Iterator_setValue(swigCPtr, this, value);
    }

  }

}
