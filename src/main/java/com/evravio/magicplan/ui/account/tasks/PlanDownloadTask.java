/*
 * Downloads a cloud plan's files from S3 on a background thread, either into the plan's own id or
 * as a copy under a new local id. doInBackground first checks the plan's metadata and, if the
 * download would overwrite local changes or the remote plan was deleted, shows a dialog on the UI
 * thread and blocks on a latch until the user answers; cancelling ends the task without
 * downloading. startDownload then selects credentials, builds the file list, downloads each file
 * while reporting progress to the activity and the event bus, and passes the result to Session.
 * onPostExecute resets the credentials and notifies the activity and the callback.
 */
package com.evravio.magicplan.ui.account.tasks;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.model.CloudFile;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.S3File;
import com.evravio.magicplan.core.swig.S3FilesVector;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.s3.AndroidS3CredentialsProviderAdapter;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.ui.account.interfaces.IPlanDownloadListener;
import androidx.fragment.app.FragmentActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;

public class PlanDownloadTask extends AsyncTask<Object, Integer, Boolean>
{
    /**
     * Weak references keep the task from holding the activity and callback alive; every use calls
     * get() again, so either may turn null between two calls.
     */
    private WeakReference<FragmentActivity> activityReference;
    private WeakReference<ISimpleTaskCallback<String>> callbackReference;
    /**
     * Written by dialog listeners on the UI thread and read by the background thread after
     * latch.await(); countDown() happens-before await() returns, so the background thread sees the
     * value.
     */
    private String mError;
    /**
     * Read in the constructor, on the thread that creates the task, so the background loop needs
     * no activity to build its progress labels.
     */
    private String downloadLabelFormat;

    public PlanDownloadTask(FragmentActivity activity, ISimpleTaskCallback<String> callback)
    {
        activityReference = new WeakReference<>(activity);
        callbackReference = new WeakReference<>(callback);
        downloadLabelFormat = activity.getString(R.string.Cloud_DownloadingFile);
    }

    public String getError()
    {
        return mError;
    }

