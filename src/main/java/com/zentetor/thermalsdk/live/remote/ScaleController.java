/*
 * Exposes two boolean scale settings of a connected camera, autoAdjust and active, as property
 * objects whose methods forward straight to native methods that take no instance id. Only
 * autoAdjust overrides subscribe and unsubscribe for change callbacks; active offers reads and
 * writes alone. A new wrapper is created on each accessor call.
 */
package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Camera;

public final class ScaleController {
    private Camera mCamera;

    /**
     * Private, so no code outside this class can construct a controller with new.
     */
    private ScaleController()
    {
    }

    /**
     * Full Property: subscribe hands onReceived to native code and returns its ErrorCode, and
     * unsubscribe takes no argument, so it names no callback to drop.
     */
    public final Property<Boolean> autoAdjust()
    {
        return new Property<Boolean>() {
            @Override
            public boolean isAvailable() {
                return nativeAutoAdjustIsAvailable();
            }

            @Override
            public void get(OnReceived<Boolean> onReceived, OnRemoteError onError) {
                nativeAutoAdjustGet(onReceived, onError);
            }

            @Override
            public Boolean getSync() {
                // The native boolean is autoboxed, so this never returns null.
                return nativeAutoAdjustGetSync();
            }

            @Override
            public void set(Boolean param, OnCompletion onCompletion, OnRemoteError onError) {
                // param is unboxed to boolean, so a null Boolean throws NullPointerException
                // before the native call.
                nativeAutoAdjustSet(param, onCompletion, onError);
            }

            @Override
            public ErrorCode setSync(Boolean param) {
                return nativeAutoAdjustSetSync(param);
            }

            @Override
            public ErrorCode subscribe(OnReceived<Boolean> onReceived) {
                return nativeAutoAdjustSubscribe(onReceived);
            }

            @Override
            public void unsubscribe() {
                nativeAutoAdjustUnsubscribe();
            }
        };
    }

    /**
     * Read-write but without subscribe overrides, unlike autoAdjust().
     */
    public final Property<Boolean> active()
    {
        return new PropertyNonsubscribable<Boolean>() {
            @Override
            public boolean isAvailable() {
                return nativeActiveIsAvailable();
            }

            @Override
            public void get(OnReceived<Boolean> onReceived, OnRemoteError onError) {
                nativeActiveGet(onReceived, onError);
            }

            @Override
            public Boolean getSync() {
                return nativeActiveGetSync();
            }

            @Override
            public void set(Boolean param, OnCompletion onCompletion, OnRemoteError onError) {
                // Same unboxing rule as autoAdjust: a null param throws NullPointerException.
                nativeActiveSet(param, onCompletion, onError);
            }

            @Override
            public ErrorCode setSync(Boolean param) {
                return nativeActiveSetSync(param);
            }
        };
    }

    /**
     * None of these native methods take an id, in contrast to the per-shape classes.
     */
    private native boolean nativeAutoAdjustIsAvailable();
    private native void nativeAutoAdjustGet(OnReceived<Boolean> onReceived, OnRemoteError onError);
    private native boolean nativeAutoAdjustGetSync();
    private native void nativeAutoAdjustSet(boolean param, OnCompletion onCompletion, OnRemoteError onError);
    private native ErrorCode nativeAutoAdjustSetSync(boolean param);
    private native ErrorCode nativeAutoAdjustSubscribe(OnReceived<Boolean> onReceived);
    private native void nativeAutoAdjustUnsubscribe();

    private native boolean nativeActiveIsAvailable();
    private native void nativeActiveGet(OnReceived<Boolean> onReceived, OnRemoteError onError);
    private native boolean nativeActiveGetSync();
    private native void nativeActiveSet(boolean param, OnCompletion onCompletion, OnRemoteError onError);
    private native ErrorCode nativeActiveSetSync(boolean param);
}
