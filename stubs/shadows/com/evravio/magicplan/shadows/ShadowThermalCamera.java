// Stand-in, under Robolectric, for the thermal SDK's native camera and image engine
// (libatlas_native, a device's library, not here). The camera is the FLIR ONE on USB that
// ShadowDiscoveryFactory finds: it connects, offers one thermal stream and, while streaming, sends
// a frame every ~111 ms on the main looper. Its sensor sees a 160x120 scene in degrees Celsius: a
// background of 20.0 + 0.01 * x, and a warm object at OBJECT (40x40 pixels) whose temperature is
// 35.0 + 0.1 * the frame number. The streamer's thermal image is the newest frame taken by
// update(); its spot and box measurements are computed from that frame's values, and getImage()
// renders them as grey levels between the frame's minimum and maximum. Palette and fusion mode are
// only kept. A temperature prints as its value to one decimal and its unit, e.g. "35.1 °C".
package com.evravio.magicplan.shadows;

import android.os.Handler;
import android.os.Looper;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.image.ImageBase;
import com.zentetor.thermalsdk.image.JavaImageBuffer;
import com.zentetor.thermalsdk.image.Point;
import com.zentetor.thermalsdk.image.Rectangle;
import com.zentetor.thermalsdk.image.TemperatureUnit;
import com.zentetor.thermalsdk.image.ThermalImage;
import com.zentetor.thermalsdk.image.ThermalValue;
import com.zentetor.thermalsdk.image.fusion.Fusion;
import com.zentetor.thermalsdk.image.fusion.FusionMode;
import com.zentetor.thermalsdk.image.measurements.Guid;
import com.zentetor.thermalsdk.image.measurements.MeasurementCircle;
import com.zentetor.thermalsdk.image.measurements.MeasurementDelta;
import com.zentetor.thermalsdk.image.measurements.MeasurementLine;
import com.zentetor.thermalsdk.image.measurements.MeasurementRectangle;
import com.zentetor.thermalsdk.image.measurements.MeasurementReference;
import com.zentetor.thermalsdk.image.measurements.MeasurementShape;
import com.zentetor.thermalsdk.image.measurements.MeasurementShapeCollection;
import com.zentetor.thermalsdk.image.measurements.MeasurementSpot;
import com.zentetor.thermalsdk.image.palettes.Palette;
import com.zentetor.thermalsdk.image.palettes.PaletteManager;
import com.zentetor.thermalsdk.live.Camera;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.ConnectParameters;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.connectivity.ConnectionStatusListener;
import com.zentetor.thermalsdk.live.remote.OnReceived;
import com.zentetor.thermalsdk.live.remote.OnRemoteError;
import com.zentetor.thermalsdk.live.streaming.Stream;
import com.zentetor.thermalsdk.live.streaming.ThermalStreamer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Simulates the camera, its stream, the streamer, images and measurement shapes as state in static
 * maps, keyed by handles from one shared counter; the shadowed SDK objects hand those handles back
 * to their native methods. A camera must connect before it has a stream or can start streaming,
 * since connecting is what creates the stream. While it streams, a runnable on the main looper
 * counts frames, calls the frame callback with null and posts itself again. A streamer's image
 * values change only when nativeUpdate copies sceneAt for the current frame count, so reads in
 * between see the previous frame. Spot and rectangle shapes are keyed by Guid and keep a position
 * and size on their image, and their readings are taken from the image values at the moment they
 * are asked for. The resetter clears every map and cancels pending frame callbacks, but it does
 * not reset the handle counter.
 */
public final class ShadowThermalCamera {

    public static final int WIDTH = 160;
    public static final int HEIGHT = 120;
    public static final Rectangle OBJECT = new Rectangle(60, 40, 40, 40);
    public static final long FRAME_INTERVAL_MS = 111;

    private static final Map<Long, CameraState> cameras = new HashMap<>();
    private static final Map<Long, StreamState> streams = new HashMap<>();
    private static final Map<Long, StreamerState> streamers = new HashMap<>();
    private static final Map<Long, ImageState> images = new HashMap<>();
    private static final Map<Guid, ShapeState> shapes = new HashMap<>();
    private static long nextHandle = 1;

    private ShadowThermalCamera() {
    }

