// Stand-in for the panorama shooter's native engine (libcorenew, com.nativesystem.Core). It does
// not stitch. It follows the pose from the sensor data it is given, asks for a shot each time the
// device, held upright, has turned one step further (the step is 360 / the number of shots that
// the lens's field of view and the overlap need), reports the field of view covered, and writes
// the first loaded shot as the panorama file.
package com.nativesystem;

import android.content.Context;
import android.hardware.SensorManager;

import com.welletor.dmd_lib.DMD_Capture;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Core {

	// Overlap between neighbouring shots for each DMD_Capture.ReducedShots ordinal
	private static final double[] OVERLAPS = { 0.40, 0.20, 0.10, 0.07, 0.60, 0.65, 0.70, 0.75, 0.80 };
	// Share of the 36x24 mm frame's short side across the portrait shot
	private static final double FRAME_SHORT_SIDE_MM = 24.0;
	private static final double UPRIGHT = 0.8;

	public static Context mContext;
	public static DMD_Capture.CircleDetectionCallback circleCallback;

	private static double f35 = 28.0;
	private static double overlap = OVERLAPS[0];
	private static boolean rotatorMode;
	private static String savePath;

	// Pose: the up direction in device coordinates, and the compass heading in degrees
	private static final double[] up = { 0, 1, 0 };
	private static double direction;
	private static boolean compassInterference;

	private static boolean shooting;
	private static boolean takingPhoto;
	private static int shots;
	private static double lastShotDirection;
	private static double roll, pitch, yaw;
	private static final List<byte[]> loadedImages = new ArrayList<byte[]>();

	public static void init2(int nccLevel, String engineFolder, boolean allow8K, int aspectType) {
		set();
	}

	public static void set() {
		shooting = false;
		takingPhoto = false;
		shots = 0;
		loadedImages.clear();
	}

	public static void clear() {
		set();
		savePath = null;
	}

	public static void disableReset() {
	}

	public static void printSDKLog() {
	}

	public static boolean isWhiteLabeled() {
		return false;
	}

	public static boolean isFisheyeLens() {
		return false;
	}

	public static void setRotatorMode(boolean isRotatorMode) {
		rotatorMode = isRotatorMode;
	}

	public static void setIsLandscapeShot(boolean landscape) {
	}

	public static void setF35(double focalLength35) {
		if (focalLength35 > 0)
			f35 = focalLength35;
	}

	public static void setLens(int lens, int aspectType) {
	}

	public static int getUltrawideLensID() {
		return -1;
	}

	public static boolean setReducedShots(int reducedShots, int aspectType) {
		overlap = OVERLAPS[reducedShots];
		return true;
	}

	// Shots needed for a full turn: each shot covers the lens's horizontal field of view less the
	// overlap. A 28 mm lens sees 46.4°, so 40 % overlap gives steps of 27.8° and 13 shots.
	public static int getNBShots() {
		double fov = Math.toDegrees(2 * Math.atan(FRAME_SHORT_SIDE_MM / 2 / f35));
		return (int) Math.ceil(360.0 / (fov * (1 - overlap)));
	}

	public static int getMaxFovX(int fovX) {
		return Math.min(fovX, 360);
	}

	public static boolean setIndicatorsLimit(double pitch, double roll, double percentageAerial) {
		return true;
	}

	public static void setSafeZoneBounds(double safeZoneRadius, double safeZoneAerial) {
	}

	public static void resetSafeZones() {
	}

	public static int setLogo(byte[] logo, float x, float y, float angleX, float angleY) {
		return logo != null && logo.length > 0 ? 1 : 0;
	}

	// Pose from the gyroscope path: the third column of the matrix is the up direction
	public static void updateGyro(double[] gyro, double[] rotationMatrix, double[] quaternion) {
		up[0] = rotationMatrix[2];
		up[1] = rotationMatrix[5];
		up[2] = rotationMatrix[8];
		direction = (360.0 - Math.toDegrees(Math.atan2(rotationMatrix[6], -rotationMatrix[7]))) % 360;
		updateAngles();
	}

	// Pose from the compass path: gravity is the negated, normalised acceleration
	public static void updateCompass(double[] gravity, double[] magnetic, double weight) {
		up[0] = -gravity[0];
		up[1] = -gravity[1];
		up[2] = -gravity[2];
		float[] accel = { (float) up[0], (float) up[1], (float) up[2] };
		float[] field = { (float) magnetic[0], (float) magnetic[1], (float) magnetic[2] };
		float[] r = new float[9];
		if (SensorManager.getRotationMatrix(r, null, accel, field))
			direction = (360.0 - Math.toDegrees(Math.atan2(r[2], -r[5]))) % 360;
		// The earth's field is 25 to 65 µT; outside that a magnet or metal is near
		double strength = Math.sqrt(field[0] * field[0] + field[1] * field[1] + field[2] * field[2]);
		compassInterference = strength < 20 || strength > 70;
		updateAngles();
	}

	private static void updateAngles() {
		double norm = Math.sqrt(up[0] * up[0] + up[1] * up[1] + up[2] * up[2]);
		if (norm == 0)
			return;
		roll = Math.toDegrees(Math.asin(up[0] / norm));
		pitch = Math.toDegrees(Math.asin(up[2] / norm));
	}

	public static boolean CompassInterference() {
		return compassInterference;
	}

	public static double getRoll() {
		return roll;
	}

	public static double getPitch() {
		return pitch;
	}

	public static double getDirection() {
		return direction;
	}

	public static double getHeading(double firstShotDirection) {
		return ((firstShotDirection % 360) + 360) % 360;
	}

	public static boolean deviceVertical() {
		return Math.abs(up[1]) >= UPRIGHT;
	}

	public static boolean deviceHorizontal() {
		return Math.abs(up[2]) >= UPRIGHT;
	}

	public static void startShooting() {
		set();
		shooting = true;
	}

	public static boolean isPreparingToShoot() {
		return false;
	}

	public static boolean cancelPreparingToShoot() {
		return false;
	}

	private static double step() {
		return 360.0 / getNBShots();
	}

	// The first shot is taken where shooting starts; each next one a step further round
	public static boolean canTakePhoto() {
		if (!shooting || takingPhoto || shots >= getNBShots() || !deviceVertical())
			return false;
		if (shots == 0)
			return true;
		double turned = ((direction - lastShotDirection) % 360 + 360) % 360;
		return turned >= step();
	}

	public static void takingPhoto() {
		takingPhoto = true;
	}

	public static void forceShoot() {
		takingPhoto = true;
	}

	public static void readExposure(byte[] jpegData) {
	}

	public static void photoReady(boolean isFrontCamera) {
		photoReady1(isFrontCamera, 0.0);
	}

	public static void photoReady1(boolean isFrontCamera, double exposureTime) {
		takingPhoto = false;
		lastShotDirection = direction;
		yaw = direction;
		shots++;
	}

	public static double getr() {
		return roll;
	}

	public static double getp() {
		return pitch;
	}

	public static double gety1() {
		return yaw;
	}

	public static double gety2() {
		return yaw;
	}

	public static double getangle() {
		return Math.toRadians(getFx());
	}

	public static double getPercentage() {
		return Math.min(100.0, 100.0 * shots / getNBShots());
	}

	public static boolean getMaxFxReached() {
		return shots >= getNBShots();
	}

	public static int getFx() {
		return (int) Math.round(Math.min(360.0, shots * step()));
	}

	public static boolean canUseSavePath() {
		return true;
	}

	public static void setSavePath(String path) {
		savePath = path;
	}

	public static void beginStitching(int panoHeight, int fovXMax) {
	}

	public static void loadImage(byte[] data, int widthOrLength, int height, double roll,
			double pitch, double yaw1, double yaw2) {
		loadedImages.add(data);
	}

	public static void finishStitching() {
		shooting = false;
	}

	public static void initMak(String panoramaPath, boolean flag) {
	}

	public static void genEqui(String path, int height, int width, int maxWidth, float center,
			boolean logoZenith, boolean logoNadir, boolean spherical, boolean fill) {
		writeFirstShot(path);
	}

	public static void genEquiRect(String path, int height) {
		writeFirstShot(path);
	}

	public static void genEquiRectNonHDR(String path, int height) {
		writeFirstShot(path);
	}

	private static void writeFirstShot(String path) {
		if (loadedImages.isEmpty())
			return;
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(loadedImages.get(0));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
