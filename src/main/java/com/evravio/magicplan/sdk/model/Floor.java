package com.evravio.magicplan.sdk.model;

/**
 * A floor of a plan, as the native library models it.
 */
public class Floor {

	/**
	 * The native library's localized label for a floor number (see FloorType).
	 */
	public static native String getLocalizedName(int type);
}
