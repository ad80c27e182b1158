/*
 * Uploads one plan to cloud storage on a worker thread. A plan with a local-only id is first
 * registered with the server; otherwise the remote copy is checked for conflicts. The project
 * manager then supplies the file list, images are re-encoded, the remaining files go to S3, and
 * the upload-plan web service is called. prepareForUpload must run before uploadToS3, because it
 * fills mFilesToUpload. Progress goes out as EventBus events and, when the context implements
 * IPlanUploadListener, through that listener. onPostExecute resets S3 credentials, resumes
 * auto-sync uploads and hands a PlanUploadTaskResult to the weakly held callback.
 */
package com.evravio.magicplan.ui.account.tasks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.model.CloudFile;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.ExportConfig;
import com.evravio.magicplan.core.swig.ExportConfigVector;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.S3File;
import com.evravio.magicplan.core.swig.S3FilesVector;
import com.evravio.magicplan.core.swig.Session;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.network.NetworkHelper;
import com.evravio.magicplan.network.autosync.AutoSyncEngine;
import com.evravio.magicplan.network.export.ExportNetworkUtility;
import com.evravio.magicplan.network.export.IAsyncExportListener;
import com.evravio.magicplan.network.requests.NewPlanRequest;
import com.evravio.magicplan.network.s3.AndroidS3CredentialsProviderAdapter;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.ui.account.interfaces.IPlanUploadListener;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.BitmapUtil;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * The Boolean result is the upload outcome. The class implements IAsyncExportListener so that
 * deferred picture uploads started in uploadToS3 can call back into onAsyncExportDone.
 */
public class PlanUploadTask extends AsyncTask<PlanUploadTask.PlanUploadTaskParameters, Integer, Boolean> implements IAsyncExportListener {

    /**
     * Starts as the requested id, is replaced by the server-assigned id when a local plan is
     * registered, and is reported in the result.
     */
    private String mPlanId;
    /**
     * Holds the user-facing message of the failure that ended the task. checkPlanForConflicts also
     * uses it briefly as the "overwrite declined" signal and then clears it.
     */
    private String mError;

    /**
     * When true, onPreExecute and onPostExecute neither show nor hide the activity's progress
     * indicator.
     */
    private boolean isInBackground = false;
    /**
     * If the context has been collected by the time doInBackground runs, the task returns true
     * without uploading anything.
     */
    private final WeakReference<Context> contextReference;
    private final WeakReference<ISimpleTaskCallback<PlanUploadTaskResult>> callbackReference;

    /**
     * Taken from the selected export config; it stays null when position is out of range, and
     * onAsyncExportDone passes it on as is.
     */
    private String exportID;

    public static class PlanUploadTaskParameters {
        String mPlanId;
        boolean mUploadWithoutExport;

        /**
         * Index into Session.getFilteredExportConfigs for this plan; an index past the end leaves
         * picturesType null and async picture upload off.
         */
        int position;

        public PlanUploadTaskParameters(String planId, boolean uploadWithoutExport, int position) {
            mPlanId = planId;
            mUploadWithoutExport = uploadWithoutExport;
            this.position = position;
        }
    }

    public static class PlanUploadTaskResult {
        /**
         * Mirrors the value returned by doInBackground; error is mError at completion and can be
         * null even when this is false.
         */
        public final boolean isSuccess;
        public final String planId;
        public final String error;

        PlanUploadTaskResult(boolean isSuccess, String planId, String error) {
            this.isSuccess = isSuccess;
            this.planId = planId;
            this.error = error;
        }
    }

    /**
     * @param context Activity which will display progress while executing this task. (If Activity is not specified (context is not activity or null) then dialog is not displayed)
     */
    public PlanUploadTask(Context context, ISimpleTaskCallback<PlanUploadTaskResult> callback) {
        contextReference = new WeakReference<>(context);
        callbackReference = new WeakReference<>(callback);
    }

