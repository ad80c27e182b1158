/*
 * Enum-like class for four area kinds, from None to WithWalls, each holding a name and a native
 * integer code from 0 to 3 assigned in declaration order. swigToEnum maps a native code back to
 * its constant and rejects codes that no constant carries.
 */
package com.evravio.magicplan.sdk.swig;

public final class AreaType 
{
	public final static AreaType AreaTypeNone = new AreaType("AreaTypeNone");
	public final static AreaType AreaTypeWithoutWalls = new AreaType("AreaTypeWithoutWalls");
	public final static AreaType AreaTypeWithInteriorWallsOnly = new AreaType("AreaTypeWithInteriorWallsOnly");
	public final static AreaType AreaTypeWithWalls = new AreaType("AreaTypeWithWalls");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * For example, 3 returns WithWalls from slot 3, while 7 fails the range test, matches nothing
	 * in the scan and throws.
	 */
	public static AreaType swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + AreaType.class + " with value " + swigValue);
	}

	private AreaType(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	/**
	 * An explicit code also resets the counter, so any later single-name constant would be
	 * numbered on from it.
	 */
	private AreaType(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private AreaType(String swigName, AreaType swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	/**
	 * Array index matches each constant's code, which keeps the direct lookup in swigToEnum
	 * correct.
	 */
	private static AreaType[] swigValues = { AreaTypeNone, AreaTypeWithoutWalls, AreaTypeWithInteriorWallsOnly, AreaTypeWithWalls };
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
