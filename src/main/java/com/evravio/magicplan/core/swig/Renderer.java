/*
 * Wraps a native renderer handle with the usual ownership rule: delete, called directly or from
 * finalize, passes the handle to swigJNI only if this wrapper owns it, then zeroes it. Two nested
 * types follow. One is a type-safe enum of path drawing modes whose members number themselves in
 * declaration order. The other is an observer wrapper that follows the same handle and ownership
 * pattern.
 */
package com.evravio.magicplan.core.swig;

public class Renderer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Renderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Renderer obj) {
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
        swigJNI.delete_Renderer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The values are Fill 0, Stroke 1, FillStroke 2 and None 3. Static fields initialize in textual
   * order, so swigNext is still at its default 0 while the four constants increment it. Its later
   * = 0 initializer then resets it.
   */
  public final static class PathDrawingMode {
    public final static PathDrawingMode PathDrawingMode_Fill = new PathDrawingMode("PathDrawingMode_Fill");
    public final static PathDrawingMode PathDrawingMode_Stroke = new PathDrawingMode("PathDrawingMode_Stroke");
    public final static PathDrawingMode PathDrawingMode_FillStroke = new PathDrawingMode("PathDrawingMode_FillStroke");
    public final static PathDrawingMode PathDrawingMode_None = new PathDrawingMode("PathDrawingMode_None");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the array slot at the value's own index first, which succeeds while values run densely
     * from 0, then falls back to a linear scan. For example, 2 returns swigValues[2], FillStroke.
     * Negative or unknown values throw IllegalArgumentException.
     */
    public static PathDrawingMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PathDrawingMode.class + " with value " + swigValue);
    }

    private PathDrawingMode(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private PathDrawingMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private PathDrawingMode(String swigName, PathDrawingMode swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static PathDrawingMode[] swigValues = { PathDrawingMode_Fill, PathDrawingMode_Stroke, PathDrawingMode_FillStroke, PathDrawingMode_None };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public static class SymbolInstanceObserver {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SymbolInstanceObserver(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(SymbolInstanceObserver obj) {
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
          swigJNI.delete_Renderer_SymbolInstanceObserver(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Creates a new native observer, which this wrapper owns.
     */
    public SymbolInstanceObserver() {
      this(swigJNI.new_Renderer_SymbolInstanceObserver(), true);
    }

  }

}
