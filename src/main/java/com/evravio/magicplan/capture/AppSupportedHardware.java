/*
 * Decides, from the capture support status, whether capture may start on this device.
 * CantBeSupported shows an alert whose cancel button, labelled Details, opens a second dialog
 * listing sensors and camera features. NotSupportedYet shows progress, asks for a device update
 * and then checks again: a still-unsupported device opens the calibration tutorial, while a
 * supported one gets a camera probe. Every other status gets the probe at once. The probe opens
 * and releases the camera before running launchCapture, and a RuntimeException from opening shows
 * the camera permission message instead.
 */
package com.evravio.magicplan.capture;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;

import com.evravio.magicplan.calibration.CalibrationTutorialActivity;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.core.capture.SupportedHardware;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

import java.util.List;

public class AppSupportedHardware {

    /**
     * launchCapture runs only after the camera has been opened and released, so capture starts
     * with the camera free.
     */
    public static void checkSupportAndRunCapture(final BaseActivity activity, final Runnable launchCapture) {
        SupportedHardware.CaptureSupportStatus status = SupportedHardware.doesDeviceSupportCapture(activity);
        if (status == SupportedHardware.CaptureSupportStatus.CantBeSupported) {
            final AlertDialogFragment alert = new AlertDialogFragment();
            alert.setListener(new AlertDialogFragment.Listener() {
                // These listener fields are set when the listener is built, so the sensor list and
                // managers are taken once, before the dialog is shown.
                SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                PackageManager packageManager = activity.getPackageManager();
                List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                String allSensors = "Sensors list:\n\n";
                Sensor sensors;

                String accelerometer;
                String gyroscope;
                String frontCamera;
                String rearCamera;

                @Override
                public void onCancel() {
                    // Each sensor name is added on its own line after the "Sensors list" heading.
                    for (int i = 0; i < sensorList.size(); i++) {
                        sensors = sensorList.get(i);
                        allSensors += String.format(sensors.getName() + "\n");
                    }

                    // A null default sensor means the device has no sensor of that type.
                    if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                        accelerometer = "\nAccelerometer: YES";
                    } else {
                        accelerometer = "\nAccelerometer: NO";
                    }
                    if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                        gyroscope = "\nGyroscope: YES";
                    } else {
                        gyroscope = "\nGyroscope: NO";
                    }
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                        frontCamera = "\nFront-facing camera: YES";
                    } else {
                        frontCamera = "\nFront-facing camera: NO";
                    }
                    // FEATURE_CAMERA is the Android feature flag for a camera facing away from the
                    // screen, hence the rear-facing label.
                    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        rearCamera = "\nRear-facing camera: YES";
                    } else {
                        rearCamera = "\nRear-facing camera: NO";
                    }

                    // The details dialog is posted rather than shown directly, so it opens on a
                    // later turn of the looper, after the first dialog's cancel handling returns.
                    final Handler handler1 = new Handler();
                    handler1.post(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogFragment alertSensors = new AlertDialogFragment();

                            Bundle args = new Bundle();
                            args.putString(AlertDialogFragment.PARAM_MESSAGE, String.format(allSensors + accelerometer + gyroscope + frontCamera + rearCamera));
                            alertSensors.setArguments(args);
                            alertSensors.show(activity.getSupportFragmentManager(), null);
                        }
                    });
                }

            });
            // Arguments are set and the alert is shown in a posted runnable, on a later looper
            // turn rather than inside the status check.
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle args = new Bundle();
                    // The cancel button is labelled Details; pressing it calls onCancel above,
                    // which builds the sensor report.
                    args.putString(AlertDialogFragment.PARAM_CANCEL, "Details");
                    args.putString(AlertDialogFragment.PARAM_MESSAGE, activity.getString(R.string.deviceDoesntSupportCapture));
                    alert.setArguments(args);
                    alert.show(activity.getSupportFragmentManager(), null);
                }
            });

        } else if (status == SupportedHardware.CaptureSupportStatus.NotSupportedYet) {
            activity.showProgress(true);

            // Success and error both lead to the same recheck, so a failed update still goes on
            // with whatever status is now stored.
            SupportedHardware.checkForDeviceUpdate(activity, new SupportedHardware.UpdateDeviceListener() {

                @Override
                public void onSuccess() {
                    complete();
                }

                @Override
                public void onError(String status) {
                    complete();
                }

                public void complete() {
                    activity.showProgress(false);

                    // The status is read again after the update; a CantBeSupported result matches
                    // neither branch, so only the progress indicator is cleared.
                    SupportedHardware.CaptureSupportStatus status = SupportedHardware.doesDeviceSupportCapture(activity);
                    if (status == SupportedHardware.CaptureSupportStatus.NotSupportedYet) {
                        Intent intent = new Intent(activity, CalibrationTutorialActivity.class);
                        activity.startActivity(intent);
                    } else if (status == SupportedHardware.CaptureSupportStatus.Supported) {
                        try {
                            // Camera.open() returns null when there is no back-facing camera; in
                            // that case neither capture nor any message follows.
                            Camera camera = Camera.open();
                            if (camera != null) {
                                camera.release();

                                launchCapture.run();
                            }
                        } catch (final RuntimeException e) {
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogFragment alert = new AlertDialogFragment();
                                    Bundle args = new Bundle();
                                    args.putString(AlertDialogFragment.PARAM_MESSAGE, activity.getResources()
                                            .getString(R.string.CameraPermission));
                                    alert.setArguments(args);
                                    alert.show(activity.getSupportFragmentManager(), null);

                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                }

            });
        } else {
            // Supported, and any status other than the two handled above, goes straight to the
            // camera probe.
            try {
                Camera camera = Camera.open();
                if (camera != null) {
                    camera.release();

                    launchCapture.run();
                }
            } catch (final RuntimeException e) {

                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialogFragment alert = new AlertDialogFragment();
                        Bundle args = new Bundle();
                        args.putString(AlertDialogFragment.PARAM_MESSAGE, activity.getResources()
                                .getString(R.string.CameraPermission));
                        alert.setArguments(args);
                        alert.show(activity.getSupportFragmentManager(), null);

                        e.printStackTrace();
                    }
                });

            }
        }
    }
}
