/*
 * Keeps one lazily built S3 client and its credentials provider, which are created together on the
 * first getClient call. Transfers (download, upload, listing) block the calling thread; they log
 * and report failure through their return value instead of throwing. Credentials are fetched per
 * plan and bucket and stored in the provider, which then selects which set the client uses. A
 * single background thread runs the asynchronous credential requests and the post-sync metadata
 * update one after another, in the order they are submitted.
 */
package com.evravio.magicplan.network.s3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.evravio.magicplan.core.swig.DidUploadResult;
import com.evravio.magicplan.core.swig.Defaults;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.network.NetworkHelper;
import com.evravio.magicplan.network.autosync.UpdatePlanMetadataCallable;
import com.evravio.magicplan.network.autosync.events.AutoSyncFinishedEvent;
import com.evravio.magicplan.network.export.ExportNetworkUtility;
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback;
import com.evravio.magicplan.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one S3 client and its credentials provider, made on first use, and the file transfers
 * the tasks run through it. Credentials for a bucket and prefix come from the getcredentials web
 * service and are kept by the native credentials helper.
 */
public class S3 {

    public static final String AWS_PROFILE_BUCKET = "images.bucket.example";
    private static final String LAST_MODIFIED_METADATA_KEY = "lastmodificationdate";

    private static MagicS3Client client;
    private static MagicCredentialsProvider credentialsProvider;
    /**
     * A single worker thread, so queued credential requests and sync completions never run
     * concurrently.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized on the class, so concurrent first calls still create exactly one client and
     * provider pair. Both fields are assigned in the same step.
     */
    public static synchronized AmazonS3Client getClient() {
        if (client == null) {
            kotlin.Pair<MagicS3Client, MagicCredentialsProvider> pair = S3ClientFactory.INSTANCE.generateS3ClientAndCredentials();
            client = pair.getFirst();
            credentialsProvider = pair.getSecond();
        }
        return client;
    }

    public static void init() {
        getClient();
    }

    /**
     * Calls getClient first so the provider exists even before any transfer has run. The nested
     * lock on the same class is reentrant, so this cannot deadlock.
     */
    public static synchronized MagicCredentialsProvider getCredentialsProvider() {
        getClient();
        return credentialsProvider;
    }

