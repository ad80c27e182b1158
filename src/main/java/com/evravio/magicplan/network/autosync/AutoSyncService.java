/*
 * Uploads one file to S3 as a WorkManager job. startWork reads the plan id, task name, remote path
 * and local path from the input data, finds the matching item in the native helper, starts a
 * TransferUtility upload carrying the item's last-modified time, and records the transfer id under
 * the plan. The worker registers with EventBus on construction and unregisters when its future
 * settles, so cancel, pause and resume events from AutoSyncEngine reach it only while it runs.
 */
package com.evravio.magicplan.network.autosync;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.google.common.util.concurrent.ListenableFuture;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.swig.AutoSyncHelper;
import com.evravio.magicplan.core.swig.AutoSyncItem;
import com.evravio.magicplan.core.swig.AutoSyncUploadFileStatus;
import com.evravio.magicplan.core.swig.S3;
import com.evravio.magicplan.network.NetworkHelper;
import com.evravio.magicplan.network.autosync.events.AutoSyncCancelEvent;
import com.evravio.magicplan.network.autosync.events.AutoSyncPauseEvent;
import com.evravio.magicplan.network.autosync.events.AutoSyncResumeEvent;
import com.evravio.magicplan.network.s3.AutoSyncS3Client;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Worker that uploads one file to S3 through TransferUtility. Its future completes on transfer
 * completion (success), transfer error (retry), transfer cancel (failure), or a setup exception
 * (failure or retry).
 */
public class AutoSyncService extends ListenableWorker {

    public static final String INTENT_PLAN_ID = "planId";
    /**
     * Its value is the unique work name that AutoSyncEngine builds.
     */
    public static final String INTENT_TASK_ID = "uploadKey";
    public static final String INTENT_REMOTE_KEY = "key";
    public static final String INTENT_LOCAL_FILE = "file";
    public static final String INTENT_TRANSFER_OPERATION = "transferOperation";

    public static final String TRANSFER_OPERATION_UPLOAD = "upload";

    private final AutoSyncHelper autoSyncHelper = AutoSyncHelper.Get();

    /**
     * Built per worker from the shared S3 client, with the plans bucket as default.
     */
    private final TransferUtility transferUtility;

    /**
     * Plan id mapped to task name and transfer id; it is per worker, so it holds only this
     * worker's transfer.
     */
    private final Map<String, Map<String, Integer>> mapPlanIdAndTransferIds = new ArrayMap<>();

    public AutoSyncService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        EventBus.getDefault().register(this);

