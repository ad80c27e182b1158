package com.welletor.dmd_lib;

/**
 * Operations on 4x4 matrices stored as float[16].
 */
public class MatrixOperations {

	public static void applyIdentity(float[] matrix) {
		for (int i = 0; i < 16; i++)
			matrix[i] = (i % 5 == 0) ? 1.0f : 0.0f;
	}
}
