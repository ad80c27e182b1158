// Stand-in for fotoapparat's camera error callback (not served).
package io.fotoapparat.error;

public interface CameraErrorListener {
    void onError(CameraException e);
}
