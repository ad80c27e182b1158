// Stand-in for fotoapparat's PhotoResult (not served): a taken picture, saved as a JPEG file or
// decoded to a (scaled) bitmap on request.
package io.fotoapparat.result;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.fotoapparat.error.CameraException;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.result.transformer.ResolutionTransformer;

/**
 * Holds a bitmap rather than captured JPEG bytes as the library does: saveToFile re-encodes it as
 * JPEG at quality 90, and toBitmap rescales it.
 */
public class PhotoResult {
    private final Bitmap frame;
    private final int rotationDegrees;
    private final CameraException error;

    private PhotoResult(Bitmap frame, int rotationDegrees, CameraException error) {
        this.frame = frame;
        this.rotationDegrees = rotationDegrees;
        this.error = error;
    }

    public static PhotoResult of(Bitmap frame, int rotationDegrees) {
        return new PhotoResult(frame, rotationDegrees, null);
    }

    public static PhotoResult failed(CameraException error) {
        return new PhotoResult(null, 0, error);
    }

    public PendingResult<Void> saveToFile(File file) {
        return PendingResult.run(() -> {
            if (error != null) {
                throw error;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("Could not write " + file);
                }
            }
            return null;
        });
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return toBitmap(input -> input);
    }

    public PendingResult<BitmapPhoto> toBitmap(ResolutionTransformer transformer) {
        return PendingResult.run(() -> {
            if (error != null) {
                throw error;
            }
            Resolution size = transformer.transform(new Resolution(frame.getWidth(), frame.getHeight()));
            return new BitmapPhoto(Bitmap.createScaledBitmap(frame, size.width, size.height, true), rotationDegrees);
        });
    }
}
