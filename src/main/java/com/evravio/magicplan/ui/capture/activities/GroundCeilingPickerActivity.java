/*
 * Picker variant where shots alternate between the base and the top of a wall. A shot with an even
 * count is refused when the pitch is above zero, and one with an odd count when it is below zero.
 * The bottom message tells the user which edge to align.
 */
package com.evravio.magicplan.ui.capture.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evravio.magicplan.R;

public class GroundCeilingPickerActivity extends CapturePickerActivity {

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((TextView) findViewById(R.id.bottomMessage)).setVisibility(View.VISIBLE);
	}

	@Override
	public void updateHud() {
		super.updateHud();
		TextView msg = findViewById(R.id.bottomMessage);
		// Even count (including zero) asks for the base, odd count for the top.
		if (mShots.size() % 2 == 0)
			msg.setText(getResources().getString(R.string.ImagePickerAlignReticleBaseWall));
		else
			msg.setText(getResources().getString(R.string.ImagePickerAlignReticleTopWall));
	}

	@Override
	public void onShutter(View v) {
		// E.g. with 0 shots and pitch 5, or with 1 shot and pitch -3, the press is ignored; it is
		// also ignored without a capture manager.
		if (mCaptureManager == null ||
				((mShots.size() % 2 == 0 && mCaptureManager.getPitch() > 0) ||
						(mShots.size() % 2 == 1 && mCaptureManager.getPitch() < 0))) {
			return;
		} else {
			super.onShutter(v);
		}
	}

	@Override
	protected String getAnalyticsScreenName() {
		return "CaptureGroundCeiling::Show";
	}
}
