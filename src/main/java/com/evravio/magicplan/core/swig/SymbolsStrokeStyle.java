/*
 * Type-safe constant class with three stroke-style values, each pairing a name with an int code.
 * It also maps a code back to its constant, and the codes come from a shared counter during class
 * initialization.
 */
package com.evravio.magicplan.core.swig;

public final class SymbolsStrokeStyle {
  public final static SymbolsStrokeStyle Scaled = new SymbolsStrokeStyle("Scaled");
  public final static SymbolsStrokeStyle Constant = new SymbolsStrokeStyle("Constant");
  public final static SymbolsStrokeStyle Preserved = new SymbolsStrokeStyle("Preserved");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static SymbolsStrokeStyle swigToEnum(int swigValue) {
    // A code equal to its array position is found by index. Otherwise a linear scan runs, and an
    // unknown code such as 5 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SymbolsStrokeStyle.class + " with value " + swigValue);
  }

  private SymbolsStrokeStyle(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SymbolsStrokeStyle(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SymbolsStrokeStyle(String swigName, SymbolsStrokeStyle swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static SymbolsStrokeStyle[] swigValues = { Scaled, Constant, Preserved };
  /**
   * Static initializers run in text order, so Scaled, Constant and Preserved take 0, 1 and 2 from
   * the default 0 before this line resets the counter to 0.
   */
  private static int swigNext = 0;
}
