/*
 * A fixed set of capture-key constants, each a singleton with a name and an int code, plus a
 * lookup from code back to constant. Codes come from a counter in declaration order, and
 * swigValues lists the constants in that same order, so a code is also its array index.
 */
package com.evravio.magicplan.core.swig.analytics;

public final class CaptureKey 
{
	public final static CaptureKey CaptureKey_Done = new CaptureKey("CaptureKey_Done");
	public final static CaptureKey CaptureKey_StartDate = new CaptureKey("CaptureKey_StartDate");
	public final static CaptureKey CaptureKey_EndDate = new CaptureKey("CaptureKey_EndDate");
	public final static CaptureKey CaptureKey_FloorType = new CaptureKey("CaptureKey_FloorType");
	public final static CaptureKey CaptureKey_RoomType = new CaptureKey("CaptureKey_RoomType");
	public final static CaptureKey CaptureKey_UserHeight = new CaptureKey("CaptureKey_UserHeight");
	public final static CaptureKey CaptureKey_UserCalibration = new CaptureKey("CaptureKey_UserCalibration");
	public final static CaptureKey CaptureKey_WallHeight = new CaptureKey("CaptureKey_WallHeight");
	public final static CaptureKey CaptureKey_PitchGround = new CaptureKey("CaptureKey_PitchGround");
	public final static CaptureKey CaptureKey_PitchCeiling = new CaptureKey("CaptureKey_PitchCeiling");
	public final static CaptureKey CaptureKey_Pitch = new CaptureKey("CaptureKey_Pitch");
	public final static CaptureKey CaptureKey_Yaw = new CaptureKey("CaptureKey_Yaw");
	public final static CaptureKey CaptureKey_FirstPointOfDoor = new CaptureKey("CaptureKey_FirstPointOfDoor");
	public final static CaptureKey CaptureKey_LastPointOfDoor = new CaptureKey("CaptureKey_LastPointOfDoor");
	public final static CaptureKey CaptureKey_CaptureType = new CaptureKey("CaptureKey_CaptureType");
	public final static CaptureKey CaptureKey_Count = new CaptureKey("CaptureKey_Count");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * The fast path indexes directly. For example, 3 hits swigValues[3], which is FloorType. Any
	 * code not found by the scan, such as 16 or -1, throws IllegalArgumentException.
	 */
	public static CaptureKey swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + CaptureKey.class + " with value " + swigValue);
	}

	private CaptureKey(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	private CaptureKey(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private CaptureKey(String swigName, CaptureKey swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	private static CaptureKey[] swigValues = { CaptureKey_Done, CaptureKey_StartDate, CaptureKey_EndDate, CaptureKey_FloorType, CaptureKey_RoomType, CaptureKey_UserHeight, CaptureKey_UserCalibration, CaptureKey_WallHeight, CaptureKey_PitchGround, CaptureKey_PitchCeiling, CaptureKey_Pitch, CaptureKey_Yaw, CaptureKey_FirstPointOfDoor, CaptureKey_LastPointOfDoor, CaptureKey_CaptureType, CaptureKey_Count };
	/**
	 * Static fields initialize in text order. The constants above therefore run first, while this
	 * field still holds 0, numbering Done 0 through Count 15. Only then is this field set back to
	 * 0.
	 */
	private static int swigNext = 0;
	private final String swigName;
	private final int swigValue;
}