        transferUtility = TransferUtility.builder()
                .context(getApplicationContext())
                .s3Client(AutoSyncS3Client.INSTANCE.getClient())
                .defaultBucket(AppPreferences.getPlansBucket())
                .build();
    }

    @NotNull
    @Override
    public ListenableFuture<Result> startWork() {

        // The lambda runs at once inside getFuture; its returned string is only a debug label for
        // the future.
        ListenableFuture<Result> future = CallbackToFutureAdapter.getFuture(completer -> {

            Data inputData = getInputData();

            String planId = inputData.getString(INTENT_PLAN_ID);
            String uploadKey = inputData.getString(INTENT_TASK_ID);
            String s3RemotePath = inputData.getString(INTENT_REMOTE_KEY);
            String localFile = inputData.getString(INTENT_LOCAL_FILE);

            // Fail if needed data parameters are missing
            if (TextUtils.isEmpty(planId) || TextUtils.isEmpty(localFile)) {
                completer.set(Result.failure());
                return "No plan id to auto-sync";
            }

            Logger.logDebug("Auto sync started for " + planId + " - task " + uploadKey);

            // Prepare important variables
            String remoteKey = autoSyncHelper.getAutoSyncRemotePath(s3RemotePath);
            File localFileObject = new File(localFile);

            String transferOperation = inputData.getString(INTENT_TRANSFER_OPERATION);

            // Only the upload operation is defined.
            switch (transferOperation) {
                case TRANSFER_OPERATION_UPLOAD:

                    Logger.logDebug("Auto sync - Uploading " + remoteKey);

                    try {

                        // Find item
                        AutoSyncItem item = autoSyncHelper.findAutoSyncItemByLocalPath(localFile);

                        // Add user metadata to the S3 upload for lastModified
                        ObjectMetadata objectMetadata = new ObjectMetadata();
                        // Stores the item's last-modified time, formatted by NetworkHelper, as S3
                        // user metadata.
                        objectMetadata.addUserMetadata(S3.GetLastModifiedKeyForMetadata(), NetworkHelper.INSTANCE.formatDoubleForWs(item.getLastModified()));

                        TransferObserver transferObserver = transferUtility.upload(remoteKey, localFileObject, objectMetadata, CannedAccessControlList.Private);
                        int transferId = transferObserver.getId();

                        // The listener is given remoteKey as its key, and reports it to the engine
                        // on completion.
                        transferObserver.setTransferListener(new UploadListener(completer, planId, remoteKey));

                        // Records the transfer id as a string on the item.
                        item.update(Integer.toString(transferId),
                                AutoSyncUploadFileStatus.AutoSyncUploadFileStatusScheduled);

                        // set transfer to paused if needed
                        if (AutoSyncEngine.INSTANCE.areUploadsPaused()) {
                            transferUtility.pause(transferId);
                        }

                        if (!mapPlanIdAndTransferIds.containsKey(planId)) {
                            mapPlanIdAndTransferIds.put(planId, new ArrayMap<String, Integer>());
                        }

                        mapPlanIdAndTransferIds.get(planId).put(uploadKey, transferId);

                    } catch (IllegalArgumentException | NullPointerException e) {
                        // The engine is told first so the helper can account for the item, then
                        // the work fails without retry.
                        AutoSyncEngine.INSTANCE.onTaskCompleted(planId, remoteKey);
                        completer.set(Result.failure());
                    } catch (Exception e) {
                        // catch here any other potential exception
                        e.printStackTrace();
                        Utils.Log.w("Error while upload a file: " + remoteKey + ": " + e.getMessage());
                        // Retry lets WorkManager rerun the job with exponential backoff starting
                        // at 30 s.
                        completer.set(Result.retry());
                    }

                    break;
            }

            return "Auto-sync scheduled for " + planId;
        });
        // Runnable::run unregisters on whichever thread settles the future, whether the result is
        // success, failure or retry.
        future.addListener(() -> EventBus.getDefault().unregister(this), Runnable::run);
        return future;
    }

    @Subscribe
    public void onEvent(AutoSyncCancelEvent event) {

        if (transferUtility != null && mapPlanIdAndTransferIds.containsKey(event.getPlanId())) {
            // Cancelling a transfer makes the listener see CANCELED and fail the work.
            for(int taskId : mapPlanIdAndTransferIds.get(event.getPlanId()).values()) {
                transferUtility.cancel(taskId);
            }
        }
    }

    @Subscribe
    public void onEvent(AutoSyncPauseEvent event) {
        if (transferUtility != null) {
            // Pauses every upload known to TransferUtility, not only this worker's; each live
            // worker makes the same call.
            transferUtility.pauseAllWithType(TransferType.UPLOAD);
        }
    }

    @Subscribe
    public void onEvent(AutoSyncResumeEvent event) {
        if (transferUtility != null) {
            transferUtility.resumeAllWithType(TransferType.UPLOAD);
        }
    }

    /**
     * Only COMPLETED, CANCELED and onError settle the future. Other states, such as paused,
     * leave it pending.
     */
    private class UploadListener implements TransferListener {

        /**
         * The completer for the work's future; only the first set takes effect.
         */
        private final CallbackToFutureAdapter.Completer<ListenableWorker.Result> listener;
        private final String planId;
        private final String uploadKey;

        UploadListener(CallbackToFutureAdapter.Completer<Result> listener, String planId, String uploadKey) {
            this.listener = listener;
            this.planId = planId;
            this.uploadKey = uploadKey;
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            Logger.logDebug("onStateChanged: " + id + ", " + state);

            if (state == TransferState.COMPLETED) {

                // The engine is notified before the work is marked successful.
                AutoSyncEngine.INSTANCE.onTaskCompleted(planId, uploadKey);
                listener.set(Result.success());

                // With the debug preference on, each finished upload shows a toast.
                if (isDebugMode()) {
                    UiUtil.toast(getApplicationContext(), getApplicationContext().getString(R.string.debug_auto_sync_log_uploaded, planId, uploadKey));
                }
            } else if (state == TransferState.CANCELED) {
                listener.set(Result.failure());
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

        }

        @Override
        public void onError(int id, Exception ex) {
            Logger.logDebug("onError: " + id);
            // Any transfer error retries the work under WorkManager's backoff.
            listener.set(Result.retry());
        }
    }

    private boolean isDebugMode() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(getApplicationContext().getString(R.string.prefs_debug_auto_sync), false);
    }
}
