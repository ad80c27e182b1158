/*
 * Base activity that other screens extend for shared lifecycle handling. On creation it fixes the
 * screen orientation, and it restarts the app if the saved state came from an earlier load of the
 * native library. On resume it builds a full-screen progress overlay, starts environment
 * initialisation at most once an hour while online, then checks device support and beta expiry in
 * afterInit. showProgress and runLongAction drive the overlay, which also blocks back presses
 * while shown. Activity results are forwarded to a serializable listener that survives state
 * saving, and permission checks and requests are offered.
 */
package com.evravio.magicplan.sdk.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.SupportedHardware;
import com.evravio.magicplan.sdk.util.Analytics;
import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.sdk.util.ViewServer;
import com.evravio.magicplan.network.s3.S3;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class BaseActivity extends AppCompatActivity
{
	/**
	 * Serializable so it can be stored in the saved-state Bundle and restored in onCreate;
	 * implementations must be serializable themselves.
	 */
	public static abstract class ActivityResultListener implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public abstract void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);
	}

	private boolean mDidSetProgressBarVisibility = false;
	private Menu menu;
	private ProgressBar mProgressBar;
	private View mProgressView;
	protected ActivityResultListener mActivityResultListener;

	/**
	 * Static, so every BaseActivity instance shares one count; showProgress keeps it from going
	 * below zero.
	 */
	private static int mProgressStackCount;
	private ViewGroup mRootView;
	private boolean mShowProgressOnResume;
	/**
	 * Records the overlay visibility from the latest showProgress call; onBackPressed ignores back
	 * presses while it is true.
	 */
	private boolean inProgress;

	public void killAndRestart()
	{
		Utils.Log.e("kill and restart...");
		Intent mainIntent = this.getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		// Schedules the app's launch intent 100 ms ahead through AlarmManager, then System.exit
		// ends the process so the alarm starts the app fresh.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
		System.exit(0);
	}
	
	protected void manageOrientation() {
		// A phone stays in landscape only if landscape was already requested and otherwise goes
		// portrait; every other device type is forced to landscape.
		if (DisplayInfoUtil.getDeviceType() == DisplayInfoUtil.TYPE_PHONE) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	protected void onCreate(Bundle savedState)
	{
		manageOrientation();
		if (savedState != null) {
			// Written by onSaveInstanceState; a Bundle without this key yields 0.
			long libLoadTime = savedState.getLong("libLoadTime");
			if (libLoadTime == 0) {
				Utils.Log.e("libLoadTime == 0");
			}

			// Native pointers kept in savedState are only valid for the
			// library instance that created them. If the library was
			// reloaded since (different libLoadTime), restart the application.
			if (Utils.getLibLoadTime() != libLoadTime) {
				killAndRestart();
				return ;
			}
		}		
		// Window features have to be requested before super.onCreate and before any content view
		// is set.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedState);

		// Restores the listener saved in onSaveInstanceState, so a result that arrives after
		// recreation still reaches it.
		if (savedState != null)
			mActivityResultListener = (ActivityResultListener)savedState.getSerializable("mActivityResultListener");

		mProgressBar = new ProgressBar(this);
		mDidSetProgressBarVisibility = false;

		if (MPApplication.GetInstance().isDebug()) {
			ViewServer.get(this).addWindow(this);
		}

	}


	private void setUpProgressView()
	{
		mProgressView = new View(this);
		
		// Consuming every touch lets the translucent overlay block input to the views beneath it
		// while progress is shown.
		mProgressView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}			
		});
		
		FrameLayout.LayoutParams progressViewParams = new FrameLayout.LayoutParams(
			    FrameLayout.LayoutParams.MATCH_PARENT,
			    FrameLayout.LayoutParams.MATCH_PARENT);	
		
		FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(
		    FrameLayout.LayoutParams.MATCH_PARENT,
		    FrameLayout.LayoutParams.MATCH_PARENT);			
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;		
		// Places the bar's top-left corner 100 px up and left of screen centre; on a 1080 x 1920
		// screen the margins are 440 and 860.
		progressBarParams.setMargins(width/2 - 100, height/2-100, 0, 0);
		
		ViewGroup v = mRootView;
		
		v.addView(mProgressView, progressViewParams);
		v.addView(mProgressBar, progressBarParams);
		
		// The size is set after addView, because addView attaches progressBarParams and only then
		// does getLayoutParams return them.
		mProgressBar.getLayoutParams().width = 170;
		mProgressBar.getLayoutParams().height = 170;
		
		mProgressView.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_50));
		// Both views start hidden; showProgress, or the replay in onResume, reveals them.
		mProgressView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		this.menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	public void showProgress(boolean visibility)
	{
		// Marks that visibility was chosen explicitly, so onResume will not force the bar hidden.
		mDidSetProgressBarVisibility = true;
		
		if (mProgressView != null)
		{
			// Two calls with true followed by one with false leave the count at 1, yet the overlay
			// hides, because visibility follows only the latest call.
			mProgressStackCount = Math.max(0, mProgressStackCount + (visibility ? 1 : -1));
			inProgress = visibility;
			mProgressView.setVisibility(inProgress ? View.VISIBLE : View.GONE);
			mProgressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
			
			MenuItem item = null;
			if (menu != null)
			{
				item = menu.findItem(android.R.id.home);
			}
			// Disables the home item while busy, so navigation cannot start in the middle of a
			// task.
			if (item != null)
				 item.setEnabled(!inProgress);
		}	
		else
		{	
			// progress view is created in onResume; remember the request until then
			mShowProgressOnResume = visibility;
		}
	}

	public boolean isProgressBarVisible()
	{
		return inProgress;
	}

	public void runLongAction(Runnable longAction)
	{
		runLongAction(longAction, true);
	}

	public void runLongAction(final Runnable longAction, final boolean showSpinner)
	{
		if (showSpinner)
			showProgress(true);
		// doInBackground runs on a worker thread and onPostExecute on the UI thread, so the
		// spinner is hidden again on the thread that owns the views.
		AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {
			protected Void doInBackground(Void... params)
			{
				// Prepares a Looper when the worker has none, so code in the action that needs
				// one, such as creating a Handler, does not throw.
				if (Looper.myLooper() == null)
					Looper.prepare();
				longAction.run();
				return null;
			}
			protected void onPostExecute(Void result)
			{
				if (showSpinner)
					showProgress(false);
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	@Override
	protected void onPause()
	{
		// Cleared here and in onSaveInstanceState, so isUpAndRunning is true only between onResume
		// and the next pause.
		mIsUpAndRunning = false;
		super.onPause();
		Preferences.setLong(this, "AppPaused", new Date().getTime());
		Analytics.onPause(this);
	}

	protected void onStart()
	{
		super.onStart();
		Analytics.startSession(this);
	}
	
	protected void onStop()
	{
		super.onStop();
		Analytics.stopSession(this);
	}	
	
	private boolean mIsUpAndRunning = false;

	@Override
	protected void onResume()
	{
		super.onResume();
		mIsUpAndRunning = true;

		// If nothing called showProgress before the first resume, the bar is explicitly hidden
		// once.
		if (!mDidSetProgressBarVisibility)
		{	
			mProgressBar.setVisibility(View.GONE);
			mDidSetProgressBarVisibility = true;
		}

		//Initialize S3 connexion
		S3.init();

		// The overlay is built on the first resume only; any showProgress request made before then
		// is replayed and cleared.
		if (mRootView == null)
		{
			mRootView = (ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content);
			setUpProgressView();
			if (mShowProgressOnResume)
			{	
				showProgress(mShowProgressOnResume);
				mShowProgressOnResume = false;
			}
		}

		if (MPApplication.GetInstance().isDebug()) {
			ViewServer.get(this).setFocusedWindow(this);
		}

		ViewServer.get(this).setFocusedWindow(this);

		long now = System.currentTimeMillis();
		// Initialisation runs only when the environment is not yet initialised, the device is
		// online, and more than 3,600,000 ms (one hour) have passed since the last attempt. If
		// only 30 minutes have passed, the else branch calls afterInit at once.
		if(!MPEnvironment.isInitialized() &&
				(MPEnvironment.isOnline(this) && now - Preferences.getLong(this, "lastTimeInit") > 60 * 60 * 1000))
		{
			// Stamped before init starts, so a failed attempt also waits an hour before the next
			// try.
			Preferences.setLong(this, "lastTimeInit", now);
			showProgress(true);
			// Both callbacks hide the spinner and call afterInit, so the checks there run whether
			// init succeeds or fails.
			MPEnvironment.init(this, new MPEnvironment.Listener() {
				public void onSuccess()
				{
					showProgress(false);
					afterInit();
				}
				public void onError(String message)
				{
					showProgress(false);
					afterInit();
				}
			});
		}
		else
		{
			afterInit();
		}
		Preferences.setLong(this, "AppPaused", new Date().getTime());
		Analytics.onResume(this);
	}

	protected void afterInit()
	{
		// On an unsupported device, marks the environment uninitialised and shows a
		// non-cancellable dialog whose only button finishes the activity.
		if (SupportedHardware.deviceCantBeSupported(this))
		{
			MPEnvironment.setInitialized(false);
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("MagicPlan");
			alertDialog.setMessage(getResources().getString(R.string.UnsupportedDevices));
			alertDialog.setCancelable(false);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
		   		public void onClick(DialogInterface dialog, int which)
		   		{
					finish();
		   		}
			});
			alertDialog.show();
		}
		
		if (MPEnvironment.beta())
		{
			Calendar betaExpirationDate = MPEnvironment.betaExpirationDate();
			Calendar today = Calendar.getInstance();
			// Calendar.compareTo returns 1 when today is later than the expiry date, and only then
			// is the expiry dialog shown.
			if (today.compareTo(betaExpirationDate) == 1)
			{
				MPEnvironment.setInitialized(false);
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("MagicPlan");
				alertDialog.setMessage("This version has expired");
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.OK),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				});
				alertDialog.show();
			}
		}
	}

	protected void onSaveInstanceState(Bundle outBundle) {
		mIsUpAndRunning = false;

		if (mActivityResultListener != null)
			outBundle.putSerializable("mActivityResultListener", mActivityResultListener);

		// Saved with the state so onCreate can tell whether the native library was reloaded before
		// recreation.
		outBundle.putLong("libLoadTime", Utils.getLibLoadTime());
		
		super.onSaveInstanceState(outBundle);
	}

	public boolean isUpAndRunning() {
		return mIsUpAndRunning;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (MPApplication.GetInstance().isDebug()) {
			ViewServer.get(this).removeWindow(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The listener sees the result before the superclass, which passes it on to fragments.
		if (mActivityResultListener != null)
			mActivityResultListener.onActivityResult(this, requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setActivityResultListener(ActivityResultListener listener)
	{
		mActivityResultListener = listener;
	}

	public void willBackPress()
	{}

	public void didBackPress()
	{}

	@Override
	public void onBackPressed()
	{
		// Back presses are ignored while progress is shown; otherwise willBackPress and
		// didBackPress surround the default handling so subclasses can override them.
		if (!inProgress) {
			willBackPress();
			super.onBackPressed();
			didBackPress();
		}
	}

	private boolean hasPermission(String perm) {
		// Before API 23, permissions are granted at install time, so no runtime check is needed.
		if (Build.VERSION.SDK_INT < 23) {
			return true;
		}
		return checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
	}

	public boolean canAccessFineLocation() {
		return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public boolean canAccessCoarseLocation() {
		return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public boolean canAccessCamera() {
		return hasPermission(Manifest.permission.CAMERA);
	}

	public boolean canAccessContacts() {
		return hasPermission(Manifest.permission.READ_CONTACTS);
	}

	public boolean canAccessStorage() {
		return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/**
	 * Request codes passed to askForPermission; the same code comes back in the permission result
	 * callback.
	 */
	public final static int RequestCode_Permission_Camera = 3001;
	public final static int RequestCode_Permission_Location = 3002;
	public final static int RequestCode_Permission_Contacts = 3003;
	public final static int RequestCode_Permission_Storage = 3004;

	public void askForPermission(Activity currentActivity, String permission, int requestCode) {
		// Requests only when the permission is not already granted, so a granted permission
		// produces no prompt and no callback.
		if (ContextCompat.checkSelfPermission(currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(currentActivity, new String[]{permission}, requestCode);
		}
	}

	public void askForPermission(Fragment currentFragment, String permission, int requestCode) {
		if (ContextCompat.checkSelfPermission(currentFragment.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
			// Requesting through the fragment delivers the result to the fragment's
			// onRequestPermissionsResult rather than the activity's.
			currentFragment.requestPermissions(new String[]{permission}, requestCode);
		}
	}

}
