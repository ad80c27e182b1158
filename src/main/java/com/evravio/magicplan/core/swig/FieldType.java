/*
 * Models a fixed set of field kinds as a typesafe enumeration in which each constant carries a
 * name and an int code. The one-argument constructor numbers the constants in declaration order
 * starting at 0, so FieldTypeText is 0 and FieldTypeSignature is 25. swigToEnum maps a code back
 * to its constant through the swigValues array, whose order must match those codes. swigValue()
 * exposes the code and toString() exposes the name.
 */
package com.evravio.magicplan.core.swig;

public final class FieldType {
  public final static FieldType FieldTypeText = new FieldType("FieldTypeText");
  public final static FieldType FieldTypeMultiText = new FieldType("FieldTypeMultiText");
  public final static FieldType FieldTypeList = new FieldType("FieldTypeList");
  public final static FieldType FieldTypeBool = new FieldType("FieldTypeBool");
  public final static FieldType FieldTypeInt = new FieldType("FieldTypeInt");
  public final static FieldType FieldTypeFloat = new FieldType("FieldTypeFloat");
  public final static FieldType FieldTypeDistance = new FieldType("FieldTypeDistance");
  public final static FieldType FieldTypeDate = new FieldType("FieldTypeDate");
  public final static FieldType FieldTypeTime = new FieldType("FieldTypeTime");
  public final static FieldType FieldTypeImage = new FieldType("FieldTypeImage");
  public final static FieldType FieldTypeColor = new FieldType("FieldTypeColor");
  public final static FieldType FieldTypeSVG = new FieldType("FieldTypeSVG");
  public final static FieldType FieldTypeLabel = new FieldType("FieldTypeLabel");
  public final static FieldType FieldTypeSeparator = new FieldType("FieldTypeSeparator");
  public final static FieldType FieldTypeForm = new FieldType("FieldTypeForm");
  public final static FieldType FieldTypeButton = new FieldType("FieldTypeButton");
  public final static FieldType FieldTypeAddress = new FieldType("FieldTypeAddress");
  public final static FieldType FieldTypeSegmentList = new FieldType("FieldTypeSegmentList");
  public final static FieldType FieldTypeSlider = new FieldType("FieldTypeSlider");
  public final static FieldType FieldTypeDisclosure = new FieldType("FieldTypeDisclosure");
  public final static FieldType FieldTypeTitleLabel = new FieldType("FieldTypeTitleLabel");
  public final static FieldType FieldTypeIllustration = new FieldType("FieldTypeIllustration");
  public final static FieldType FieldTypeSectionTitle = new FieldType("FieldTypeSectionTitle");
  public final static FieldType FieldTypeCustomAttribute = new FieldType("FieldTypeCustomAttribute");
  public final static FieldType FieldTypeImageSectionTitle = new FieldType("FieldTypeImageSectionTitle");
  public final static FieldType FieldTypeSignature = new FieldType("FieldTypeSignature");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Fast path: when the code is a valid index and the constant stored there has that code, it is
   * returned at once, e.g. 3 yields FieldTypeBool. Otherwise every entry is scanned, and a code
   * that matches none, such as 26 or -1, ends in IllegalArgumentException. The bounds test comes
   * first so that a negative or too-large code never indexes the array.
   */
  public static FieldType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + FieldType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FieldType(String swigName) {
    this.swigName = swigName;
    // The post-increment gives this constant the current counter and readies the next code. Static
    // fields initialise top to bottom, so the constants are built before swigNext's own "= 0"
    // runs, and numbering starts from the int default of zero.
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  private FieldType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Restarts implicit numbering after an explicit code, so a following one-argument constant
    // gets swigValue+1.
    swigNext = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FieldType(String swigName, FieldType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Holds every constant in code order, because swigToEnum's fast path relies on each entry's
   * index equalling its code.
   */
  private static FieldType[] swigValues = { FieldTypeText, FieldTypeMultiText, FieldTypeList, FieldTypeBool, FieldTypeInt, FieldTypeFloat, FieldTypeDistance, FieldTypeDate, FieldTypeTime, FieldTypeImage, FieldTypeColor, FieldTypeSVG, FieldTypeLabel, FieldTypeSeparator, FieldTypeForm, FieldTypeButton, FieldTypeAddress, FieldTypeSegmentList, FieldTypeSlider, FieldTypeDisclosure, FieldTypeTitleLabel, FieldTypeIllustration, FieldTypeSectionTitle, FieldTypeCustomAttribute, FieldTypeImageSectionTitle, FieldTypeSignature };
  private static int swigNext = 0;
}
