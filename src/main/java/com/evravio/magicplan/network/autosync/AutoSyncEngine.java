/*
 * Coordinates auto-sync as a single shared instance. prepareAutoSync registers a plan with the
 * native helper. startAutoSync asks the helper for pending items, enqueues one WorkManager job per
 * file through sendFileToAutoSync, and re-runs itself on a timer while the helper reports a
 * waiting batch. AutoSyncService workers report back through onTaskCompleted. Task names recorded
 * per plan let cancelUploadsForPlan stop queued work and broadcast a cancel event, while pause and
 * resume only set a flag and post events that running workers act on.
 */
package com.evravio.magicplan.network.autosync;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.AppState;
import com.evravio.magicplan.core.swig.AutoSyncHelper;
import com.evravio.magicplan.core.swig.AutoSyncItem;
import com.evravio.magicplan.core.swig.AutoSyncItemPtrVector;
import com.evravio.magicplan.core.swig.AutoSyncUploadFileStatus;
import com.evravio.magicplan.core.swig.DidUploadResult;
import com.evravio.magicplan.core.swig.DidUploadStatus;
import com.evravio.magicplan.network.autosync.events.AutoSyncCancelEvent;
import com.evravio.magicplan.network.autosync.events.AutoSyncPauseEvent;
import com.evravio.magicplan.network.autosync.events.AutoSyncResumeEvent;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.util.BitmapUtil;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

public enum  AutoSyncEngine {

    INSTANCE;

    /**
     * Thirty seconds in milliseconds, used both as the retry timer delay and as the initial delay
     * for WorkManager's exponential backoff.
     */
    private static final int TIMER_DURATION = 30 * 1000;

    /**
     * Read by AutoSyncService when a transfer starts, so new uploads begin paused; setting it
     * stops nothing by itself.
     */
    private boolean areUploadsPaused = false;

    @Nullable
    private Timer retryTimer;

    private final AutoSyncHelper autoSyncHelper = AutoSyncHelper.Get();

    /**
     * Plan id mapped to the unique work names enqueued for it; a name is appended on every
     * enqueue, so a file sent twice appears twice.
     */
    private final Map<String, List<String>> mapPlanIdAndTaskId = new HashMap<>();

    private final ReentrantLock lock = new ReentrantLock();

    public synchronized boolean canStartAutoSync(Context context) {
        // All four must hold: signed in, uploads allowed, the "AutoSyncDisabled" feature not
        // enabled, and the user's auto-sync preference on.
        return AppState.isSignedIn()
                && AppPreferences.isUploadAllowed()
                && !AppPreferences.isFeatureEnabled("AutoSyncDisabled")
                && Preferences.isAutoSyncEnabled();
    }

    /**
     * Takes the explicit lock as well as the monitor. This keeps scheduling from interleaving with
     * a pass in startAutoSync, which takes the monitor and then the lock.
     */
    public synchronized void prepareAutoSync(String planId) {
        try {
            lock.lock();
            Logger.logDebug("Auto sync - Preparing auto sync for " + planId);
            // A helper failure is logged and swallowed, so the caller never sees it.
            autoSyncHelper.schedule(planId);
        } catch (Exception ex) {
            Logger.logException(ex);
        } finally {
            lock.unlock();
        }
    }

