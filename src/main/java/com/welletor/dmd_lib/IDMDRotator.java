package com.welletor.dmd_lib;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A motorised rotator that turns the device between shots. RotatorManager drives one, built in
 * (VRkitRotatorManager) or set from outside.
 */
public interface IDMDRotator {

	enum DMDRotatorSpeed {
		Speed10s, Speed20s, Speed40s, Speed60s, Default
	}

	enum DMDRotatorDirection {
		Clockwise, CounterClockwise
	}

	enum DMDRotatorError {
		ANGLE_ERROR, SPEED_ERROR, DIRECTION_ERROR, CONNECTION_ERROR
	}

	/**
	 * One step of the rotator: the angle in degrees, the direction and the speed of a full turn.
	 */
	class DMDRotatorOptions {
		public float angle;
		public DMDRotatorDirection direction;
		public DMDRotatorSpeed speed;

		public DMDRotatorOptions(float angle, DMDRotatorDirection direction, DMDRotatorSpeed speed) {
			this.angle = angle;
			this.direction = direction;
			this.speed = speed;
		}

		public List<DMDRotatorError> validate() {
			List<DMDRotatorError> errors = new ArrayList<DMDRotatorError>();
			if (!(angle > 0 && angle <= 360))
				errors.add(DMDRotatorError.ANGLE_ERROR);
			if (direction == null)
				errors.add(DMDRotatorError.DIRECTION_ERROR);
			if (speed == null)
				errors.add(DMDRotatorError.SPEED_ERROR);
			return errors;
		}
	}

	interface IDMDRotatorCallback {
		void onRotatorConnected();

		void onRotatorDisconnected();

		void onRotatorStartedRotating();

		void onRotatorFinishedRotating(UUID commandID);

		void onRotatorFailedToConnect(List<DMDRotatorError> errors);
	}

	void setCallback(IDMDRotatorCallback callback);

	void setRotatorEnabled(boolean enabled);

	void startConnection();

	void pauseConnection();

	void disconnect();

	boolean isConnected();

	void prepareForOptions(DMDRotatorOptions options);

	boolean rotate();

	float getCurrentRotationEstimatedTime();
}
