package com.zentetor.thermalsdk.image.isotherms;

/**
 * The isotherms of a thermal image, made by the native image.
 */
public class IsothermCollection {
}
