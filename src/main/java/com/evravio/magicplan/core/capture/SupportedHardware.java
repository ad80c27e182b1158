/*
 * Decides whether the device can run capture and keeps its hardware calibration file current.
 * doesDeviceSupportCapture checks for a camera and a gyroscope, copies the bundled known-devices
 * list to storage, and then accepts either a non-empty downloaded hardware file or a native config
 * lookup by model. checkForDeviceUpdate asks the web service which config file and date apply.
 * isUpdateRequired compares them with the name and date saved in preferences.
 * downloadHardwareFileFromS3 writes the new bytes and only then saves that name and date.
 */
package com.evravio.magicplan.core.capture;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.responses.HardwareResponse;
import com.evravio.magicplan.network.s3.S3CallBack;
import com.evravio.magicplan.network.s3.S3GetObjectTask;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTaskForBaseActivity;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.util.ByteArrayWrapper;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class SupportedHardware {

  /**
   * NotSupportedYet means the sensors are present but no usable config was found; CantBeSupported
   * means the camera or gyroscope is missing.
   */
  public enum CaptureSupportStatus {
    Supported,
    NotSupportedYet,
    CantBeSupported
  }

  /**
   * Checks run in this order: a missing sensor gives CantBeSupported; a hardware file with bytes
   * gives Supported; a zero-length file gives NotSupportedYet; and with no file, the native lookup
   * by Build.MODEL picks Supported or NotSupportedYet.
   */
  public static CaptureSupportStatus doesDeviceSupportCapture(Context context) {

    /* List of capture requirements
     * - Camera, Gyroscope sensors
     * - Known_device file or suitable hardware cal file from server
     */

    boolean hasGyro = false;
    boolean hasCamera = false;

    PackageManager pm = context.getPackageManager();

    hasCamera = (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) || Camera.getNumberOfCameras() > 1);
    hasGyro = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);

    if (hasCamera && hasGyro){
      // force is false, so the list is copied only when it is absent, and it is in place before
      // the fallback lookup below.
      createKnownDevicesFile(context, false);

      File hardwareFile = new File(Storage.getStorage(context), MPApplication.HARDWARE_FILE_NAME);
      if (hardwareFile.exists()) {
        if (hardwareFile.length() > 0) {
          return CaptureSupportStatus.Supported;
        } else {
          Analytics.logEvent("HardwareInit", "Status", "0 length", "Model", Utils.getDeviceName());
          return CaptureSupportStatus.NotSupportedYet;
        }
      } else {
        // No downloaded hardware file: fall back to the known devices configuration
        boolean known_device_status_found = ARConfigMgr.InitConfig(Build.MODEL,1,1);
        if (known_device_status_found) {
          Analytics.logEvent("HardwareInit", "Status", "config from known devices", "Model", Utils.getDeviceName());
          return CaptureSupportStatus.Supported;
        } else {
          Analytics.logEvent("HardwareInit", "Status", "No config found", "Model", Utils.getDeviceName());
          return CaptureSupportStatus.NotSupportedYet;
        }
      }
    }

    return CaptureSupportStatus.CantBeSupported;
  }

  /**
   * Does nothing unless force is true or the file is absent. Any exception during the copy is
   * printed and swallowed, so callers get no signal and a partially written file may remain.
   */
  public static void createKnownDevicesFile(Context context, boolean force) {
    File knownHardwareFile = new File(Storage.getStorage(context), "known_devices.txt");

    if (force || !knownHardwareFile.exists()) {
      try {
        knownHardwareFile.delete();
      } catch (Exception e) {
      }

      try {
        InputStream source = context.getResources().openRawResource(R.raw.known_devices);
        FileOutputStream destination = null;

        // Bit of a simple copy of a stream over to another
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
          destination = new FileOutputStream(knownHardwareFile.getAbsolutePath());
          // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
          // the len bytes read, so a 2500-byte resource goes out as 1024, 1024 and 452.
          while ((len = source.read(buffer)) > 0) {
            destination.write(buffer, 0, len);
          }
        } finally {
          try {
            source.close();
          } finally {
            if (destination != null) {
              destination.close();
            }
          }
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Always returns false, whatever the context.
   */
  public static boolean deviceCantBeSupported(Context context) {
    return false;
  }

  public static void checkForDeviceUpdate(final BaseActivity context, final UpdateDeviceListener listener) {

    // Web service to fetch status if the hardware cal file needs to be updated

    WebServiceRequest getHardwareRequest = Session.getGetHardwareRequest();

    new WebServiceAsyncTaskForBaseActivity(context) {
      @Override
      protected void onPostExecute(final WebServiceResponse response) {

        // A null response or any status other than STATUS_OK is reported to the listener as an
        // error with a null message.
        HardwareResponse hardwareResponse = (HardwareResponse) response;
        if (hardwareResponse != null && hardwareResponse.getStatus() == WebServiceResponse.STATUS_OK) {
          List<HardwareResponse.Hardware> list = hardwareResponse.getHardware();
          // Only a list with exactly one entry is used; a null, empty or longer list skips the
          // download and still reports success.
          if (list != null && list.size() == 1) {

            String filename = list.get(0).getConfigFile();
            String lastUpdateDate = list.get(0).getLastUpdate();

            File file = new File(Storage.getStorage(context), MPApplication.HARDWARE_FILE_NAME);
            // Update/download the device settings if needed
            if (isUpdateRequired(context, file, filename, lastUpdateDate)) {
              downloadHardwareFileFromS3(context, listener, filename, lastUpdateDate);
              // The early return keeps listener.onSuccess below from running, because the download
              // callbacks report the outcome themselves.
              return;
            }

          }
          listener.onSuccess();
        } else {
          Analytics.logEvent("HardwareResponse", "Status", "Failed");
          listener.onError(null);
        }

      }

    }.execute(getHardwareRequest);

  }

  /**
   * True when either saved preference is missing or differs from the server's value, or the local
   * file is gone. For example, if the name and date both match but the file was deleted, this
   * returns true and the file is fetched again.
   */
  private static boolean isUpdateRequired(Context context, File file, String filename, String lastUpdateDate) {
    String localFileName = Preferences.getString(context, "com.evravio.magicplan.preferences.hardwarefile");
    String localFileTimeStamp = Preferences.getString(context, "com.evravio.magicplan.preferences.hardwaredate");

    return localFileName == null || !localFileName.equals(filename) ||
                    localFileTimeStamp == null || !localFileTimeStamp.equals(lastUpdateDate) || !file.exists();
  }

  private static void downloadHardwareFileFromS3(final Context context, final UpdateDeviceListener listener, final String filename, final String lastUpdateDate) {

    S3GetObjectTask task = new S3GetObjectTask(new S3CallBack() {

      @Override
      public void onSuccess(Object object) {

        // Write the hardware cal data to a file
        File file = new File(Storage.getStorage(context), MPApplication.HARDWARE_FILE_NAME);
        try {
          // Anything other than a ByteArrayWrapper ends in the catch below. A null object makes
          // the throw raise NullPointerException, and a non-Exception object raises
          // ClassCastException.
          if (object instanceof ByteArrayWrapper == false) {
            throw (Exception) object;
          }

          file.delete();
          OutputStream outputStream = new FileOutputStream(file);
          try {
            outputStream.write(((ByteArrayWrapper) object).bytes);
          } finally {
            outputStream.close();
          }

          // Saved only after the bytes are on disk. After a failed write the file is deleted, so
          // isUpdateRequired asks for the download again on the next check.
          Preferences.setString(context, "com.evravio.magicplan.preferences.hardwarefile", filename);
          Preferences.setString(context, "com.evravio.magicplan.preferences.hardwaredate", lastUpdateDate);

          Analytics.logEvent("HardwareFileSize", "Status", "Succes", "Size", String.valueOf(file.length()));

          listener.onSuccess();
        } catch (Exception e) {
          Analytics.logEvent("HardwareFileSize", "Status", "Error", "Size", String.valueOf(file.length()));
          // Remove the incomplete file so it is not taken as a valid config
          file.delete();
          e.printStackTrace();
          listener.onError(null);
        }
      }

      @Override
      public void onError(Exception exception) {
        listener.onError(null);
      }

    });

    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing on the
    // default serial executor.
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "hardware.appvendor.example", filename);

  }

  public interface UpdateDeviceListener {
    public void onSuccess();
    public void onError(String error);
  }
}
