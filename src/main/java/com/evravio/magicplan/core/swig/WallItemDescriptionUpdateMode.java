/*
 * Models a fixed set of three update modes as a typesafe enum whose instances carry a name and an
 * integer value for the native side. Values are taken from swigNext in declaration order, so Auto
 * is 0, Manual is 1 and Reference is 2. swigToEnum maps an integer back to its instance.
 */
package com.evravio.magicplan.core.swig;

public final class WallItemDescriptionUpdateMode {
  public final static WallItemDescriptionUpdateMode UpdateMode_Auto = new WallItemDescriptionUpdateMode("UpdateMode_Auto");
  public final static WallItemDescriptionUpdateMode UpdateMode_Manual = new WallItemDescriptionUpdateMode("UpdateMode_Manual");
  public final static WallItemDescriptionUpdateMode UpdateMode_Reference = new WallItemDescriptionUpdateMode("UpdateMode_Reference");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot equal to the value first, which matches when values equal their index,
   * and then scans every instance. For example, 2 returns UpdateMode_Reference at once, while 5
   * finds nothing and throws IllegalArgumentException.
   */
  public static WallItemDescriptionUpdateMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + WallItemDescriptionUpdateMode.class + " with value " + swigValue);
  }

  private WallItemDescriptionUpdateMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private WallItemDescriptionUpdateMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private WallItemDescriptionUpdateMode(String swigName, WallItemDescriptionUpdateMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static WallItemDescriptionUpdateMode[] swigValues = { UpdateMode_Auto, UpdateMode_Manual, UpdateMode_Reference };
  /**
   * Static fields initialize in textual order, so the three constants count up from this field's
   * default 0, and this reset to 0 runs only after they are built.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
