/*
 * Turns the fragment arguments into a Measurement and shows the right number editor for it. Save,
 * Cancel, Unlock, Delete and scrim taps are passed to the host through OnDimensionsChangeListener.
 * Tapping the laser area runs a fixed chain: turn on Bluetooth, get fine location permission, then
 * open the device list; an OK result from that list sends an analytics event. EventBus laser
 * readings overwrite the measurement and refresh the live editor, and status events toggle the
 * connected icon. The first scan update listing a laser already in history enables it. The unit
 * button swaps in a settings child, which hands control back through onDimensionSettingsChange.
 */
package com.evravio.magicplan.ui.dimensions.fragments;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.impl.MarketingAnalyticsImpl;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.dimensions.interfaces.IDimensionSettingsChangeListener;
import com.evravio.magicplan.ui.dimensions.laser.LaserManager;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserReadingEvent;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserScanUpdateEvent;
import com.evravio.magicplan.ui.dimensions.laser.events.LaserStatusEvent;
import com.evravio.magicplan.ui.dimensions.models.LaserConnectedAnalyticsContext;
import com.evravio.magicplan.ui.dimensions.models.Measurement;
import com.evravio.magicplan.ui.dimensions.models.Setting;
import com.evravio.magicplan.util.PermissionUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picker for a single dimension. It shows a LegacyDecimalFragment or LegacyImperialFragment in
 * fragment_container, chosen by the measurement's unit system, and reports the outcome to
 * OnDimensionsChangeListener. Laser events are received only while the fragment is resumed.
 */
public class LegacyDimensionsPickerFragment extends BaseFragment implements IDimensionSettingsChangeListener {

	/**
	 * Argument keys
	 */
	public static final String VALUE_IN_METERS = "valueInMeters";
	public static final String SETTING = "setting";
	public static final String LOCKED = "locked";
	public static final String DELETE = "delete";
	public static final String SHOULD_OPEN_LASER_SCREEN = "shouldOpenLaserScreen";
	/**
	 * When true, the Save button reads Next and its first tap calls onNextDimension instead of
	 * onFinished; onSaveClick clears the flag after that one use.
	 */
	public static final String SHOW_NEXT = "show_next";

	/**
	 * Both request codes are matched in onActivityResult, so they must stay different from each
	 * other.
	 */
	public static final int REQUEST_CODE_ENABLE_BLUETOOTH = 1012;
	public static final int REQUEST_LASER = 1013;

	@BindView(R.id.unlockLayout) View unlockLayout;
	@BindView(R.id.laserStateIcon) View laserStateIcon;
	@BindView(R.id.saveButton) TextView saveButton;

	@BindView(R.id.cancel) TextView cancelButton;
	/**
	 * At most one of these is non-null, as set by loadDimensionFragment; setValueInMeters
	 * refreshes whichever one is set.
	 */
	private LegacyDecimalFragment mDecimalFragment;
	private LegacyImperialFragment mImperialFragment;

	/**
	 * Both stay zero until the first layout pass in which the view is wider than 10 px;
	 * calculatePickerDimensions then fills them once.
	 */
	private int mHeight;
	private int mWidth;

	public interface OnErrorListener {
		public void onError(String error);
	}

	public interface OnDialogDimensionsKnownListener {
		public void onDialogDimensionsKnown(int width, int height);
	}

	public interface OnDimensionsChangeListener {
		public void onFinished(double valueInMeters, Setting setting, boolean isLaser);
		public void onNextDimension(double valueInMeters, Setting setting, boolean isLaser);
		public void onDimensionUnlocked();
		void onDeleteDimensionConstraint();
		public void onCancel();
	}

	/**
	 * Hidden while the settings child is shown and shown again by loadDimensionFragment.
	 */
	private ViewGroup mMainButtonsBar;

	private boolean mDimensionLocked = false;
	private boolean shouldOpenLaserScreen = false;
	private boolean shouldShowNextButton = false;
	/**
	 * Set on the first auto-connect and never reset here, so later scan updates are ignored for
	 * the rest of this instance's life.
	 */
	private boolean hasAutoConnectedToLaser = false;