    public synchronized void startAutoSync(WeakReference<Context> contextReference) {
        // With a cleared context the pass does nothing and schedules no retry, which ends the
        // timer loop.
        if (contextReference.get() != null) {
            try {
                lock.lock();

                // Refreshes the helper's state before asking which items are ready.
                autoSyncHelper.update();

                AutoSyncItemPtrVector itemsToUpload = autoSyncHelper.getDataToUpload();

                Logger.logDebug("Auto sync - Items to send " + itemsToUpload.size());

                for (int i = 0; i < itemsToUpload.size() ; i++) {
                    final AutoSyncItem currentItem = itemsToUpload.get(i);
                    // Each item becomes its own WorkManager job and is marked Scheduled there.
                    this.sendFileToAutoSync(contextReference.get(), currentItem);

                    Logger.logDebug("Auto sync - Sending file " + currentItem.getFile().getRemotePath());
                }

                if (autoSyncHelper.hasWaitingBatch()) {
                    // Cancelling the old timer keeps a single retry pending; purge drops its
                    // cancelled task.
                    if (retryTimer != null) {
                        retryTimer.cancel();
                        retryTimer.purge();
                    }

                    retryTimer = new Timer();

                    Logger.logDebug("Auto sync - Scheduling hasWaitingBatch");

                    retryTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Logger.logDebug("Auto sync - Retrying with timer");
                            // Runs on the Timer thread and re-enters this method, taking the
                            // monitor and lock again; it repeats every 30 s until no waiting batch
                            // remains.
                            startAutoSync(contextReference);
                        }
                    }, TIMER_DURATION);
                }

            } catch (Exception ex) {
                // An exception raised before the timer is set ends the pass with no retry
                // scheduled.
                Logger.logException(ex);
            } finally {
                lock.unlock();
            }
        }
    }

    public synchronized void sendFileToAutoSync(Context context, AutoSyncItem item) {

        // Get plan id for the current item
        String planId = autoSyncHelper.getAutoSyncItemPlanId(item);

        // Get local path and remote path
        String localPath = item.getFile().getLocalPath();
        String remotePath = item.getFile().getRemotePath();

        // Check how to send the data
        final NetworkType networkType;
        // Images wait for an unmetered network; any other file goes out on any connection.
        if (BitmapUtil.isImageFile(localPath)) {
            networkType = NetworkType.UNMETERED;
        }
        else {
            networkType = NetworkType.CONNECTED;
        }

        // Build constraint for file upload
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(networkType)
                .build();

        // Example: plan "p1" and "/data/p1/photo.jpg" give "p1_photo.jpg".
        String taskIdentifier = getTaskIdFromLocalPath(planId, localPath);

        // These keys are the ones AutoSyncService.startWork reads back.
        Data inputData = new Data.Builder()
                .putString(AutoSyncService.INTENT_PLAN_ID, planId)
                .putString(AutoSyncService.INTENT_TASK_ID, taskIdentifier)
                .putString(AutoSyncService.INTENT_REMOTE_KEY, remotePath)
                .putString(AutoSyncService.INTENT_LOCAL_FILE, localPath)
                .putString(AutoSyncService.INTENT_TRANSFER_OPERATION, AutoSyncService.TRANSFER_OPERATION_UPLOAD)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AutoSyncService.class)
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, TIMER_DURATION, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag(taskIdentifier)
                .build();

        // REPLACE cancels an unfinished job with the same name and starts this one, so re-sending
        // a file does not run two uploads of it.
        WorkManager.getInstance(context).enqueueUniqueWork(taskIdentifier, ExistingWorkPolicy.REPLACE, request);

        Logger.logDebug("Auto sync - Scheduling " + item.getFile().getLocalPath() + " -> " + item.getFile().getRemotePath());

        if (!mapPlanIdAndTaskId.containsKey(planId)) {
            mapPlanIdAndTaskId.put(planId, new ArrayList<String>());
        }

        // Marked Scheduled here; the worker marks it Scheduled again once it has a transfer id.
        item.update(AutoSyncUploadFileStatus.AutoSyncUploadFileStatusScheduled);

        mapPlanIdAndTaskId.get(planId).add(taskIdentifier);
    }

    public synchronized void onTaskCompleted(String planId, String taskId) {

        // Both callers in AutoSyncService pass the upload's remote key as taskId.
        DidUploadResult result = autoSyncHelper.didUploadItem(taskId);

        Logger.logDebug("Auto sync - DidUploadResult: " + result.getStatus());

        // Only a whole-plan completion drops the plan's task list and notifies S3; any other
        // status leaves the map as is.
        if (result.getStatus() == DidUploadStatus.DidUploadStatusUploadComplete) {

            mapPlanIdAndTaskId.remove(planId);

            Logger.logDebug("Auto sync completed for " + planId);

            // Uses the plan id carried by the result, not the argument.
            S3.onPlanAutoSyncCompleted(result.getPlanId(), result);
        }
    }

    public synchronized void cancelUploadsForPlan(Context context, String planId) {
        // Only work recorded in this map is cancelled; the posted event lets live workers cancel
        // their S3 transfers.
        if (mapPlanIdAndTaskId.containsKey(planId)) {

            for (String taskId : mapPlanIdAndTaskId.get(planId)) {
                if (!TextUtils.isEmpty(taskId)) {
                    WorkManager.getInstance(context).cancelUniqueWork(taskId);
                }
            }

            mapPlanIdAndTaskId.remove(planId);

            EventBus.getDefault().post(new AutoSyncCancelEvent(planId));
        }

        // The helper is told to cancel even when no tasks were recorded, as long as the plan id is
        // non-empty.
        if (!TextUtils.isEmpty(planId)) {
            autoSyncHelper.cancel(planId);
        }
    }

    public synchronized void pauseAllUploads() {
        // Running transfers are paused by the workers' event handlers; uploads started later pause
        // themselves after reading the flag.
        areUploadsPaused = true;
        EventBus.getDefault().post(new AutoSyncPauseEvent());
    }

    public synchronized void resumeAllUploads() {
        areUploadsPaused = false;
        EventBus.getDefault().post(new AutoSyncResumeEvent());
    }

    public synchronized boolean areUploadsPaused() {
        return areUploadsPaused;
    }

    public synchronized void cancelAllUploads(Context context) {

        try {
            // Iterate over a copy: cancelUploadsForPlan removes entries from the map
            for (String planId : new ArrayList<>(mapPlanIdAndTaskId.keySet())) {
                cancelUploadsForPlan(context, planId);
            }
        } catch (
                ConcurrentModificationException e) {
            e.printStackTrace();

        }
    }

    /**
     * This identifier should be unique but predictable. This is needed so we can point at the same
     * WorkManager task and cancel them if the plan is deleted, or to start a new one to replace it.
     */
    private String getTaskIdFromLocalPath(String planId, String filePath) {
        // File.separator is used as a regex; the last segment is the file name. Uniqueness relies
        // on file names being distinct within a plan.
        String[] split = filePath.split(File.separator);
        String fileName = split[split.length - 1];
        return planId + "_" + fileName;
    }
}
