/*
 * Holds one IDMDRotator at a time and relays its events to a single RotatorManagerDelegate. The
 * constructor starts with a VRkitRotatorManager as the default rotator. setExternalRotator swaps
 * in a caller-supplied rotator when the native rotatorPluginEnabled check passes, or rebuilds a
 * fresh default otherwise, and disconnects the old rotator first. Angle and speed live in one
 * shared DMDRotatorOptions object, which setAngle, setSpeed and prepareForOptions push to the
 * current rotator; failures are reported through the delegate's failed-to-connect callback.
 * setDelegate must be called before any rotator event or option failure arrives, because every
 * relay calls the delegate without a check.
 */
package com.welletor.dmd_lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;

class RotatorManager {
	private static final String TAG = RotatorManager.class.getSimpleName();
	private IDMDRotator rotator = null;
	private RotatorManagerDelegate managerDelegate = null;
	/**
	 * Finish events are matched against this ID; while it is null, every finish event is relayed.
	 */
	public UUID commandID = null;
	/**
	 * A single mutable options object that starts at 45 degrees, clockwise, Speed20s. setAngle and
	 * setSpeed change it in place, so each prepare call sends every value set so far.
	 */
	private IDMDRotator.DMDRotatorOptions options;
	Context mContext;

	static {
		// Loads the native library once, when the class is initialised, so that the native
		// rotatorPluginEnabled method can be called.
		System.loadLibrary("corenew");
	}

	/**
	 * True while rotator is the built-in VRkitRotatorManager. setExternalRotator reads it to avoid
	 * rebuilding a default that is already in place.
	 */
	public boolean defaultRotator = false;

	public RotatorManager(Context activity) {
		mContext = activity;
		rotator = new VRkitRotatorManager(activity, this);
		// The callback must be registered again on every new rotator, because ref_callbacks is the
		// only route by which events reach the delegate.
		rotator.setCallback(ref_callbacks);
		defaultRotator = true;
		options = new IDMDRotator.DMDRotatorOptions(45,
				IDMDRotator.DMDRotatorDirection.Clockwise, IDMDRotator.DMDRotatorSpeed.Speed20s);
	}

	/**
	 * One callback instance, shared by whichever rotator is current. It forwards each event to
	 * managerDelegate unchanged, except for finish events.
	 */
	public IDMDRotator.IDMDRotatorCallback ref_callbacks = new IDMDRotator.IDMDRotatorCallback() {
		@Override
		public void onRotatorConnected() {
			managerDelegate.onRotatorConnected();
		}

		@Override
		public void onRotatorDisconnected() {
			managerDelegate.onRotatorDisconnected();
		}

		@Override
		public void onRotatorStartedRotating() {
			managerDelegate.onRotatorStartedRotating();
		}

		@Override
		public void onRotatorFinishedRotating(UUID commandID) {
			// Finish events are forwarded when no command is pending or when the IDs are equal,
			// and the delegate always receives null instead
			// of the ID.
			if (RotatorManager.this.commandID == null
					|| RotatorManager.this.commandID.equals(commandID)) {
				managerDelegate.onRotatorFinishedRotating(null);
			}
		}

		@Override
		public void onRotatorFailedToConnect(List<IDMDRotator.DMDRotatorError> errors) {
			managerDelegate.onRotatorFailedToConnect(errors);
		}
	};

	Semaphore locker = null;

