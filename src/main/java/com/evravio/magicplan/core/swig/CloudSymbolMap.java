/*
 * Presents a native map from String keys to CloudSymbol values as a java.util.Map. Lookups,
 * inserts and removals go through the private Iterator wrapper: find returns a position, and
 * comparing it against end() with isNot tells whether the key is present. AbstractMap builds the
 * remaining Map methods on entrySet. size, containsKey, get, put, remove, isEmpty and clear are
 * overridden to go straight to the native side. Each begin, end, find, step or value read creates
 * a new owning wrapper, freed by its own delete or finalization.
 */
package com.evravio.magicplan.core.swig;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CloudSymbolMap extends AbstractMap<String, CloudSymbol> {
  public CloudSymbolMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CloudSymbolMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CloudSymbolMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int size() {
    return sizeImpl();
  }

  public boolean containsKey(Object key) {
    // A non-String key cannot be in the map, so it answers false without a native call.
    if (!(key instanceof String))
      return false;
    return containsImpl((String) key);
  }

  public CloudSymbol get(Object key) {
    if (!(key instanceof String)) {
      return null;
    }
    Iterator iter = find((String) key);
    if (iter.isNot(end()))
      return iter.getValue();
    return null;
  }

  public CloudSymbol put(String key, CloudSymbol value) {
    Iterator iter = find(key);
    // For an existing key, overwrite through the found iterator and return the previous value.
    // Otherwise insert and return null, so a null result means the key was absent.
    if (iter.isNot(end())) {
      CloudSymbol oldValue = iter.getValue();
      iter.setValue(value);
      return oldValue;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  public CloudSymbol remove(Object key) {

    if (!(key instanceof String)) {
      return null;
    }
    Iterator iter = find((String) key);
    if (iter.isNot(end())) {
      // The old value is read before removeUnchecked so it can still be returned.
      CloudSymbol oldValue = iter.getValue();
      removeUnchecked(iter);
      return oldValue;
    } else {
      return null;
    }
  }

  public Set <Entry <String, CloudSymbol>> entrySet() {
    // Builds a fresh set on each call. Each entry reads and writes the native map through its own
    // iterator, so getValue reflects later changes and setValue writes through. The anonymous
    // Entry keeps Object's equals and hashCode, so the set tells entries apart by identity.
    Set <Entry <String, CloudSymbol>> results = new HashSet <Entry <String, CloudSymbol>>();
    // end is fetched once, and each step yields a new iterator wrapper rather than advancing the
    // old one.
    for (Iterator iter = begin(), end = end(); iter.isNot(end); iter = iter.getNextUnchecked()) {
      Entry <String, CloudSymbol> e = new Entry<String, CloudSymbol>() {
        private Iterator iter;

        // The loop variable changes on each step, so the anonymous class cannot capture it. init
        // stores it in a field instead and returns the entry for results.add.
        private Entry<String, CloudSymbol> init(Iterator iter) {
          this.iter = iter;
          return this;
        }

        public String getKey() {
          return iter.getKey();
        }

        public CloudSymbol getValue() {
          return iter.getValue();
        }

        public CloudSymbol setValue(CloudSymbol value) {
          CloudSymbol oldValue = iter.getValue();
          iter.setValue(value);
          return oldValue;
        }
      }.init(iter);

      results.add(e);
    }
    return results;
  }

  public CloudSymbolMap() {
    this(swigJNI.new_CloudSymbolMap__SWIG_0(), true);
  }

  public CloudSymbolMap(CloudSymbolMap initializer) {
    this(swigJNI.new_CloudSymbolMap__SWIG_1(CloudSymbolMap.getCPtr(initializer), initializer), true);
  }

  public boolean isEmpty() {
    return swigJNI.CloudSymbolMap_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.CloudSymbolMap_clear(swigCPtr, this);
  }

  private Iterator find(String key) {
    return new Iterator(swigJNI.CloudSymbolMap_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(swigJNI.CloudSymbolMap_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(swigJNI.CloudSymbolMap_end(swigCPtr, this), true);
  }

  private int sizeImpl() {
    return swigJNI.CloudSymbolMap_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.CloudSymbolMap_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, CloudSymbol value) {
    swigJNI.CloudSymbolMap_putUnchecked(swigCPtr, this, key, CloudSymbol.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator pos) {
    swigJNI.CloudSymbolMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected static class Iterator
  {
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
          swigJNI.delete_CloudSymbolMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private Iterator getNextUnchecked() {
      return new Iterator(swigJNI.CloudSymbolMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(Iterator other) {
      return swigJNI.CloudSymbolMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    private String getKey() {
      return swigJNI.CloudSymbolMap_Iterator_getKey(swigCPtr, this);
    }

    private CloudSymbol getValue() {
      // Returns an owning wrapper, so each read yields a separate CloudSymbol that is freed on its
      // own delete or finalization.
      return new CloudSymbol(swigJNI.CloudSymbolMap_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(CloudSymbol value) {
      swigJNI.CloudSymbolMap_Iterator_setValue(swigCPtr, this, CloudSymbol.getCPtr(value), value);
    }

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
  }

}
