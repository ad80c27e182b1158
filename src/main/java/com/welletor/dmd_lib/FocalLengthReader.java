package com.welletor.dmd_lib;

/**
 * Puts the 35 mm equivalent focal length of the chosen camera into Globals.FOCAL_LENGTH, from
 * what DMD_Capture2 measured for its lens.
 */
public class FocalLengthReader {

	public static void readFocalLength(boolean isFrontCamera) {
		Globals.FOCAL_LENGTH = DMD_Capture2.getFocalLength35(isFrontCamera);
	}
}