	/**
	 * Returns false only when an exception is thrown and true otherwise, including when nothing
	 * changes. For example, if the plugin is disabled and the default rotator is already active,
	 * neither branch runs and the method returns true.
	 */
	public boolean setExternalRotator(IDMDRotator externalRotator) {
		try {
			if (rotatorPluginEnabled() && externalRotator != null) {

				// The old rotator is paused and disconnected before it is replaced, so it is not
				// left holding the connection.
				if (rotator.isConnected()) {
					rotator.pauseConnection();
					rotator.disconnect();
				}

				rotator = externalRotator;
				rotator.setCallback(ref_callbacks);
				// An external rotator connects at once only in rotator mode. Otherwise it stays
				// idle until startBluetoothConnection is called.
				if (Globals.isRotatorMode) {
					rotator.setRotatorEnabled(Globals.isRotatorMode);
					rotator.startConnection();
				}
				defaultRotator = false;
			} else if (!defaultRotator) {

				// The connection state is captured before teardown, so the new default reconnects
				// only if the external rotator was connected.
				boolean connected = rotator.isConnected();
				if (connected) {
					rotator.pauseConnection();
					rotator.disconnect();
				}
				rotator = null;
				rotator = new VRkitRotatorManager(mContext, this);
				rotator.setCallback(ref_callbacks);
				if (connected) {
					rotator.setRotatorEnabled(Globals.isRotatorMode);
					rotator.startConnection();
				}
				defaultRotator = true;
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * The new angle stays stored in options even if preparing fails. Any failure reaches the
	 * delegate as a one-element list holding SPEED_ERROR.
	 */
	public void setAngle(float degs) {
		options.angle = degs;
		try {
			rotator.prepareForOptions(options);
		} catch (Exception e2) {
			ArrayList<IDMDRotator.DMDRotatorError> temp = new ArrayList<IDMDRotator.DMDRotatorError>();
			temp.add(IDMDRotator.DMDRotatorError.SPEED_ERROR);
			managerDelegate.onRotatorFailedToConnect(temp);
		}
	}

	/**
	 * Same flow as setAngle: the speed is stored first, then every option is re-sent, and a
	 * failure is reported as SPEED_ERROR.
	 */
	public void setSpeed(IDMDRotator.DMDRotatorSpeed speed) {
		options.speed = speed;
		try {
			rotator.prepareForOptions(options);
		} catch (Exception e) {
			ArrayList<IDMDRotator.DMDRotatorError> temp = new ArrayList<IDMDRotator.DMDRotatorError>();
			temp.add(IDMDRotator.DMDRotatorError.SPEED_ERROR);
			managerDelegate.onRotatorFailedToConnect(temp);
		}
	}

	/**
	 * Replaces the stored context. On failure, the delegate receives whatever error list
	 * options.validate() produces.
	 */
	public void prepareForOptions(Context context) {
		mContext = context;
		try {
			rotator.prepareForOptions(options);
		} catch (Exception e) {
			managerDelegate.onRotatorFailedToConnect(options.validate());
		}
	}

	/**
	 * Any unmatched value, including null, falls back to Speed20s, because the == comparisons
	 * never match null.
	 */
	public static IDMDRotator.DMDRotatorSpeed convertSpeedFormat(DMD_Capture.VRkitSpeed speed) {
		if (speed == DMD_Capture.VRkitSpeed.VRkitSpeed10s)
			return IDMDRotator.DMDRotatorSpeed.Speed10s;
		else if (speed == DMD_Capture.VRkitSpeed.VRkitSpeed20s)
			return IDMDRotator.DMDRotatorSpeed.Speed20s;
		else if (speed == DMD_Capture.VRkitSpeed.VRkitSpeed40s)
			return IDMDRotator.DMDRotatorSpeed.Speed40s;
		else if (speed == DMD_Capture.VRkitSpeed.VRkitSpeed60s)
			return IDMDRotator.DMDRotatorSpeed.Speed60s;
		else if (speed == DMD_Capture.VRkitSpeed.DeviceDefault)
			return IDMDRotator.DMDRotatorSpeed.Default;
		return IDMDRotator.DMDRotatorSpeed.Speed20s;
	}

	/**
	 * The inverse mapping of the method above, so the five named values survive a round trip; null
	 * or an unmatched value gives VRkitSpeed20s.
	 */
	public static DMD_Capture.VRkitSpeed convertSpeedFormat(IDMDRotator.DMDRotatorSpeed speed) {
		if (speed == IDMDRotator.DMDRotatorSpeed.Speed10s)
			return DMD_Capture.VRkitSpeed.VRkitSpeed10s;
		else if (speed == IDMDRotator.DMDRotatorSpeed.Speed20s)
			return DMD_Capture.VRkitSpeed.VRkitSpeed20s;
		else if (speed == IDMDRotator.DMDRotatorSpeed.Speed40s)
			return DMD_Capture.VRkitSpeed.VRkitSpeed40s;
		else if (speed == IDMDRotator.DMDRotatorSpeed.Speed60s)
			return DMD_Capture.VRkitSpeed.VRkitSpeed60s;
		else if (speed == IDMDRotator.DMDRotatorSpeed.Default)
			return DMD_Capture.VRkitSpeed.DeviceDefault;
		return DMD_Capture.VRkitSpeed.VRkitSpeed20s;
	}

	public boolean isRotatorConnected() throws Exception {
		return rotator.isConnected();
	}

	public void setDelegate(RotatorManagerDelegate delegate) {
		this.managerDelegate = delegate;
	}

	/**
	 * rotator is null only if constructing the new default in setExternalRotator threw after the
	 * old reference was cleared.
	 */
	public boolean hasRotator() throws Exception {
		return rotator != null;
	}

	public boolean rotate() throws Exception {
		return rotator.rotate();
	}

	public float getCurrentRotationEstimatedTime() {
		return rotator.getCurrentRotationEstimatedTime();
	}

	/**
	 * The configured angle divided by the rotator's time estimate. For example, 45 degrees over 20
	 * s gives 2.25; a time of 0 gives infinity or NaN under float division.
	 */
	public float getSpeedDegsPerSec() {
		float time = getCurrentRotationEstimatedTime();
		return options.angle / time;
	}

	/**
	 * Always returns true, so a failure shows up only as an exception.
	 */
	public boolean startBluetoothConnection() throws Exception {
		rotator.startConnection();
		return true;
	}

	public boolean stopBluetoothConnection() throws Exception {
		rotator.disconnect();
		return true;
	}

	/**
	 * When the garbage collector finalizes this object, the current rotator is disconnected. An
	 * exception from disconnect propagates before super.finalize runs.
	 */
	@Override
	public void finalize() throws Exception {
		rotator.disconnect();
		try {
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seconds per rotation for each speed. Default and Speed20s both give 20, and a null speed
	 * throws NullPointerException at the switch.
	 */
	public static float getNumericSpeed(IDMDRotator.DMDRotatorSpeed speed) {
		switch (speed) {
			case Speed10s:
				return 10;
			case Speed40s:
				return 40;
			case Speed60s:
				return 60;
			default:
				return 20;
		}
	}

	/**
	 * Tells whether the rotator plugin is available.
	 *
	 * @return are the rotator-plugin-enabled-functions to be called or not.
	 */
	public native boolean rotatorPluginEnabled();
}
