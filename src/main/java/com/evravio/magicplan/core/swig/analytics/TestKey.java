/*
 * Enum-style pair of test keys, TestKey_DataLength coded 0 and TestKey_Count coded 1, numbered by
 * a counter in declaration order; swigToEnum turns a code back into its constant and toString
 * returns the name.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class TestKey {  public final static TestKey TestKey_DataLength = new TestKey("TestKey_DataLength");
  public final static TestKey TestKey_Count = new TestKey("TestKey_Count");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static TestKey swigToEnum(int swigValue) {
    // Index lookup first, so 1 returns TestKey_Count directly; any other value, such as 2, also
    // misses the scan below and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TestKey.class + " with value " + swigValue);
  }

  private TestKey(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private TestKey(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TestKey(String swigName, TestKey swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static TestKey[] swigValues = { TestKey_DataLength, TestKey_Count };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
