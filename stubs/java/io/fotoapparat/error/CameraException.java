// Stand-in for fotoapparat's CameraException (not served).
package io.fotoapparat.error;

public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
