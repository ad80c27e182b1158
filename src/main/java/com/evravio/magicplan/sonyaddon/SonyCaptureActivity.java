/*
 * Extends the capture screen with a button that opens the Sony camera add-on's capturing-mode
 * selector. It reports a cancel to the caller as RESULT_OK with a "cancelled" extra. The selector
 * is built in onResume and closed and dropped in onPause, so it is null outside that window. A
 * static flag, set in onCreate and cleared in onDestroy, and an EventBus CaptureDestroyedEvent let
 * other code see whether a capture screen exists.
 */
package com.evravio.magicplan.sonyaddon;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.capture.activities.CaptureActivity;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.sonymobile.camera.addon.capturingmode.CapturingModeSelector;

import de.greenrobot.event.EventBus;

public class SonyCaptureActivity extends CaptureActivity {

	private static final String MODE_NAME = "magicplan_camera_app";
	private CapturingModeSelector mCapturingModeSelector;
	private RelativeLayout mMainLayout;
	private FrameLayout mModeSelectorContainer;
	private ImageView mButton;
	private Intent mReturnIntent;
	private static final int PRESSED_COLOR_FILTER = 0x66000000;
	/**
	 * Static, so all instances share it, and the latest onCreate or onDestroy sets its value.
	 */
	private static boolean mCatpureRunning;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCatpureRunning = true;

		mMainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
		mModeSelectorContainer = new FrameLayout(this);
		mModeSelectorContainer.setBackgroundResource(R.drawable.black_80);

		mButton = new ImageView(this);
		mButton.setImageResource(R.drawable.sony_mode_icon);

		RelativeLayout.LayoutParams modeLp = new RelativeLayout.LayoutParams(DisplayInfoUtil.dpToPx(60), DisplayInfoUtil.dpToPx(60));
		modeLp.addRule(RelativeLayout.ABOVE, R.id.buttonTorch);
		// alignWithParent makes the ABOVE rule fall back to the parent when buttonTorch is absent
		// or GONE.
		modeLp.alignWithParent = true;
		modeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		modeLp.setMargins(0, 0, DisplayInfoUtil.dpToPx(10), DisplayInfoUtil.dpToPx(10));

		mButton.setLayoutParams(modeLp);

		// Inserting at childCount - 1 puts the view just before the last child. With three
		// children, the button lands at index 2; the container then lands at index 3, so the
		// original last child stays drawn on top.
		mMainLayout.addView(mButton, mMainLayout.getChildCount() - 1);
		FrameLayout.LayoutParams fl_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mMainLayout.setLayoutParams(fl_lp);
		mMainLayout.addView(mModeSelectorContainer, mMainLayout.getChildCount() - 1);

		mButton.setOnClickListener(new ModeSelectorButtonClickListener());
		mButton.setOnTouchListener(new ModeSelectorButtonTouchListener());

		mReturnIntent = new Intent();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mCatpureRunning = false;
		EventBus.getDefault().post(new CaptureDestroyedEvent());
	}

	public static boolean isCaptureRunning() {
		return mCatpureRunning;
	}

	public static class CaptureDestroyedEvent {
	}

	@Override
	public void onResume() {
		super.onResume();
		mCapturingModeSelector = new CapturingModeSelector(this, mModeSelectorContainer);
		mCapturingModeSelector.setOnModeSelectListener(new MyOnModeSelectListener());
		mCapturingModeSelector.setOnModeFinishListener(new MyOnModeFinishListener());
	}

	@Override
	public void onPause() {
		// Closed before super.onPause and set to null, so the click listener skips it until
		// onResume builds a new one.
		if (mCapturingModeSelector != null) {
			mCapturingModeSelector.close();
			mCapturingModeSelector = null;
		}
		super.onPause();
	}

	private class ModeSelectorButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The selector exists only while the activity is resumed.
			if (mCapturingModeSelector != null) {
				mCapturingModeSelector.open(MODE_NAME);
				// Removes the pressed tint once the click opens the selector.
				mButton.clearColorFilter();
			}
		}
	}

	private class ModeSelectorButtonTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Passing the event to the button's own handler keeps its pressed state and click
			// dispatch working, even though returning true consumes the event.
			mButton.onTouchEvent(event);
			if (mButton.isPressed()) {
				// In ARGB this is black with alpha 0x66, which darkens the icon while it is
				// pressed.
				mButton.setColorFilter(PRESSED_COLOR_FILTER);
			} else {
				mButton.clearColorFilter();
			}

			return true;

		}

	}

	private class MyOnModeSelectListener implements CapturingModeSelector.OnModeSelectListener {

		@Override
		public void onModeSelect(String modeName) {
			mCapturingModeSelector.close();
		}
	}

	private class MyOnModeFinishListener implements CapturingModeSelector.OnModeFinishListener {

		@Override
		public void onModeFinish() {
			// When the add-on finishes the mode, the screen ends with a plain RESULT_CANCELED and
			// no intent, without going through done.
			setResult(RESULT_CANCELED);
			finish();
			mCapturingModeSelector.close();
		}
	}

	@Override
	public void done(int code) {
		// For example, done(RESULT_CANCELED) becomes setResult(RESULT_OK, intent with
		// cancelled=true); any other code passes through with the same intent.
		if (code == RESULT_CANCELED) {
			code = RESULT_OK;
			mReturnIntent.putExtra("cancelled", true);
		}

		setResult(code, mReturnIntent);
		finish();
	}

	@Override
	protected void onNewCaptureEvent(int totalPoints) {
		// For example, 0 points keeps the button visible, and 1 or more hides it.
		mButton.setVisibility(totalPoints > 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open selector; only a back press with the selector closed leaves,
		// and done reports it as cancelled.
		if (mCapturingModeSelector.isOpened()) {
			mCapturingModeSelector.close();
		} else {
			mReturnIntent.putExtra("cancelled", true);
			done(RESULT_OK);
		}
	}
}
