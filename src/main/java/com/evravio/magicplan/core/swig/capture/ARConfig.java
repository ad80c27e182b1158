/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.evravio.magicplan.core.swig.capture;

public class ARConfig {}