    @Override
    protected Boolean doInBackground(final Object... params)
    {
        // AsyncTask worker threads normally have no Looper; one is prepared once per thread, and
        // only if missing, so code on this thread that needs a Looper finds one.
        if (Looper.myLooper() == null)
        {
            Looper.prepare();
        }

        // Expected arguments: plan id, clone flag, and optionally a password and a file URL, which
        // are passed to the credentials lookup.
        String planId = (String)params[0];
        boolean shouldCloneToLocal = (boolean)params[1];

        String password = "";
        String fileUrl = "";
        if (params.length >= 3)
        {
            password = (String) params[2];
            fileUrl = (String) params[3];
        }

        // A clone is saved under a fresh local id, so no server info request or conflict check is
        // made for it.
        if (!shouldCloneToLocal)
        {
            loadPlanInfo(planId);
        }

        // Returns false if an error was recorded before any dialog was shown.
        if (mError != null)
        {
            return false;
        }

        if (!shouldCloneToLocal)
        {
            PlanMeta meta = ProjectManagerPrivate.Instance().getMeta(planId);
            if (meta != null)
            {
                // Both dialog branches follow the same pattern: post the dialog to the UI thread,
                // block here until OK or Cancel counts the latch down, then stop if Cancel set
                // mError.
                if (meta.willOverwriteLocalChanges())
                {
                    final CountDownLatch latch = new CountDownLatch(1);
                    FragmentActivity activity = activityReference.get();
                    try
                    {
                        if (activity != null)
                        {
                            showConflictPopup(meta, latch, activity);
                        }
                        else
                        {
                            // With no activity, no dialog can be shown, so the task stops instead
                            // of overwriting silently.
                            return false;
                        }
                        latch.await();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (mError != null)
                    {
                        // mError is cleared before returning, so a user cancel reaches the
                        // callback in onPostExecute as null, not as an error string.
                        mError = null;
                        return false;
                    }
                }
                else if (meta.isRemoteDeleted())
                {
                    final CountDownLatch latch = new CountDownLatch(1);
                    final FragmentActivity activity = activityReference.get();
                    if (activity != null)
                    {
                        activity.runOnUiThread(() ->
                        {
                            AlertDialogFragment alertDialog = new AlertDialogFragment();
                            alertDialog.setListener(new AlertDialogFragment.Listener()
                            {
                                @Override
                                public void onOk()
                                {
                                    latch.countDown();
                                }

                                @Override
                                public void onCancel()
                                {
                                    mError = activity.getResources().getString(R.string.Cancel);
                                    latch.countDown();
                                }
                            });

                            Bundle args = new Bundle();
                            // The message is filled with the plan name and the device's readable
                            // name.
                            args.putString("Message", String.format(activity.getResources().getString(R.string.Cloud_RemoteDeleted), meta.getName(), meta.getDevice().getHumanRepresentation()));
                            alertDialog.setArguments(args);
                            alertDialog.show(activity.getSupportFragmentManager(), null);
                        });
                    }
                    else
                    {
                        return false;
                    }
                    try
                    {
                        latch.await();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (mError != null)
                    {
                        mError = null;
                        return false;
                    }
                }
            }
        }
        // The task returns true once the download has started, even if a file later fails; that
        // failure is reported only through setDownloadNetworkError.
        startDownload(planId, shouldCloneToLocal, fileUrl, password);
        return true;
    }

    private void showConflictPopup(final PlanMeta meta, final CountDownLatch latch, final FragmentActivity activity)
    {
        activity.runOnUiThread(() ->
        {
            try
            {
                AlertDialogFragment alertDialog = new AlertDialogFragment();
                alertDialog.setListener(new AlertDialogFragment.Listener()
                {
                    @Override
                    public void onOk()
                    {
                        latch.countDown();
                    }

                    @Override
                    public void onCancel()
                    {
                        mError = activity.getResources().getString(R.string.Cancel);
                        latch.countDown();
                    }
                });

                Bundle args = new Bundle();
                String message = activity.getResources().getString(R.string.Cloud_DownloadConflict);
                java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(activity);
                // The remote date is in seconds, and the cast to long comes before the multiply,
                // so the product cannot overflow int; 1,700,000,000 seconds becomes
                // 1,700,000,000,000 milliseconds.
                Date date = new Date((long) meta.getRemoteLastModificationDate() * 1000);
                args.putString("Message", String.format(message, meta.getName(), "'" + meta.getDevice().getHumanRepresentation() + "'", dateFormat.format(date)));
                args.putString("OK", activity.getString(R.string.Replace));
                args.putString("Cancel", activity.getString(R.string.Cancel));
                alertDialog.setArguments(args);
                alertDialog.show(activity.getSupportFragmentManager(), null);
            }
            catch (Exception e)
            {
                // If building or showing the dialog fails, it is treated as a cancel, so the
                // background thread is released and does not wait forever.
                Logger.logException(e);
                mError = activity.getString(R.string.Cancel);
                latch.countDown();
            }
        });
    }

    private void loadPlanInfo(String planId)
    {
        // Makes a blocking plan-info request and reads its status only to finish the call; the
        // result is not used.
        Session.getGetPlanInfoRequest(planId).getWebServiceResponse().getStatus();
    }

    private void startDownload(String planId, boolean shouldCloneToLocal, String fileUrl, String password)
    {
        // Credentials for the plans bucket and this plan must be selected before any S3 download;
        // onPostExecute resets them.
        AndroidS3CredentialsProviderAdapter.GetInstance().retrieveAndSelectCredentials(AppPreferences.getPlansBucket(), planId, fileUrl, password);

        //download plan
        ArrayList<CloudFile> filesToDownload = new ArrayList<>();
        String id = planId;

        if (shouldCloneToLocal)
        {
            // When cloning, files are fetched from the remote planId but written under the new
            // local id.
            id = ProjectManagerPrivate.Instance().getUniqueLocalId();
        }

        if (activityReference.get() instanceof IPlanDownloadListener)
        {
            ((IPlanDownloadListener)activityReference.get()).setDownloadProgress(0, id);
        }

        S3FilesVector v = new S3FilesVector();
        // Fills v with one S3File per file, mapping each remote path to a local path under id.
        ProjectManagerPrivate.Instance().fillFilesToDownload(planId, id, v);

        for (int i = 0; i < v.size(); ++i)
        {
            S3File file = v.get(i);
            filesToDownload.add(new CloudFile(file.getBucket(), file.getLocalPath(), file.getRemotePath(), file.getLastModified()));
        }

        String dirPath = ProjectManagerPrivate.Instance().getPlanDirectory(id);
        File dir = new File(dirPath);
        if (!dir.exists())
        {
            try
            {
                // mkdir creates only the last directory level; its boolean result is not checked.
                dir.mkdir();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }


        if (activityReference.get() instanceof IPlanDownloadListener)
        {
            ((IPlanDownloadListener) activityReference.get()).setDownloadFilesCount(filesToDownload.size(), id);
        }

        // Adds one progress step per file; each successful file then advances the bar by 1.
        EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(filesToDownload.size()));

        //download all files
        for (int i = 0; i < filesToDownload.size(); i++)
        {
            if (activityReference.get() instanceof IPlanDownloadListener)
            {
                ((IPlanDownloadListener)activityReference.get()).setDownloadProgress(i, id);
            }
            CloudFile dataFile = filesToDownload.get(i);
            // The index is zero-based, so with three files the labels show 0, 1 and 2 of 3.
            EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(0, String.format(downloadLabelFormat, i, filesToDownload.size())));
            boolean ok = S3.downloadFile(dataFile.bucket, dataFile.remotePath, dataFile.localPath);

            if (ok)
            {
                EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(1, null));
            }
            else
            {
                if (activityReference.get() instanceof IPlanDownloadListener)
                {
                    ((IPlanDownloadListener) activityReference.get()).setDownloadNetworkError();
                }
                // The first failed file stops the loop; files after it are not tried.
                break;
            }
        }//end for

        // Runs whether or not every file downloaded, so Session gets whatever part of the plan
        // arrived.
        Session.processDownload(id);
    }

    @Override
    protected void onPostExecute(Boolean success)
    {
        // Runs on the UI thread after every completed run, whether it succeeded or not, so the
        // plan-specific credentials never carry over to the next task.
        AndroidS3CredentialsProviderAdapter.GetInstance().resetCredentials();

        if (activityReference.get() != null && activityReference.get() instanceof IPlanDownloadListener)
        {
            ((IPlanDownloadListener)activityReference.get()).finishDownload();
        }
        if (callbackReference.get() != null)
        {
            // onSuccess is called in every outcome; it gets mError, which is null both after a
            // normal download and after a user cancel.
            callbackReference.get().onSuccess(mError);
        }
        super.onPostExecute(success);
    }
}
