/*
 * Wraps a native catalog object and converts between pricing model names and the PricingModel
 * constants. The two static GetPricingModel overloads need no instance: one turns a string into a
 * native int and then a constant via swigToEnum, the other sends a constant's int to native code
 * and returns its string.
 */
package com.evravio.magicplan.core.swig;

public class Catalog {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Catalog(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Catalog obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Catalog(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static PricingModel GetPricingModel(String _str) {
    // A native result with no matching constant makes swigToEnum throw IllegalArgumentException.
    return PricingModel.swigToEnum(swigJNI.Catalog_GetPricingModel__SWIG_0(_str));
  }

  public static String GetPricingModel(PricingModel _pricing) {
    // Reads _pricing.swigValue() first, so a null argument throws NullPointerException before any
    // native call.
    return swigJNI.Catalog_GetPricingModel__SWIG_1(_pricing.swigValue());
  }

  public Catalog() {
    // Creates a new native catalog that this wrapper owns and frees in delete().
    this(swigJNI.new_Catalog(), true);
  }

  public final static class PricingModel {
    /**
     * Every constant uses the name-only constructor, so values run 0 to 12 in declaration order:
     * None 0, Plank 3, Elevation 12.
     */
    public final static PricingModel PricingModel_None = new PricingModel("PricingModel_None");

    public final static PricingModel PricingModel_Linear = new PricingModel("PricingModel_Linear");

    public final static PricingModel PricingModel_Volume = new PricingModel("PricingModel_Volume");

    public final static PricingModel PricingModel_Plank = new PricingModel("PricingModel_Plank");

    public final static PricingModel PricingModel_Surface = new PricingModel("PricingModel_Surface");

    public final static PricingModel PricingModel_Roll = new PricingModel("PricingModel_Roll");

    public final static PricingModel PricingModel_Item = new PricingModel("PricingModel_Item");

    public final static PricingModel PricingModel_Box = new PricingModel("PricingModel_Box");

    public final static PricingModel PricingModel_Hour = new PricingModel("PricingModel_Hour");

    public final static PricingModel PricingModel_Fee = new PricingModel("PricingModel_Fee");

    public final static PricingModel PricingModel_Surcharge = new PricingModel("PricingModel_Surcharge");

    public final static PricingModel PricingModel_Tax = new PricingModel("PricingModel_Tax");

    public final static PricingModel PricingModel_Elevation = new PricingModel("PricingModel_Elevation");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Since each value equals its array position, a valid input such as 3 returns swigValues[3],
     * Plank, at once. The length and sign checks come first, so 13 or -1 never index the array and
     * instead reach the scan and the exception.
     */
    public static PricingModel swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PricingModel.class + " with value " + swigValue);
    }

    private PricingModel(String swigName) {
      this.swigName = swigName;
      // Takes the next counter value and advances it; relies on the constants being created in the
      // order they are declared.
      this.swigValue = swigNext++;
    }

    private PricingModel(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private PricingModel(String swigName, PricingModel swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private final int swigValue;
    private final String swigName;
    private static PricingModel[] swigValues = { PricingModel_None, PricingModel_Linear, PricingModel_Volume, PricingModel_Plank, PricingModel_Surface, PricingModel_Roll, PricingModel_Item, PricingModel_Box, PricingModel_Hour, PricingModel_Fee, PricingModel_Surcharge, PricingModel_Tax, PricingModel_Elevation };
    private static int swigNext = 0;
  }

}
