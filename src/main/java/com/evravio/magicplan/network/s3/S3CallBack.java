/*
 * Receives the outcome of an S3 download task: a result object on success, or an exception.
 */
package com.evravio.magicplan.network.s3;

public interface S3CallBack {
    void onSuccess(Object object);

    void onError(Exception error);
}
