/*
 * Typed constants over native integer flags for rendering symbol instances. Each constant's
 * integer comes from a swigJNI getter while the class initializes. swigToEnum turns an integer
 * back into a constant: it first tries the integer as an index into swigValues, then scans all
 * constants, and throws when none matches. toString gives the constant's own name, and swigValue
 * the native integer.
 */
package com.evravio.magicplan.core.swig;

public final class SymbolInstanceRenderingOptions
{
	/**
	 * Static initializers run in declaration order, so every constant is built before swigValues
	 * below is filled.
	 */
	public final static SymbolInstanceRenderingOptions SIRO_None = new SymbolInstanceRenderingOptions("SIRO_None", swigJNI.SIRO_None_get());
	public final static SymbolInstanceRenderingOptions SIRO_Object = new SymbolInstanceRenderingOptions("SIRO_Object", swigJNI.SIRO_Object_get());
	public final static SymbolInstanceRenderingOptions SIRO_Annotation = new SymbolInstanceRenderingOptions("SIRO_Annotation", swigJNI.SIRO_Annotation_get());
	public final static SymbolInstanceRenderingOptions SIRO_Anchors = new SymbolInstanceRenderingOptions("SIRO_Anchors", swigJNI.SIRO_Anchors_get());
	public final static SymbolInstanceRenderingOptions SIRO_SelectionGizmo = new SymbolInstanceRenderingOptions("SIRO_SelectionGizmo", swigJNI.SIRO_SelectionGizmo_get());
	public final static SymbolInstanceRenderingOptions SIRO_ShowAllAnnotations = new SymbolInstanceRenderingOptions("SIRO_ShowAllAnnotations", swigJNI.SIRO_ShowAllAnnotations_get());
	public final static SymbolInstanceRenderingOptions SIRO_AnimateAnchors = new SymbolInstanceRenderingOptions("SIRO_AnimateAnchors", swigJNI.SIRO_AnimateAnchors_get());
	public final static SymbolInstanceRenderingOptions SIRO_ShowEstimated = new SymbolInstanceRenderingOptions("SIRO_ShowEstimated", swigJNI.SIRO_ShowEstimated_get());
	public final static SymbolInstanceRenderingOptions SIRO_RoomDimensionsDisplayAll = new SymbolInstanceRenderingOptions("SIRO_RoomDimensionsDisplayAll", swigJNI.SIRO_RoomDimensionsDisplayAll_get());
	public final static SymbolInstanceRenderingOptions SIRO_RoomDimensionsDisplayMain = new SymbolInstanceRenderingOptions("SIRO_RoomDimensionsDisplayMain", swigJNI.SIRO_RoomDimensionsDisplayMain_get());
	public final static SymbolInstanceRenderingOptions SIRO_RoomDimensionsDisplayManual = new SymbolInstanceRenderingOptions("SIRO_RoomDimensionsDisplayManual", swigJNI.SIRO_RoomDimensionsDisplayManual_get());
	public final static SymbolInstanceRenderingOptions SIRO_RoomDimensionsDisplayNone = new SymbolInstanceRenderingOptions("SIRO_RoomDimensionsDisplayNone", swigJNI.SIRO_RoomDimensionsDisplayNone_get());
	public final static SymbolInstanceRenderingOptions SIRO_ChangePolylinesAlpha = new SymbolInstanceRenderingOptions("SIRO_ChangePolylinesAlpha", swigJNI.SIRO_ChangePolylinesAlpha_get());
	public final static SymbolInstanceRenderingOptions SIRO_All = new SymbolInstanceRenderingOptions("SIRO_All", swigJNI.SIRO_All_get());

	/**
	 * The native integer read at class initialization, which is the value to pass to native code.
	 */
	public final int swigValue()
	{
		return swigValue;
	}

	public String toString()
	{
		return swigName;
	}

	/**
	 * Example: if a constant's value equals its position in swigValues, say 3 at index 3, the
	 * first check returns it directly. A value that does not match its index falls through to the
	 * linear scan. A value matching no constant, or a negative one, reaches the throw.
	 */
	public static SymbolInstanceRenderingOptions swigToEnum(int swigValue)
	{
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + SymbolInstanceRenderingOptions.class + " with value " + swigValue);
	}

	private SymbolInstanceRenderingOptions(String swigName)
	{
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	/**
	 * Every constant above uses this constructor, so each keeps exactly the value its native
	 * getter returned.
	 */
	private SymbolInstanceRenderingOptions(String swigName, int swigValue)
	{
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private SymbolInstanceRenderingOptions(String swigName, SymbolInstanceRenderingOptions swigEnum)
	{
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	private final int swigValue;
	private final String swigName;
	/**
	 * The array order fixes which index the fast path of swigToEnum checks first. Reordering it
	 * only slows lookups, because the scan still finds the match.
	 */
	private static SymbolInstanceRenderingOptions[] swigValues = { SIRO_None, SIRO_Object, SIRO_Annotation, SIRO_Anchors, SIRO_SelectionGizmo, SIRO_ShowAllAnnotations, SIRO_AnimateAnchors, SIRO_ShowEstimated, SIRO_RoomDimensionsDisplayAll, SIRO_RoomDimensionsDisplayMain, SIRO_RoomDimensionsDisplayManual, SIRO_RoomDimensionsDisplayNone, SIRO_ChangePolylinesAlpha, SIRO_All };
	private static int swigNext = 0;
}
