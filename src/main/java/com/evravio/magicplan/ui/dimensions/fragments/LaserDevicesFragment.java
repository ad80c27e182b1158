/*
 * Lists nearby Bluetooth laser meters and lets the user connect, disconnect or pick one. When the
 * fragment resumes it subscribes to the event bus and may first ask the user to enable location
 * settings. It then starts a scan that a timer stops after 15 seconds. Scan-update and status
 * events from the shared LaserManager rebuild the device rows. Picking a row enables that laser
 * and finishes the activity, either at once or when a later status event reports the laser is
 * listening. The synchronized methods and blocks share the timer field with the timer thread.
 */
package com.evravio.magicplan.ui.dimensions.fragments;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.dimensions.laser.LaserManager;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserScanUpdateEvent;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent;
import com.evravio.magicplan.ui.dimensions.laser.models.BleDeviceInfo;
import com.evravio.magicplan.ui.dimensions.laser.models.BleDistoXDevice;
import com.evravio.magicplan.ui.help.models.HelpReference;
import com.evravio.magicplan.ui.help.models.Tutorial;
import com.evravio.magicplan.util.ColorUtils;
import com.evravio.magicplan.util.UiUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaserDevicesFragment extends BaseFragment {

  /**
   * Converted to milliseconds when scheduling, so 15 gives a 15000 ms delay.
   */
  private static final int SECONDS_BEFORE_SCAN_STOPPED = 15;
  /**
   * Request code passed to the location settings dialog and matched again in onActivityResult.
   */
  private static final int REQUEST_CHECK_SETTINGS = 401;

  @BindView(R.id.scanLayout)
  View scanLayout;
  @BindView(R.id.devicesLayout)
  LinearLayout devicesLayout;

  private Timer stopScanningTimer;
  /**
   * Set once the user cancels the location settings dialog, so later resumes skip the settings
   * check and scan directly.
   */
  private boolean isIgnoringLocationRequirement = false;
  /**
   * Becomes true only once a laser is picked, so later status events finish the activity instead
   * of only refreshing the list.
   */
  private boolean isWaitingToFinish = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_laser_devices, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    if (getParentActivity().getSupportActionBar() != null) {
      getParentActivity().getSupportActionBar().setTitle(R.string.LaserMeter);
    }
    logEvent("DimensionsLaserDevices::Show");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result with any other request code is ignored here, and a non-canceled result leaves the
    // flag untouched.
    if (requestCode == REQUEST_CHECK_SETTINGS) {
      if (resultCode == Activity.RESULT_CANCELED) {
        isIgnoringLocationRequirement = true;
      }
    }
  }

  @Override
  public void onResume() {
    // Registering before any scan starts means scan updates from the first scan are already
    // delivered here.
    EventBus.getDefault().register(this);
    if (isIgnoringLocationRequirement) {
      startBleScan();
    } else {
      checkLocationBeforeScanning();
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
    // Stops the scan and drops any pending stop timer, so a later resume starts a fresh scan and
    // schedules a new 15-second limit.
    LaserManager.INSTANCE.stopScan(getLifecycleActivity());
    cancelScanningTimer();
  }

  /**
   * Checks the location settings before scanning for lasers. If the settings can be resolved,
   * the user is asked to change them; otherwise the scan starts anyway.
   */
  private void checkLocationBeforeScanning() {

    // Hide scan spinner initially.
    scanLayout.setVisibility(View.GONE);

    // A default request is enough here, because the check only asks whether location services can
    // be used at all.
    LocationRequest locationRequest = new LocationRequest();
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    SettingsClient client = LocationServices.getSettingsClient(getLifecycleActivity());

    builder.addLocationRequest(locationRequest);

    Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

    task.addOnSuccessListener(getLifecycleActivity(),
        locationSettingsResponse -> startBleScan());

    task.addOnFailureListener(getLifecycleActivity(), e -> {
      // Only resolvable failures can open the system dialog; its outcome returns through
      // onActivityResult with REQUEST_CHECK_SETTINGS.
      if (e instanceof ResolvableApiException) {
        try {
          ResolvableApiException resolvable = (ResolvableApiException) e;
          resolvable.startResolutionForResult(getLifecycleActivity(), REQUEST_CHECK_SETTINGS);
        } catch (IntentSender.SendIntentException sendException) {
          sendException.printStackTrace();
          // If the dialog cannot be launched, scanning still goes ahead without location.
          startBleScan();
        }
      } else {
        startBleScan();
      }
    });
  }

  /**
   * Synchronized with the timer thread's block on this, so both never read and write
   * stopScanningTimer at once.
   */
  private synchronized void startBleScan() {

    LaserManager manager = LaserManager.INSTANCE;
    manager.scan((BaseActivity) getLifecycleActivity());

    // The spinner is shown only when the manager knows no devices yet; the next scan-update event
    // hides it again.
    if (manager.getDevices().isEmpty()) {
      scanLayout.setVisibility(View.VISIBLE);
    }

    // Repeated calls, such as every resume while a timer is pending, reuse the running timer
    // instead of extending the 15-second window.
    if (stopScanningTimer == null) {
      final Timer timer = new Timer();
      stopScanningTimer = timer;
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          // This runs on the timer's own thread, so the toast is posted to the UI thread and
          // skipped when the fragment has no activity.
          LaserManager.INSTANCE.stopScan(getLifecycleActivity());
          if (getLifecycleActivity() != null) {
            getLifecycleActivity().runOnUiThread(
                () -> UiUtil.toast(getLifecycleActivity(),
                    getString(R.string.NoLaserDetected)));
          }
          // Clearing the field lets the next startBleScan schedule a fresh timer. A newer timer
          // scheduled meanwhile is kept.
          timer.cancel();
          synchronized (LaserDevicesFragment.this) {
            // The field is cleared only if it still holds this timer, so a timer created after a
            // cancel and restart is not lost.
            if (stopScanningTimer == timer) {
              stopScanningTimer = null;
            }
          }
        }
      }, SECONDS_BEFORE_SCAN_STOPPED * 1000);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LaserStatusEvent event) {
    // Status changes also refresh the rows, so a row's connected state follows the manager without
    // a separate scan update.
    onEventMainThread(new LaserScanUpdateEvent(LaserManager.INSTANCE));
    if (getLifecycleActivity() != null) {
      // Finishes only after a selection, and only once the manager's event reports the laser as
      // listening.
      if (event.listening && isWaitingToFinish) {
        getLifecycleActivity().setResult(Activity.RESULT_OK);
        getLifecycleActivity().finish();
      }
    }
  }

  //<editor-fold desc="Bluetooth">
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(LaserScanUpdateEvent event) {
    // Synchronized on the fragment, so the rebuild does not interleave with startBleScan or the
    // timer's field update.
    synchronized (this) {
      scanLayout.setVisibility(View.GONE);
      // Every row is rebuilt from the event's connected devices, so a device missing from the map
      // disappears from the list.
      devicesLayout.removeAllViews();

      for (Map.Entry<String, BleDeviceInfo> entry : event.connectedDevices.entrySet()) {
        // Get gatt of Laser
        String address = entry.getKey();
        final BluetoothGatt gatt = entry.getValue().getGatt();
        boolean isListened = entry.getValue().isListened();

        // Display the listener of every connected devices
        View view = getLifecycleActivity().getLayoutInflater()
            .inflate(R.layout.item_dimensions_picker_ble_device, devicesLayout, false);
        view.setTag(gatt);
        // Get name of device
        String laserName = LaserManager.INSTANCE.getDeviceName(getLifecycleActivity(), gatt);
        // Falls back to the name stored in the device info when the manager returns no name for
        // this gatt.
        if (laserName == null) {
          laserName = entry.getValue().getDeviceName();
        }

        ImageView brandImageView = view.findViewById(R.id.device_image_view);

        // Lower-cased name as reported by the device, before any renaming below
        String lowerCaseName = laserName.toLowerCase();

        // Brands are matched by substring, first match wins, so order matters: "tlm99si" is tested
        // before "tlm99s" because a name like "TLM99si" contains both.
        if (laserName.toLowerCase().contains("glm") || laserName.toLowerCase()
            .contains("plr") || laserName.toLowerCase().contains("120c")) {
          brandImageView.setImageResource(R.drawable.bosch);
        } else if (laserName.toLowerCase().contains("dewalt")) {
          brandImageView.setImageResource(R.drawable.dewalt);
        } else if (laserName.toLowerCase().contains("tlm99si")) {
          brandImageView.setImageResource(R.drawable.stanley_tlm99si);
        } else if (laserName.toLowerCase().contains("tlm99s")) {
          brandImageView.setImageResource(R.drawable.stanley_tlm99s);
        } else if (laserName.toLowerCase().contains("stanley")) {
          brandImageView.setImageResource(R.drawable.stanley_tlm660);
        } else if (laserName.toLowerCase().contains("wdm")) {
          brandImageView.setImageResource(R.drawable.wdm);
        } else if (laserName.toLowerCase().contains("stabila")) {
          brandImageView.setImageResource(R.drawable.stabila);
        } else if (laserName.toLowerCase().contains("sub")) {
          brandImageView.setImageResource(R.drawable.stanley_sub0001);
        } else if (laserName.toLowerCase().contains("pd-")) {
          brandImageView.setImageResource(R.drawable.laser_hilti);
          // Only Hilti devices get a display name replaced by a string resource; lowerCaseName
          // keeps the reported name for the address check below.
          laserName = getString(R.string.laser_hilti_pd);
        } else {
          brandImageView.setImageResource(R.drawable.laser);
        }

        // Only listened devices get the red delete icon; its click disconnects the device through
        // the manager.
        if (isListened) {
          // Display delete button (meaning it's connected)
          ImageView imageView = view.findViewById(R.id.active_image_view);
          ColorUtils.setTintedDrawableInView(imageView, R.drawable.icon_delete, R.color.error_red,
              getLifecycleActivity());
          imageView.setOnClickListener(v -> onDisconnectLaserClick(entry.getValue(), address));
        }

        TextView deviceName = view.findViewById(R.id.device_name);
        deviceName.setText(laserName);

        TextView deviceAddress = view.findViewById(R.id.device_address);
        // For Hilti devices the second line shows the manager's device name instead of the
        // address, since the title was replaced above.
        if (lowerCaseName.contains("pd-")) {
          deviceAddress.setText(LaserManager.INSTANCE.getDeviceName(getLifecycleActivity(), gatt));
        } else {
          // Without a gatt the address line is left at its layout default.
          if (gatt != null) {
            deviceAddress.setText(address);
          }
        }

        view.setOnClickListener(
            v -> onLaserSelected(deviceName.getText().toString(), address, view));

        devicesLayout.addView(view);
      }
    }

  }
  //</editor-fold>

  //<editor-fold desc="Action handlers">
  private synchronized void cancelScanningTimer() {
    // Setting the field to null lets the next startBleScan schedule a new timer.
    if (stopScanningTimer != null) {
      stopScanningTimer.cancel();
      stopScanningTimer = null;
    }
  }

  private void onDisconnectLaserClick(BleDeviceInfo bleDevice, String key) {
    LaserManager manager = LaserManager.INSTANCE;
    manager.disconnectDevice(getLifecycleActivity(), bleDevice, key);
  }

  private void onLaserSelected(String laserName, String laserId, View currentView) {
    LaserManager manager = LaserManager.INSTANCE;
    BleDeviceInfo bleDevice = manager.getDevices().get(laserId);
    // DistoX devices still continue through selection below; the toast only tells the user to pair
    // the device first.
    if (bleDevice instanceof BleDistoXDevice) {
      UiUtil.toast(getContext(), R.string.laser_pair_device_first);
    }

    // Hide active indicator view
    currentView.findViewById(R.id.active_image_view).setVisibility(View.INVISIBLE);

    // Show progress view
    currentView.findViewById(R.id.progress_view).setVisibility(View.VISIBLE);

    // Add laser to history
    manager.addLaserToHistory(new WeakReference<>(getLifecycleActivity()), laserId);

    // Set before enableLaser so a later listening status event finishes the activity.
    isWaitingToFinish = true;
    // A true result means the laser still has to become ready, and closing is left to the status
    // event handler.
    boolean waitForLaserToBeReady = manager.enableLaser(
        getLifecycleActivity().getApplicationContext(), laserId);
    logEvent("DimensionsLaser::SelectDevice", "Value", laserName);
    if (!waitForLaserToBeReady) {
      // Nothing to wait for: close right away instead of waiting for the laser status event
      getLifecycleActivity().setResult(Activity.RESULT_OK);
      getLifecycleActivity().finish();
    }
  }

  @OnClick(R.id.compatible_lasers_text_view)
  void onHelpClick() {
    // Nothing happens if no tutorial is registered under this name.
    Tutorial tutorial = HelpReference.findByName("faqlasermeter");
    if (tutorial != null) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tutorial.getExternalUrl())));
    }
  }
  //</editor-fold>
}
