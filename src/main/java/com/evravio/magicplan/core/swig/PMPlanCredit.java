/*
 * Defines three plan credit constants as a class-based enum, numbered in declaration order:
 * PMPlanCreditNone 0, PMPlanCreditTrue 1, PMPlanCreditFailed 2.
 */
package com.evravio.magicplan.core.swig;

public final class PMPlanCredit {
  public final static PMPlanCredit PMPlanCreditNone = new PMPlanCredit("PMPlanCreditNone");
  public final static PMPlanCredit PMPlanCreditTrue = new PMPlanCredit("PMPlanCreditTrue");
  public final static PMPlanCredit PMPlanCreditFailed = new PMPlanCredit("PMPlanCreditFailed");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * swigToEnum(2) finds PMPlanCreditFailed at swigValues[2] on the fast path; 3 or -1 passes
   * neither the fast check nor the scan and throws IllegalArgumentException.
   */
  public static PMPlanCredit swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + PMPlanCredit.class + " with value " + swigValue);
  }

  private PMPlanCredit(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private PMPlanCredit(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private PMPlanCredit(String swigName, PMPlanCredit swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static PMPlanCredit[] swigValues = { PMPlanCreditNone, PMPlanCreditTrue, PMPlanCreditFailed };
  /**
   * Initialized after the constants, which were numbered while it held its default 0.
   */
  private static int swigNext = 0;
}
