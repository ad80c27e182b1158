package com.evravio.magicplan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.firebase.perf.metrics.AddTrace;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.core.swig.FileSystem;
import com.evravio.magicplan.core.swig.Floor;
import com.evravio.magicplan.core.swig.PMRoom;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.core.swig.PlanManager;
import com.evravio.magicplan.ui.views.rendering.FloorView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public class Storage {
    public static final String TAG = "Storage";
    private static final String PLANS = "plans";
    private static final String SAMPLE_PLANS = "SamplePlans";

    // Files and directories
    public static final String PHOTO = "photo.jpg";
    public static final String LOGO = "logo.jpg";
    public static final String WATERMARK = "watermark.jpg";

    public static final String PROFILE = "profile";
    public static final String TMP = "tmp";

    public static File getHelpDirectory() {
        return new File(FileSystem.getAppStorageRootDir(), "help");
    }

    public static File getSymbolsDirectory() {
        return new File(FileSystem.getAppStorageRootDir(), "Symbols");
    }

    public static File getSamplePlansDirectory() {
        return new File(FileSystem.getAppStorageRootDir(), SAMPLE_PLANS);
    }

    public static File getPlansDirectory() {
        return new File(FileSystem.getPrivateDocumentsDir());
    }

    /** The older screens' form: the same plans directory, asked with their context. */
    public static File getPlansDirectory(final Context context) {
        return getPlansDirectory();
    }

    /** A plan's directory, named after the plan, in the plans directory. */
    public static File getPlanDirectory(final Context context, final String planName) {
        return new File(getPlansDirectory(context), planName);
    }

    /** The directories of the plans saved on this device (those holding a plan.xml). */
    public static java.util.List<File> getExisitingPlansDirectories(final Context context) {
        java.util.List<File> directories = new java.util.ArrayList<>();
        File[] files = getPlansDirectory(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (new File(file, com.evravio.magicplan.core.model.Plan.PLAN_FILE_NAME).isFile()) {
                    directories.add(file);
                }
            }
        }
        return directories;
    }

    public static void generatePlanBitmap(final PlanData plan, final Context context) {
        generatePlanBitmap(plan, plan.getPlanId(), context);
    }

    /**
     * Renders the main floor into plan.thumb for this plan id. Nothing is written when the system
     * reports low memory. Any exception is printed and swallowed.
     */
    @AddTrace(name = "generatePlanBitmap")
    public static void generatePlanBitmap(final PlanData plan, final String planId, final Context context) {
        try {
            if (!Storage.isLowMemory(context)) {
                final Bitmap bitmap = drawFloor(plan.getMainFloor(), context);

                final File file = Storage.getPlanThumbFile(planId);
                try (final FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 80 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
                    out.flush();
                } finally {
                    // Frees the pixel memory right away instead of waiting for garbage collection.
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Renders a floor into a new 512x384 bitmap (the plan's picture and thumbnail). */
    private static Bitmap drawFloor(final Floor floor, final Context context) {
                // Taken before computeFloorShape changes the floor, so the selection can be
                // restored after drawing.
                final PMRoom selectedRoom = floor.getFloorShapeSelectedRoom();
                floor.computeFloorShape();

                FloorView floorView = new FloorView(context, null);
                // Thumbnail size is fixed at 512x384. At ARGB_8888 that is 512*384*4 = 786,432
                // bytes per render.
                floorView.setLayoutParams(new ViewGroup.LayoutParams(512, 384));
                floorView.getRenderer().setContext(context);
                floorView.setFloor(floor);
                floorView.setClickable(false);
                floorView.computeDefaultScaleAndOffset(floor, 512, 384);

                final Bitmap bitmap = Bitmap.createBitmap(512, 384, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The view is never attached to a window. Scale and offset are set explicitly
                // above, because no layout pass sizes it.
                floorView.draw(canvas);

                floor.restoreFloorShape(selectedRoom);
                return bitmap;
    }

    /** Told, on the main thread, whether generatePlanBitmapAsync wrote the plan's picture. */
    public interface OnPlanBitmapGeneratedListener {
        void onBitmapGenerated(boolean result);
    }

    /**
     * The older screens' form: draws the older model's plan (its main floor) into the plan's picture
     * on a background thread, then tells the listener on the main thread.
     */
    public static void generatePlanBitmapAsync(final com.evravio.magicplan.core.model.Plan plan, final Context context,
                                               final OnPlanBitmapGeneratedListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A thread with its own looper: the floor view's gesture detectors make handlers.
        final HandlerThread thread = new HandlerThread("PlanBitmap");
        thread.start();
        new Handler(thread.getLooper()).post(() -> {
            boolean result = false;
            try {
                final com.evravio.magicplan.core.model.Floor mainFloor = plan.getMainFloor();
                if (mainFloor != null && !Storage.isLowMemory(context)) {
                    final Bitmap bitmap = drawFloor(mainFloor.toSwig(), context);
                    result = plan.setPicture(bitmap);
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean generated = result;
            mainHandler.post(() -> listener.onBitmapGenerated(generated));
            thread.quitSafely();
        });
    }

    public static File getPlanThumbFile(final String planId) {
        return new File(PlanManager.Instance().getPlanDirectory(planId), "plan.thumb");
    }

    public static File getNewCacheFile() {
        // Named by the current time in milliseconds, or one past the last name given, so two calls
        // within the same millisecond return paths of their own.
        return new File(FileSystem.getTempDir(), newCacheFileName());
    }

    /** The older screens' form: the app's cache directory, the one init hands to FileSystem. */
    public static File getCacheDir(final Context context) {
        return MPApplication.isDebug() ? context.getExternalCacheDir() : context.getCacheDir();
    }

    /** The older screens' form: a new file in that cache directory, named by the current time. */
    public static File getNewCacheFile(final Context context) {
        return new File(getCacheDir(context), newCacheFileName());
    }

    public static File getNewExternalCacheFile(final Context context) {
        return new File(context.getExternalCacheDir(), newCacheFileName());
    }

    /** The last name given by newCacheFileName. */
    private static final AtomicLong lastCacheFileName = new AtomicLong();

    /** The current time in milliseconds, or one past the last name given if that is not later: two files asked for in the same millisecond get names of their own. */
    private static String newCacheFileName() {
        return String.valueOf(lastCacheFileName.updateAndGet(last -> Math.max(last + 1, new Date().getTime())));
    }

    /** The older screens' scratch directory: "tmp" in the app's storage root (made by its callers). */
    public static File getTempDirectory(final Context context) {
        return new File(getStorage(context), TMP);
    }

    /** The app's storage root: the directory init hands to FileSystem as its root. */
    public static File getStorage(final Context context) {
        return MPApplication.isDebug() ? context.getExternalFilesDir(null) : context.getFilesDir();
    }

    public static void init(final Context context) {
        // Create the "plans" folder.
        // Debug builds use the external files directory, release builds the internal one.
        final File context_dir;
        context_dir = MPApplication.isDebug() ? context.getExternalFilesDir(null) : context.getFilesDir();
        File plansDirectory = new File(context_dir, PLANS);
        if (!plansDirectory.exists()) {
            // mkdir creates one level only. This works because context_dir is an existing app
            // directory.
            plansDirectory.mkdir();
        }

        // Only the path is built here; the folder is not created. The same path is passed for both
        // of the last two arguments.
        final File symbolsDir = new File(context_dir, "Symbols");

        // The location of the cache folder.
        // Debug builds use the external cache directory, release builds the internal one.
        final File cache_dir;
        cache_dir = MPApplication.isDebug() ? context.getExternalCacheDir() : context.getCacheDir();

        FileSystem.init(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                plansDirectory.getAbsolutePath(),
                context_dir.getAbsolutePath(),
                cache_dir.getAbsolutePath(),
                symbolsDir.getAbsolutePath(),
                symbolsDir.getAbsolutePath()
        );
    }

    public static boolean isLowMemory(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo( memoryInfo );
        // Reflects the system-wide low-memory flag, not this app's own usage.
        return memoryInfo.lowMemory;
    }
}
