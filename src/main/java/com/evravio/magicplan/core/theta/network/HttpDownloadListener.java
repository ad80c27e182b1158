package com.evravio.magicplan.core.theta.network;

/**
 * Follows a download from the camera.
 */
public interface HttpDownloadListener {
    void onTotalSize(long sizeInBytes);

    void onDataReceived(int sizeInBytes);
}
