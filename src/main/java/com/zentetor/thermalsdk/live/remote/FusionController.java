package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.image.Rectangle;
import com.zentetor.thermalsdk.image.ThermalValue;
import com.zentetor.thermalsdk.live.Camera;
import com.zentetor.thermalsdk.utils.Pair;

import java.util.ArrayList;

/**
 * Remote control of the camera's fusion settings.
 */
public final class FusionController {

    /**
     * The channel shown by the camera.
     */
    public enum ChannelType {
        /**
         * These constants are passed to and returned from native calls unchanged. FUSION here is a
         * separate constant from DisplayMode.FUSION.
         */
        IR,
        VISUAL,
        FUSION
    }

    /**
     * The display modes of the camera.
     */
    public enum DisplayMode {
        /**
         * NONE is an ordinary constant and is not the same as getting no result back.
         */
        NONE,
        FUSION,
        PIP,
        MSX,
        DIGITAL,
        DIFF,
        BLENDING,
    }

    /**
     * The span levels of the fusion.
     */
    public enum FusionSpanLevel {
        /**
         * IR here is unrelated to ChannelType.IR. The two enums share a name but nothing in this
         * class converts between them.
         */
        DC,
        IR,
        THERMAL_FUSION
    }

    private Camera mCamera;

    /**
     * A iSetting that controls the mode of which channel to show.
     * The Property is subscribable.
     *
     * Create a OnAllReceived to get the information;
     * <pre><code>
     *  OnAllReceived<ChannelType> onReceived = new OnAllReceived<ChannelType>(){
     *      ErrorCode errorCode;
     *      public void received(ChannelType channelType){
     *          mChannelType = channelType;
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     * </code></pre>
     *
     * Example for setting the api mode.
     * <pre><code>
     *  OnCompletion onCompletion = new OnCompletion() {
     *      boolean ok;
     *      public void success() {
     *          ok = true;
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     *
     * fusionController.activeChannel().set(type, onCompletion, onRemoteError);
     * </code></pre>
     *
     */
    public final Property<ChannelType> activeChannel() {
        // This is the only property in this class built on the full Property type, so only it
        // offers subscribe and unsubscribe. Each call makes a new wrapper that holds no state of
        // its own, so wrappers from separate calls act on the same setting.
        return new Property<ChannelType>() {
            @Override
            public boolean isAvailable() {
                return nativeActiveChannelIsAvailable();
            }
            @Override
            public void get(OnReceived<ChannelType> onReceived, OnRemoteError onError) {
                nativeActiveChannelGet(onReceived, onError);
            }
            @Override
            public ChannelType getSync() {
                return nativeActiveChannelGetSync();
            }
            @Override
            public void set(ChannelType value, OnCompletion onCompletion, OnRemoteError onError) {
                nativeActiveChannelSet(value, onCompletion, onError);
            }
            @Override
            public ErrorCode setSync(ChannelType value) {
                return nativeActiveChannelSetSync(value);
            }
            @Override
            public ErrorCode subscribe(OnReceived<ChannelType> onReceived) {
                // The outcome comes back as the returned ErrorCode, not through an OnRemoteError,
                // so check it before counting on updates.
                return nativeActiveChannelSubscribe(onReceived);
            }
            @Override
            public void unsubscribe() {
                // This takes no listener, so it cannot single out one callback that was passed to
                // subscribe.
                nativeActiveChannelUnsubscribe();
            }

        };
    }
    /**
     * These native methods take no camera or handle argument. Each one is an instance method, so
     * the native side receives this controller as its target.
     */
    private native boolean nativeActiveChannelIsAvailable();
    private native void nativeActiveChannelGet(OnReceived<ChannelType> onReceived, OnRemoteError onError);
    private native ChannelType nativeActiveChannelGetSync();
    private native void nativeActiveChannelSet(ChannelType value, OnCompletion onCompletion, OnRemoteError onError);
    private native ErrorCode nativeActiveChannelSetSync(ChannelType value);
    private native ErrorCode nativeActiveChannelSubscribe(OnReceived<ChannelType> onReceived);
    private native void nativeActiveChannelUnsubscribe();

