/*
 * Wraps a native object holding state for a drag or rotation. Most setters have a matching getter
 * for a value recorded before or during the move: position, size, start and rotation angle,
 * curvilinear abscissa and value. move() hands pointer coordinates to the native side and returns
 * a Vector2d. Every call forwards swigCPtr and this to swigJNI. Vector2d and map results are
 * wrapped with ownership false, so releasing them never frees native memory; only delete() on an
 * owning MoveContext frees its native object.
 */
package com.evravio.magicplan.core.swig;

public class MoveContext {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Allocates a new native object and takes ownership, so delete() or finalize() will free it.
   */
  public MoveContext() {
    this(swigJNI.new_MoveContext(), true);
  }

  /**
   * Adopts cPtr as is; with cMemoryOwn false the native object is never freed from Java.
   */
  public MoveContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a missing MoveContext crosses JNI as a null pointer.
   */
  public static long getCPtr(MoveContext obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and idempotent: the first call frees the native object if owned, clears ownership
   * and zeroes swigCPtr, so a second call or the later finalize() finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_MoveContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public double getCurrentValue() {
    return swigJNI.MoveContext_getCurrentValue(swigCPtr, this);
  }

  public double getCurvilinearAbcissaBeforeMove() {
    return swigJNI.MoveContext_getCurvilinearAbcissaBeforeMove(swigCPtr, this);
  }

  /**
   * The result wraps a native pointer with ownership false, so its delete() only zeroes its own
   * pointer.
   */
  public Vector2d getLastTranslation() {
    return new Vector2d(swigJNI.MoveContext_getLastTranslation(swigCPtr, this), false);
  }

  public Vector2d getOriginalTouchLocation() {
    return new Vector2d(swigJNI.MoveContext_getOriginalTouchLocation(swigCPtr, this), false);
  }

  public Vector2d getPosition() {
    return new Vector2d(swigJNI.MoveContext_getPosition__SWIG_0(swigCPtr, this), false);
  }

  /**
   * The index selects one of several recorded positions and is forwarded unchanged, with no range
   * check here.
   */
  public Vector2d getPosition(long index) {
    return new Vector2d(swigJNI.MoveContext_getPosition__SWIG_1(swigCPtr, this, index), false);
  }

  public Vector2d getPositionBeforeMove() {
    return new Vector2d(swigJNI.MoveContext_getPositionBeforeMove__SWIG_0(swigCPtr, this), false);
  }

  public Vector2d getPositionBeforeMove(long index) {
    return new Vector2d(swigJNI.MoveContext_getPositionBeforeMove__SWIG_1(swigCPtr, this, index), false);
  }

  public double getRotationAngle() {
    return swigJNI.MoveContext_getRotationAngle(swigCPtr, this);
  }

  public Vector2d getSizeBeforeMove() {
    return new Vector2d(swigJNI.MoveContext_getSizeBeforeMove(swigCPtr, this), false);
  }

  public double getStartAngle() {
    return swigJNI.MoveContext_getStartAngle(swigCPtr, this);
  }

  /**
   * Returns a non-owning MapStringEigenVector3d wrapper, like the Vector2d getters.
   */
  public MapStringEigenVector3d getSubItemsInitialPositions() {
    return new MapStringEigenVector3d(swigJNI.MoveContext_getSubItemsInitialPositions(swigCPtr, this), false);
  }

  public double getValueBeforeMove() {
    return swigJNI.MoveContext_getValueBeforeMove(swigCPtr, this);
  }

  public boolean isMoving() {
    return swigJNI.MoveContext_isMoving(swigCPtr, this);
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public boolean isRotating() {
    return swigJNI.MoveContext_isRotating(swigCPtr, this);
  }

  public boolean isSizeLockedBeforeMove(long index) {
    return swigJNI.MoveContext_isSizeLockedBeforeMove(swigCPtr, this, index);
  }

  public boolean isSnapped() {
    return swigJNI.MoveContext_isSnapped(swigCPtr, this);
  }

  public void modified() {
    swigJNI.MoveContext_modified(swigCPtr, this);
  }

  /**
   * The overloads differ by swigIndex, forwarded before the point; pointerCoordinates goes across
   * both as its raw pointer from Vector2d.getCPtr, 0 for null, and as the Java object.
   */
  public Vector2d move(long swigIndex, Vector2d pointerCoordinates) {
    return new Vector2d(swigJNI.MoveContext_move__SWIG_1(swigCPtr, this, swigIndex, Vector2d.getCPtr(pointerCoordinates), pointerCoordinates), false);
  }

  public Vector2d move(Vector2d pointerCoordinates) {
    return new Vector2d(swigJNI.MoveContext_move__SWIG_0(swigCPtr, this, Vector2d.getCPtr(pointerCoordinates), pointerCoordinates), false);
  }

  public void moving() {
    swigJNI.MoveContext_moving(swigCPtr, this);
  }

  public void reset() {
    swigJNI.MoveContext_reset(swigCPtr, this);
  }

  public void rotating() {
    swigJNI.MoveContext_rotating(swigCPtr, this);
  }

  public void setCurrentValue(double aCurrentValue) {
    swigJNI.MoveContext_setCurrentValue(swigCPtr, this, aCurrentValue);
  }

  public void setCurvilinearAbcissaBeforeMove(double aCurvilinearAbcissa) {
    swigJNI.MoveContext_setCurvilinearAbcissaBeforeMove(swigCPtr, this, aCurvilinearAbcissa);
  }

  public void setLastTranslation(Vector2d pt) {
    swigJNI.MoveContext_setLastTranslation(swigCPtr, this, Vector2d.getCPtr(pt), pt);
  }

  public void setOriginalTouchLocation(Vector2d pt) {
    swigJNI.MoveContext_setOriginalTouchLocation(swigCPtr, this, Vector2d.getCPtr(pt), pt);
  }

  public void setPositionBeforeMove(long index, Vector2d position) {
    swigJNI.MoveContext_setPositionBeforeMove__SWIG_1(swigCPtr, this, index, Vector2d.getCPtr(position), position);
  }

  public void setPositionBeforeMove(Vector2d position) {
    swigJNI.MoveContext_setPositionBeforeMove__SWIG_0(swigCPtr, this, Vector2d.getCPtr(position), position);
  }

  public void setRotationAngle(double angle) {
    swigJNI.MoveContext_setRotationAngle(swigCPtr, this, angle);
  }

  /**
   * Unlike the Vector2d overload, this records a per-index locked flag; the matching getter is
   * isSizeLockedBeforeMove(index).
   */
  public void setSizeBeforeMove(long index, boolean locked) {
    swigJNI.MoveContext_setSizeBeforeMove__SWIG_1(swigCPtr, this, index, locked);
  }

  public void setSizeBeforeMove(Vector2d size) {
    swigJNI.MoveContext_setSizeBeforeMove__SWIG_0(swigCPtr, this, Vector2d.getCPtr(size), size);
  }

  public void setSnapped(boolean isSnapped) {
    swigJNI.MoveContext_setSnapped(swigCPtr, this, isSnapped);
  }

  public void setStartAngle(double angle) {
    swigJNI.MoveContext_setStartAngle(swigCPtr, this, angle);
  }

  public void setValueBeforeMove(double aValue) {
    swigJNI.MoveContext_setValueBeforeMove(swigCPtr, this, aValue);
  }

  public boolean wasModified() {
    return swigJNI.MoveContext_wasModified(swigCPtr, this);
  }

}
