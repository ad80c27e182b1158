/*
 * Steps through the shots passed in the "shots" extra, showing each image under a full-screen
 * overlay with a draggable green line. On Done or Next, the line's average vertical offset becomes
 * an angle, which is stored with that shot's raw pitch. Corrections build up in mPitchCorrections
 * in shot order, and Undo drops the last one and steps back. After the last shot, the list is
 * returned as "pitchCorrections" with RESULT_OK. Back asks for confirmation first and then returns
 * RESULT_CANCELED.
 */
package com.evravio.magicplan.ui.capture.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.CalibrationManager;
import com.evravio.magicplan.core.capture.CalibrationManager.PitchCorrection;
import com.evravio.magicplan.core.swig.capture.ARConfigMgr;
import com.evravio.magicplan.ui.capture.activities.CapturePickerActivity.Shot;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.help.activities.HelpBaseActivity;
import com.evravio.magicplan.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that lets the user adjust a line over each captured shot in order to
 * compute the pitch correction of that shot.
 */
public class PitchAdjusterActivity extends HelpBaseActivity {

	/**
	 * Draws a line between two handles: the rotate handle at x = 2*radius and the move handle at x
	 * = width - 2*radius. Each handle's y is the vertical centre plus its own offset in view
	 * pixels, with positive values pointing down.
	 */
	static class AdjusterView extends View {

		float 		leftOffset = 0;
		float 		rightOffset = 0;
		/**
		 * Cached by onDraw for the touch handler, so a touch before the first draw sees zero here.
		 */
		float 		width = 0;
		float 		height = 0;
		Paint 		paint;
		Bitmap 		rotate;
		Bitmap 		move;
		/**
		 * Half the move icon's width; it sizes both the hit boxes and the inset of the handles
		 * from the edges.
		 */
		float 		radius;
		
