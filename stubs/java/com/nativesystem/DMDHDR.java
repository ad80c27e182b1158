// Stand-in for the panorama shooter's native HDR module (libcorenew): HDR is not supported.
package com.nativesystem;

public class DMDHDR {

	private static boolean enablePostProcessing = true;

	public static boolean isHDRSupported() {
		return false;
	}

	public static boolean handheldHDR() {
		return false;
	}

	public static void setEnablePostProcessing(boolean enabled) {
		enablePostProcessing = enabled;
	}
}