    /**
     * A iSetting that contains the current DisplayModes the user can switch between.
     *
     * Create a OnAllReceived to get the information;
     * <pre><code>
     *  OnAllReceived<ArrayList<DisplayMode>> onReceived = new OnAllReceived<ArrayList<DisplayMode>>(){
     *      ErrorCode errorCode;
     *      public void received(ArrayList<DisplayMode> displayModes){
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     * </code></pre>
     */
    public final Property<ArrayList<DisplayMode>> validModes() {
        // This property is read-only and not subscribable. Only isAvailable, get and getSync are
        // overridden here; the other members come from the base class.
        return new PropertyNonsubscribableAndReadOnly<ArrayList<DisplayMode>>() {
            @Override
            public boolean isAvailable() {
                return nativeValidModesIsAvailable();
            }
            @Override
            public void get(OnReceived<ArrayList<DisplayMode>> onReceived, OnRemoteError onError) {
                nativeValidModesGet(onReceived, onError);
            }
            @Override
            public ArrayList<DisplayMode> getSync() {
                // The list is returned as the native side produced it; no copy is made here.
                return nativeValidModesGetSync();
            }
        };
    }
    private native boolean nativeValidModesIsAvailable();
    private native void nativeValidModesGet(OnReceived<ArrayList<DisplayMode>> onReceived, OnRemoteError onError);
    private native ArrayList<DisplayMode> nativeValidModesGetSync();

    /**
     * Check if the camera supports MSX.
     *
     * Create a OnAllReceived to get the information;
     * <pre><code>
     *  OnAllReceived<Boolean> onReceived = new OnAllReceived<Boolean>(){
     *      ErrorCode errorCode;
     *      public void received(Boolean msxSupported){
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     * </code></pre>
     */
    public final Property<Boolean> msxSupported() {
        return new PropertyNonsubscribableAndReadOnly<Boolean>() {
            @Override
            public boolean isAvailable() {
                return nativeMsxSupportedIsAvailable();
            }
            @Override
            public void get(OnReceived<Boolean> onReceived, OnRemoteError onError) {
                nativeMsxSupportedGet(onReceived, onError);
            }
            @Override
            public Boolean getSync() {
                // The native getter returns a primitive boolean, so autoboxing means getSync never
                // returns null.
                return nativeMsxSupportedGetSync();
            }
        };
    }
    private native boolean nativeMsxSupportedIsAvailable();
    private native void nativeMsxSupportedGet(OnReceived<Boolean> onReceived, OnRemoteError onError);
    private native boolean nativeMsxSupportedGetSync();

    /**
     * A iSetting that controls the position for the small visual image displayed in the special
     * PIP view between Visual and Thermal images.
     *
     * Create a OnAllReceived to get the information;
     * <pre><code>
     *   OnAllReceived<Rectangle> onReceived = new OnAllReceived<Rectangle>(){
     *        Rectangle mRectangle;
     *        ErrorCode errorCode;
     *        public void received(Rectangle camRes){
     *            mRectangle = camRes;
     *        }
     *        public void hasError(OnRemoteError onRemoteError){
     *            errorCode = onRemoteError.getError();
     *        }
     *  };
     * </code></pre>
     *
     * Example. to set Thermal size as PIPwindow.
     * <pre><code>
     *  Rectangle myWindow = new Rectangle(0,0,thermalCameraInfo.mCamRes.getX(),thermalCameraInfo.mCamRes.getY());
     *  fusionController.pipWindow().set(myWindow, onCompletion, onRemoteError);
     * </code></pre>
     *
     */
    public final Property<Rectangle> pipWindow() {
        // This property can be set but not subscribed to. Poll with get or getSync to see the
        // current window.
        return new PropertyNonsubscribable<Rectangle>() {
            @Override
            public boolean isAvailable() {
                return nativePipWindowIsAvailable();
            }
            @Override
            public void get(OnReceived<Rectangle> onReceived, OnRemoteError onError) {
                nativePipWindowGet(onReceived, onError);
            }
            @Override
            public Rectangle getSync() {
                return nativePipWindowGetSync();
            }
            @Override
            public void set(Rectangle value, OnCompletion onCompletion, OnRemoteError onError) {
                nativePipWindowSet(value, onCompletion, onError);
            }
            @Override
            public ErrorCode setSync(Rectangle value) {
                return nativePipWindowSetSync(value);
            }
        };
    }
    private native boolean nativePipWindowIsAvailable();
    private native void nativePipWindowGet(OnReceived<Rectangle> onReceived, OnRemoteError onError);
    private native Rectangle nativePipWindowGetSync();
    private native void nativePipWindowSet(Rectangle value, OnCompletion onCompletion, OnRemoteError onError);
    private native ErrorCode nativePipWindowSetSync(Rectangle value);

    /**
     * Check if the fusionAlwaysOn is active.
     *
     * Create a OnAllReceived to get the information;
     * <pre><code>
     *  OnAllReceived<Boolean> onReceived = new OnAllReceived<Boolean>(){
     *      ErrorCode errorCode;
     *      public void received(Boolean fusionAlwaysOn){
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     * </code></pre>
     */
    public final Property<Boolean> fusionAlwaysOn() {
        return new PropertyNonsubscribableAndReadOnly<Boolean>() {
            @Override
            public boolean isAvailable() {
                return nativeFusionAlwaysOnIsAvailable();
            }
            @Override
            public void get(OnReceived<Boolean> onReceived, OnRemoteError onError) {
                nativeFusionAlwaysOnGet(onReceived, onError);
            }
            @Override
            public Boolean getSync() {
                // The native getter returns a primitive boolean, so this getSync never returns
                // null either.
                return nativeFusionAlwaysOnGetSync();
            }
        };
    }
    private native boolean nativeFusionAlwaysOnIsAvailable();
    private native void nativeFusionAlwaysOnGet(OnReceived<Boolean> onReceived, OnRemoteError onError);
    private native boolean nativeFusionAlwaysOnGetSync();