		public AdjusterView(Context context) {
			super(context);
			paint = new Paint();
			paint.setStrokeWidth(5);
			paint.setColor(Color.GREEN);
			move = BitmapFactory.decodeResource(getResources(), R.drawable.moveline);
			rotate = BitmapFactory.decodeResource(getResources(), R.drawable.rotateleft60);
			radius = (move.getWidth() * 0.5f);
			
			setOnTouchListener(new OnTouchListener() {
				// Set on ACTION_DOWN and cleared on ACTION_UP; they pick which drag rule
				// ACTION_MOVE applies.
				boolean 		offseting = false;
				boolean 		rotating = false;
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Handle centres are worked out the same way as in onDraw, so the hit test
					// matches what is drawn.
					float 		wx1 = (radius * 2);
					float 		wy1 = height * 0.5f + leftOffset;
					float 		wx2 = width - radius * 2;
					float 		wy2 = height * 0.5f + rightOffset;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						offseting = false;
						rotating = false;
							// The hit area is a square of half-side radius around each centre; the
							// move handle is tested first, so it wins where the two overlap.
							if (Math.abs(event.getX() - wx2) < radius && Math.abs(event.getY() - wy2) < radius) {
								offseting = true;
								return true;
							}
							if (Math.abs(event.getX() - wx1) < radius && Math.abs(event.getY() - wy1) < radius) {
								rotating = true;
								return true;
							}
					}
					else if (event.getAction() == MotionEvent.ACTION_UP) {
						offseting = false;
						rotating = false;
						return true;
					}
					else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						if (offseting) {
							// Moves outside the band (radius, height - 2*radius) are ignored, so
							// the line stays at its last accepted position.
							if (event.getY() > radius && event.getY() < (height - radius * 2)) {
								// Puts the right handle under the finger and shifts the left
								// handle by the same amount, so the slope is kept. For example,
								// with height 400, rightOffset 10 and the finger at y 250:
								// adjustment = 250 - 200 - 10 = 40.
								float 		adjustment = event.getY() - height * 0.5f - rightOffset;
								rightOffset += adjustment;
								leftOffset += adjustment;
								invalidate();
							}
							return true;
						}
						if (rotating) {
							if (event.getY() > radius && event.getY() < (height - radius * 2)) {
								// The left handle follows the finger, and the right handle moves
								// by the opposite amount. This keeps leftOffset + rightOffset
								// fixed, so the line pivots about its midpoint: from 0/0 with
								// height 400 and the finger at 230, the offsets become 30/-30.
								float 		y = event.getY() - height * 0.5f;
								float 		adjustment = y - leftOffset;
								rightOffset -= adjustment;
								leftOffset = y;
								invalidate();
							}
						}
					}
					return true;
				}
			});
			
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			// Size is read from the canvas on every draw and kept for the touch handler.
			width = canvas.getWidth();
			height = canvas.getHeight();
			float 		wx1 = (radius * 2);
			float 		wy1 = height * 0.5f + leftOffset;
			float 		wx2 = width - radius * 2;
			float 		wy2 = height * 0.5f + rightOffset;
			canvas.drawLine(wx1, wy1, wx2, wy2, paint);
			// A circle slightly larger than each icon is drawn first, then the icon centred on the
			// handle.
			canvas.drawCircle(wx1, wy1, radius * 1.2f, paint);
			canvas.drawBitmap(rotate, wx1 - radius, wy1 - radius, paint);
			canvas.drawCircle(wx2, wy2, radius * 1.2f, paint);
			canvas.drawBitmap(move, wx2 - radius, wy2 - radius, paint);
		}
	}
	
	AdjusterView 												mAdjusterView;
	Button 														mDoneButton;
	Button 														mUndoButton;
	ImageView 													mImageView;
	List<Shot> 													mShots;
	/**
	 * Between taps, mPitchCorrections holds exactly mCurrentShot entries, one for each earlier
	 * shot.
	 */
	int 														mCurrentShot;
	ArrayList<PitchCorrection> 									mPitchCorrections;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate for it to take effect.
		setTheme(R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
		super.onCreate(savedInstanceState);

		getWindow().getDecorView().setSystemUiVisibility(
		        View.SYSTEM_UI_FLAG_LOW_PROFILE
		        | View.SYSTEM_UI_FLAG_FULLSCREEN);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		
		setContentView(R.layout.activity_pitch_adjuster);

		// Add the adjuster view:
		ViewGroup 	layout = findViewById(R.id.mainLayout);
		mAdjusterView = new AdjusterView(this);
		// Inserted at child index 1, so it stacks over the layout's first child and under any
		// later ones.
		layout.addView(mAdjusterView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mDoneButton = findViewById(R.id.done);
		mUndoButton = findViewById(R.id.undo);
		mImageView = findViewById(R.id.imageView);
		
		// Get the shots:
		Intent 	intent = getIntent();
		mShots = (List<Shot>) intent.getSerializableExtra("shots");
		// With no shots the activity finishes, and the shot fields stay unset.
		if (mShots == null || mShots.size() == 0) {
			finish();
			Utils.Log.e("PitchAdjusterActivity: invalid parameters");
		}
		else {
			mPitchCorrections = new ArrayList<PitchCorrection>(mShots.size());
			mCurrentShot = 0;
			updateCurrentShot();
		}
	}
	
	/**
	 * Averages the two offsets, which gives the line's midpoint height in view pixels, then takes
	 * atan2 against fovX scaled from camera width to view width. For example, offsets 30 and -10
	 * give 10; with fovX 500 and equal widths, atan2(10, 500) is about 1.15 degrees.
	 */
	double computePitchCorrection() {
		// First we need to convert the offset into an angle:
		double 	meters = (mAdjusterView.leftOffset + mAdjusterView.rightOffset) * 0.5 / 1.0;
		double 	width = ARConfigMgr.Get().getM_cameraConfig().getM_width(); // pixels
		double 	fovx = ARConfigMgr.Get().getM_cameraConfig().getM_fovX();
		double 	f = fovx * mImageView.getWidth() / width;
		double 	angle = Math.atan2(meters, f);
		double 	angle_deg = angle * 180 / Math.PI;

		return angle_deg;
	}
	/**
	 * Records the correction for the current shot, then either returns all corrections or moves to
	 * the next shot.
	 */
	public void onDone(View v) {
		double 	correction = computePitchCorrection();
		
		// Add the correction:
		Shot 	shot = mShots.get(mCurrentShot);
		CalibrationManager.PitchCorrection 	pitchCorrection = new CalibrationManager.PitchCorrection();
		pitchCorrection.rawPitch = shot.pitch;
		pitchCorrection.correction = correction;
		mPitchCorrections.add(pitchCorrection);
		
		if (mCurrentShot == (mShots.size() - 1)) {
			// Stop here:
			Intent returnIntent = new Intent();
			returnIntent.putExtra("pitchCorrections", mPitchCorrections);
			setResult(RESULT_OK, returnIntent);
			finish();
		}
		else {
			mCurrentShot++;
			
			// Reset the adjuster offset:
			mAdjusterView.leftOffset = mAdjusterView.rightOffset = 0;
			mAdjusterView.invalidate();
			updateCurrentShot();
		}
		
	}
	
	/**
	 * The Undo button is only visible when mCurrentShot > 0, so the list is non-empty here;
	 * removing one entry and stepping back keeps its size equal to mCurrentShot.
	 */
	public void onUndo(View v) {
		mPitchCorrections.remove(mPitchCorrections.size() - 1);
		mCurrentShot--;
		mAdjusterView.leftOffset = mAdjusterView.rightOffset = 0;
		mAdjusterView.invalidate();
		updateCurrentShot();
	}
	
	void updateCurrentShot() {
		// The bitmap is rotated to match the display orientation reported for camera 0.
		int 	rotation = Utils.GetCameraDisplayOrientation(this, 0);
		Shot 	shot = mShots.get(mCurrentShot);
		ImageView 	imageView = findViewById(R.id.imageView);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap 		bitmap = BitmapFactory.decodeFile(shot.image.getPath(), options);
		bitmap = Utils.RotateBitmap(bitmap, rotation);
		// If the bitmap is null, the previous image and button states stay as they were.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			if (mCurrentShot == (mShots.size() - 1))
				mDoneButton.setText(R.string.Done);
			else
				mDoneButton.setText(R.string.Next);
			if (mCurrentShot > 0)
				mUndoButton.setVisibility(View.VISIBLE);
			else
				mUndoButton.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Only the Yes answer leaves the activity; No just closes the dialog.
	 */
	@Override
	public void onBackPressed() {
		AlertDialogFragment 	alertDialogFragment = new AlertDialogFragment();
		alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
			@Override
			public void onOk() {
				setResult(RESULT_CANCELED);
				finish();
			}
			@Override
			public void onCancel() {
			}
		});
		Bundle 	args = new Bundle();
		args.putString("Message", getString(R.string.ARCalibrationAbandon));
		args.putString("OK", getString(R.string.Yes));
		args.putString("Cancel", getString(R.string.No));
		alertDialogFragment.setArguments(args);
		alertDialogFragment.show(getSupportFragmentManager(), null);
	}
	

	@Override
	protected String getAnalyticsScreenName() {
		return "CapturePitchAdjuster::Show";
	}

}
