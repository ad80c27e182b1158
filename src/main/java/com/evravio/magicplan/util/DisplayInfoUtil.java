package com.evravio.magicplan.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.google.ar.core.ArCoreApk;
import com.evravio.magicplan.R;

import java.util.Arrays;

/**
 * Simple tool to keep track of display parameters, such as screen density, screen dimensions, or any other necessary thing
 * that can be obtained by the {@link DisplayMetrics} and {@link Display} class.
 */
public final class DisplayInfoUtil {

    public static final String TAG = "DisplayInfoUtil";

    public static final int TYPE_PHONE = 0;

    public static final int TYPE_TABLET = 1;

    // Add any device model id that should be treated as a phone type, even if it's a big screen tablet.
    private static final String[] tabletsToTreatAsPhones = {
            "SM-T225", "SM-T225C", "SM-T225N", "SM-T227", "SM-T227U", "SM-T220"
    };

    // static fields
    private static int screenDensity;
    private static int screenWidth;
    private static int screenHeight;
    private static int actionBarHeight;

    private static ArCoreApk.Availability arCoreCompatible;

    private static int deviceType;

    /**
     * Pattern matching the {@link Build#DEVICE} value of Chromebook (ARC) devices.
     */
    private static final String ARC_DEVICE_PATTERN = ".+_cheets|cheets_.+";

    private DisplayInfoUtil() {

    }

    /**
     * getWidth also sets screenWidth, so this can become true without init having run.
     */
    public static boolean isInitialized() {
        return screenWidth > 0;
    }

    /**
     * Initialize this utility class.
     *
     * @param context an activity context
     */
    public static void init(Context context) {
        // get the density of the screen
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        screenDensity = displayMetrics.densityDpi;

        // get the size of the screen
        Point size = new Point();
        display.getSize(size);

        screenWidth = size.x;
        screenHeight = size.y;

        // get the size of the action bar
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, outValue, true);
        // The actionBarSize attribute comes from this context's theme and is converted to pixels
        // with the resource display metrics.
        actionBarHeight = TypedValue.complexToDimensionPixelSize(outValue.data, context.getResources().getDisplayMetrics());