    /**
     * A iSetting that contains the current DisplayModes the user is watching.
     *
     * Create a OnAllReceived to get the information;
     * <pre><code>
     *  OnAllReceived<DisplayMode> onReceived = new OnAllReceived<DisplayMode>(){
     *      ErrorCode errorCode;
     *      public void received(DisplayMode displayMode){
     *          mDisplayMode = displayMode;
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     * </code></pre>
     *
     * Example for setting the api mode.
     * <pre><code>
     *  OnCompletion onCompletion = new OnCompletion() {
     *      boolean ok;
     *      public void success() {
     *          ok = true;
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     *
     * fusionController.displayMode().set(type, onCompletion, onRemoteError);
     * </code></pre>
     *
     */
    public final Property<DisplayMode> displayMode() {
        // This property can be set but not subscribed to. A value given to set is forwarded as is,
        // so validModes() can be read first to choose a mode from that list.
        return new PropertyNonsubscribable<DisplayMode>() {
            @Override
            public boolean isAvailable() {
                return nativeDisplayModeIsAvailable();
            }
            @Override
            public void get(OnReceived<DisplayMode> onReceived, OnRemoteError onError) {
                nativeDisplayModeGet(onReceived, onError);
            }
            @Override
            public DisplayMode getSync() {
                return nativeDisplayModeGetSync();
            }
            @Override
            public void set(DisplayMode value, OnCompletion onCompletion, OnRemoteError onError) {
                nativeDisplayModeSet(value, onCompletion, onError);
            }
            @Override
            public ErrorCode setSync(DisplayMode value) {
                return nativeDisplayModeSetSync(value);
            }
        };
    }
    private native boolean nativeDisplayModeIsAvailable();
    private native void nativeDisplayModeGet(OnReceived<DisplayMode> onReceived, OnRemoteError onError);
    private native DisplayMode nativeDisplayModeGetSync();
    private native void nativeDisplayModeSet(DisplayMode value, OnCompletion onCompletion, OnRemoteError onError);
    private native ErrorCode nativeDisplayModeSetSync(DisplayMode value);

    /**
     * Current Fusion Span Level.
     *
     * Create a OnAllReceived to get the information;
     * <pre><code>
     *  OnAllReceived<FusionSpanLevel> onReceived = new OnAllReceived<FusionSpanLevel>(){
     *      ErrorCode errorCode;
     *      public void received(FusionSpanLevel v){
     *          mSpanLevel = v;
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     * </code></pre>
     *
     * Example for setting the properties.
     * <pre><code>
     *  OnCompletion onCompletion = new OnCompletion() {
     *      boolean ok;
     *      public void success() {
     *          ok = true;
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     *  fusionController.fusionSpanLevel().set(mSpanLevel, onCompletion, onRemoteError);
     * </code></pre>
     *
     */
    public final Property<FusionSpanLevel> fusionSpanLevel() {
        // The span level can be set and read but not subscribed to. Values go to native code
        // unchanged.
        return new PropertyNonsubscribable<FusionSpanLevel>() {
            @Override
            public boolean isAvailable() {
                return nativeFusionSpanLevelIsAvailable();
            }
            @Override
            public void get(OnReceived<FusionSpanLevel> onReceived, OnRemoteError onError) {
                nativeFusionSpanLevelGet(onReceived, onError);
            }
            @Override
            public FusionSpanLevel getSync() {
                return nativeFusionSpanLevelGetSync();
            }
            @Override
            public void set(FusionSpanLevel value, OnCompletion onCompletion, OnRemoteError onError) {
                nativeFusionSpanLevelSet(value, onCompletion, onError);
            }
            @Override
            public ErrorCode setSync(FusionSpanLevel value) {
                return nativeFusionSpanLevelSetSync(value);
            }
        };
    }
    private native boolean nativeFusionSpanLevelIsAvailable();
    private native void nativeFusionSpanLevelGet(OnReceived<FusionSpanLevel> onReceived, OnRemoteError onError);
    private native FusionSpanLevel nativeFusionSpanLevelGetSync();
    private native void nativeFusionSpanLevelSet(FusionSpanLevel value, OnCompletion onCompletion, OnRemoteError onError);
    private native ErrorCode nativeFusionSpanLevelSetSync(FusionSpanLevel value);

