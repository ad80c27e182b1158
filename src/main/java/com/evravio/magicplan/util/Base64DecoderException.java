/*
 * Checked exception with an optional message, thrown on Base64 decoding errors.
 */
package com.evravio.magicplan.util;

public class Base64DecoderException extends Exception {
	private static final long serialVersionUID = 1L;

	public Base64DecoderException() {
		super();
	}

	Base64DecoderException(String s) {
		super(s);
	}

}
