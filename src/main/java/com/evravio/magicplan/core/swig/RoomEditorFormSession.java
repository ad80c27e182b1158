/*
 * Specializes FormSession for editing a room through a RoomEditor: it is built around an editor,
 * exposes it again via getRoomEditor, and forwards prepare, commit, cancel and per-element change
 * checks to the native session.
 */
package com.evravio.magicplan.core.swig;

@SuppressWarnings("all")
public class RoomEditorFormSession extends FormSession {
  private transient long swigCPtr;

  public RoomEditorFormSession(long cPtr, boolean cMemoryOwn) {
    // Unlike ProfileResponse, ownership goes straight to the base class, and delete() below reads
    // and clears the inherited swigCMemOwn flag.
    super(swigJNI.RoomEditorFormSession_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(RoomEditorFormSession obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The derived pointer is freed and cleared before super.delete() runs, with the ownership flag
   * already false by then.
   */
  public synchronized void delete() {
    if(this.swigCPtr != 0) {
      if(this.swigCMemOwn) {
        this.swigCMemOwn = false;
        swigJNI.delete_RoomEditorFormSession(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
  }

  protected void finalize() {
    this.delete();
  }

  public void prepare() {
    swigJNI.RoomEditorFormSession_prepare(this.swigCPtr, this);
  }

  public void resetOriginalRoomEditorListener() {
    swigJNI.RoomEditorFormSession_resetOriginalRoomEditorListener(this.swigCPtr, this);
  }

  public boolean commit() {
    return swigJNI.RoomEditorFormSession_commit(this.swigCPtr, this);
  }

  public void cancel() {
    swigJNI.RoomEditorFormSession_cancel(this.swigCPtr, this);
  }

  public boolean hasChanged(String elementName) {
    return swigJNI.RoomEditorFormSession_hasChanged__SWIG_1(this.swigCPtr, this, elementName);
  }

  /**
   * skipPicturePtr is a raw native address passed through unchanged; the one-argument form calls a
   * different native overload.
   */
  public boolean hasChanged(String elementName, long skipPicturePtr) {
    return swigJNI.RoomEditorFormSession_hasChanged__SWIG_0(this.swigCPtr, this, elementName, skipPicturePtr);
  }

  public RoomEditor getRoomEditor() {
    return new RoomEditor(swigJNI.RoomEditorFormSession_getRoomEditor__SWIG_0(this.swigCPtr, this), false);
  }

  public boolean isNull() {
    return (this.swigCPtr == 0);
  }

  public RoomEditorFormSession(RoomEditor editor) {
    this(swigJNI.new_RoomEditorFormSession(RoomEditor.getCPtr(editor), editor), true);
  }

}