    /**
     * With the LOCAL web-services flavour selected, S3 is reached at the same host as the web
     * services, in path style.
     */
    static void applyEndpoint(AmazonS3Client s3Client) {
        Defaults defaults = Defaults.Get();
        if (defaults != null && defaults.getWebServicesFlavor() == Defaults.WebServicesFlavor.LOCAL) {
            URI uri = URI.create(defaults.getWebServicesEndPointForFlavor(Defaults.WebServicesFlavor.LOCAL));
            s3Client.setEndpoint(uri.getScheme() + "://" + uri.getAuthority());
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).disableChunkedEncoding().build());
        }
    }

    public static String GetLastModifiedKeyForMetadata() {
        return LAST_MODIFIED_METADATA_KEY;
    }

    /**
     * Selects the credentials stored for the prefix in the bucket; null values select the
     * defaults.
     */
    public static boolean changeCurrentCredentials(@Nullable String bucketName, @Nullable String prefix) {
        // The overload below takes (provider, planId, bucketName), so prefix is passed in as the
        // plan id.
        return changeCurrentCredentials(getCredentialsProvider(), prefix, bucketName);
    }

    public static boolean changeCurrentCredentials(MagicCredentialsProvider provider, @Nullable String planId, @Nullable String bucketName) {
        return provider.changeCurrentCredentials(planId, bucketName);
    }

    public static void resetCredentials() {
        getCredentialsProvider().changeCurrentCredentials(null, null);
    }

    @WorkerThread
    public static boolean retrieveCredentialsForBucketSync(MagicCredentialsProvider provider, String planId, String bucketName) {
        // A null response means the request failed. On success, the provider stores whatever
        // credentials the response holds, and the method returns true only if those include a set
        // for this plan and bucket.
        String response = NetworkHelper.INSTANCE.retrieveCredentialsForBucketSync(bucketName, planId);
        if (response == null)
            return false;
        provider.processGetCredentialsResponse(response);
        return provider.getCredentialsForBucket(planId, bucketName) != null;
    }

    @WorkerThread
    public static boolean retrieveCredentialsForBucketExpireHashSync(MagicCredentialsProvider provider, String planId, String bucketName, String expire, String hash) {
        String response = NetworkHelper.INSTANCE.retrieveCredentialsForBucketSyncExpireHash(bucketName, planId, expire, hash);
        if (response == null)
            return false;
        provider.processGetCredentialsResponse(response);
        return provider.getCredentialsForBucket(planId, bucketName) != null;
    }

    /**
     * Retrieves off the main thread, then answers on the main thread with the credentials, or
     * with an error when none were given.
     */
    public static void retrieveCredentialsForBucket(MagicCredentialsProvider provider, String bucketName, String prefix,
                                                    WeakReference<ITaskCallback<Credentials>> callbackReference) {
        // The handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread called this method.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Credentials credentials = null;
            // prefix is passed as the plan id, matching the parameter order of
            // retrieveCredentialsForBucketSync.
            if (retrieveCredentialsForBucketSync(provider, prefix, bucketName))
                credentials = provider.getCredentialsForBucket(prefix, bucketName);
            final Credentials result = credentials;
            handler.post(() -> {
                // The callback is held only weakly, so the caller can be garbage-collected in the
                // meantime. In that case the result is dropped without notice.
                ITaskCallback<Credentials> callback = callbackReference.get();
                if (callback == null)
                    return;
                if (result != null)
                    callback.onSuccess(result);
                else
                    callback.onError(null);
            });
        });
    }

    @WorkerThread
    public static boolean downloadFile(String bucketName, String key, String localPath) {
        try {
            File file = new File(localPath);
            // Missing parent folders are created; a bare file name has no parent and skips this
            // step.
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            getClient().getObject(new GetObjectRequest(bucketName, key), file);
            // Success is judged by whether the file exists after getObject returns.
            return file.exists();
        } catch (Exception e) {
            Logger.logDebug("S3 download failed for " + key + ": " + e);
            return false;
        }
    }

    @WorkerThread
    public static boolean addFile(String bucketName, String key, String localPath, double lastModificationDate, boolean publicRead) {
        try {
            ObjectMetadata metadata = new ObjectMetadata();
            // The modification date travels as user metadata under lastmodificationdate, formatted
            // by NetworkHelper.
            metadata.addUserMetadata(GetLastModifiedKeyForMetadata(), NetworkHelper.INSTANCE.formatDoubleForWs(lastModificationDate));
            PutObjectRequest request = new PutObjectRequest(bucketName, key, new File(localPath))
                    .withMetadata(metadata)
                    .withCannedAcl(publicRead ? CannedAccessControlList.PublicRead : CannedAccessControlList.Private);
            getClient().putObject(request);
            return true;
        } catch (Exception e) {
            Logger.logDebug("S3 upload failed for " + key + ": " + e);
            return false;
        }
    }

    /** The older export's form: the file's own modification time (in seconds) goes with it. */
    @WorkerThread
    public static boolean addFile(String bucketName, String key, String localPath, boolean publicRead) {
        // lastModified is in milliseconds and is 0 for a missing file. Dividing by 1000.0 keeps
        // the fraction, so 1500 ms becomes 1.5 s.
        return addFile(bucketName, key, localPath, new File(localPath).lastModified() / 1000.0, publicRead);
    }

    /**
     * The files stored under prefix/ in the bucket, by their name under it, with their last
     * modification dates; empty when the listing fails.
     */
    @WorkerThread
    public static Map<String, Date> listFiles(String bucketName, String prefix) {
        Map<String, Date> files = new HashMap<>();
        try {
            // The trailing "/" keeps a prefix "abc" from also matching keys under "abcd/".
            ObjectListing listing = getClient().listObjects(bucketName, prefix + "/");
            while (true) {
                for (S3ObjectSummary summary : listing.getObjectSummaries()) {
                    // Strips the prefix and its slash from each key. Example: prefix "p1" and key
                    // "p1/img/a.jpg" give "img/a.jpg".
                    files.put(summary.getKey().substring(prefix.length() + 1), summary.getLastModified());
                }
                // Listings arrive in batches, and a truncated listing means more remain, so the
                // loop fetches the next batch until none is left.
                if (!listing.isTruncated()) break;
                listing = getClient().listNextBatchOfObjects(listing);
            }
        } catch (Exception e) {
            // If a later batch fails, the entries already read from earlier batches stay in the
            // returned map.
            Logger.logDebug("S3 listing failed for " + prefix + ": " + e);
        }
        return files;
    }

    /**
     * Like addFile; with the low picture type, a picture is first reduced by the export utility.
     */
    @WorkerThread
    public static boolean addFiles(String bucketName, String key, String localPath, double lastModificationDate, boolean publicRead,
                                   @Nullable String picturesType, Context context) {
        String path = localPath;
        String lower = localPath.toLowerCase();
        // The reduction applies only to the low picture type and to files ending in .jpg or .jpeg,
        // compared case-insensitively.
        if (picturesType != null && picturesType.equals(swig.getPictureTypeLow()) && (lower.endsWith(".jpg") || lower.endsWith(".jpeg"))) {
            try {
                File folder = ExportNetworkUtility.INSTANCE.createTempFolder(context, key);
                path = ExportNetworkUtility.INSTANCE.compressImage(new File(localPath), folder.getPath(), context).getPath();
            } catch (Exception e) {
                // If the reduction fails, path still points at the original file, so the full-size
                // picture is uploaded.
                Logger.logDebug("S3 picture reduction failed for " + key + ": " + e);
            }
        }
        return addFile(bucketName, key, path, lastModificationDate, publicRead);
    }

    /**
     * Every file of the plan is up: its metadata goes to the web service, then listeners learn
     * that auto-sync finished.
     */
    public static void onPlanAutoSyncCompleted(String planId, DidUploadResult result) {
        // Runs on the same single worker thread, so it starts only after any credential work
        // queued before it. The event is posted once the metadata call returns, whatever that
        // call's outcome.
        executor.execute(() -> {
            new UpdatePlanMetadataCallable(planId, result).call();
            EventBus.getDefault().post(new AutoSyncFinishedEvent());
        });
    }
}
