/*
 * Wraps a native color that can be built from four double components or from an ARGBColor or
 * RGBAColor wrapper, and converted back to either form. The red, green, blue and alpha accessors
 * read from the native object on each call. Each static named factory asks swigJNI for a preset
 * color and returns a new owning wrapper, so two calls give two distinct objects to free. getCPtr
 * maps null to 0, and delete frees an owned native color once, with finalize as the fallback.
 */
package com.evravio.magicplan.core.swig;

public class Color {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Color(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Color obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Object.finalize is deprecated in recent Java versions; the annotation silences that warning
   * for this override.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * A repeat call finds a zero pointer and does nothing, so an explicit delete followed by
   * finalization still frees only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Color(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Color() {
    this(swigJNI.new_Color__SWIG_0(), true);
  }

  public Color(double r, double g, double b, double a) {
    this(swigJNI.new_Color__SWIG_1(r, g, b, a), true);
  }

  /**
   * A null argb is forwarded as pointer 0.
   */
  public Color(ARGBColor argb) {
    this(swigJNI.new_Color__SWIG_2(ARGBColor.getCPtr(argb), argb), true);
  }

  public Color(RGBAColor rgb) {
    this(swigJNI.new_Color__SWIG_3(RGBAColor.getCPtr(rgb), rgb), true);
  }

  /**
   * Each conversion returns a new owning wrapper, which the caller frees with delete or leaves to
   * finalization.
   */
  public ARGBColor getARGBColor() {
    return new ARGBColor(swigJNI.Color_getARGBColor(swigCPtr, this), true);
  }

  public RGBAColor getRGBAColor() {
    return new RGBAColor(swigJNI.Color_getRGBAColor(swigCPtr, this), true);
  }

  public double red() {
    return swigJNI.Color_red__SWIG_0(swigCPtr, this);
  }

  public double green() {
    return swigJNI.Color_green__SWIG_0(swigCPtr, this);
  }

  public double blue() {
    return swigJNI.Color_blue__SWIG_0(swigCPtr, this);
  }

  public double alpha() {
    return swigJNI.Color_alpha__SWIG_0(swigCPtr, this);
  }

  /**
   * Each call makes a new wrapper, and Color does not override equals, so comparing two results
   * with == or equals compares Java objects, not colors.
   */
  public static Color Invalid() {
    return new Color(swigJNI.Color_Invalid(), true);
  }

  public static Color White() {
    return new Color(swigJNI.Color_White(), true);
  }

  public static Color Black() {
    return new Color(swigJNI.Color_Black(), true);
  }

  public static Color SoftBlack() {
    return new Color(swigJNI.Color_SoftBlack(), true);
  }

  public static Color Blue() {
    return new Color(swigJNI.Color_Blue(), true);
  }

  public static Color DarkBlue() {
    return new Color(swigJNI.Color_DarkBlue(), true);
  }

  public static Color SoftBlue() {
    return new Color(swigJNI.Color_SoftBlue(), true);
  }

  public static Color WaterBlue() {
    return new Color(swigJNI.Color_WaterBlue(), true);
  }

  public static Color TwilightBlue() {
    return new Color(swigJNI.Color_TwilightBlue(), true);
  }

  public static Color MagicPlanBlue() {
    return new Color(swigJNI.Color_MagicPlanBlue(), true);
  }

  public static Color Green() {
    return new Color(swigJNI.Color_Green(), true);
  }

  public static Color BrightGreen() {
    return new Color(swigJNI.Color_BrightGreen(), true);
  }

  public static Color AppleGreen() {
    return new Color(swigJNI.Color_AppleGreen(), true);
  }

  public static Color DarkGray() {
    return new Color(swigJNI.Color_DarkGray(), true);
  }

  public static Color Gray() {
    return new Color(swigJNI.Color_Gray(), true);
  }

  public static Color SoftGray() {
    return new Color(swigJNI.Color_SoftGray(), true);
  }

  public static Color WhiteGray() {
    return new Color(swigJNI.Color_WhiteGray(), true);
  }

  public static Color Red() {
    return new Color(swigJNI.Color_Red(), true);
  }

  public static Color DarkRed() {
    return new Color(swigJNI.Color_DarkRed(), true);
  }

  public static Color Yellow() {
    return new Color(swigJNI.Color_Yellow(), true);
  }

  public static Color Orange() {
    return new Color(swigJNI.Color_Orange(), true);
  }

  public static Color SoftOrange() {
    return new Color(swigJNI.Color_SoftOrange(), true);
  }

  public static Color SoftOrangeWithAlpha() {
    return new Color(swigJNI.Color_SoftOrangeWithAlpha(), true);
  }

  public static Color Transparent() {
    return new Color(swigJNI.Color_Transparent(), true);
  }

  public static Color SoftYellow() {
    return new Color(swigJNI.Color_SoftYellow(), true);
  }

  public static Color AnnotationTextColor() {
    return new Color(swigJNI.Color_AnnotationTextColor(), true);
  }

  public static Color AnnotationActiveColor() {
    return new Color(swigJNI.Color_AnnotationActiveColor(), true);
  }

  public static Color AnnotationDisabledColor() {
    return new Color(swigJNI.Color_AnnotationDisabledColor(), true);
  }

}
