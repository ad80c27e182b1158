package com.evravio.magicplan.core.swig;

/**
 * Maps a fixed set of ten image kinds onto integer codes that are read from native code when the
 * class loads, using a class with private constructors in place of a Java enum. swigValues lists
 * the constants in declaration order. swigToEnum turns a native code back into a constant, trying
 * the array slot equal to the code before scanning every slot.
 */
public final class ImageType {
  public final static ImageType ImageTypeNone = new ImageType ("ImageTypeNone", swigJNI.ImageTypeNone_get());
  public final static ImageType ImageTypeMenu = new ImageType ("ImageTypeMenu", swigJNI.ImageTypeMenu_get());
  public final static ImageType ImageTypeMask = new ImageType ("ImageTypeMask", swigJNI.ImageTypeMask_get());
  public final static ImageType ImageTypeElevation = new ImageType ("ImageTypeElevation", swigJNI.ImageTypeElevation_get());
  public final static ImageType ImageTypeElevationRight = new ImageType ("ImageTypeElevationRight", swigJNI.ImageTypeElevationRight_get());
  public final static ImageType ImageTypeElevationLeft = new ImageType ("ImageTypeElevationLeft", swigJNI.ImageTypeElevationLeft_get());
  public final static ImageType ImageTypeElevationBack = new ImageType ("ImageTypeElevationBack", swigJNI.ImageTypeElevationBack_get());
  public final static ImageType ImageTypeSchematic = new ImageType ("ImageTypeSchematic", swigJNI.ImageTypeSchematic_get());
  public final static ImageType ImageTypeRealistic = new ImageType ("ImageTypeRealistic", swigJNI.ImageTypeRealistic_get());
  public final static ImageType ImageTypeBoth = new ImageType ("ImageTypeBoth", swigJNI.ImageTypeBoth_get());
  
  public final int swigValue () {
  return swigValue;
  }
  
  public String toString () {
  return swigName;
  }
  
  public static ImageType swigToEnum (int swigValue) {
  // The fast path needs the code to be in range and to match that slot's value. If ImageTypeMask's
  // code were 2 it would be found at swigValues[2] directly, while a code of 12 falls through to
  // the scan.
  if (swigValue < swigValues.length && swigValue >= 0 &&
      swigValues[swigValue].swigValue == swigValue) {
    return swigValues[swigValue];
  }
  for (int i = 0; i < swigValues.length; i++) {
    if (swigValues[i].swigValue == swigValue) {
      return swigValues[i];
    }
  }
  // Reached only when no constant carries the code, so an unknown native value raises an exception
  // instead of returning null.
  throw new IllegalArgumentException ( 
      "No enum " + ImageType.class + " with value " + swigValue );
  }
  
  private ImageType (String swigName) {
  this.swigName = swigName;
  this.swigValue = swigNext++;
  }
  
  private ImageType (String swigName, int swigValue) {
  this.swigName = swigName;
  this.swigValue = swigValue;
  swigNext = swigValue+1;
  }
  
  private ImageType (String swigName, ImageType swigEnum) {
  this.swigName = swigName;
  this.swigValue = swigEnum.swigValue;
  swigNext = this.swigValue+1;
  }
  
  private static ImageType[] swigValues = new ImageType[10];

  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  static {
    // Static initializers run in textual order, so the ten constants and the array already exist
    // when this block fills slots 0 to 9 with them.
    swigValues[0] = ImageTypeNone;
    swigValues[1] = ImageTypeMenu;
    swigValues[2] = ImageTypeMask;
    swigValues[3] = ImageTypeElevation;
    swigValues[4] = ImageTypeElevationRight;
    swigValues[5] = ImageTypeElevationLeft;
    swigValues[6] = ImageTypeElevationBack;
    swigValues[7] = ImageTypeSchematic;
    swigValues[8] = ImageTypeRealistic;
    swigValues[9] = ImageTypeBoth;
    }
}
