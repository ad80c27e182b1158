/*
 * Fixed set of three display choices, each holding a name and an int value exchanged with swigJNI;
 * swigToEnum maps an int back to its constant.
 */
package com.evravio.magicplan.core.swig;

public final class AnnotationDisplay 
{
	public final static AnnotationDisplay AnnotationDisplayIfValueSet = new AnnotationDisplay("AnnotationDisplayIfValueSet");
	public final static AnnotationDisplay AnnotationDisplayAlways = new AnnotationDisplay("AnnotationDisplayAlways");
	public final static AnnotationDisplay AnnotationDisplayNever = new AnnotationDisplay("AnnotationDisplayNever");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * The fast path indexes swigValues by the value, which works because values equal declaration
	 * positions 0 to 2. For example, 1 returns AnnotationDisplayAlways, while -1 or 3 throw
	 * IllegalArgumentException after the scan.
	 */
	public static AnnotationDisplay swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + AnnotationDisplay.class + " with value " + swigValue);
	}

	private AnnotationDisplay(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	private AnnotationDisplay(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private AnnotationDisplay(String swigName, AnnotationDisplay swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	private static AnnotationDisplay[] swigValues = { AnnotationDisplayIfValueSet, AnnotationDisplayAlways, AnnotationDisplayNever };
	/**
	 * Runs after the constants take 0 to 2 from the field's default, then resets the counter to 0.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