    /** The sensor's value at a pixel of a frame. */
    public static double sceneAt(int x, int y, int frame) {
        boolean onObject = x >= OBJECT.x && x < OBJECT.x + OBJECT.width
                && y >= OBJECT.y && y < OBJECT.y + OBJECT.height;
        return onObject ? 35.0 + 0.1 * frame : 20.0 + 0.01 * x;
    }

    private static void resetAll() {
        for (StreamState stream : streams.values()) {
            stream.handler.removeCallbacksAndMessages(null);
        }
        cameras.clear();
        streams.clear();
        streamers.clear();
        images.clear();
        shapes.clear();
    }

    private static final class CameraState {
        boolean connected;
        Stream stream;
    }

    private static final class StreamState {
        final CameraState camera;
        final Handler handler = new Handler(Looper.getMainLooper());
        boolean streaming;
        int frames;

        StreamState(CameraState camera) {
            this.camera = camera;
        }
    }

    private static final class StreamerState {
        final StreamState stream;
        final ImageState image = new ImageState();
        ThermalImage thermalImage;

        StreamerState(StreamState stream) {
            this.stream = stream;
        }
    }

    private static final class ImageState {
        final double[] values = new double[WIDTH * HEIGHT];
        final List<ShapeState> shapes = new ArrayList<>();
        Palette palette;
        FusionMode fusionMode;
        Fusion fusion;
        MeasurementShapeCollection measurements;

        double at(int x, int y) {
            return values[y * WIDTH + x];
        }

        boolean contains(int x, int y) {
            return x >= 0 && y >= 0 && x < WIDTH && y < HEIGHT;
        }
    }

    private static final class ShapeState {
        final MeasurementShape shape;
        final ImageState image;
        int x;
        int y;
        int width;
        int height;

        ShapeState(MeasurementShape shape, ImageState image, int x, int y, int width, int height) {
            this.shape = shape;
            this.image = image;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        /** Extreme (hottest when sign is 1, coldest when -1) pixel of the shape's area. */
        Point extreme(int sign) {
            Point best = new Point(x, y);
            for (int j = y; j < y + height; j++) {
                for (int i = x; i < x + width; i++) {
                    if (sign * image.at(i, j) > sign * image.at(best.x, best.y)) {
                        best = new Point(i, j);
                    }
                }
            }
            return best;
        }

        double average() {
            double sum = 0;
            for (int j = y; j < y + height; j++) {
                for (int i = x; i < x + width; i++) {
                    sum += image.at(i, j);
                }
            }
            return sum / (width * height);
        }

        void moveTo(int newX, int newY) {
            if (newX < 0 || newY < 0 || newX + width > WIDTH || newY + height > HEIGHT) {
                throw new IllegalArgumentException("Measurement would be outside the image");
            }
            x = newX;
            y = newY;
        }
    }

    private static ThermalValue celsius(double value) {
        return new ThermalValue(value, TemperatureUnit.CELSIUS);
    }

    private static ImageState imageOf(ImageBase image) {
        long pointer = ReflectionHelpers.getField(image, "mNativeObjectPointer");
        return images.get(pointer);
    }

    private static ShapeState shape(Guid guid) {
        return shapes.get(guid);
    }

    private static <T extends MeasurementShape> T newShape(Class<T> type, ImageState image, int x, int y, int width, int height) {
        T shape = ReflectionHelpers.callConstructor(type);
        Guid guid = new Guid("shape-" + nextHandle++);
        ReflectionHelpers.setField(MeasurementShape.class, shape, "mIdentity", guid);
        ShapeState state = new ShapeState(shape, image, x, y, width, height);
        shapes.put(guid, state);
        image.shapes.add(state);
        return shape;
    }

    @SuppressWarnings("unchecked")
    private static <T> T[] shapesOf(ImageState image, Class<T> type, T[] empty) {
        List<T> found = new ArrayList<>();
        for (ShapeState state : image.shapes) {
            if (type.isInstance(state.shape)) {
                found.add((T) state.shape);
            }
        }
        return found.toArray(empty);
    }

    @Implements(Camera.class)
    public static class ShadowCamera {
        @Resetter
        public static void reset() {
            resetAll();
        }

        @Implementation
        protected static long nativeCreate() {
            long handle = nextHandle++;
            cameras.put(handle, new CameraState());
            return handle;
        }

