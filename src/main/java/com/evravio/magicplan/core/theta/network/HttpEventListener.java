package com.evravio.magicplan.core.theta.network;

/**
 * Follows a capture started with {@link HttpConnector#takePicture(HttpEventListener)}.
 */
public interface HttpEventListener {
    /** Each status check of the running capture; true once the camera has stored a new file. */
    void onCheckStatus(boolean isObjectAdded);

    /** The id (file URI) of the file the capture stored. */
    void onObjectChanged(String latestCapturedFileId);

    /** The capture ended. */
    void onCompleted();

    /** The capture failed. */
    void onError(String stackTrace);
}
