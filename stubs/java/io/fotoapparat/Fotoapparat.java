// Stand-in for fotoapparat's Fotoapparat (io.fotoapparat:fotoapparat 2.x, served only by
// jcenter/jitpack): a camera device stand-in. Started, it "takes" a picture as a bitmap the size of
// its view (a plain frame, there is no camera), which the photo result saves or hands over.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.error.CameraException;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.selector.LensPosition;
import io.fotoapparat.selector.LensPositionSelector;
import io.fotoapparat.view.CameraView;

/**
 * Shows no live preview and opens no camera: start and stop only change a flag, and takePicture
 * returns a gray ARGB_8888 bitmap the size of the view, or 640 by 480 without a laid-out view,
 * where the fotoapparat library captures a camera frame.
 */
public class Fotoapparat {
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private final CameraView view;
    private final CameraErrorListener errorListener;
    private LensPosition lensPosition;
    private boolean started;

    private Fotoapparat(FotoapparatBuilder builder) {
        this.view = builder.view;
        this.errorListener = builder.errorListener;
        this.lensPosition = builder.lensPosition.select(LensPosition.ALL);
        if (view != null) {
            view.setScaleType(builder.scaleType);
        }
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    public void start() {
        if (lensPosition == null) {
            if (errorListener != null) {
                errorListener.onError(new CameraException("No camera found for the selected lens position"));
            }
            return;
        }
        started = true;
    }

    public void stop() {
        started = false;
    }

    public LensPosition getLensPosition() {
        return lensPosition;
    }

    /**
     * The configuration argument is ignored here, while the library applies it to the camera it
     * switches to.
     */
    public void switchTo(LensPositionSelector selector, CameraConfiguration configuration) {
        lensPosition = selector.select(LensPosition.ALL);
    }

    public PhotoResult takePicture() {
        if (!started) {
            CameraException error = new CameraException("Camera is not started");
            if (errorListener != null) {
                errorListener.onError(error);
            }
            return PhotoResult.failed(error);
        }
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return PhotoResult.of(frame, 0);
    }

    public static class FotoapparatBuilder {
        private final Context context;
        private CameraView view;
        private ScaleType scaleType = ScaleType.CenterCrop;
        private LensPositionSelector lensPosition = io.fotoapparat.selector.LensPositionSelectorsKt.back();
        private CameraErrorListener errorListener;

        FotoapparatBuilder(Context context) {
            this.context = context;
        }

        public FotoapparatBuilder into(CameraView view) {
            this.view = view;
            return this;
        }

        public FotoapparatBuilder previewScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public FotoapparatBuilder lensPosition(LensPositionSelector selector) {
            this.lensPosition = selector;
            return this;
        }

        public FotoapparatBuilder cameraErrorCallback(CameraErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(this);
        }
    }
}
