package com.evravio.magicplan.sdk.util;

/**
 * Build flags. As static final constants they are inlined wherever they are read.
 */
public class Config {
	/**
	 * Specify if the build is a beta version.
	 */
	public static final boolean BETA = false;
}
