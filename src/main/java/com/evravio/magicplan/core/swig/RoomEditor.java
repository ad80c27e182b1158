/*
 * Wraps a native room editor whose current room is exposed as a PMRoom view, and nests
 * MoveWallStatus, a separately owned native object with the same pointer and release handling.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class RoomEditor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RoomEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RoomEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_RoomEditor(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
  }

  protected void finalize() {
    this.delete();
  }

  /**
   * A zero native pointer becomes null, so callers must check before use; otherwise the PMRoom is
   * a non-owning wrapper, and deleting it does not free the room.
   */
  public PMRoom getRoom() {
    long cPtr = swigJNI.RoomEditor_getRoom(this.swigCPtr, this);
    return (cPtr == 0) ? null : new PMRoom(cPtr, false);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  public RoomEditor() {
    this(swigJNI.new_RoomEditor(), true);
  }

  /**
   * Static nested class, so it holds no reference to an outer RoomEditor; each instance manages
   * its own pointer and frees it through its own native delete.
   */
  public static class MoveWallStatus {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MoveWallStatus(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(MoveWallStatus obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if(this.swigCPtr != 0) {
        if(this.swigCMemOwn) {
          this.swigCMemOwn = false;
          swigJNI.delete_RoomEditor_MoveWallStatus(this.swigCPtr);
        }
        this.swigCPtr = 0;
      }
    }

    protected void finalize() {
      this.delete();
    }

    public boolean isNull() {
      return (this.swigCPtr == 0);
    }

    public MoveWallStatus() {
      this(swigJNI.new_RoomEditor_MoveWallStatus(), true);
    }

  }

}
