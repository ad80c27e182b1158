/*
 * Native helpers that format distances and areas as metric or non-metric text.
 */
package com.evravio.magicplan.util;

public class ToolboxUtil {

	public static native void crashNative();

	public static native String formatDistance(double distance, boolean isMetric);

	public static native String formatArea(double area, boolean isMetric);

}