        // This is only the initial value; checkIsTablet overwrites deviceType.
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            deviceType = TYPE_TABLET;
        } else {
            deviceType = TYPE_PHONE;
        }

        arCompatibilityCheck(context);
    }

    /**
     * arCoreCompatible stays null until the first check, so isARCoreCompatible throws before init.
     */
    private static void arCompatibilityCheck(Context context) {
        // Check the current Availability of ARCore.
        arCoreCompatible = ArCoreApk.getInstance().checkAvailability(context.getApplicationContext());

        // new Handler() uses the calling thread's looper, so init must run on a thread that has
        // one. The check repeats every 200 ms while the result is transient.
        if (arCoreCompatible.isTransient()) {
            // Re-query at 5Hz while compatibility is checked in the background.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    arCompatibilityCheck(context);
                }
            }, 200);
        }
    }

    /**
     * Precedence: a listed model is always a phone. Otherwise the portrait preference forces
     * phone, and only then does the diagonal decide. Example: 1600x2560 px at 320 dpi is 5 x 8 in,
     * a diagonal of about 9.4 in, so it is a tablet.
     */
    public static boolean checkIsTablet(Activity activity) {

        if (Arrays.asList(tabletsToTreatAsPhones).contains(Build.MODEL)) {
            deviceType = TYPE_PHONE;
        } else {
            boolean portraitOrientationPreference = Preferences.getBoolean(activity, "PREF_ORIENTATION_PORTRAIT");
            boolean enableCustomOrientations;

            if (portraitOrientationPreference) {
                enableCustomOrientations = false;
                // With portrait forced, the orientation setting is still stored as true.
                Preferences.setBoolean(activity.getApplicationContext(), "PREF_DISPLAY_ORIENTATION_SETTING", true);
            } else {
                // Compute screen size
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                float physicalWidth = dm.widthPixels / dm.xdpi;
                float physicalHeight = dm.heightPixels / dm.ydpi;
                double size = Math.sqrt(Math.pow(physicalWidth, 2) + Math.pow(physicalHeight, 2));

                // Tablet devices should have a screen diagonal of at least 7.2 inches
                enableCustomOrientations = size >= 7.2;
                Preferences.setBoolean(activity.getApplicationContext(), "PREF_DISPLAY_ORIENTATION_SETTING", enableCustomOrientations);
            }

            if (enableCustomOrientations) {
                deviceType = TYPE_TABLET;
            } else {
                deviceType = TYPE_PHONE;
            }
        }

        return deviceType == TYPE_TABLET;
    }

    public static int getDeviceType() {
        return deviceType;
    }

    public static boolean isDeviceTablet() {
        return deviceType == TYPE_TABLET;
    }

    /**
     * Accessor method for the static field {@link #screenDensity}. Please make sure you invoke the {@link #init(Context)}
     * method before accessing this API.
     *
     * @return the screen density in dpi
     */
    public static int getScreenDensity() {
        return screenDensity;
    }


    /**
     * Gets the density ratio of the screen based on the 160 dpi standard.
     *
     * @return the density ratio
     */
    public static float getScreenDensityRatio() {
        // For example, 480 dpi / 160 gives a ratio of 3.0.
        return (float) screenDensity / DisplayMetrics.DENSITY_MEDIUM;
    }


    /**
     * Accessor method for the {@link #screenWidth} field. Please make sure you invoke the {@link #init(Context)}
     * method before accessing this API.
     *
     * @return the screen width in pixels
     */
    public static int getScreenWidth() {
        return screenWidth;
    }


    /**
     * Accessor method for the {@link #screenHeight} field. Please make sure you invoke the {@link #init(Context)}
     * method before accessing this API.
     *
     * @return the screen height in pixels
     */
    public static int getScreenHeight() {
        return screenHeight;
    }


    /**
     * This methods returns a dimension in pixels value for a dimension in density dependent pixels (dp).
     *
     * @param dp dimension in density dependent pixels (dp)
     * @return dimension in pixels value
     */
    public static int dpToPx(int dp) {
        // Truncates: 10 dp at ratio 1.5 is 15 px, and 3 dp at ratio 1.33 is 3 px.
        return (int) (dp * getScreenDensityRatio());
    }


    /**
     * This methods returns a dimension in dp value for a dimension in pixels value.
     *
     * @param px value in pixels
     * @return int
     */
    public static int pxToDp(int px) {
        return (int) (px / getScreenDensityRatio());
    }

    /**
     * Accessor method for the {@link #actionBarHeight} field.
     *
     * @return the action bar height in pixels
     */
    public static int getActionBarHeight() {
        return actionBarHeight;
    }

    /**
     * The context is not used; this reads the cached result of arCompatibilityCheck.
     */
    public static boolean isARCoreCompatible(Context context) {
        return arCoreCompatible.isSupported();
    }

    /**
     * Uses the context's own densityDpi and does not depend on init.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        @SuppressWarnings("UnnecessaryLocalVariable") float px = dp * (resources.getDisplayMetrics().densityDpi / 160f);
        return px;
    }

    /**
     * Also refreshes the cached screenWidth that getScreenWidth and isInitialized read.
     */
    public static int getWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // get the size of the screen
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        return screenWidth;
    }

    /**
     * Also refreshes the cached screenHeight.
     */
    public static int getHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // get the size of the screen
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
        return screenHeight;
    }

    /**
     * Determine if the app is running on a Chromebook (ARC) device.
     *
     * @return true if running on such device
     */
    public static boolean isChromebookDevice() {
        String buildModel = Build.DEVICE;
        return buildModel != null && buildModel.matches(ARC_DEVICE_PATTERN);
    }

    /**
     * Whether camera frames should be captured in Unity.
     *
     * @return always true
     */
    public static boolean shouldUseUnityCapture(Context context) {
        // The context is not used.
        return true;
    }
}
