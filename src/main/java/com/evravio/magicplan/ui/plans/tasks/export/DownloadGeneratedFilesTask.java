/*
 * The gen folder lives at "<planDir>/gen/<exportConfigId>". onPreExecute prepares it on the UI
 * thread. doInBackground selects S3 credentials for the plans bucket and plan, downloads each
 * listed name, and then resets the credentials. onPostExecute passes allDownloaded to the callback
 * if it is still referenced.
 */
package com.evravio.magicplan.ui.plans.tasks.export;

import android.os.AsyncTask;

import com.evravio.magicplan.core.swig.Defaults;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.network.s3.AndroidS3CredentialsProviderAdapter;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Downloads the generated export files for one plan and export config into the plan's local gen
 * folder, then reports whether every file was downloaded.
 */
public class DownloadGeneratedFilesTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<ITaskCallback<Boolean>> callbackReference;
    private final PlanData plan;
    private final String exportConfigId;
    private final List<String> listCloudFiles;
    /**
     * Starts true, so an empty file list reports success. Any single failed download turns it
     * false for good.
     */
    private boolean allDownloaded = true;

    public DownloadGeneratedFilesTask(ITaskCallback<Boolean> callback, PlanData planData, String exportConfigId,
                                      List<String> listCloudFiles) {
        this.callbackReference = new WeakReference<>(callback);
        this.plan = planData;
        this.exportConfigId = exportConfigId;
        this.listCloudFiles = listCloudFiles;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        String genPath = PlanManager.Instance().getPlanDirectory(plan.getPlanId()) + "/gen/" + exportConfigId;

        File genFolder = new File(genPath);
        // A new folder is created. An existing one has each direct entry deleted, then is removed
        // and recreated, so files from an earlier export are cleared before this run's downloads.
        if (!genFolder.exists()) {
            genFolder.mkdirs();
        } else {
            File[] files = genFolder.listFiles();
            for (File f : files) {
                f.delete();
            }
            genFolder.delete();
            genFolder.mkdirs();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Credentials are scoped to this plan before any download and reset after the loop, so the
        // downloads run with these plan-specific credentials.
        AndroidS3CredentialsProviderAdapter.GetInstance().
                retrieveAndSelectCredentials(Defaults.Get().getPlansBucket().getBucket(), plan.getPlanId());

        for (String fileName : listCloudFiles) {
            String fullPath = PlanManager.Instance().getPlanDirectory(plan.getPlanId())
                    + "/gen/" + exportConfigId + File.separator + fileName;
            // The cloud key mirrors the local layout: "<planId>/<exportConfigId>/<fileName>" is
            // saved as "<planDir>/gen/<exportConfigId>/<fileName>".
            String fileCloudPath = plan.getPlanId() + File.separator + exportConfigId + File.separator + fileName;
            String bucketName = Defaults.Get().getPlansBucket().getMBucket();
            // Each download's result is checked, and onPostExecute reports whether all of them
            // succeeded.
            if (!S3.downloadFile(bucketName, fileCloudPath, fullPath)) {
                allDownloaded = false;
            }
        }

        AndroidS3CredentialsProviderAdapter.GetInstance().resetCredentials();

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        ITaskCallback<Boolean> callback = callbackReference.get();
        if (callback != null) {
            callback.onSuccess(allDownloaded);
        }
    }
}
