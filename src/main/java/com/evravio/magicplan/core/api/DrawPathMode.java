/*
 * Painting modes for drawPathWithMode, passed as an EnumSet so fill and stroke can combine.
 */
package com.evravio.magicplan.core.api;

public enum DrawPathMode {
    FILL,
    STROKE
}
