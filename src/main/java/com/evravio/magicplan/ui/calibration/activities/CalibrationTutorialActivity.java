/*
 * Hosts a four-step calibration tutorial by swapping fragments in one container. The first step is
 * shown on a fresh start, onCalibrationOk moves to the email step, a successful sendEmail request
 * moves to the third step, and onProceed shows the video step in sensor landscape. The email step
 * reaches this activity through the ISendEmail callback. The pending web request is held in task
 * so that onPause can cancel it. calibrate leaves the tutorial for the camera calibration screen.
 */
package com.evravio.magicplan.ui.calibration.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.analytics.Analytics;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceAsyncTask;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.calibration.fragments.Calibration1Fragment;
import com.evravio.magicplan.ui.calibration.fragments.Calibration2Fragment;
import com.evravio.magicplan.ui.calibration.fragments.Calibration3Fragment;
import com.evravio.magicplan.ui.calibration.fragments.Calibration4Fragment;
import com.evravio.magicplan.ui.capture.activities.CameraCalibrationActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Utils;

public class CalibrationTutorialActivity extends BaseActivity implements
        Calibration2Fragment.ISendEmail {

    /**
     * Most recent email request, kept so onPause can cancel it while it is still pending or
     * running. Each sendEmail call replaces it.
     */
    private WebServiceAsyncTask task;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration_tutorial);

        // Only on a fresh start. After recreation the fragment manager restores the current step,
        // and adding step one again would stack a duplicate over it.
        if (savedInstanceState == null) {
            FragmentsSliderUtil.replaceFragment(this, Fragment.instantiate(this, Calibration1Fragment.class.getName()), false, false, R.id.container);
        }

        getSupportActionBar().hide();

        // Analytics
        Analytics.logEvent("CameraCalibration", "Model", Utils.getDeviceName());
    }

    public void onCalibrationOk(View view){
        FragmentsSliderUtil.replaceFragment(this, Fragment.instantiate(this, Calibration2Fragment.class.getName()), true, true, R.id.container);
    }

    public void onCalibrationCancel(View view){
        onBackPressed();
    }

    /**
     * Opens the camera calibration screen and finishes this one, so going back from there does not
     * return to the tutorial.
     */
    public void calibrate(View view) {
        Intent intent = new Intent(this, CameraCalibrationActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the video step, then locks orientation to landscape in either direction by sensor; the
     * lock stays for the rest of this activity.
     */
    public void onProceed(View view){
        FragmentsSliderUtil.replaceFragment(this, Fragment.instantiate(this, Calibration4Fragment.class.getName()), true, true, R.id.container);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is matched in onOptionsItemSelected, which finishes the activity.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.Cancel).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a sendsensomail request with the email, title and body as query parameters and runs
     * it on an AsyncTask. Only a usable response advances to the third step; otherwise an error
     * dialog is shown.
     */
    @Override
    public void sendEmail(String email, String title, String body) {

        WebServiceRequest request = new WebServiceRequest("sendsensomail");
        request.addQueryParameters("email", email);
        request.addQueryParameters("title", title);
        request.addQueryParameters("body", body);

        task = new WebServiceAsyncTask() {

            @Override
            protected void onPostExecute(WebServiceResponse result) {
                // The request answers a failed download or parse with its error response (-100).
                if (result == null || result.getStatus() == -100) {
                    onError(new Exception("Null response"));
                    return;
                }
                // Skips the step change when isUpAndRunning is false.
                if (!isUpAndRunning()) {
                    return;
                }

                Fragment f = Fragment
                        .instantiate(CalibrationTutorialActivity.this, Calibration3Fragment.class.getName());
                FragmentsSliderUtil.replaceFragment(CalibrationTutorialActivity.this, f,
                        true, true, R.id.container);
            }


            // Prints the stack trace only when MPApplication.isDebug is true, then shows the
            // FTPError string in a dialog unless isUpAndRunning is false.
            private void onError(Throwable e) {
                if (MPApplication.isDebug()) {
                    e.printStackTrace();
                }

                if (!isUpAndRunning()) {
                    return;
                }
                AlertDialogFragment f = new AlertDialogFragment();
                Bundle args = new Bundle();
                args.putString("Message", getString(R.string.FTPError));
                f.setArguments(args);
                f.show(getSupportFragmentManager(), null);
            }
        };
        task.execute(request);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling the AsyncTask keeps onPostExecute from running, so no step change or dialog
        // is attempted after the pause; a finished task is left alone.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "CalibrationTutorial::Show";
    }
}
