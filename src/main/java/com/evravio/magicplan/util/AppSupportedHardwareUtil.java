/*
 * Decides whether room capture can start on this device and then either starts it or explains why
 * it can't. SupportedHardware gives a status. For CantBeSupported, a dialog whose cancel button
 * reads Details opens a second dialog listing the device's sensors and cameras. For
 * NotSupportedYet, progress is shown while a device update is requested, and the status is checked
 * again afterwards. Any other status starts capture at once. Capture starts only after the camera
 * can be opened and released, and a RuntimeException from opening it becomes a camera-permission
 * dialog.
 */
package com.evravio.magicplan.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.SupportedHardware;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.calibration.activities.CalibrationTutorialActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

import java.util.List;

public class AppSupportedHardwareUtil {
    public static void checkSupportAndRunCapture(final BaseActivity activity, final Runnable launchCapture)
    {
        // The status is read once here. The NotSupportedYet branch reads it again after the
        // update, because the update can change the answer.
        SupportedHardware.CaptureSupportStatus supportStatus = SupportedHardware.doesDeviceSupportCapture(activity);

        if (supportStatus == SupportedHardware.CaptureSupportStatus.CantBeSupported) {

            // Final so that the Runnable posted below can show this same instance after its
            // listener has been attached.
            final AlertDialogFragment dlg = new AlertDialogFragment();
            dlg.setListener(new AlertDialogFragment.Listener() {
                // These fields are set up when the listener object is created, which happens when
                // the first dialog is built. The strings are only filled in when onCancel runs.
                SensorManager mSensorManager = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
                PackageManager mPackageManager = activity.getPackageManager();
                List<Sensor> deviceSensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
                String Sensors = "Sensors list:\n\n";
                String AccSuport;
                String GyroSuport;
                String subFrontCamera;
                String subCamera;


                @Override
                public void onCancel()
                {
                    Sensor device;

                    //sensors list
                    for (int i = 0; i < deviceSensors.size(); i++) {
                        device = deviceSensors.get(i);
                        // Each name is followed by a newline, so the report is the header, then
                        // one sensor per line, then the four YES/NO lines, each of which starts
                        // with its own newline.
                        Sensors += device.getName() + '\n';
                    }

                    //available sensors
                    if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                        // getDefaultSensor returns null when the device has no sensor of that
                        // type, and that null is what produces NO here.
                        AccSuport= "\nAccelerometer: YES";
                    } else {
                        AccSuport= "\nAccelerometer: NO";
                    }
                    if (mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
                        GyroSuport= "\nGyroscope: YES";
                    } else {
                        GyroSuport= "\nGyroscope: NO";
                    }

                    //camera info
                    if (mPackageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                        subFrontCamera= "\nFront-facing camera: YES";
                    } else {
                        subFrontCamera= "\nFront-facing camera: NO";
                    }
                    if (mPackageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        subCamera= "\nRear-facing camera: YES";
                    } else {
                        subCamera= "\nRear-facing camera: NO";
                    }

                    // The report dialog is posted to the calling thread's message queue, so it is
                    // shown after the cancel callback returns rather than from inside it.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialogFragment dlg = new AlertDialogFragment();
                            Bundle args = new Bundle();
                            // For a device with one sensor, no gyroscope and a rear camera only,
                            // this gives "Sensors list:", a blank line, the sensor name, then
                            // Accelerometer: YES, Gyroscope: NO, Front-facing camera: NO,
                            // Rear-facing camera: YES.
                            args.putString("Message", Sensors + AccSuport + GyroSuport
                                    + subFrontCamera + subCamera);
                            dlg.setArguments(args);
                            dlg.show(activity.getSupportFragmentManager(), null);
                        }
                    });
                }
            });

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Bundle args = new Bundle();
                    args.putString("Cancel", "Details"); //shows Details instead of Cancel
                    // Same Message argument key that the report dialog uses.
                    args.putString("Message", activity.getString(R.string.deviceDoesntSupportCapture));
                    dlg.setArguments(args);
                    dlg.show(activity.getSupportFragmentManager(), null);
                }
            });
        } else if (supportStatus == SupportedHardware.CaptureSupportStatus.NotSupportedYet) {
            // Progress is switched off again in complete(), which both the success and the error
            // callback call.
            activity.showProgress(true);
            SupportedHardware.checkForDeviceUpdate(activity, new SupportedHardware.UpdateDeviceListener() {
                @Override
                public void onSuccess() {
                    complete();
                }

                @Override
                public void onError(String message) {
                    complete();
                }

                // An update error is handled like a success, because either way the stored status
                // is what decides. Still NotSupportedYet opens the calibration tutorial. Supported
                // goes on to the camera check. CantBeSupported does nothing.
                void complete() {
                    activity.showProgress(false);
                    SupportedHardware.CaptureSupportStatus supportStatus = SupportedHardware.doesDeviceSupportCapture(activity);
                    if (supportStatus == SupportedHardware.CaptureSupportStatus.NotSupportedYet) {
                        Intent intent = new Intent(activity, CalibrationTutorialActivity.class);
                        activity.startActivity(intent);
                    } else if (supportStatus == SupportedHardware.CaptureSupportStatus.Supported) {
                        try {
                            // Camera.open returns null when there is no rear-facing camera.
                            // Capture is then not launched and no dialog is shown. The camera is
                            // released at once so that capture can open it itself.
                            Camera camera = Camera.open();
                            if (camera != null) {
                                camera.release();
                                launchCapture.run();
                            }
                        } catch (RuntimeException e) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The posted Runnable may run after the activity has been
                                    // destroyed. In that case no dialog is shown.
                                    if (activity.isDestroyed()) {
                                        return;
                                    }
                                    AlertDialogFragment dlg = new AlertDialogFragment();
                                    Bundle args = new Bundle();
                                    args.putString("Message", activity.getResources().getString(R.string.CameraPermission));
                                    dlg.setArguments(args);
                                    dlg.show(activity.getSupportFragmentManager(), null);
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                }
            });
        } else {
            // Reached for Supported and for any other status value not handled above.
            try {
                Camera camera = Camera.open();
                if (camera != null) {
                    camera.release();
                    launchCapture.run();
                }
            } catch (RuntimeException e) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        // Same check and dialog as the NotSupportedYet branch, but written as a
                        // positive condition.
                        if (!activity.isDestroyed()) {
                            AlertDialogFragment dlg = new AlertDialogFragment();
                            Bundle args = new Bundle();
                            args.putString("Message", activity.getResources().getString(R.string.CameraPermission));
                            dlg.setArguments(args);
                            dlg.show(activity.getSupportFragmentManager(), null);
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
