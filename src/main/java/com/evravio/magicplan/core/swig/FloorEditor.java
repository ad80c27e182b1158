/*
 * Wraps a native floor editor and three nested static wrapper types, MergeCandidates, UndoElement
 * and MergeNeighbour, which offer nothing beyond construction, delete and isNull. Each wrapper
 * keeps its own handle and ownership flag and releases only its own native object through its
 * matching swigJNI delete call. Deleting a FloorEditor therefore leaves nested instances
 * untouched. Default constructors create and own a fresh native object, while the two-argument
 * constructors wrap an existing handle.
 */
package com.evravio.magicplan.core.swig;

public class FloorEditor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FloorEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloorEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the free and the handle is zeroed after it, so repeat calls,
   * including the one from finalize, do nothing further.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FloorEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Has its own handle and ownership flag, independent of any FloorEditor instance.
   */
  public static class MergeCandidates {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MergeCandidates(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(MergeCandidates obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    /**
     * Same guarded release as the outer delete, through this type's own swigJNI delete.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_FloorEditor_MergeCandidates(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public MergeCandidates() {
      this(swigJNI.new_FloorEditor_MergeCandidates(), true);
    }

    public boolean isNull() {
      return (swigCPtr == 0);
    }
  }

  /**
   * isNull becomes true once delete has run, or when the instance was created from handle 0.
   */
  public static class UndoElement {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public UndoElement(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(UndoElement obj) {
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
          swigJNI.delete_FloorEditor_UndoElement(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public UndoElement() {
      this(swigJNI.new_FloorEditor_UndoElement(), true);
    }

    public boolean isNull() {
      return (swigCPtr == 0);
    }
  }

  /**
   * Like the other nested types it is static, so it holds no reference to an enclosing
   * FloorEditor.
   */
  public static class MergeNeighbour {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MergeNeighbour(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(MergeNeighbour obj) {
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
          swigJNI.delete_FloorEditor_MergeNeighbour(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public MergeNeighbour() {
      this(swigJNI.new_FloorEditor_MergeNeighbour(), true);
    }

    public boolean isNull() {
      return (swigCPtr == 0);
    }
  }

  public FloorEditor() {
    this(swigJNI.new_FloorEditor(), true);
  }

  public boolean isNull() {
    return (swigCPtr == 0);
  }
}
