// Stand-in, under Robolectric, for the device's OpenGL ES as the Rajawali 3D engine reads it
// through EGL (EGL and GL are native and do not run on a JVM): an OpenGL ES 2 device, whose GL
// context the calling thread never holds (no frame is drawn on a JVM).
package com.evravio.magicplan.shadows;

import org.rajawali3d.renderer.Renderer;
import org.rajawali3d.util.Capabilities;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class ShadowRajawali {

    @Implements(Capabilities.class)
    public static class ShadowCapabilities {
        @Implementation
        protected static int getGLESMajorVersion() {
            return 2;
        }
    }

    @Implements(Renderer.class)
    public static class ShadowRenderer {
        @Implementation
        protected static boolean hasGLContext() {
            return false;
        }
    }
}
