// Stand-in for fotoapparat's CameraConfiguration (not served): the standard configuration only.
package io.fotoapparat.configuration;

public class CameraConfiguration {
    private static final CameraConfiguration STANDARD = new CameraConfiguration();

    public static CameraConfiguration standard() {
        return STANDARD;
    }
}
