package com.welletor.dmd_lib;

/**
 * Receives the end of an autofocus run started by DMD_Capture2.
 */
public interface AutoFocusCallback2 {
	void onAutoFocus(boolean success);
}
