/*
 * Presents a string-keyed collection of ExportConfig objects held behind a handle as a
 * java.util.Map. Lookup, update and removal call find and test the owned Iterator it returns
 * against a newly built end iterator. size, containsKey, isEmpty and clear are direct swigJNI
 * calls. entrySet walks from begin to end and fills a HashSet with entries, each bound to its own
 * iterator for reads and writes. Every value read is a new owned ExportConfig wrapper.
 */
package com.evravio.magicplan.core.swig;

import java.util.HashSet;
import java.util.Set;

public class MapStringExportConfig extends java.util.AbstractMap<String,ExportConfig> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MapStringExportConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapStringExportConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_MapStringExportConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * Keys that are not Strings can never match, so they answer false with no swigJNI call.
   */
  public boolean containsKey(Object key) {
    if (!(key instanceof String)) {
      return false;
    }

    String castedKey = (String)key;

    return containsImpl(castedKey);
  }

  public ExportConfig get(Object key) {
    if (!(key instanceof String)) {
      return null;
    }

    String castedKey = (String)key;

    Iterator iterator = find(castedKey);

    // An absent key makes find return an iterator equal to end, so isNot(end()) detects a hit.
    if (iterator.isNot(end())) {
      return iterator.getValue();
    }

    return null;
  }

  /**
   * Matches the Map contract. An existing key is replaced through setValue, and the value read
   * just before is returned. A new key is added by putUnchecked, and null is returned. Example:
   * put("x", c1) on an empty map returns null, and a following put("x", c2) updates in place.
   */
  public ExportConfig put(String key, ExportConfig value) {
    Iterator iterator = find(key);

    if (iterator.isNot(end())) {
      ExportConfig oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    }

    putUnchecked(key, value);

    return null;
  }

  public ExportConfig remove(Object key) {
    if (!(key instanceof String)) {
      return null;
    }

    String castedKey = (String)key;

    Iterator iterator = find(castedKey);

    if (iterator.isNot(end())) {
      // Taken while the iterator still points at the entry, before removeUnchecked receives that
      // same iterator.
      ExportConfig value = iterator.getValue();
      removeUnchecked(iterator);
      return value;
    }

    return null;
  }

  public Set<Entry<String, ExportConfig>> entrySet() {
    Set<Entry<String, ExportConfig>> entrySet = new HashSet<Entry<String, ExportConfig>>();

    Iterator begin = begin();
    Iterator end = end();

    // Each pass binds the current iterator to one entry, then moves on with a new iterator from
    // getNextUnchecked. The anonymous entries keep Object identity for equals and hashCode, so the
    // HashSet keeps each one.
    while (begin.isNot(end)) {
      entrySet.add(new Entry<String, ExportConfig>() {
        private Iterator iterator;

        private Entry<String, ExportConfig> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        public String getKey() {
          return iterator.getKey();
        }

        public ExportConfig getValue() {
          return iterator.getValue();
        }

        public ExportConfig setValue(ExportConfig object) {
          ExportConfig oldValue = iterator.getValue();
          iterator.setValue(object);
          return oldValue;
        }
      }.init(begin));

      begin = begin.getNextUnchecked();
    }

    return entrySet;
  }

  public MapStringExportConfig() {
    this(swigJNI.new_MapStringExportConfig__SWIG_0(), true);
  }

  public MapStringExportConfig(MapStringExportConfig map) {
    this(swigJNI.new_MapStringExportConfig__SWIG_1(getCPtr(map), map), true);
  }

  public boolean isEmpty() {
    return swigJNI.MapStringExportConfig_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.MapStringExportConfig_clear(swigCPtr, this);
  }

  private MapStringExportConfig.Iterator find(String key) {
    return new Iterator(swigJNI.MapStringExportConfig_find(swigCPtr, this, key), true);
  }

  private MapStringExportConfig.Iterator begin() {
    return new Iterator(swigJNI.MapStringExportConfig_begin(swigCPtr, this), true);
  }

  private MapStringExportConfig.Iterator end() {
    return new Iterator(swigJNI.MapStringExportConfig_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return swigJNI.MapStringExportConfig_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.MapStringExportConfig_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, ExportConfig value) {
    swigJNI.MapStringExportConfig_putUnchecked(swigCPtr, this, key, ExportConfig.getCPtr(value), value);
  }

  private void removeUnchecked(MapStringExportConfig.Iterator iterator) {
    swigJNI.MapStringExportConfig_removeUnchecked(swigCPtr, this, MapStringExportConfig.Iterator.getCPtr(iterator), iterator);
  }

  /**
   * A position in the map. isNot compares it with another position, and getKey and getValue read
   * the entry there. getNextUnchecked returns a new owned iterator for the following position and
   * leaves this one unchanged.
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
          swigJNI.delete_MapStringExportConfig_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private MapStringExportConfig.Iterator getNextUnchecked() {
      return new Iterator(swigJNI.MapStringExportConfig_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(MapStringExportConfig.Iterator other) {
      return swigJNI.MapStringExportConfig_Iterator_isNot(swigCPtr, this, MapStringExportConfig.Iterator.getCPtr(other), other);
    }

    private String getKey() {
      return swigJNI.MapStringExportConfig_Iterator_getKey(swigCPtr, this);
    }

    private ExportConfig getValue() {
      return new ExportConfig(swigJNI.MapStringExportConfig_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(ExportConfig value) {
      swigJNI.MapStringExportConfig_Iterator_setValue(swigCPtr, this, ExportConfig.getCPtr(value), value);
    }

  }

}