    /**
     * Current Fusion Temperature Range properties.
     * Pair<min, max>
     *
     * Example for setting the properties.
     * <pre><code>
     *  fusionController.fusionTemperatureRange().set(new Pair<>(low, high), onCompletion, onRemoteError);
     * </code></pre>
     *
     */
    public final Property<Pair<ThermalValue, ThermalValue>> fusionTemperatureRange() {
        // The pair holds (min, max) in that order. Both values are passed to native code as given,
        // and no ordering check is done here.
        return new PropertyNonsubscribable<Pair<ThermalValue, ThermalValue>>() {
            @Override
            public boolean isAvailable() {
                return nativeFusionTemperatureRangeIsAvailable();
            }
            @Override
            public void get(OnReceived<Pair<ThermalValue, ThermalValue>> onReceived, OnRemoteError onError) {
                nativeFusionTemperatureRangeGet(onReceived, onError);
            }
            @Override
            public Pair<ThermalValue, ThermalValue> getSync() {
                return nativeFusionTemperatureRangeGetSync();
            }
            @Override
            public void set(Pair<ThermalValue, ThermalValue> value, OnCompletion onCompletion, OnRemoteError onError) {
                nativeFusionTemperatureRangeSet(value, onCompletion, onError);
            }
            @Override
            public ErrorCode setSync(Pair<ThermalValue, ThermalValue> value) {
                return nativeFusionTemperatureRangeSetSync(value);
            }
        };
    }
    private native boolean nativeFusionTemperatureRangeIsAvailable();
    private native void nativeFusionTemperatureRangeGet(OnReceived<Pair<ThermalValue, ThermalValue>> onReceived, OnRemoteError onError);
    private native Pair<ThermalValue, ThermalValue> nativeFusionTemperatureRangeGetSync();
    private native void nativeFusionTemperatureRangeSet(Pair<ThermalValue, ThermalValue> value, OnCompletion onCompletion, OnRemoteError onError);
    private native ErrorCode nativeFusionTemperatureRangeSetSync(Pair<ThermalValue, ThermalValue> value);


    /**
     * Depending on the model and camera configuration distance information is retrieved from
     * one or multiple sensors. The algorithm used to calculate the distance value is normally
     * determined from the physical temperature unit. However, this ISetting always
     * reflect the actual setting for distance parallax calculation regardless of the physical
     * temperature unit used.
     *
     * Create a OnAllReceived to get the information;
     * <pre><code>
     *  OnAllReceived<Double> onReceived = new OnAllReceived<Double>(){
     *      ErrorCode errorCode;
     *      public void received(Double distance){
     *      }
     *      public void hasError(OnRemoteError onRemoteError){
     *          errorCode = onRemoteError.getError();
     *      }
     *  };
     * </code></pre>
     *
     * Example. to set the distance.
     * <pre><code>
     *  double myMeters = 0.5; // 0.5 meter
     *  fusionController.distance().set(myMeters, onCompletion, onRemoteError);
     * </code></pre>
     */
    public final Property<Double> distance() {
        // The value is in meters, as the example shows: 0.5 sets half a meter. The property can be
        // set but not subscribed to.
        return new PropertyNonsubscribable<Double>() {
            @Override
            public boolean isAvailable() {
                return nativeDistanceIsAvailable();
            }
            @Override
            public void get(OnReceived<Double> onReceived, OnRemoteError onError) {
                nativeDistanceGet(onReceived, onError);
            }
            @Override
            public Double getSync() {
                // The primitive double from native code is boxed, so getSync never returns null.
                return nativeDistanceGetSync();
            }
            @Override
            public void set(Double value, OnCompletion onCompletion, OnRemoteError onError) {
                // The Double is unboxed to fit the native double parameter. A null value therefore
                // throws NullPointerException before any native call, and neither onCompletion nor
                // onError runs.
                nativeDistanceSet(value, onCompletion, onError);
            }
            @Override
            public ErrorCode setSync(Double value) {
                // The same unboxing applies here, so setSync(null) throws instead of returning an
                // ErrorCode.
                return nativeDistanceSetSync(value);
            }
        };
    }
    private native boolean nativeDistanceIsAvailable();
    private native void nativeDistanceGet(OnReceived<Double> onReceived, OnRemoteError onError);
    /**
     * These are declared with a primitive double, while the Property interface works with the
     * boxed Double.
     */
    private native double nativeDistanceGetSync();
    private native void nativeDistanceSet(double value, OnCompletion onCompletion, OnRemoteError onError);
    private native ErrorCode nativeDistanceSetSync(double value);

    /**
     * The private constructor stops other Java classes from creating instances;
     * RemoteControl.getFusionController() hands them out.
     */
    private FusionController() {}

}
