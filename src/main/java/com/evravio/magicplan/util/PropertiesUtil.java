/*
 * Native accessors that read and write double and boolean settings keyed by a category and a name,
 * with a caller-supplied default on read.
 */
package com.evravio.magicplan.util;

public class PropertiesUtil {
    public static native double getDouble(String category, String name, double defaultValue);
    public static native void setDouble(String category, String name, double value);

    public static native boolean getBoolean(String category, String name, boolean defaultValue);
    public static native void setBoolean(String category, String name, boolean value);

}