    public PlanUploadTask(Context context, ISimpleTaskCallback<PlanUploadTaskResult> callback, boolean isInBackground) {
        this(context, callback);
        this.isInBackground = isInBackground;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public String getError() {
        return mError;
    }

    @Override
    protected void onPreExecute() {
        // Contexts implementing IPlanUploadListener receive their own progress callbacks, so the
        // progress indicator is shown only for other activities.
        if (!isInBackground && contextReference.get() != null && contextReference.get() instanceof Activity && !(contextReference.get() instanceof IPlanUploadListener)) {
            ((BaseActivity) contextReference.get()).showProgress(true);
        }

        super.onPreExecute();
    }

    /**
     * Returns true on failure and sets mError. A null response gives the generic FTPError text;
     * statuses 0 and 13 count as success. For example, status 5 stores ws.message and returns
     * true.
     */
    private boolean handleError(Context context, WebServiceResponse ws) {
        if (ws == null) {
            mError = context.getResources().getString(R.string.FTPError);
            return true;
        } else if (ws.getStatus() != 0 && ws.getStatus() != 13) {
            mError = ws.message;
            return true;
        }
        return false;
    }

    /**
     * Filled by prepareForUpload; uploadToS3 removes from it the images that are deferred or
     * skipped.
     */
    private ArrayList<CloudFile> mFilesToUpload;

    @Override
    protected Boolean doInBackground(PlanUploadTaskParameters... params) {
        // Looper.prepare throws if the thread already has a Looper, hence the check on this pooled
        // thread.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // Two steps match the UpdateProgressEvent(1, null) posts after file listing and after the
        // upload-plan request; per-file steps are added later.
        EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(2));
        // check if there are some issues with given context
        if (contextReference.get() == null) {
            return true;
        }

        Context context = contextReference.get();
        PlanUploadTaskParameters in = params[0];


        ExportConfigVector exportConfigs = Session.getFilteredExportConfigs(in.mPlanId);
        String picturesType = null;
        boolean uploadPicturesAsync = false;

        // An out-of-range position keeps the defaults: null picture type and synchronous upload.
        if (in.position < exportConfigs.size()) {
            ExportConfig exportConfig = exportConfigs.get(in.position);
            picturesType = exportConfig.getPictureType();
            uploadPicturesAsync = exportConfig.getUploadPicturesAsync();
            exportID = exportConfig.getID();
        }

        // Only export uploads cancel this plan's queued auto-sync tasks and pause running ones;
        // onPostExecute resumes all uploads regardless.
        if(!in.mUploadWithoutExport) {
            final AutoSyncEngine syncEngine = AutoSyncEngine.INSTANCE;
            // cancel queued upload tasks
            syncEngine.cancelUploadsForPlan(context, in.mPlanId);
            // pause currently uploading plans
            syncEngine.pauseAllUploads();
        }

        mPlanId = in.mPlanId;

        // Refreshes the project manager before IsLocalId and the conflict check read its metadata.
        ProjectManagerPrivate.Instance().refresh();

        // check if its temporary plan id, then we need to register new plan
        if (mPlanId != null && ProjectManagerPrivate.Instance().IsLocalId(mPlanId)) {
            String text = context.getResources().getString(R.string.Cloud_ValidatingPlan);
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(0, text));
            NewPlanRequest newPlanRequest = com.evravio.magicplan.network.Session.getNewPlanRequest(mPlanId, com.evravio.magicplan.network.Session.getCurrentWorkspace().getId());
            if (handleError(context, newPlanRequest.getWebServiceResponse())) {
                return false;
            }
            mPlanId = newPlanRequest.getNewPlanId();
        } else { // check if local plan was not modified after created remote version - else ask client if he wants to overwrite
            // The conflict check can show a dialog, so it runs only when the context is an
            // Activity.
            if (contextReference.get() != null && contextReference.get() instanceof Activity) {
                if (checkPlanForConflicts(context))
                    return false;
            }
        }