        @Implementation
        protected static void nativeConnect(long instance, Identity identity, ConnectionStatusListener listener,
                                            ConnectParameters parameters) throws IOException {
            // Only the plugged-in USB camera answers.
            if (identity.communicationInterface != CommunicationInterface.USB) {
                throw new IOException("No camera answers at " + identity);
            }
            CameraState camera = cameras.get(instance);
            camera.connected = true;
            long streamHandle = nextHandle++;
            streams.put(streamHandle, new StreamState(camera));
            camera.stream = ReflectionHelpers.callConstructor(Stream.class, ClassParameter.from(long.class, streamHandle));
        }

        @Implementation
        protected static boolean nativeIsConnected(long instance) {
            return cameras.get(instance).connected;
        }

        @Implementation
        protected static Stream[] nativeGetStreams(long instance) {
            CameraState camera = cameras.get(instance);
            return camera.connected ? new Stream[]{camera.stream} : new Stream[0];
        }

        @Implementation
        protected static void nativeDisconnect(long instance) {
            CameraState camera = cameras.get(instance);
            for (StreamState stream : streams.values()) {
                if (stream.camera == camera) {
                    stream.streaming = false;
                    stream.handler.removeCallbacksAndMessages(null);
                }
            }
            camera.connected = false;
        }
    }

    @Implements(Stream.class)
    public static class ShadowStream {
        @Implementation
        protected static boolean nativeIsThermal(long instance) {
            return true;
        }

        @Implementation
        protected static boolean nativeIsStreaming(long instance) {
            return streams.get(instance).streaming;
        }

        @Implementation
        protected static void nativeStart(long instance, OnReceived<Void> onFrame, OnRemoteError onError) {
            StreamState stream = streams.get(instance);
            if (!stream.camera.connected) {
                onError.onRemoteError(ReflectionHelpers.callConstructor(ErrorCode.class,
                        ClassParameter.from(int.class, 1), ClassParameter.from(long.class, 0L)));
                return;
            }
            stream.streaming = true;
            stream.handler.post(new Runnable() {
                @Override
                public void run() {
                    stream.frames++;
                    onFrame.onReceived(null);
                    stream.handler.postDelayed(this, FRAME_INTERVAL_MS);
                }
            });
        }

        @Implementation
        protected static void nativeStop(long instance) {
            StreamState stream = streams.get(instance);
            stream.streaming = false;
            stream.handler.removeCallbacksAndMessages(null);
        }
    }

    @Implements(ThermalStreamer.class)
    public static class ShadowThermalStreamer {
        @Implementation
        protected static long nativeCreate(Stream stream) {
            long streamHandle = ReflectionHelpers.getField(stream, "mNativeInstance");
            long handle = nextHandle++;
            StreamerState streamer = new StreamerState(streams.get(streamHandle));
            long imageHandle = nextHandle++;
            images.put(imageHandle, streamer.image);
            streamer.thermalImage = ReflectionHelpers.callConstructor(ThermalImage.class,
                    ClassParameter.from(long.class, imageHandle), ClassParameter.from(boolean.class, false));
            streamers.put(handle, streamer);
            return handle;
        }

        @Implementation
        protected static void nativeUpdate(long instance) {
            StreamerState streamer = streamers.get(instance);
            int frame = streamer.stream.frames;
            for (int y = 0; y < HEIGHT; y++) {
                for (int x = 0; x < WIDTH; x++) {
                    streamer.image.values[y * WIDTH + x] = sceneAt(x, y, frame);
                }
            }
        }

        @Implementation
        protected static ThermalImage nativeGetThermalImage(long instance) {
            return streamers.get(instance).thermalImage;
        }

        @Implementation
        protected static JavaImageBuffer nativeGetImage(long instance) {
            double[] values = streamers.get(instance).image.values;
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            for (double value : values) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
            byte[] pixels = new byte[values.length * 4];
            for (int i = 0; i < values.length; i++) {
                int grey = max > min ? (int) Math.round(255 * (values[i] - min) / (max - min)) : 0;
                pixels[i * 4] = (byte) grey;
                pixels[i * 4 + 1] = (byte) grey;
                pixels[i * 4 + 2] = (byte) grey;
                pixels[i * 4 + 3] = (byte) 255;
            }
            return new JavaImageBuffer.Builder().format(JavaImageBuffer.Format.RGBA_8888).pixelBuffer(pixels)
                    .width(WIDTH).height(HEIGHT).stride(WIDTH * 4).build();
        }
    }

