/*
 * Presents a native list of strings as a java.util.List by building on AbstractSequentialList, so
 * inherited index operations such as get, set and remove all run through listIterator(). That
 * iterator keeps two native iterator wrappers: pos, the cursor, and last, the element most
 * recently returned or inserted, which set() and remove() act on. Size, index and end checks go to
 * swigJNI, and the nested Iterator's unchecked moves run only after those checks pass.
 */
package com.evravio.magicplan.core.swig;

public class StringList extends java.util.AbstractSequentialList<String> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringList obj) {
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
        swigJNI.delete_StringList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringList(java.util.Collection<String> l) {
    // Each item is inserted before pos, which stays at the end of the list that starts empty, so
    // order is kept: for [a, b], a gives [a], then b gives [a, b].
    this();
    java.util.ListIterator<String> i = listIterator(0);
    for (String item : l)
      i.add(item);
  }

  public int size() {
    return doSize();
  }

  public boolean add(String item) {
    // Appends at the native tail and always reports true, since duplicates are accepted.
    addLast(item);
    return true;
  }

  public java.util.ListIterator<String> listIterator(int index) {
    return (new java.util.ListIterator<String>() {
      private StringList.Iterator pos;
      private StringList.Iterator last;

      private java.util.ListIterator<String> init(int index) {
        // Valid positions run from 0 to size() inclusive; index size() puts the cursor after the
        // last element.
        if (index < 0 || index > size())
          throw new IndexOutOfBoundsException("Index: " + index);

        pos = begin();
        // For [a, b, c] and index 2, pos moves two steps from the first element to c, so next()
        // returns c.
        pos = pos.advance_unchecked(index);
        return this;
      }

      public void add(String item) {
        // pos is left unmoved, so later adds land before the same element and keep their order.
        last = insert(pos, item);
      }

      public void set(String item) {
        // last is null until next(), previous() or add() has run, and again after remove().
        if (last == null)
          throw new IllegalStateException();

        last.set_unchecked(item);
      }

      public void remove() {
        if (last == null)
          throw new IllegalStateException();

        StringList.this.remove(last);
        // Cleared so that a second remove() or set() without moving first throws.
        last = null;
      }

      public int previousIndex() {
        return doPreviousIndex(pos);
      }

      public int nextIndex() {
        return doNextIndex(pos);
      }

      public String previous() {
        if (previousIndex() < 0)
          throw new java.util.NoSuchElementException();

        // pos and last become the same element, so the cursor sits before the value returned.
        last = pos = pos.previous_unchecked();
        return last.deref_unchecked();
      }

      public String next() {
        if (!hasNext())
          throw new java.util.NoSuchElementException();

        // last takes the old cursor and pos steps past it, so the value returned is the one just
        // passed.
        pos = (last = pos).next_unchecked();
        return last.deref_unchecked();
      }

      public boolean hasPrevious() {
        return previousIndex() != -1;
      }

      public boolean hasNext() {
        return doHasNext(pos);
      }
    }).init(index);
  }

  public StringList() {
    this(swigJNI.new_StringList__SWIG_0(), true);
  }

  public StringList(StringList arg0) {
    this(swigJNI.new_StringList__SWIG_1(StringList.getCPtr(arg0), arg0), true);
  }

  public boolean isEmpty() {
    return swigJNI.StringList_isEmpty(swigCPtr, this);
  }

  public void clear() {
    swigJNI.StringList_clear(swigCPtr, this);
  }

  public StringList.Iterator remove(StringList.Iterator pos) {
    // Wrapped with ownership true, like every iterator this class creates, so each wrapper
    // releases its own native iterator on delete().
    return new StringList.Iterator(swigJNI.StringList_remove(swigCPtr, this, StringList.Iterator.getCPtr(pos), pos), true);
  }

  public void removeLast() {
    swigJNI.StringList_removeLast(swigCPtr, this);
  }

  public void removeFirst() {
    swigJNI.StringList_removeFirst(swigCPtr, this);
  }

  public void addLast(String x) {
    swigJNI.StringList_addLast(swigCPtr, this, x);
  }

  public void addFirst(String x) {
    swigJNI.StringList_addFirst(swigCPtr, this, x);
  }

  private StringList.Iterator begin() {
    return new StringList.Iterator(swigJNI.StringList_begin(swigCPtr, this), true);
  }

  public StringList.Iterator end() {
    return new StringList.Iterator(swigJNI.StringList_end(swigCPtr, this), true);
  }

  private StringList.Iterator insert(StringList.Iterator pos, String x) {
    return new StringList.Iterator(swigJNI.StringList_insert(swigCPtr, this, StringList.Iterator.getCPtr(pos), pos, x), true);
  }

  public StringList(int n, String arg1) {
    this(swigJNI.new_StringList__SWIG_2(n, arg1), true);
  }

  private int doSize() {
    return swigJNI.StringList_doSize(swigCPtr, this);
  }

  private int doPreviousIndex(Iterator pos) {
    return swigJNI.StringList_doPreviousIndex(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private int doNextIndex(Iterator pos) {
    return swigJNI.StringList_doNextIndex(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private boolean doHasNext(Iterator pos) {
    return swigJNI.StringList_doHasNext(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  /**
   * Handle to one native list position. Its unchecked methods do no bounds checks, which is why
   * the list iterator tests hasNext() or previousIndex() before calling them.
   */
  public static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(StringList.Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      // Only an owning wrapper passes its pointer to delete_StringList_Iterator; zeroing it makes
      // later delete() calls do nothing.
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_StringList_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void set_unchecked(String x) {
      swigJNI.StringList_Iterator_set_unchecked(swigCPtr, this, x);
    }

    public StringList.Iterator next_unchecked() {
      return new StringList.Iterator(swigJNI.StringList_Iterator_next_unchecked(swigCPtr, this), true);
    }

    public StringList.Iterator previous_unchecked() {
      return new StringList.Iterator(swigJNI.StringList_Iterator_previous_unchecked(swigCPtr, this), true);
    }

    public String deref_unchecked() {
      return swigJNI.StringList_Iterator_deref_unchecked(swigCPtr, this);
    }

    public StringList.Iterator advance_unchecked(long index) {
      return new StringList.Iterator(swigJNI.StringList_Iterator_advance_unchecked(swigCPtr, this, index), true);
    }

  }

}
