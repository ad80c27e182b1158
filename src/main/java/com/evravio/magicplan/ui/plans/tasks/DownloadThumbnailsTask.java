/*
 * Fetches missing plan thumbnails from S3 for plans stored in the cloud, and tells a callback
 * about each plan whose thumbnail arrived. onPreExecute runs on the UI thread before
 * doInBackground. It walks the plan manager's sorted metas and fills the thumbs list, which
 * doInBackground then reads on the worker thread. Each entry is downloaded in turn, and the loop
 * stops at the first cancellation check that finds the task cancelled.
 */
package com.evravio.magicplan.ui.plans.tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.core.util.Pair;

import com.evravio.magicplan.core.swig.Defaults;
import com.evravio.magicplan.core.swig.PlanIdWithMeta;
import com.evravio.magicplan.core.swig.PlanIdWithMetaVector;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadThumbnailsTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<ISimpleTaskCallback<Pair<String, Bitmap>>> callbackReference;
    private List<ThumbInfo> thumbs = new ArrayList<>();

    public DownloadThumbnailsTask(ISimpleTaskCallback<Pair<String, Bitmap>> callback) {
        callbackReference = new WeakReference<>(callback);
    }

    @Override
    protected void onPreExecute() {
        String planThumbName = PlanManager.GetPlanThumbName();
        PlanIdWithMetaVector vector = PlanManager.Instance().getSortedMetas();
        for (int i = 0; i < vector.size(); i++) {
            PlanIdWithMeta planIdWithMeta = vector.get(i);
            String planId = planIdWithMeta.getFirst();
            String thumbPath = PlanManager.Instance().getPlanDirectory(planId) + File.separator + planThumbName;
            PlanMeta meta = planIdWithMeta.getSecond();
            File thumbFile = new File(thumbPath);
            // Only cloud-stored plans whose local thumb file is absent or has zero length are
            // queued. Local plans and plans with a non-empty thumb are skipped.
            if (meta.storageLocation().getValue() == PlanMeta.StorageLocation.StorageLocation_Cloud.swigValue()
                    && (!thumbFile.exists() || thumbFile.length() == 0)) {
                ThumbInfo thumbInfo = new ThumbInfo();
                thumbInfo.planId = planId;
                thumbInfo.planThumb = thumbPath;
                thumbs.add(thumbInfo);
            }
        }

        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (ThumbInfo thumb : thumbs) {
            if (isCancelled()) {
                break;
            }
            try {
                // Tries the key "<planId>/plan.thumb" first and falls back to
                // "<planId>/thumb.jpg". Both write to the same local thumb path.
                boolean result = S3.downloadFile(Defaults.Get().getPlansBucket().getBucket(),
                        thumb.planId + "/plan.thumb", thumb.planThumb);

                if (!result) {
                    result = S3.downloadFile(Defaults.Get().getPlansBucket().getBucket(),
                            thumb.planId + "/thumb.jpg", thumb.planThumb);
                }

                // Runs on the worker thread, not the UI thread. The pair carries only the plan id,
                // with a null bitmap.
                if (result && callbackReference.get() != null) {
                    Pair<String, Bitmap> pair = new Pair<>(thumb.planId, null);
                    callbackReference.get().onSuccess(pair);
                }
            } catch (Throwable e) {
                // ignore
            }
        }

        return null;
    }

    /**
     * Pairs a plan id with the local path its downloaded thumbnail is written to.
     */
    class ThumbInfo {
        String planId;
        String planThumb;
    }

}
