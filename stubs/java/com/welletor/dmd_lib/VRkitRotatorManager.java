// Stand-in for the shooter's built-in Bluetooth rotator (a device): no rotator is ever found, so
// connecting reports CONNECTION_ERROR and rotate() answers false.
package com.welletor.dmd_lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class VRkitRotatorManager implements IDMDRotator {

	private IDMDRotatorCallback callback;
	private DMDRotatorOptions options;
	private boolean enabled;

	VRkitRotatorManager(Context context, RotatorManager manager) {
	}

	@Override
	public void setCallback(IDMDRotatorCallback callback) {
		this.callback = callback;
	}

	@Override
	public void setRotatorEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void startConnection() {
		if (callback != null) {
			List<DMDRotatorError> errors = new ArrayList<DMDRotatorError>();
			errors.add(DMDRotatorError.CONNECTION_ERROR);
			callback.onRotatorFailedToConnect(errors);
		}
	}

	@Override
	public void pauseConnection() {
	}

	@Override
	public void disconnect() {
	}

	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public void prepareForOptions(DMDRotatorOptions options) {
		if (!options.validate().isEmpty())
			throw new IllegalArgumentException(options.validate().toString());
		this.options = options;
	}

	@Override
	public boolean rotate() {
		return false;
	}

	// A step of options.angle at the speed of a full turn
	@Override
	public float getCurrentRotationEstimatedTime() {
		if (options == null)
			return 0;
		return RotatorManager.getNumericSpeed(options.speed) * options.angle / 360.0f;
	}
}
