/*
 * Presents a native string-to-FormValue map as a java.util.Map by holding a native pointer and
 * routing each operation through swigJNI. Lookups, updates and removals all use a native iterator
 * from find, which is compared against end() to detect a missing key. entrySet walks from begin()
 * to end(). The pointer and its ownership flag are shared state, and delete clears both, after
 * which the wrapper no longer refers to native memory.
 */
package com.evravio.magicplan.core.swig;

public class ValueMap extends java.util.AbstractMap<String, FormValue> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * When cMemoryOwn is true, this wrapper frees the native map on delete or finalization;
   * otherwise the native side keeps ownership.
   */
  public ValueMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ValueMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory at most once. The flag is cleared before the native delete and the pointer
   * is zeroed, so repeated calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_ValueMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * A key that is not a String can never be in the map, so the method returns false without a
   * native call.
   */
  public boolean containsKey(Object key) {
    if (!(key instanceof String)) {
      return false;
    }
    return containsImpl((String) key);
  }

  public FormValue get(Object key) {
    if (!(key instanceof String)) {
      return null;
    }
    ValueMap.Iterator i = find((String) key);
    if (i.isNot(end())) {
      return i.getValue();
    }
    return null;
  }

  /**
   * If the key exists, writes the new value through the iterator and returns the previous value.
   * Otherwise it inserts the pair and returns null, as the Map contract requires.
   */
  public FormValue put(String key, FormValue value) {
    ValueMap.Iterator i = find(key);
    if (i.isNot(end())) {
      FormValue result = i.getValue();
      i.setValue(value);
      return result;
    }
    putUnchecked(key, value);
    return null;
  }

  public FormValue remove(Object key) {
    if (!(key instanceof String)) {
      return null;
    }
    ValueMap.Iterator i = find((String) key);
    if (i.isNot(end())) {
      FormValue result = i.getValue();
      removeUnchecked(i);
      return result;
    }
    return null;
  }

  /**
   * Builds a new HashSet snapshot in which each entry keeps its own native iterator. An entry's
   * getValue and setValue therefore read and write the live native map, but keys added later do
   * not appear in the set.
   */
  public java.util.Set<java.util.Map.Entry<String, FormValue>> entrySet() {
        java.util.Set<java.util.Map.Entry<String, FormValue>> entrySet = new java.util.HashSet<java.util.Map.Entry<String, FormValue>>();

        ValueMap.Iterator current = begin();
        ValueMap.Iterator last = end();
        while (current.isNot(last)) {
            // The anonymous entry defines no equals or hashCode, so entries are distinct by
            // identity and none collapse in the set.
            entrySet.add(new java.util.Map.Entry<String, FormValue>() {
                private ValueMap.Iterator i;
                private java.util.Map.Entry<String, FormValue> init(ValueMap.Iterator fi) {
                    i = fi;
                    return this;
                }

                public String getKey() {
                    return i.getKey();
                }

                public FormValue getValue() {
                    return i.getValue();
                }

                public FormValue setValue(FormValue value) {
                    FormValue old = i.getValue();
                    i.setValue(value);
                    return old;
                }
            }.init(current));
            // Advancing replaces current with a new owning wrapper, while the entry just added
            // keeps the old iterator.
            current = current.getNextUnchecked();
        }

        return entrySet;
  }

  public ValueMap() {
    this(swigJNI.new_ValueMap__SWIG_0(), true);
  }

  /**
   * Creates a new owned native map from other through the native constructor.
   */
  public ValueMap(ValueMap other) {
    this(swigJNI.new_ValueMap__SWIG_1(ValueMap.getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return swigJNI.ValueMap_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.ValueMap_clear(swigCPtr, this);
  }

  /**
   * Each iterator helper returns a wrapper that owns its native iterator, which is freed when the
   * wrapper is deleted or finalized.
   */
  private ValueMap.Iterator find(String key) {
    return new ValueMap.Iterator(swigJNI.ValueMap_find(swigCPtr, this, key), true);
  }

  private ValueMap.Iterator begin() {
    return new ValueMap.Iterator(swigJNI.ValueMap_begin(swigCPtr, this), true);
  }

  private ValueMap.Iterator end() {
    return new ValueMap.Iterator(swigJNI.ValueMap_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return swigJNI.ValueMap_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.ValueMap_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, FormValue value) {
    swigJNI.ValueMap_putUnchecked(swigCPtr, this, key, FormValue.getCPtr(value), value);
  }

  private void removeUnchecked(ValueMap.Iterator iterator) {
    swigJNI.ValueMap_removeUnchecked(swigCPtr, this, ValueMap.Iterator.getCPtr(iterator), iterator);
  }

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
          swigJNI.delete_ValueMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private ValueMap.Iterator getNextUnchecked() {
      return new ValueMap.Iterator(swigJNI.ValueMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(ValueMap.Iterator i) {
      return swigJNI.ValueMap_Iterator_isNot(swigCPtr, this, ValueMap.Iterator.getCPtr(i), i);
    }

    private String getKey() {
      return swigJNI.ValueMap_Iterator_getKey(swigCPtr, this);
    }

    /**
     * Returns an owning FormValue wrapper for the current entry's value.
     */
    private FormValue getValue() {
      return new FormValue(swigJNI.ValueMap_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(FormValue value) {
      swigJNI.ValueMap_Iterator_setValue(swigCPtr, this, FormValue.getCPtr(value), value);
    }

  }
}
