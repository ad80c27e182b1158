package com.welletor.dmd_lib;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.util.LinkedList;

/**
 * State shared by the shooter's classes: screen and capture settings, the sensor indicators, the
 * last location, and the queue of shots waiting to be stitched.
 */
public class Globals {

	// Modes set through DMD_Capture's public setters
	public static boolean APPLY_CAPTURE_16_9_ALWAYS = false;
	public static boolean APPLY_DEFAULT_FOCAL_LENGTH_MODE = false;
	public static boolean APPLY_GYRO_REDUCED_FILTERING_MODE = false;
	public static boolean APPLY_HDR_LEGACY_MODE = false;
	public static boolean APPLY_HDR_PROGRESSIVE_MODE = false;
	public static boolean APPLY_ROTATOR_EXTENDED_TIMEOUT_MODE = false;

	// -1 while no exposure choice waits to be reapplied
	public static int EXPOSURE_USERCHOISE = -1;

	// 35 mm equivalent focal length of the active camera
	public static double FOCAL_LENGTH = 0;

	public static int FOVX_MAX = 360;

	public static double INDICATOR_ROLL;
	public static double INDICATOR_PITCH;
	public static double INDICATOR_PERCENTAGE;
	public static double INDICATOR_DIRECTION;
	public static int INDICATOR_FOVX;

	// Shots come from the camera (not from the preview)
	public static boolean IS_CAMERA_CAPTURE = true;
	public static boolean IS_HD = false;
	public static boolean IS_HD2 = false;
	public static boolean IS_STITCH_WHILE_SHOOTING = false;

	public static double LOCATION_LONGITUDE;
	public static double LOCATION_LATITUDE;
	public static double LOCATION_ALTITUDE;
	public static long LOCATION_TIME;
	public static boolean LOCATION_IS_GPS;
	public static String LOCATION_NAME = "";
	public static String LOCATION_DESCRIPTION = "";
	public static float LOCATION_FIRST_SHOT_DIRECTION;
	public static double LOCATION_FIRST_SHOT_HEADING;

	public static int MAX_TEXTURE = 2048;

	public static String ORI_FOLDER_NAME = "";

	public static double SCALE_YINYANG = 1.0;

	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static double SCREEN_ASPECT_RATIO;

	public static boolean isRotatorMode = false;
	public static boolean isLensSelected = false;
	public static int lastLensSelected = -1;

	// Field of view of the last stitched panorama, in degrees
	public static int mFovX = 360;

	public static LinkedList<ImageItem> mListImageItems = null;
	// Shots taken in the current shoot, and those of them still waiting in mListImageItems
	public static int mNumberShotImages = 0;
	public static int mNumberCarriedImages = 0;

	public static int nbShots = 12;
	public static float rotationAngle = 30.0f;

	public static int getResourseIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getNumCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	public static boolean isNexus5Device() {
		return "Nexus 5".equals(Build.MODEL);
	}

	// Devices whose smallest side is at least 600 dp shoot in landscape
	public static boolean isTablet() {
		return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static boolean isRatioNearlyEqual(double ratio1, double ratio2) {
		return Math.abs(ratio1 - ratio2) < 0.01;
	}

	// Exposure time forced on rotator shots, in seconds; 0 keeps the camera's own exposure
	public static double getForcedExposureTime() {
		return 0.0;
	}

	// Matching effort of the engine: more cores allow a finer level
	public static int getNCCLevel() {
		return getNumCores() >= 4 ? 2 : 1;
	}

	// 8K output needs room for its buffers in the heap
	public static boolean is8KAllowed() {
		return Runtime.getRuntime().maxMemory() >= 512L * 1024 * 1024;
	}

	// Height of the stitched panorama for the chosen resolution, within the texture limit
	public static int getPanoHeight() {
		int height = IS_HD2 ? 4096 : IS_HD ? 2048 : 1024;
		if (MAX_TEXTURE > 0 && height > MAX_TEXTURE)
			height = MAX_TEXTURE;
		return height;
	}

	public static void logWriteLine(Context context, String line) {
		Log.d("dmd_lib", line);
	}
}
