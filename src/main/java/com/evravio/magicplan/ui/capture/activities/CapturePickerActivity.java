/*
 * Collects a set number of camera preview frames, saving each one as a JPEG in the cache directory
 * together with the device pitch when it was taken, and returns them to the caller. The shutter
 * button only arms a flag. The next preview-frame callback sees the flag, encodes the frame and
 * writes the file. It then hands the shot to the UI thread, which appends it, refreshes the HUD
 * and, once the count reaches the "maxShots" extra, finishes with RESULT_OK and the list in the
 * "shots" extra. Undo drops the last shot, and back asks for confirmation before cancelling.
 */
package com.evravio.magicplan.ui.capture.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.util.ColorUtils;
import com.evravio.magicplan.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CapturePickerActivity extends CaptureFrameworkActivity {
	/**
	 * Serializable so the whole ArrayList can travel in the result Intent extra.
	 */
	public static class Shot implements Serializable {
		private static final long serialVersionUID = 1L;
		public File image;
		/**
		 * Set to -1 when mCaptureManager was null at capture time.
		 */
		public double pitch;

		Shot(File image, double pitch) {
			this.image = image;
			this.pitch = pitch;
		}
	}

	/**
	 * Volatile because the shutter click sets it while the preview callback, which hands its
	 * results over with runOnUiThread, reads and clears it.
	 */
	protected volatile boolean mShoot = false;
	/**
	 * Added to only inside the UI-thread runnable and removed from in onUndo.
	 */
	protected ArrayList<Shot> mShots = new ArrayList<>();
	/**
	 * The activity finishes as soon as mShots.size() equals this value.
	 */
	protected int mMaxShots;
	/**
	 * Optional per-shot prompts from the caller; updateHud picks one by the current shot index.
	 */
	protected List<String> mTopMessages;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		set2dOverlayActivity(false);

		// remove shots left in the cache by a previous session
		if (savedInstanceState == null) {
			for (String fileName : getCacheDir().list()) {
				if (fileName.contains("CapturePickerActivity")) {
					new File(getCacheDir(), fileName).delete();
				}
			}
		}

		ViewGroup layout = (ViewGroup) getWindow().getDecorView();
		LayoutInflater.from(this).inflate(R.layout.activity_capture_picker, layout, true);

		// Full-size overlay inserted at index 1 of the decor view, drawing a 5px green line across
		// the vertical middle, e.g. at y=960 on a 1920-pixel-high canvas.
		layout.addView(new View(this) {
			@SuppressLint("DrawAllocation")
			@Override
			protected void onDraw(Canvas canvas) {
				Paint paint = new Paint();
				paint.setStrokeWidth(5f);
				paint.setColor(Color.GREEN);
				canvas.drawLine(0, canvas.getHeight() * .5f, canvas.getWidth(), canvas.getHeight() * .5f, paint);
			}
		},
				1,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		findViewById(R.id.cancel).setVisibility(View.GONE);

		// With the default of 1, the first saved shot ends the activity.
		mMaxShots = getIntent().getIntExtra("maxShots", 1);
		mTopMessages = getIntent().getStringArrayListExtra("topMessages");
		updateHud();
	}

	@Override
	public void onBackPressed() {
		// Yes cancels the whole capture with RESULT_CANCELED; No leaves everything as it was.
		AlertDialogFragment dialog = new AlertDialogFragment();
		dialog.setListener(new AlertDialogFragment.Listener() {
			@Override
			public void onOk() {
				CapturePickerActivity.this.setResult(Activity.RESULT_CANCELED);
				CapturePickerActivity.this.finish();
			}

			@Override
			public void onCancel() {
			}
		});
		Bundle bundle = new Bundle();
		bundle.putString("Message", getString(R.string.ARCalibrationAbandon));
		bundle.putString("OK", getString(R.string.Yes));
		bundle.putString("Cancel", getString(R.string.No));
		dialog.setArguments(bundle);
		dialog.show(getSupportFragmentManager(), null);
	}

	@Override
	public void onPreviewCameraFrame(byte[] data, int width, int height) {
		if (mShoot) {
			// Cleared first so one shutter press yields one capture even though frames keep
			// arriving.
			mShoot = false;
			// The NV21 frame is compressed to an in-memory JPEG at quality 80, decoded to a
			// Bitmap, then re-encoded as a JPEG at quality 90 into the temp file.
			YuvImage image = new YuvImage(data, android.graphics.ImageFormat.NV21, width, height, null);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			image.compressToJpeg(new Rect(0, 0, width, height), 80, out);
			byte[] imageBytes = out.toByteArray();
			Bitmap shot = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
			Shot saved = null;
			try {
				File f = File.createTempFile("CapturePickerActivity", "png", getCacheDir());
				FileOutputStream fos = new FileOutputStream(f);
				try {
					shot.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				} finally {
					fos.close();
				}

				double pitch = mCaptureManager == null ? -1 : mCaptureManager.getPitch();
				saved = new Shot(f, pitch);
			} catch (Exception e) {
				// On any failure saved stays null; the runnable then only refreshes the HUD, and
				// the user has to press the shutter again.
				e.printStackTrace();
			}
			final Shot savedShot = saved;
			// The list update, HUD update and finish run on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (savedShot != null) {
						mShots.add(savedShot);
					}
					updateHud();
					// Shots are added one at a time, so the equality is hit exactly once, e.g.
					// with maxShots 2 the second saved shot finishes.
					if (mShots.size() == mMaxShots) {
						Intent intent = new Intent();
						intent.putExtra("shots", CapturePickerActivity.this.mShots);
						CapturePickerActivity.this.setResult(Activity.RESULT_OK, intent);
						CapturePickerActivity.this.finish();
					}
				}
			});
		}
	}

	@Override
	public void onUndo(View v) {
		// An empty list is a no-op apart from the HUD refresh. The removed shot's file stays in
		// the cache until the next fresh onCreate.
		if (mShots.size() > 0) {
			mShots.remove(mShots.size() - 1);
		}
		updateHud();
	}

	@Override
	protected void onUpdate() {
		if (mCaptureManager != null) {
			RelativeLayout shutterLayout = findViewById(R.id.shutterLayout);
			int buttonsStatus = mCaptureManager.getButtonsStatus();
			// Hides the shutter while either of the two low bits of the status is set, e.g. status
			// 1, 2 or 3 hides it and 4 shows it.
			if ((buttonsStatus & 1) > 0 || (buttonsStatus & 2) > 0) {
				shutterLayout.setVisibility(View.INVISIBLE);
			} else {
				shutterLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public void updateHud() {
		ImageView thumb = findViewById(R.id.thumb);
		TextView pitchTextView = findViewById(R.id.pitchTextView);
		TextView topMessageTextView = findViewById(R.id.topMessage);

		// Index of the last shot, or -1 when there are none.
		int i = mShots.size() - 1;
		if (i < 0) { // No Shots
			undoBtn.setVisibility(View.GONE);
			pitchTextView.setVisibility(View.GONE);
			ColorUtils.setTintedDrawableInView(
					thumb,
					R.drawable.icon_help_outlined,
					R.color.white,
					this
			);
			thumb.setVisibility(View.GONE);
		} else {
			undoBtn.setVisibility(View.VISIBLE);
			// The pitch text is filled in below but stays hidden in both branches.
			pitchTextView.setVisibility(View.GONE);
			int displayOrientation = Utils.GetCameraDisplayOrientation(this, 0);
			Shot shot = mShots.get(i);
			BitmapFactory.Options bfo = new BitmapFactory.Options();
			bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap sceneBitmap = BitmapFactory.decodeFile(shot.image.getPath(), bfo);
			Bitmap rotatedBitmap = Utils.RotateBitmap(sceneBitmap, displayOrientation);
			thumb.setImageBitmap(rotatedBitmap);
			thumb.setVisibility(View.VISIBLE);
			pitchTextView.setText(String.format("pitch = %.0f", shot.pitch));
		}
		// The 1-based number of the shot being taken, capped at the maximum: with maxShots 3, 0
		// shots gives 1, 2 shots gives 3 and 3 shots gives 3.
		int c = mShots.size() == mMaxShots ? mMaxShots : mShots.size() + 1;

		if (mTopMessages != null && (i < 0)) {
			topMessageTextView.setText(String.format("%d/%d\n%s", c, mMaxShots, mTopMessages.get(0)));
		} else if (mTopMessages != null && i < mTopMessages.size() && i >= 0) {
			// Shows the prompt for the next shot, but stays on the last prompt once it is reached.
			// With 3 prompts, i=0 shows prompt 1 and i=2 shows prompt 2; i>=3 falls through to the
			// bare counter.
			int topMsgIndex = i < mTopMessages.size() - 1 ? i + 1 : i;
			topMessageTextView.setText(String.format("%d/%d\n%s", c, mMaxShots, mTopMessages.get(topMsgIndex)));
		} else {
			topMessageTextView.setText(String.format("%d/%d", c, mMaxShots));
		}
	}

	public void onShutter(View v) {
		// The capture itself happens on the next preview frame.
		mShoot = true;
	}

	@Override
	protected String getAnalyticsScreenName() {
		return "CapturePicker::Show";
	}
}