	private Measurement mMeasurement;
	private OnDimensionsChangeListener dimensionsChangeListener;
	private OnDialogDimensionsKnownListener dialogDimensionsKnownListener;

	/**
	 * Chooses the object the laser analytics event is attached to; when it is null the event is
	 * sent without one.
	 */
	@Nullable private LaserConnectedAnalyticsContext laserConnectedAnalyticsContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mMeasurement = new Measurement(getLifecycleActivity(),
					getArguments().getDouble(VALUE_IN_METERS), (Setting)getArguments().getSerializable(
								SETTING));
			// Read only here, because onCreate runs once per instance while onViewCreated can run
			// again for a recreated view.
			shouldOpenLaserScreen = getArguments().getBoolean(SHOULD_OPEN_LASER_SCREEN);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dimensions_picker_fragment_dimensions_picker, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		logEvent("DimensionsPicker::Show");

		ButterKnife.bind(this, v);

		mMainButtonsBar = v.findViewById(R.id.buttons_bar);
		View rootView = v.findViewById(R.id.rootView);

		// Returning true consumes every touch on rootView, so touches stop there.
		View.OnTouchListener onTouchListener = (v1, event) -> true;

		v.findViewById(R.id.laserLayout).setVisibility(View.VISIBLE);
		v.findViewById(R.id.delete).setVisibility(getArguments().getBoolean(DELETE) ? View.VISIBLE : View.GONE);

		rootView.setOnTouchListener(onTouchListener);

		// The setting and value are reapplied from the arguments each time the view is created,
		// replacing whatever mMeasurement held before.
		Setting setting = (Setting) getArguments().getSerializable(SETTING);
		mMeasurement.setSetting(setting);
		mMeasurement.setValueInMeters(getArguments().getDouble(VALUE_IN_METERS));
		shouldShowNextButton = getArguments().getBoolean(SHOW_NEXT);
		updateSaveButtonText();

		if (getArguments().getBoolean(LOCKED, false)) {
			setLocked();
		}

		// This only registers a listener; the sizes arrive after a later layout pass, not during
		// this call.
		calculatePickerDimensions((ViewGroup) v, rootView);
		loadDimensionFragment(false);
		if (shouldOpenLaserScreen) {
			// The flag is cleared before opening the laser flow so that a recreated view does not
			// start the flow a second time.
			shouldOpenLaserScreen = false;
			onLaserClick();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with register in onResume so the fragment gets no events while paused; any scan
		// started on resume is stopped as well.
		EventBus.getDefault().unregister(this);

		LaserManager.INSTANCE.stopScan(getLifecycleActivity());
	}