    @Implements(ImageBase.class)
    public static class ShadowImageBase {
        @Implementation
        protected int getWidthNative() {
            // Every image reports 160 pixels wide in this stub, whatever it holds, whereas the SDK
            // reports the image's own width.
            return WIDTH;
        }

        @Implementation
        protected int getHeightNative() {
            // Every image reports 120 pixels high here, whereas the SDK reports the image's own
            // height.
            return HEIGHT;
        }
    }

    @Implements(ThermalImage.class)
    public static class ShadowThermalImage {
        @RealObject
        private ThermalImage realImage;

        @Implementation
        protected Fusion getFusion() {
            ImageState image = imageOf(realImage);
            if (image.fusion == null) {
                image.fusion = ReflectionHelpers.callConstructor(Fusion.class,
                        ClassParameter.from(ThermalImage.class, realImage));
            }
            return image.fusion;
        }

        @Implementation
        protected Palette getPalette() {
            return imageOf(realImage).palette;
        }

        @Implementation
        protected void setPalette(Palette palette) {
            imageOf(realImage).palette = palette;
        }

        @Implementation
        protected MeasurementShapeCollection getMeasurementsNative() {
            ImageState image = imageOf(realImage);
            if (image.measurements == null) {
                image.measurements = ReflectionHelpers.callConstructor(MeasurementShapeCollection.class);
                ReflectionHelpers.setField(image.measurements, "mThermalImage", realImage);
            }
            return image.measurements;
        }

        @Implementation
        protected ThermalValue getValueAtNative(Point point) {
            ImageState image = imageOf(realImage);
            if (!image.contains(point.x, point.y)) {
                throw new IllegalArgumentException("Point outside the image: " + point);
            }
            return celsius(image.at(point.x, point.y));
        }
    }

    @Implements(Fusion.class)
    public static class ShadowFusion {
        @RealObject
        private Fusion realFusion;

        private ImageState image() {
            return imageOf(ReflectionHelpers.<ThermalImage>getField(realFusion, "mThermalImage"));
        }

        @Implementation
        protected void setFusionMode(FusionMode mode) {
            image().fusionMode = mode;
        }

        @Implementation
        protected FusionMode getCurrentFusionMode() {
            return image().fusionMode;
        }
    }

    @Implements(PaletteManager.class)
    public static class ShadowPaletteManager {
        @Implementation
        protected static Palette[] nativeGetDefaultPalettes() {
            // Only these two default palettes exist in this stub; the SDK's default list is
            // longer.
            Palette[] palettes = new Palette[2];
            String[] names = {"iron", "gray"};
            for (int i = 0; i < names.length; i++) {
                palettes[i] = ReflectionHelpers.callConstructor(Palette.class,
                        ClassParameter.from(String.class, names[i]), ClassParameter.from(boolean.class, false));
            }
            return palettes;
        }
    }

    @Implements(MeasurementShapeCollection.class)
    public static class ShadowMeasurementShapeCollection {
        @RealObject
        private MeasurementShapeCollection realCollection;

        private ImageState image() {
            return imageOf(ReflectionHelpers.<ThermalImage>getField(realCollection, "mThermalImage"));
        }

        @Implementation
        protected void addMeasurementSpotNative(int x, int y) {
            if (!image().contains(x, y)) {
                throw new IllegalArgumentException("Spot outside the image");
            }
            newShape(MeasurementSpot.class, image(), x, y, 1, 1);
        }

        @Implementation
        protected void addMeasurementRectangleNative(int x, int y, int width, int height) {
            if (width <= 0 || height <= 0 || !image().contains(x, y) || !image().contains(x + width - 1, y + height - 1)) {
                throw new IllegalArgumentException("Rectangle outside the image");
            }
            newShape(MeasurementRectangle.class, image(), x, y, width, height);
        }

        @Implementation
        protected MeasurementSpot[] getMeasurementSpotsNative() {
            return shapesOf(image(), MeasurementSpot.class, new MeasurementSpot[0]);
        }

