/*
 * Static entry points into native rendering code; since every method is static synchronized, they
 * all lock the Rendering class, so no two of them run at the same time.
 */
package com.evravio.magicplan.core.veskiwi;

public class Rendering {
    public static native synchronized void init(int x, int y, boolean center);
    public static native synchronized void reshape(int x, int y);
    public static native synchronized boolean render();
    public static native synchronized void stop();
    public static native synchronized void resetCamera(boolean center);
}
