/*
 * Gives static access to the native symbol library and manages the symbol files on disk.
 * initialize() extracts the bundled symbols archive into the symbols directory on a background
 * task, runs the native init(), and then sets the flag read by isInitialized(); callers that
 * arrive while that task runs share it. checkSymbols() walks the symbols folder, plus its csi
 * subfolder on CSI builds, and deletes files that fail the native integrity check.
 * DoActionEnsuringCustomSymbolsAreSynched() chooses between cloud activation, log-in, creating a
 * workgroup, or uploading custom symbols and then fetching symbols, and drives a progress dialog
 * through EventBus events.
 */
package com.evravio.magicplan.core.symbols;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.model.form.Field;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.account.activities.RegisterOrLogInActivity;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.activities.CloudActivationActivity;
import com.evravio.magicplan.ui.views.ProgressDialogWithBus;
import com.evravio.magicplan.util.Logger;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.util.ZipUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Static access to the native symbols library.
 */
public class SymbolsManager {

    public static final String SYMBOLS = "Symbols";
    /**
     * Volatile so that isInitialized() sees the background task's write without taking the class
     * lock.
     */
    private static volatile boolean isInitialized = false;

    /** Background init task, shared by calls made while it is still running. */
    private static Task<Void> initTask = null;

    public interface SymbolManagerListener {
        void onDone();
    }
    
    private SymbolsManager() {
    }

    /**
     * Checks if file is not corrupted.
     *
     * @param filePath      - Absolute file path.
     * @return Returns true if integrity check success.
     */
    private static native boolean checkFileIntegrity(String filePath);

    /**
     * Checks symbols folder for corrupted or incomplete files.
     *
     * @param wContext - Weak reference to the context.
     */
    private static void checkSymbols(WeakReference<? extends Context> wContext) {
        // The reference is read once into a strong local so the context cannot be collected
        // between the null check and its use.
        Context context = wContext.get();

        if (context == null) {
            return;
        }

        // Check symbols in the symbols folder first
        checkSymbolsInFolder(context, Storage.getSymbolsDirectory());

        // Also check the "csi" subfolder in CSI builds
        if (MPEnvironment.csiBuild()) {
            checkSymbolsInFolder(context, new File(Storage.getSymbolsDirectory(), "csi"));
        }
    }

    /**
     * Checks symbols in symbolsDir folder for corrupted or incomplete files.
     */
    private static void checkSymbolsInFolder(@NonNull Context context, File symbolsDir) {
        Map<String, Long> files = getSymbolsOnDevices(symbolsDir, context);
        for (Map.Entry<String, Long> entry : files.entrySet()) {
            // The key starts just after the root path, so appending it to the root path rebuilds
            // the absolute path.
            File file = new File(Storage.getSymbolsDirectory().getAbsolutePath() + entry.getKey());
            // Don't delete last modification files
			if ((file.getName().lastIndexOf(".sig") == -1) &&
			    (file.isDirectory() == false) &&
                (checkFileIntegrity(file.getAbsolutePath()) == false)) {
                // The preference stored under the file's absolute path is reset to 0 before the
                // companion .sig file and the file itself are deleted.
                Preferences.setLong(context, file.getAbsolutePath(), 0);
                new File(file.getAbsolutePath() + ".sig").delete();
                file.delete();
            }
        }
    }

