/*
 * Wraps a native drawing-editor object, held as a raw pointer, and forwards each call to a
 * matching swigJNI native function, passing the pointer and this wrapper. The no-argument
 * constructor allocates the native object and owns it, so delete frees it; finalize also calls
 * delete. Shape, selection, text and gesture methods all act on that one native object. Pinch and
 * pan gestures carry an EventStep, which is passed as its integer value.
 */
package com.evravio.magicplan.core.swig;

public class DrawingEditor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DrawingEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to pointer 0, so callers can pass a missing editor as a zero pointer.
   */
  public static long getCPtr(DrawingEditor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and clears the ownership flag before freeing, so a second call (for example from
   * finalize after an explicit delete) does not free twice. The pointer is zeroed even when the
   * memory is not owned, so later calls pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_DrawingEditor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DrawingEditor() {
    // Allocates a fresh native editor and takes ownership of it, so delete will free it.
    this(swigJNI.new_DrawingEditor(), true);
  }

  public void init(String drawingPath, double drawingWidth, double drawingHeight) {
    swigJNI.DrawingEditor_init(swigCPtr, this, drawingPath, drawingWidth, drawingHeight);
  }

  public void terminate() {
    swigJNI.DrawingEditor_terminate(swigCPtr, this);
  }

  public void onDone() {
    swigJNI.DrawingEditor_onDone(swigCPtr, this);
  }

  public long getUndoStackSize() {
    return swigJNI.DrawingEditor_getUndoStackSize(swigCPtr, this);
  }

  public void undo() {
    swigJNI.DrawingEditor_undo(swigCPtr, this);
  }

  public void setColor(Color selectedColor) {
    // Passes the Color wrapper along with its pointer, which keeps the Java object reachable for
    // the length of the native call.
    swigJNI.DrawingEditor_setColor(swigCPtr, this, Color.getCPtr(selectedColor), selectedColor);
  }

  public void addRectangle(double size) {
    swigJNI.DrawingEditor_addRectangle(swigCPtr, this, size);
  }

  public void addText() {
    swigJNI.DrawingEditor_addText(swigCPtr, this);
  }

  public void setText(String text) {
    swigJNI.DrawingEditor_setText(swigCPtr, this, text);
  }

  public void addPolyline(double size) {
    swigJNI.DrawingEditor_addPolyline(swigCPtr, this, size);
  }

  public void addCircle(double size) {
    swigJNI.DrawingEditor_addCircle(swigCPtr, this, size);
  }

  public void addSegment(double size) {
    swigJNI.DrawingEditor_addSegment(swigCPtr, this, size);
  }

  public void addArrow() {
    swigJNI.DrawingEditor_addArrow(swigCPtr, this);
  }

  public void deleteSelection() {
    swigJNI.DrawingEditor_deleteSelection(swigCPtr, this);
  }

  public void onTouch(double x, double y) {
    swigJNI.DrawingEditor_onTouch(swigCPtr, this, x, y);
  }

  public void onPinch(double s, double angle, DrawingEditor.EventStep step) {
    // A null step throws NullPointerException before any native call is made.
    swigJNI.DrawingEditor_onPinch(swigCPtr, this, s, angle, step.swigValue());
  }

  public void onPan(double dx, double dy, DrawingEditor.EventStep step) {
    swigJNI.DrawingEditor_onPan(swigCPtr, this, dx, dy, step.swigValue());
  }

  public boolean shouldHideKeyboard() {
    return swigJNI.DrawingEditor_shouldHideKeyboard(swigCPtr, this);
  }

  public String getSelectionText() {
    return swigJNI.DrawingEditor_getSelectionText(swigCPtr, this);
  }

  public boolean hasSelection() {
    return swigJNI.DrawingEditor_hasSelection(swigCPtr, this);
  }

  public boolean isSelectionText() {
    return swigJNI.DrawingEditor_isSelectionText(swigCPtr, this);
  }

  public void setScale(double value) {
    swigJNI.DrawingEditor_scale_set(swigCPtr, this, value);
  }

  public double getScale() {
    return swigJNI.DrawingEditor_scale_get(swigCPtr, this);
  }

  public void setDensity(double value) {
    swigJNI.DrawingEditor_density_set(swigCPtr, this, value);
  }

  public double getDensity() {
    return swigJNI.DrawingEditor_density_get(swigCPtr, this);
  }

  /**
   * Enum-style class whose integer values are handed to native code. The three constants get 0, 1
   * and 2 in the order they are declared.
   */
  public final static class EventStep {
    public final static EventStep Began = new EventStep("Began");
    public final static EventStep Changed = new EventStep("Changed");
    public final static EventStep Ended = new EventStep("Ended");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The fast path indexes the array directly when the values are dense; otherwise it scans every
     * entry. For example, 1 hits swigValues[1], which is Changed, while 7 finds no match and
     * throws.
     */
    public static EventStep swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + EventStep.class + " with value " + swigValue);
    }

    private EventStep(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets an explicit value and moves the counter past it, so the next auto-numbered constant
     * follows it.
     */
    private EventStep(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Aliases another constant's value and continues numbering after it.
     */
    private EventStep(String swigName, EventStep swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static EventStep[] swigValues = { Began, Changed, Ended };
    /**
     * Static initializers run in text order, so the three constants above read the default 0 and
     * take 0, 1 and 2. This line then resets the counter to 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
