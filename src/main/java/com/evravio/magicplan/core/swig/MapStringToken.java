/*
 * Presents a native map from String keys to Token values as a java.util.Map, sending each
 * operation to swigJNI with the held native pointer. To tell a present key from an absent one, the
 * code calls find and checks the result against end(). put uses that check to choose between
 * replacing the value through the iterator and inserting with putUnchecked. entrySet turns each
 * native position between begin() and end() into an entry backed by its own iterator. Native
 * memory is freed in delete, which finalize also calls, only while this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

import java.util.HashSet;
import java.util.Set;

public class MapStringToken extends java.util.AbstractMap<String, Token> {
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native map. It is true for maps built by either public
   * constructor.
   */
  protected transient boolean swigCMemOwn;

  public MapStringToken(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MapStringToken obj) {
    // A null argument gives 0 rather than a NullPointerException.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before freeing, so delete and finalize together free the map at
        // most once.
        swigCMemOwn = false;
        swigJNI.delete_MapStringToken(swigCPtr);
      }
      // Reset even without ownership, so the wrapper no longer points at the native map.
      swigCPtr = 0;
    }
  }

  public int size() {
    return sizeImpl();
  }

  public boolean containsKey(Object key) {
    // A non-String key is reported as absent without a native call.
    if (!(key instanceof String)) return false;
    return containsImpl((String)key);
  }

  private Iterator find(String key) {
    return new Iterator(swigJNI.MapStringToken_find(swigCPtr, this, key), true);
  }

  private Iterator begin() {
    return new Iterator(swigJNI.MapStringToken_begin(swigCPtr, this), true);
  }

  private Iterator end() {
    return new Iterator(swigJNI.MapStringToken_end(swigCPtr, this), true);
  }

  public Token get(Object key) {
    if (!(key instanceof String)) return null;
    Iterator pos = find((String)key);
    // A hit wraps the native value in a new Token that owns it. A miss returns null.
    if (pos.isNot(end())) return pos.getValue();
    return null;
  }

  /**
   * Example: with "t" absent, find gives end, the entry is inserted and null is returned. With "t"
   * present, the previous Token is returned and the new one is written through the iterator.
   */
  public Token put(String key, Token value) {
    Iterator pos = find(key);
    if (pos.isNot(end())) {
      Token result = pos.getValue();
      pos.setValue(value);
      return result;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  public Token remove(Object key) {
    if (!(key instanceof String)) return null;
    Iterator pos = find((String)key);
    if (pos.isNot(end())) {
      Token result = pos.getValue();
      // The value is taken before removeUnchecked erases that position.
      removeUnchecked(pos);
      return result;
    } else {
      return null;
    }
  }

  public Set<java.util.Map.Entry<String, Token>> entrySet() {
    // Builds a HashSet snapshot whose order differs from the native order. Identity equality keeps
    // one element per native position. Only setValue on an entry reaches the native map; set
    // changes do not.
    Set<java.util.Map.Entry<String, Token>> set = new HashSet<java.util.Map.Entry<String, Token>>();
    Iterator i = begin();
    Iterator end = end();
    while (i.isNot(end)) {
      set.add(new java.util.Map.Entry<String, Token>() {
        // Because an anonymous class cannot have a constructor, init assigns the iterator and
        // returns the entry.
        private java.util.Map.Entry<String, Token> init(Iterator i) {
          iterator = i;
          return this;
        }

        public String getKey() {
          return iterator.getKey();
        }

        public Token getValue() {
          return iterator.getValue();
        }

        public Token setValue(Token value) {
          Token result = iterator.getValue();
          iterator.setValue(value);
          return result;
        }

        private Iterator iterator;
      }.init(i));
      // getNextUnchecked makes a separate iterator, so the entry just stored keeps its position.
      i = i.getNextUnchecked();
    }
    return set;
  }

  public MapStringToken() {
    this(swigJNI.new_MapStringToken__SWIG_0(), true);
  }

  public MapStringToken(MapStringToken other) {
    this(swigJNI.new_MapStringToken__SWIG_1(getCPtr(other), other), true);
  }

  public boolean isEmpty() {
    return swigJNI.MapStringToken_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.MapStringToken_clear(swigCPtr, this);
  }

  private int sizeImpl() {
    return swigJNI.MapStringToken_sizeImpl(swigCPtr, this);
  }

  private boolean containsImpl(String key) {
    return swigJNI.MapStringToken_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(String key, Token value) {
    swigJNI.MapStringToken_putUnchecked(swigCPtr, this, key, Token.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator pos) {
    swigJNI.MapStringToken_removeUnchecked(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  /**
   * Wraps a native map position. The map creates these as owners, so delete frees the native
   * iterator.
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
          swigJNI.delete_MapStringToken_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private Iterator getNextUnchecked() {
      return new Iterator(swigJNI.MapStringToken_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private boolean isNot(Iterator other) {
      return swigJNI.MapStringToken_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private String getKey() {
      return swigJNI.MapStringToken_Iterator_getKey(swigCPtr, this);
    }

    private Token getValue() {
      // Each call returns a new owning Token wrapper for the native value at this position.
      return new Token(swigJNI.MapStringToken_Iterator_getValue(swigCPtr, this), true);
    }

    private void setValue(Token value) {
      swigJNI.MapStringToken_Iterator_setValue(swigCPtr, this, Token.getCPtr(value), value);
    }

  }

}