        Logger.logDebug("Uploading plan " + mPlanId);
        // before actual upload we need working copy
        if (!prepareForUpload(context, mPlanId, picturesType)) {
            mError = context.getResources().getString(R.string.S3AuthenticationError);
            AndroidS3CredentialsProviderAdapter.GetInstance().resetCredentials();
            return false;
        }
        if (!uploadToS3(context, picturesType, uploadPicturesAsync, in.mUploadWithoutExport)) {
            mError = context.getResources().getString(R.string.S3AuthenticationError);
            AndroidS3CredentialsProviderAdapter.GetInstance().resetCredentials();
            return false;
        }
        String text = context.getResources().getString(R.string.Cloud_UploadFiles);
        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(0, text));
        // Runs only after every non-deferred file is on S3.
        WebServiceResponse ws = com.evravio.magicplan.network.Session.getUploadPlanRequest(mPlanId).getWebServiceResponse();
        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, null));

        if (handleError(context, ws)) {
            return false;
        }

        // Uploads without export also request a sketch export; the task succeeds only if that
        // request reports no error.
        if(in.mUploadWithoutExport){
            return !handleError(context, com.evravio.magicplan.network.Session.getExportPlanRequest(mPlanId, false, swig.getExportConfigSketch()).getWebServiceResponse());
        }

        Logger.logDebug("Plan upload task completed " + mPlanId);

        return true;
    }

    /**
     * Returns true when the upload must stop: either the plan-info request failed or the user
     * declined to overwrite remote changes.
     */
    private boolean checkPlanForConflicts(Context context) {
        BaseActivity baseActivity = (BaseActivity) context;
        String text = baseActivity.getResources().getString(R.string.Cloud_ValidatingPlan);
        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(0, text));

        if (handleError(baseActivity, com.evravio.magicplan.network.Session.getGetPlanInfoRequest(mPlanId).getWebServiceResponse()))
            return true;

        // Blocks this worker thread until the user answers the dialog. onCancel, and a dialog that
        // cannot be shown, set mError before counting down, so a non-null mError after await means
        // the overwrite was declined.
        if (mError == null && ProjectManagerPrivate.Instance().getMeta(mPlanId).willOverwriteRemoteChanges()) {
            CountDownLatch signal = new CountDownLatch(1);
            showConflictDialog(baseActivity, signal);
            try {
                // An interrupted wait is only printed; the mError check below then decides the
                // outcome.
                signal.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mError != null) {
                // Clearing the signal means a declined overwrite reaches the callback with
                // isSuccess false and a null error.
                mError = null;
                return true;
            }
        }
        return false;
    }

    /**
     * Every path that does not show the dialog sets mError and counts down, so the worker blocked
     * in checkPlanForConflicts is released. If the dialog is shown, the latch is released by onOk
     * or onCancel.
     */
    private void showConflictDialog(BaseActivity baseActivity, CountDownLatch signal) {
        baseActivity.runOnUiThread(() -> {
            // A finishing or destroyed activity cannot show the dialog, so this case is treated as
            // a cancel.
            if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                try {
                    AlertDialogFragment alertDialog = new AlertDialogFragment();
                    alertDialog.setListener(new AlertDialogFragment.Listener() {
                        @Override
                        public void onOk() {
                            signal.countDown();
                        }

                        @Override
                        public void onCancel() {
                            mError = baseActivity.getResources().getString(R.string.Cancel);
                            signal.countDown();
                        }
                    });

                    PlanMeta planMeta = ProjectManagerPrivate.Instance().getMeta(mPlanId);
                    String fmt = baseActivity.getResources().getString(R.string.Cloud_UploadConflict);
                    // The remote date is in seconds and Date needs milliseconds; for example,
                    // 86400 becomes 86,400,000.
                    Date date = new Date((long) planMeta.getRemoteLastModificationDate() * 1000);
                    DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(baseActivity);
                    // The format receives the plan name, the device name in single quotes, and the
                    // date in the device's locale format.
                    String msg = String.format(fmt, planMeta.getName(), "'" + planMeta.getDevice().getHumanRepresentation() + "'", dateFormat.format(date));

                    Bundle args = new Bundle();
                    // The OK button is labelled Replace, so pressing it lets the upload overwrite
                    // the remote copy.
                    args.putString("Message", msg);
                    args.putString("OK", baseActivity.getString(R.string.Replace));
                    args.putString("Cancel", baseActivity.getString(R.string.Cancel));
                    alertDialog.setArguments(args);
                    alertDialog.show(baseActivity.getSupportFragmentManager(), null);
                } catch (Exception error) {
                    Logger.logException(error);
                    mError = baseActivity.getResources().getString(R.string.Cancel);
                    signal.countDown();
                }
            } else {
                mError = baseActivity.getResources().getString(R.string.Cancel);
                signal.countDown();
            }
        });
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Logger.logDebug("Plan upload task onPostExecute " + mPlanId + "and callback reference " + callbackReference.get());
        // Runs on every outcome, including the early return when the context was collected.
        AndroidS3CredentialsProviderAdapter.GetInstance().resetCredentials();
        AutoSyncEngine.INSTANCE.resumeAllUploads();

        if (!isInBackground && contextReference.get() != null && contextReference.get() instanceof Activity) {
            ((BaseActivity) contextReference.get()).showProgress(false);
        }
        // onSuccess is called for failures too; the outcome travels in
        // PlanUploadTaskResult.isSuccess.
        if (callbackReference != null && callbackReference.get() != null) {
            callbackReference.get().onSuccess(new PlanUploadTaskResult(result, getPlanId(), mError));
        }
        super.onPostExecute(result);
    }

    /**
     * Re-encodes an image in place: it decodes the file, saves it to a ".new" sibling, restores
     * the EXIF date, make and model, then copies the sibling over the original. Any exception is
     * only printed, and the temporary file is deleted either way.
     */
    private void prepareImageForUpload(File f) {
        if (!f.exists()) {
            Utils.Log.e("This file does not exist: " + f.getPath());
            return;
        }

        String filename = f.getName();
        Bitmap.CompressFormat format;
        // The match is case-sensitive and only checks for ".jpg", so "a.jpg" is saved as JPEG
        // while "a.JPG" or "a.jpeg" is saved as PNG.
        if (filename.contains(".jpg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
        }

        // get exif date data
        String date = BitmapUtil.getDateFromExif(f.getAbsolutePath());
        // get make of image
        String make = BitmapUtil.getMakeFromExif(f.getAbsolutePath());
        // get model of image
        String model = BitmapUtil.getModelFromExif(f.getAbsolutePath());

        Bitmap bitmap = BitmapUtil.decodeBitmapFromFile(f.getPath());

        File tmpFile = null;
        try {
            tmpFile = new File(f.getPath() + ".new");
            BitmapUtil.saveBitmapToFile(bitmap, tmpFile, format);

            // copy exif data from date data
            if (date != null) {
                BitmapUtil.copyExifDateData(tmpFile.getAbsolutePath(), date);
            }
            // copy exif data from make of image
            if (make != null) {
                BitmapUtil.copyExifMakeData(tmpFile.getAbsolutePath(), make);
            }
            // copy exif data from model of image
            if (model != null) {
                BitmapUtil.copyExifModelData(tmpFile.getAbsolutePath(), model);
            }
            Utils.copyfile(tmpFile.getPath(), f.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (tmpFile != null) {
                tmpFile.delete();
            }
        }
    }

    /**
     * Returns false when the project manager reports a nonzero code or no files. The credentials
     * are selected for the plans bucket and this plan id before anything is listed.
     */
    private boolean prepareForUpload(Context context, String id, @Nullable String picturesType) {
        AndroidS3CredentialsProviderAdapter.GetInstance().retrieveAndSelectCredentials(AppPreferences.getPlansBucket(), id);
        mFilesToUpload = new ArrayList<>();
        S3FilesVector filesToUpload = new S3FilesVector();
        if ((ProjectManagerPrivate.Instance().fillFilesToUpload(id, filesToUpload) != 0) || filesToUpload.isEmpty()) {
            return false;
        } else {
            for (int i = 0, size = (int) filesToUpload.size(); i < size; ++i) {
                S3File f = filesToUpload.get(i);
                mFilesToUpload.add(new CloudFile(f.getBucket(), f.getLocalPath(), f.getRemotePath(), f.getLastModified()));
            }

            // Adds two steps per file, one for preprocessing and one for uploading. With 3 files
            // that is 6 steps: preparation reports indices 0 to 2, and uploads report indices 3 to
            // 5.
            EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(mFilesToUpload.size() * 2));
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, null));

            if (contextReference.get() instanceof IPlanUploadListener) {
                ((IPlanUploadListener)contextReference.get()).setUploadFilesCount(mFilesToUpload.size()*2, id);
            }

            for (int i = 0; i < mFilesToUpload.size(); ++i) {
                CloudFile file = mFilesToUpload.get(i);
                File f = new File(file.localPath);

                String text = context.getResources().getString(R.string.Cloud_PreprocessingImage);
                text = String.format(text, i + 1, mFilesToUpload.size());
                EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(0, text));
                // A null picture type is not equal to "none", so images are re-encoded in that
                // case too.
                if (BitmapUtil.isImageFile(f.getName()) && !Objects.equals(picturesType, swig.getPictureTypeNone())) {
                    prepareImageForUpload(f);
                }

                if (contextReference.get() != null && contextReference.get() instanceof IPlanUploadListener) {
                    ((IPlanUploadListener) contextReference.get()).setUploadPrepareProgress(i, id);
                }

                EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, null));
            }
        }
        return true;
    }

    private boolean uploadToS3(Context context, @Nullable String picturesType, boolean uploadPicturesAsync, boolean sketchExport) {
        ArrayList<CloudFile> filesToUploadAsync = new ArrayList<>();
        // Images leave the synchronous list when they are deferred or when the picture type is
        // "none". With "none" and async off, they are collected here but never uploaded.
        if(uploadPicturesAsync || (picturesType != null && picturesType.equals(swig.getPictureTypeNone()))) {
            Iterator<CloudFile> fileIterator = mFilesToUpload.iterator();
            while (fileIterator.hasNext()){
                CloudFile file = fileIterator.next();
                if(BitmapUtil.isImageFile(file.localPath)){
                    filesToUploadAsync.add(file);
                    fileIterator.remove();
                }
            }
        }

        for (int i = 0; i < mFilesToUpload.size(); ++i) {
            CloudFile file = mFilesToUpload.get(i);
            String text = context.getResources().getString(R.string.Cloud_UploadingFile);
            text = String.format(text, i + 1, mFilesToUpload.size());
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(0, text));
            // Stops at the first failed file; files already uploaded are not rolled back.
            if(!S3.addFiles(file.bucket, file.remotePath, file.localPath, file.lastModificationDate, false, picturesType, context)) {
                if (contextReference.get() instanceof IPlanUploadListener) {
                    ((IPlanUploadListener)contextReference.get()).setUploadNetworkError();
                }
                return false;
            }
            if (contextReference.get() instanceof IPlanUploadListener) {
                ((IPlanUploadListener)contextReference.get()).setUploadProgress(mFilesToUpload.size()+i, mPlanId);
            }
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, null));
        }

        if(uploadPicturesAsync) {
            // Upload pictures in background through different thread - don't wait for completion
            ExportNetworkUtility.INSTANCE.addFiles(new WeakReference<>(context), getPlanId(), filesToUploadAsync, picturesType, new WeakReference<>(this));
        }

        if (contextReference.get() instanceof IPlanUploadListener) {
            ((IPlanUploadListener) contextReference.get()).finishUpload();
        }
        return true;
    }

    @Override
    public void onAsyncExportDone() {
        // Runs after the deferred picture upload finishes, using the id as it stood after any
        // registration.
        NetworkHelper.INSTANCE.pingImage(mPlanId, exportID);
    }
}