	@Override
	public void onResume() {
		super.onResume();

		EventBus.getDefault().register(this);

		LaserManager ble = LaserManager.INSTANCE;

		// Status events sent while the fragment was paused were missed, so the icon is synced from
		// the manager's current state.
		setLaserConnected(ble.isListening());

		// A scan starts only if fine location is granted and Bluetooth is on; otherwise no scan
		// runs until the user taps the laser area.
		if (PermissionUtil.hasPermission(getLifecycleActivity(), ACCESS_FINE_LOCATION)) {
			BluetoothManager manager = (BluetoothManager) getLifecycleActivity().getSystemService(Context.BLUETOOTH_SERVICE);

			if (ble.isBluetoothEnabled(manager)) {
				BaseActivity parentActivity = (BaseActivity) getLifecycleActivity();
				ble.scan(parentActivity);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_ENABLE_BLUETOOTH) {
			// If the user declined to turn on Bluetooth nothing happens; on OK the chain continues
			// with the same permission check used by onLaserClick.
			if (resultCode == Activity.RESULT_OK) {
				if (getLifecycleActivity() != null && ((BaseActivity) getLifecycleActivity())
						.canAccessFineLocation()) {
					openLaserDeviceSelection();
				} else {
					((BaseActivity) getLifecycleActivity())
							.askForPermission(this, ACCESS_FINE_LOCATION, BaseActivity.RequestCode_Permission_Location);
				}
			}
		} else if (requestCode == REQUEST_LASER) {
			// Analytics are sent only when the device selection screen returns RESULT_OK.
			if (resultCode == Activity.RESULT_OK) {
				sendLaserConnectedAnalytics();
			}
		}
	}

	private void calculatePickerDimensions(final ViewGroup v, final View rootView) {
		ViewTreeObserver vto = v.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Layout passes before the view is measured report a width of zero and are
				// skipped. The listener removes itself after the first pass wider than 10 px, so
				// the host is told the size only once.
				if(v.getWidth()>10) {
					View mainView = rootView.findViewById(R.id.main_view);
					// The height comes from main_view, but the width comes from the whole
					// rootView.
					mHeight = mainView.getHeight();
					mWidth = rootView.getWidth();
					if (dialogDimensionsKnownListener != null) {
						dialogDimensionsKnownListener
								.onDialogDimensionsKnown(rootView.getWidth(), mHeight);
					}
					ViewTreeObserver obs = v.getViewTreeObserver();
					obs.removeOnGlobalLayoutListener(this);
				}
			}
		});
	}

	/**
	 * The buttons bar is shown again here because the settings flow hides it; flipped only adds
	 * the slide-in animation in replaceFragment.
	 */
	public void loadDimensionFragment(boolean flipped) {
		showButtonsBar(true);
		Fragment fragment = null;
		if (mMeasurement.getSetting().system == Setting.System.METRIC) {
			fragment = Fragment.instantiate(getLifecycleActivity(), LegacyDecimalFragment.class.getName());
			mDecimalFragment = (LegacyDecimalFragment) fragment;
			mImperialFragment = null;
		} else if (mMeasurement.getSetting().system == Setting.System.IMPERIAL) {
			fragment = Fragment.instantiate(getLifecycleActivity(), LegacyImperialFragment.class.getName());
			mImperialFragment = (LegacyImperialFragment) fragment;
			mDecimalFragment = null;
		}

		replaceFragment(this, fragment, false, flipped, R.id.fragment_container);

	}

	/**
	 * Unlike setLocked(boolean), this also shows unlockLayout and logs the lock.
	 */
	private void setLocked() {
		mDimensionLocked = true;
		unlockLayout.setVisibility(View.VISIBLE);
		logEvent("Dimensions::Lock");
	}

	@SuppressWarnings("deprecation")
	@OnClick(R.id.laserLayout)
	void onLaserClick() {
		BluetoothAdapter adapter = ((BluetoothManager) getLifecycleActivity().getSystemService
				(Context.BLUETOOTH_SERVICE)).getAdapter();
		// A null adapter (a device with no Bluetooth) skips the enable request and goes straight
		// to the permission check.
		if (adapter != null && !adapter.isEnabled()) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH);
		} else {
			if (((BaseActivity) getLifecycleActivity()).canAccessFineLocation()) {
				openLaserDeviceSelection();
			} else {
				((BaseActivity) getLifecycleActivity()).askForPermission(this, ACCESS_FINE_LOCATION, BaseActivity.RequestCode_Permission_Location);
			}
		}
	}

	/**
	 * Binding a click handler makes main_view clickable, so taps on it are consumed here and do
	 * nothing.
	 */
	@OnClick(R.id.main_view)
	void onLayoutClick() {
	}

	@OnClick(R.id.cancel)
	void onCancelClick() {
		if (dimensionsChangeListener != null) {
			dimensionsChangeListener.onCancel();
		}
	}

	@SuppressWarnings("WeakerAccess") // BUTTERKNIFE
	@OnClick(R.id.saveButton)
	void onSaveClick() {
		if (dimensionsChangeListener != null) {
			// In the Next flow the first tap reports onNextDimension, the label goes back to Save,
			// and the metric editor's text is selected so the next value typed replaces it. A
			// second tap then calls onFinished.
			if (shouldShowNextButton) {
				dimensionsChangeListener.onNextDimension(mMeasurement.getValueInMeters(),
						mMeasurement.getSetting(), mMeasurement.isLaser());
				shouldShowNextButton = false;
				updateSaveButtonText();
				if (mDecimalFragment != null) {
					mDecimalFragment.selectAll();
				}

			} else {
				dimensionsChangeListener.onFinished(mMeasurement.getValueInMeters(),
						mMeasurement.getSetting(), mMeasurement.isLaser());
			}
		}
	}

	@OnClick(R.id.unitLayout)
	void onSettingsClick() {
		getChildFragmentManager().popBackStackImmediate();
		// Save and Cancel stay hidden until the settings child calls onDimensionSettingsChange.
		showButtonsBar(false);
		Bundle bundle = new Bundle();
		bundle.putBoolean("selectAll", true);
		Fragment fragment = Fragment.instantiate(getLifecycleActivity(), LegacyDimensionSettingsFragment.class.getName(), bundle);
		hideButtonsOnDimensionSettings();
		((LegacyDimensionSettingsFragment) fragment).setDimensionSettingsChangeListener(this);
		replaceFragment(this, fragment, false, true,
				R.id.fragment_container);
	}

	@OnClick(R.id.unlockLayout)
	void onUnlockClick() {
		if (dimensionsChangeListener != null) {
			dimensionsChangeListener.onDimensionUnlocked();
		}
	}

	@OnClick(R.id.delete)
	void onDeleteClick() {
		if (dimensionsChangeListener != null) {
			dimensionsChangeListener.onDeleteDimensionConstraint();
		}
	}


	public void showButtonsBar(boolean show) {
		mMainButtonsBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Saves the setting as the stored unit and precision and updates the measurement, but does not
	 * switch the editor; loadDimensionFragment must be called for that.
	 */
	public void setSetting(Setting setting) {
		Preferences.setUnitAndPrecision(setting);
		mMeasurement.setSetting(setting);
	}

	private void updateSaveButtonText() {
		saveButton.setText(getString(shouldShowNextButton ? R.string.Next : R.string.Save));
	}

    /**
     * Works on the parent's child fragment manager. It tags the fragment with its full class name
     * and uses the simple name as the back stack entry name. commit() is asynchronous, so the new
     * child is not attached yet when this returns.
     */
    public static void replaceFragment(final Fragment parentFragment,
									   final Fragment fragment, final boolean addToBackStack, final boolean flipped, int container) {
		FragmentManager fm = parentFragment.getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		if (addToBackStack) {
			fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
		}
		if (flipped) {
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.null_);
		}
		fragmentTransaction.replace(container, fragment, fragment.getClass().getName());
		fragmentTransaction.commit();
	}

	private void hideButtonsOnDimensionSettings() {
		saveButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	/**
	 * Shows again the two buttons hidden by hideButtonsOnDimensionSettings.
	 */
	@Override
	public void onDimensionSettingsChange() {
		saveButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
	}

	public int getHeight() {
		return mHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public void setValueInMeters(double valueInMeters) {
		setValueInMeters(valueInMeters, false);
	}

	/**
	 * Both editors are null-checked because only the one for the current unit system exists; its
	 * display is redrawn from the updated measurement.
	 */
	public void setValueInMeters(double valueInMeters, boolean fromLaser) {
		mMeasurement.setValueInMeters(valueInMeters, fromLaser);
		if (mDecimalFragment != null) {
			mDecimalFragment.updateDisplay();
		}
		if (mImperialFragment != null) {
			mImperialFragment.updateDisplay();
		}
	}

	public boolean isLocked() {
		return mDimensionLocked;
	}

	public void setLocked(boolean isLocked) {
		mDimensionLocked = isLocked;
	}

	Measurement getMeasurement() {
		return mMeasurement;
	}

	public Setting getSetting() {
		return mMeasurement.getSetting();
	}

	public void setOnDimensionsChangeListener(OnDimensionsChangeListener callback) {
		dimensionsChangeListener = callback;
	}

	public void setOnDialogDimensionsKnownListener(OnDialogDimensionsKnownListener listener) {
		dialogDimensionsKnownListener = listener;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LaserReadingEvent event) {
		Utils.Log.d("distance: " + event);
		// Readings of zero or less are ignored, so for example a 0.0 reading leaves the current
		// value unchanged.
		if (event.distance > 0) {
			setValueInMeters(event.distance, true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LaserStatusEvent event) {
		setLaserConnected(event.listening);
	}

	/**
	 * This handler has no MAIN thread mode, so it runs on whatever thread posts the event. Only
	 * the first connected address that is also in the laser history is enabled, and an empty
	 * device map returns at once.
	 */
	@WorkerThread
	@Subscribe
	public void onEvent(LaserScanUpdateEvent event) {

		if (hasAutoConnectedToLaser || event.connectedDevices.keySet().isEmpty()) {
			return;
		}

		LaserManager ble = LaserManager.INSTANCE;
		List<String> laserHistory = ble.getLasersHistory(getLifecycleActivity());

		for (String address : event.connectedDevices.keySet()) {
			// auto connect to a previously used laser
			if (laserHistory.contains(address) && !hasAutoConnectedToLaser) {
				hasAutoConnectedToLaser = true;
				ble.enableLaser(getLifecycleActivity(), address);
				return;
			}
		}

	}

	public void setLaserConnected(boolean isConnected) {
		if (isConnected) {
			laserStateIcon.setVisibility(View.VISIBLE);
		} else {
			laserStateIcon.setVisibility(View.GONE);
		}
	}


	/**
	 * The device list is shown in OneFragmentActivity, which is given the class through the
	 * "fragmentClass" extra; its result returns to onActivityResult as REQUEST_LASER.
	 */
	public void openLaserDeviceSelection() {
		Intent intent = new Intent(getContext(), OneFragmentActivity.class);
		intent.putExtra("fragmentClass", LaserDevicesFragment.class);
		startActivityForResult(intent, REQUEST_LASER);
		getParentActivity().startTransitionFadeIn();
	}

	public void setLaserConnectedAnalyticsContext(@Nullable LaserConnectedAnalyticsContext laserConnectedAnalyticsContext) {
		this.laserConnectedAnalyticsContext = laserConnectedAnalyticsContext;
	}

	/**
	 * args is filled only when the context has a symbol. The event is attached to the room first,
	 * then the floor, then the plan. A non-null context with all three null sends no event.
	 */
	private void sendLaserConnectedAnalytics() {
		Bundle args = null;

		if (laserConnectedAnalyticsContext != null && laserConnectedAnalyticsContext.getSymbol() != null) {
			args = MarketingAnalyticsImpl.getBundleArgsForSymbol(laserConnectedAnalyticsContext.getSymbol());
		}

		if (laserConnectedAnalyticsContext == null) {
			logAdjustEvent("d42nxm", args);
		} else if (laserConnectedAnalyticsContext.getRoom() != null) {
			logAdjustEvent("d42nxm", args, laserConnectedAnalyticsContext.getRoom());
		} else if (laserConnectedAnalyticsContext.getFloor() != null) {
			logAdjustEvent("d42nxm", args, laserConnectedAnalyticsContext.getFloor());
		} else if (laserConnectedAnalyticsContext.getPlan() != null) {
			logAdjustEvent("d42nxm", args, laserConnectedAnalyticsContext.getPlan());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == BaseActivity.RequestCode_Permission_Location) {
			// An empty grantResults array, which can mean the request was cancelled, is treated as
			// a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Posting to a Handler on the calling thread's looper starts the device list after
				// this callback returns, not from inside it.
				Handler handler = new Handler();
				handler.post(this::openLaserDeviceSelection);
			}
		}
	}

	/**
	 * A tap on the scrim behaves exactly like Cancel.
	 */
	@OnClick(R.id.curtain)
	void onScrimClick() {
		if (dimensionsChangeListener != null) {
			dimensionsChangeListener.onCancel();
		}
	}

}
