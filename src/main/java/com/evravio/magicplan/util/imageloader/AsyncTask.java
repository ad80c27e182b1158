package com.evravio.magicplan.util.imageloader;

import java.util.concurrent.Executor;

/**
 * The image loader's background pool: work handed to THREAD_POOL_EXECUTOR runs on the platform
 * AsyncTask thread pool.
 */
public final class AsyncTask {

    public static final Executor THREAD_POOL_EXECUTOR = android.os.AsyncTask.THREAD_POOL_EXECUTOR;

    private AsyncTask() {
    }
}
