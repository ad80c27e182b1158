/*
 * Presents a string-keyed collection of CloudPlan objects held behind a handle as a java.util.Map.
 * get, put and remove locate entries with find and compare the returned owned Iterator against a
 * fresh end iterator. size, containsKey, isEmpty and clear each go straight to swigJNI. entrySet
 * walks from begin to end into a HashSet of entries that read and write through their own captured
 * iterator. Each value read is wrapped in a new owned CloudPlan.
 */
package com.evravio.magicplan.core.swig;

import java.util.HashSet;
import java.util.Set;

public class MapStringCloudPlan extends java.util.AbstractMap<String,CloudPlan> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MapStringCloudPlan(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapStringCloudPlan obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_MapStringCloudPlan(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * Only String keys can match, so other keys return false without consulting swigJNI.
   */
  public boolean containsKey(Object key) {
    if (!(key instanceof String)) {
      return false;
    }

    String castedKey = (String)key;

    return containsImpl(castedKey);
  }

  public CloudPlan get(Object key) {
    if (!(key instanceof String)) {
      return null;
    }

    String castedKey = (String)key;

    Iterator iterator = find(castedKey);

    // When the key is missing, find returns an iterator equal to end, so isNot(end()) separates
    // hits from misses.
    if (iterator.isNot(end())) {
      return iterator.getValue();
    }

    return null;
  }

  /**
   * An existing key is overwritten through the iterator and the value read beforehand is returned;
   * a new key goes through putUnchecked and null is returned. Example: put("p", a) on an empty map
   * returns null, and then put("p", b) takes the setValue branch.
   */
  public CloudPlan put(String key, CloudPlan value) {
    Iterator iterator = find(key);

    if (iterator.isNot(end())) {
      CloudPlan oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    }

    putUnchecked(key, value);

    return null;
  }

  public CloudPlan remove(Object key) {
    if (!(key instanceof String)) {
      return null;
    }

    String castedKey = (String)key;

    Iterator iterator = find(castedKey);

    if (iterator.isNot(end())) {
      // Fetched before removeUnchecked consumes the iterator, while it still addresses the entry.
      CloudPlan value = iterator.getValue();
      removeUnchecked(iterator);
      return value;
    }

    return null;
  }

  public Set<Entry<String, CloudPlan>> entrySet() {
    Set<Entry<String, CloudPlan>> entrySet = new HashSet<Entry<String, CloudPlan>>();

    Iterator begin = begin();
    Iterator end = end();

    // Each step stores the current iterator in a new entry and advances with a fresh iterator from
    // getNextUnchecked, so each entry keeps its own position.
    while (begin.isNot(end)) {
      entrySet.add(new Entry<String, CloudPlan>() {
        private Iterator iterator;

        private Entry<String, CloudPlan> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        public String getKey() {
          return iterator.getKey();
        }

        public CloudPlan getValue() {
          return iterator.getValue();
        }

        public CloudPlan setValue(CloudPlan object) {
          CloudPlan oldValue = iterator.getValue();
          iterator.setValue(object);
          return oldValue;
        }
      }.init(begin));

      begin = begin.getNextUnchecked();
    }

    return entrySet;
  }

  public MapStringCloudPlan() {
    this(swigJNI.new_MapStringCloudPlan__SWIG_0(), true);
  }

  public MapStringCloudPlan(MapStringCloudPlan map) {
    this(swigJNI.new_MapStringCloudPlan__SWIG_1(getCPtr(map), map), true);
  }

  public boolean isEmpty() {
    return swigJNI.MapStringCloudPlan_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.MapStringCloudPlan_clear(swigCPtr, this);
  }

  private MapStringCloudPlan.Iterator find(String key) {
    return new Iterator(swigJNI.MapStringCloudPlan_find(swigCPtr, this, key), true);
  }

  private MapStringCloudPlan.Iterator begin() {
    return new Iterator(swigJNI.MapStringCloudPlan_begin(swigCPtr, this), true);
  }

  private MapStringCloudPlan.Iterator end() {
    return new Iterator(swigJNI.MapStringCloudPlan_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return swigJNI.MapStringCloudPlan_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.MapStringCloudPlan_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, CloudPlan value) {
    swigJNI.MapStringCloudPlan_putUnchecked(swigCPtr, this, key, CloudPlan.getCPtr(value), value);
  }

  private void removeUnchecked(MapStringCloudPlan.Iterator iterator) {
    swigJNI.MapStringCloudPlan_removeUnchecked(swigCPtr, this, MapStringCloudPlan.Iterator.getCPtr(iterator), iterator);
  }

  /**
   * A position in the map. isNot tests two positions for inequality, getKey and getValue read the
   * entry, and getNextUnchecked builds a new owned iterator for the next position instead of
   * moving this one.
   */
  protected static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Iterator(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
    }

    public static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      this.delete();
    }

    public synchronized void delete() {
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_MapStringCloudPlan_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private MapStringCloudPlan.Iterator getNextUnchecked() {
      return new Iterator(swigJNI.MapStringCloudPlan_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(MapStringCloudPlan.Iterator other) {
      return swigJNI.MapStringCloudPlan_Iterator_isNot(swigCPtr, this, MapStringCloudPlan.Iterator.getCPtr(other), other);
    }

    private String getKey() {
      return swigJNI.MapStringCloudPlan_Iterator_getKey(swigCPtr, this);
    }

    private CloudPlan getValue() {
      return new CloudPlan(swigJNI.MapStringCloudPlan_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(CloudPlan value) {
      swigJNI.MapStringCloudPlan_Iterator_setValue(swigCPtr, this, CloudPlan.getCPtr(value), value);
    }

  }

}
