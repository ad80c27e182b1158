/*
 * Presents a string-keyed collection of CloudFile objects held behind a handle as a java.util.Map.
 * get, put and remove go through find, which returns an owned Iterator that is compared against a
 * fresh end iterator. size, containsKey, isEmpty and clear are single swigJNI calls. entrySet
 * walks from begin to end and returns a HashSet of entries, each reading and writing through the
 * iterator it captured, so values are fetched at each call. Each value read comes back as a new
 * owned CloudFile wrapper.
 */
package com.evravio.magicplan.core.swig;

import java.util.HashSet;
import java.util.Set;

public class MapStringCloudFile extends java.util.AbstractMap<String,CloudFile> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MapStringCloudFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapStringCloudFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_MapStringCloudFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * A key that is not a String cannot be stored, so the answer is false without any swigJNI call.
   */
  public boolean containsKey(Object key) {
    if (!(key instanceof String)) {
      return false;
    }

    String castedKey = (String)key;

    return containsImpl(castedKey);
  }

  public CloudFile get(Object key) {
    if (!(key instanceof String)) {
      return null;
    }

    String castedKey = (String)key;

    Iterator iterator = find(castedKey);

    // find yields an iterator equal to end when the key is absent, so isNot(end()) picks out the
    // hit case.
    if (iterator.isNot(end())) {
      return iterator.getValue();
    }

    return null;
  }

  /**
   * Follows the Map contract: an existing key is updated in place and the value read just before
   * is returned; a new key is inserted and null is returned. Example: put("a", f1) on an empty map
   * takes the putUnchecked path and returns null, and a second put("a", f2) takes the setValue
   * path.
   */
  public CloudFile put(String key, CloudFile value) {
    Iterator iterator = find(key);

    if (iterator.isNot(end())) {
      CloudFile oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    }

    putUnchecked(key, value);

    return null;
  }

  public CloudFile remove(Object key) {
    if (!(key instanceof String)) {
      return null;
    }

    String castedKey = (String)key;

    Iterator iterator = find(castedKey);

    if (iterator.isNot(end())) {
      // Read while the iterator still points at the entry, before removeUnchecked is handed that
      // same iterator.
      CloudFile value = iterator.getValue();
      removeUnchecked(iterator);
      return value;
    }

    return null;
  }

  public Set<Entry<String, CloudFile>> entrySet() {
    Set<Entry<String, CloudFile>> entrySet = new HashSet<Entry<String, CloudFile>>();

    Iterator begin = begin();
    Iterator end = end();

    // Each pass gives the current iterator to one entry and continues with a new iterator from
    // getNextUnchecked, so no two entries share an iterator.
    while (begin.isNot(end)) {
      entrySet.add(new Entry<String, CloudFile>() {
        private Iterator iterator;

        private Entry<String, CloudFile> init(Iterator iterator) {
          this.iterator = iterator;
          return this;
        }

        public String getKey() {
          return iterator.getKey();
        }

        public CloudFile getValue() {
          return iterator.getValue();
        }

        public CloudFile setValue(CloudFile object) {
          CloudFile oldValue = iterator.getValue();
          iterator.setValue(object);
          return oldValue;
        }
      }.init(begin));

      begin = begin.getNextUnchecked();
    }

    return entrySet;
  }

  public MapStringCloudFile() {
    this(swigJNI.new_MapStringCloudFile__SWIG_0(), true);
  }

  public MapStringCloudFile(MapStringCloudFile map) {
    this(swigJNI.new_MapStringCloudFile__SWIG_1(getCPtr(map), map), true);
  }

  public boolean isEmpty() {
    return swigJNI.MapStringCloudFile_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.MapStringCloudFile_clear(swigCPtr, this);
  }

  private MapStringCloudFile.Iterator find(String key) {
    return new Iterator(swigJNI.MapStringCloudFile_find(swigCPtr, this, key), true);
  }

  private MapStringCloudFile.Iterator begin() {
    return new Iterator(swigJNI.MapStringCloudFile_begin(swigCPtr, this), true);
  }

  private MapStringCloudFile.Iterator end() {
    return new Iterator(swigJNI.MapStringCloudFile_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return swigJNI.MapStringCloudFile_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.MapStringCloudFile_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, CloudFile value) {
    swigJNI.MapStringCloudFile_putUnchecked(swigCPtr, this, key, CloudFile.getCPtr(value), value);
  }

  private void removeUnchecked(MapStringCloudFile.Iterator iterator) {
    swigJNI.MapStringCloudFile_removeUnchecked(swigCPtr, this, MapStringCloudFile.Iterator.getCPtr(iterator), iterator);
  }

  /**
   * A position in the map. isNot compares two positions, and getKey and getValue read the entry
   * there. getNextUnchecked returns a new owned iterator one step ahead rather than moving this
   * one.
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
          swigJNI.delete_MapStringCloudFile_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private MapStringCloudFile.Iterator getNextUnchecked() {
      return new Iterator(swigJNI.MapStringCloudFile_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(MapStringCloudFile.Iterator other) {
      return swigJNI.MapStringCloudFile_Iterator_isNot(swigCPtr, this, MapStringCloudFile.Iterator.getCPtr(other), other);
    }

    private String getKey() {
      return swigJNI.MapStringCloudFile_Iterator_getKey(swigCPtr, this);
    }

    private CloudFile getValue() {
      return new CloudFile(swigJNI.MapStringCloudFile_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(CloudFile value) {
      swigJNI.MapStringCloudFile_Iterator_setValue(swigCPtr, this, CloudFile.getCPtr(value), value);
    }

  }

}
