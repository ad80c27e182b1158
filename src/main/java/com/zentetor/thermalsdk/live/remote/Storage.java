/*
 * Exposes storage features of a connected camera: a snapshot command, read-only lookups of the
 * image store and base path, and a read-only, subscribable view of the last stored image. Each
 * accessor builds a new anonymous wrapper whose methods forward directly to native methods without
 * an id. snapshot and lastStoredImage both produce LastStoredImageRequest, so a capture result and
 * a last-image notification share one type.
 */
package com.zentetor.thermalsdk.live.remote;

import com.zentetor.thermalsdk.ErrorCode;
import com.zentetor.thermalsdk.live.Camera;

public final class Storage {
    private Camera mCamera;

    /**
     * Private, so instances cannot be created with new from outside this class.
     */
    private Storage() {
    }

    /**
     * A Command rather than a Property: execute delivers the resulting LastStoredImageRequest to
     * onReceived or a failure to onError, while executeSync returns it directly.
     */
    public final Command<LastStoredImageRequest> snapshot() {
        return new Command<LastStoredImageRequest>() {
            @Override
            public boolean isAvailable() {
                return nativeSnapshotIsAvailable();
            }

            @Override
            public void execute(OnReceived<LastStoredImageRequest> onReceived, OnRemoteError onError) {
                nativeSnapshotExecute(onReceived, onError);
            }

            @Override
            public LastStoredImageRequest executeSync() {
                return nativeSnapshotExecuteSync();
            }
        };
    }

    /**
     * Read-only and without subscribe overrides; only get, getSync and isAvailable reach native
     * code.
     */
    public final Property<Request> imagesStorage() {
        return new PropertyNonsubscribableAndReadOnly<Request>() {
            @Override
            public boolean isAvailable() {
                return nativeImagesStorageIsAvailable();
            }

            @Override
            public void get(OnReceived<Request> onReceived, OnRemoteError onError) {
                nativeImagesStorageGet(onReceived, onError);
            }

            @Override
            public Request getSync() {
                return nativeImagesStorageGetSync();
            }
        };
    }

    /**
     * The only storage value here that overrides subscribe and unsubscribe; subscribe returns the
     * native ErrorCode, and unsubscribe takes no argument, so it names no callback to remove.
     */
    public final Property<LastStoredImageRequest> lastStoredImage() {
        return new PropertyReadOnly<LastStoredImageRequest>() {
            @Override
            public boolean isAvailable() {
                return nativeLastStoredImageIsAvailable();
            }

            @Override
            public void get(OnReceived<LastStoredImageRequest> onReceived, OnRemoteError onError) {
                nativeLastStoredImageGet(onReceived, onError);
            }

            @Override
            public LastStoredImageRequest getSync() {
                return nativeLastStoredImageGetSync();
            }

            @Override
            public ErrorCode subscribe(OnReceived<LastStoredImageRequest> onReceived) {
                return nativeLastStoredImageSubscribe(onReceived);
            }

            @Override
            public void unsubscribe() {
                nativeLastStoredImageUnsubscribe();
            }
        };
    }

    /**
     * Same read-only, non-subscribable pattern as imagesStorage(), also yielding a Request.
     */
    public final Property<Request> basePathStorage()
    {
        return new PropertyNonsubscribableAndReadOnly<Request>() {
            @Override
            public boolean isAvailable() {
                return nativeBasePathStorageIsAvailable();
            }

            @Override
            public void get(OnReceived<Request> onReceived, OnRemoteError onError) {
                nativeBasePathStorageGet(onReceived, onError);
            }

            @Override
            public Request getSync() {
                return nativeBasePathStorageGetSync();
            }
        };
    }

    /**
     * Native callbacks use the same OnReceived and OnRemoteError pair as the wrappers, in the same
     * order.
     */
    private native void nativeLastStoredImageGet(OnReceived<LastStoredImageRequest> received, OnRemoteError e);
    private native LastStoredImageRequest nativeLastStoredImageGetSync();
    private native boolean nativeLastStoredImageIsAvailable();
    private native ErrorCode nativeLastStoredImageSubscribe(OnReceived<LastStoredImageRequest> received);
    private native void nativeLastStoredImageUnsubscribe();

    private native boolean nativeBasePathStorageIsAvailable();
    private native void nativeBasePathStorageGet(OnReceived<Request> received, OnRemoteError e);
    private native Request nativeBasePathStorageGetSync();


    /**
     * The snapshot natives mirror execute and executeSync, and both produce
     * LastStoredImageRequest.
     */
    private native boolean nativeSnapshotIsAvailable();
    private native void nativeSnapshotExecute(OnReceived<LastStoredImageRequest> received, OnRemoteError e);
    private native LastStoredImageRequest nativeSnapshotExecuteSync();
    private native boolean nativeImagesStorageIsAvailable();
    private native void nativeImagesStorageGet(OnReceived<Request> received, OnRemoteError e);
    private native Request nativeImagesStorageGetSync();
}