    public static void initialize(final WeakReference<? extends Context> wContext,
                                final SymbolsManager.SymbolManagerListener listener) {
        // The class lock makes checking the flag and initTask a single step, so two callers cannot
        // start two tasks.
        synchronized (SymbolsManager.class) {
            if (!isInitialized()) {
                // A new task starts only when none exists or the last one has finished. A finished
                // task that threw never set isInitialized, so a later call retries.
                if (initTask == null || initTask.isComplete()) {
                    initTask = Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, (Callable<Void>) () -> {
                        // Extraction is skipped if the context has already been collected, but the
                        // native init() still runs on the files already on disk.
                        if (wContext.get() != null) {
                            SymbolsManager.extractSymbolsFromBundle(wContext,
                                    Storage.getSymbolsDirectory());
                        }
                        init();
                        isInitialized = true;
                        return null;
                    });
                }
                // The listener is attached whether the task is new or already running, and it
                // fires when the task completes, even on failure. The Tasks API runs listeners
                // added without an executor on the main thread.
                initTask.addOnCompleteListener((Task<Void> t) -> {
                    if (listener != null) {
                        listener.onDone();
                    }
                });
            } else {
                // Already initialized: the listener is called synchronously on the caller's thread
                // while the class lock is held.
                if (listener != null) {
                    listener.onDone();
                }
            }
        }
    }

    private static native void init();

    public static boolean isInitialized() {
        return isInitialized;
    }

    static public native Symbol getSymbol(String symbolId);

    static public native Symbol duplicateSymbol(String symbolId);

    static public native Category getCategory(String categoryId);

    static public native Field getField(String fieldId);

    static public native Symbol removeSymbol(String symbolId);

    static public native Category getRootCategory();

    /** The plan open in the editor, null when none is. */
    public static native com.evravio.magicplan.core.model.Plan getCurrentPlan();

    public static native void hideCategory(Category category);

    public static native void showCategory(Category category);

    public static native void setPriorityForCategory(Category category, Category parentCategory,
                                                      int priority);

    public static native void addRecentSymbol(Symbol symbol, int mode);

    public static native void onDownloadCompleted(String fullPathName);

    /**
     * True only for files marked by extractSymbolsFromBundle, which stores Long.MAX_VALUE under
     * the bare file name. The directory part of fullPathName is ignored.
     */
    public static boolean symbolIsInBundle(Context context, String fullPathName) {
        File file = new File(fullPathName);

        return (Preferences.getLong(context, file.getName()) == Long.MAX_VALUE);
    }

    public static boolean extractSymbolsFromBundle(final WeakReference<? extends Context> wContext,
                                                 File destination) {

        // Returns false without touching the disk when there is no context. Otherwise it returns
        // true, even if the archive yielded no files.
        if (wContext == null || wContext.get() == null) {
            return false;
        }
        Context context = wContext.get();
        destination.mkdirs();
        List<String> unzippedFiles = ZipUtil.unzipFromResources(context, R.raw.symbols,
                destination.getAbsolutePath(), false, false);

        for (int i = 0; i < unzippedFiles.size(); i++) {
            File new_file = new File(unzippedFiles.get(i));
            // Each extracted file is reported to the native library before it is marked with
            // Long.MAX_VALUE as a bundled file.
            SymbolsManager.onDownloadCompleted(new_file.getPath());

            // Set last date modification as max long. File must not be deleted.
            Preferences.setLong(context, new_file.getName(), Long.MAX_VALUE);
        }
        return true;
    }

    /**
     * Recurses into subfolders and returns one entry per regular file. The key strips the symbols
     * root path, so <root>/csi/a.bin becomes /csi/a.bin, and the value is the preference stored
     * under the file's absolute path. A folder that cannot be listed contributes nothing.
     */
    private static Map<String, Long> getSymbolsOnDevices(File folder, Context context) {
        Map<String, Long> passedElements = new HashMap<>();

        File[] files = folder.listFiles();


        if (files != null) {
	        for (File currentFile : files) {
	            if (currentFile.isDirectory()) {
	                passedElements.putAll(getSymbolsOnDevices(currentFile, context));
	            } else {
	                passedElements.put(
	                        currentFile.getAbsolutePath()
	                                .substring(Storage.getSymbolsDirectory().getAbsolutePath().length()),
	                        Preferences.getLong(context, currentFile.getAbsolutePath()));
	            }
	        }
        }

        return passedElements;
    }

    private static void onSymbolsUploaded(
            Context context,
            @Nullable Runnable preExecuteRunnable,
            @Nullable Runnable customSymbolsCreationRunnable) {
        // Posts progress step 2, then requests the symbol list on a web task bound to the
        // activity, so context must be a BaseActivity.
        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(2, null));
        WebServiceRequest request = Session.getGetSymbolsRequest(true);
        new WebServiceAsyncTaskForBaseActivity((BaseActivity) context) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (preExecuteRunnable != null)
                    preExecuteRunnable.run();
            }

            @Override
            protected void onPostExecute(WebServiceResponse response) {
                super.onPostExecute(response);

                // The creation runnable runs before the status check, so it runs whether the
                // request succeeded or failed.
                if (customSymbolsCreationRunnable != null)
                    customSymbolsCreationRunnable.run();

                if (response.getStatus() == WebServiceResponse.STATUS_OK) {
                    Utils.Log.d("Downloading symbols... ");
                    EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(2, null));
                } else {
                    // On failure, the activity's progress indicator is hidden only if the activity
                    // is still referenced.
                    if (activityReference.get() != null)
                        activityReference.get().showProgress(false);
                    Utils.Log.d("Get Symbols Error " + response.getStatus());
                }
            }
        }.execute(request);
    }

    /**
     * Branches in order. If the cloud is not activated, it opens CloudActivationActivity. If the
     * user is not logged in, it opens RegisterOrLogInActivity when needsLogIn is set and context
     * is non-null, and otherwise does nothing. If the user is logged in with an admin customer id,
     * it uploads custom symbols and then fetches symbols. If the user is logged in without one, it
     * requests a new workgroup first. The last two branches cast context to BaseActivity.
     */
    public static void DoActionEnsuringCustomSymbolsAreSynched(
            Context context,
            @Nullable Runnable preExecuteRunnable,
            Runnable customSymbolsCreationRunnable,
            boolean needsLogIn) {
        if (Preferences.isCloudActivated()) {
            if (!Session.isLogged()) {
                if (context != null && needsLogIn)
                    context.startActivity(new Intent(context, RegisterOrLogInActivity.class));
            } else if (Session.isLogged() && !Session.getCustomerIdAdmin().isEmpty()) {
                BaseActivity baseActivity = (BaseActivity) context;
                new ProgressDialogWithBus(baseActivity).show();
                // Step counts are added here and again in the task's onPreExecute, and each stage
                // posts its own progress update.
                EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(2));
                EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(
                        1, context.getResources().getString(R.string.Cloud_UpdateCustomization_Init)));
                baseActivity.showProgress(true);
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        EventBus.getDefault().post(new ProgressDialogWithBus.AddStepsEvent(2));
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        EventBus.getDefault().post(new ProgressDialogWithBus.UpdateProgressEvent(
                                1, context.getResources().getString(R.string.Cloud_UploadSymbols)));
                        // When the device is offline the upload is skipped, yet onPostExecute
                        // still goes on to fetch symbols.
                        if (MPEnvironment.isOnline(context)) {
                            Session.uploadCustomSymbols();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        onSymbolsUploaded(context, preExecuteRunnable, customSymbolsCreationRunnable);
                    }
                }.execute();
            } else if (Session.getCustomerIdAdmin().equals("")) {
                WebServiceRequest request = Session.getNewWorkgroup();
                new WebServiceAsyncTaskForBaseActivity((BaseActivity) context) {
                    @Override
                    protected void onPostExecute(WebServiceResponse response) {
                        super.onPostExecute(response);

                        if (response.getStatus() == WebServiceResponse.STATUS_OK) {
                            // The runnable runs only if the workgroup request filled in the admin
                            // customer id. A success that leaves the id empty does nothing.
                            if (!Session.getCustomerIdAdmin().equals("")) {
                                customSymbolsCreationRunnable.run();
                            }
                        } else {
                            Logger.logDebug("Get New Workgroup Error " + response.getStatus());
                            // Errors raised while showing the network message are caught and
                            // printed, so they do not escape onPostExecute.
                            try {
                                UiUtil.showNetworkError(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }.execute(request);
            }
        } else {
            Intent activation = new Intent(context, CloudActivationActivity.class);
            context.startActivity(activation);
        }
    }
}