        @Implementation
        protected MeasurementRectangle[] getMeasurementRectanglesNative() {
            return shapesOf(image(), MeasurementRectangle.class, new MeasurementRectangle[0]);
        }

        @Implementation
        protected MeasurementCircle[] getMeasurementCirclesNative() {
            // Circles, lines, deltas and references always come back empty here, because the stub
            // never records shapes of those kinds, whereas the SDK returns the shapes of that kind
            // that are on the image.
            return new MeasurementCircle[0];
        }

        @Implementation
        protected MeasurementLine[] getMeasurementLinesNative() {
            return new MeasurementLine[0];
        }

        @Implementation
        protected MeasurementDelta[] getMeasurementDeltasNative() {
            return new MeasurementDelta[0];
        }

        @Implementation
        protected MeasurementReference[] getMeasurementReferencesNative() {
            return new MeasurementReference[0];
        }

        @Implementation
        protected void removeShapeNative(Guid guid, int shapeType) {
            ShapeState state = shapes.remove(guid);
            if (state != null) {
                state.image.shapes.remove(state);
            }
        }

        @Implementation
        protected boolean containsNative(Guid guid, int shapeType) {
            ShapeState state = shapes.get(guid);
            return state != null && state.image == image();
        }

        @Implementation
        protected int sizeNative() {
            return image().shapes.size();
        }
    }

    @Implements(MeasurementSpot.class)
    public static class ShadowMeasurementSpot {
        @Implementation
        protected Point getPositionNative(Guid id) {
            ShapeState state = shape(id);
            return state != null ? new Point(state.x, state.y) : null;
        }

        @Implementation
        protected void moveToNative(Guid id, int x, int y) {
            shape(id).moveTo(x, y);
        }

        @Implementation
        protected ThermalValue getThermalValueNative(Guid id) {
            ShapeState state = shape(id);
            return celsius(state.image.at(state.x, state.y));
        }
    }

    @Implements(MeasurementRectangle.class)
    public static class ShadowMeasurementRectangle {
        @Implementation
        protected Rectangle getRectangleNative(Guid guid) {
            ShapeState state = shape(guid);
            return state != null ? new Rectangle(state.x, state.y, state.width, state.height) : null;
        }

        @Implementation
        protected void moveToNative(Guid guid, int newPositionX, int newPositionY) {
            shape(guid).moveTo(newPositionX, newPositionY);
        }

        @Implementation
        protected ThermalValue getMinNative(Guid guid) {
            Point coldest = shape(guid).extreme(-1);
            return celsius(shape(guid).image.at(coldest.x, coldest.y));
        }

        @Implementation
        protected ThermalValue getMaxNative(Guid guid) {
            Point hottest = shape(guid).extreme(1);
            return celsius(shape(guid).image.at(hottest.x, hottest.y));
        }

        @Implementation
        protected ThermalValue getAverageNative(Guid guid) {
            return celsius(shape(guid).average());
        }

        @Implementation
        protected Point getColdSpotNative(Guid guid) {
            return shape(guid).extreme(-1);
        }

        @Implementation
        protected Point getHotSpotNative(Guid guid) {
            return shape(guid).extreme(1);
        }
    }

    @Implements(ThermalValue.class)
    public static class ShadowThermalValue {
        @RealObject
        private ThermalValue realValue;

        @Implementation
        protected String formatValue() {
            String unit = realValue.unit == TemperatureUnit.CELSIUS ? "°C"
                    : realValue.unit == TemperatureUnit.FAHRENHEIT ? "°F" : "K";
            return String.format(Locale.US, "%.1f %s", realValue.value, unit);
        }
    }

    // --- the SDK's log level (ThermalSdkAndroid.init asks it each time the camera screen opens): the level set is kept, none until one is ---
    @Implements(com.zentetor.thermalsdk.log.ThermalLog.class)
    public static class ShadowThermalLog {
        private static com.zentetor.thermalsdk.log.ThermalLog.LogLevel level = com.zentetor.thermalsdk.log.ThermalLog.LogLevel.NONE;

        @Implementation
        protected static void nativeSetLogLevel(com.zentetor.thermalsdk.log.ThermalLog.LogLevel logLevel) {
            level = logLevel;
        }

        @Implementation
        protected static com.zentetor.thermalsdk.log.ThermalLog.LogLevel nativeGetLogLevel() {
            return level;
        }
    }
}
