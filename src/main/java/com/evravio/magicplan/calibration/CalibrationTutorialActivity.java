/*
 * Runs a step-by-step camera calibration walkthrough inside one container view. Screen one is
 * placed on first creation, the button handlers move to screen two or four, and a successful
 * emailed request moves to screen three. The calibrate handler hands off to the camera calibration
 * activity and closes this one. The single network task field links sendEmail, which starts the
 * task, and onPause, which cancels it if it is still running, so leaving the screen drops a
 * pending request.
 */
package com.evravio.magicplan.calibration;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.base.BaseActivity;
import com.evravio.magicplan.ui.calibration.fragments.Calibration1Fragment;
import com.evravio.magicplan.ui.calibration.fragments.Calibration2Fragment;
import com.evravio.magicplan.ui.calibration.fragments.Calibration3Fragment;
import com.evravio.magicplan.ui.calibration.fragments.Calibration4Fragment;
import com.evravio.magicplan.ui.capture.activities.CameraCalibrationActivity;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.network.CloudRequest;
import com.evravio.magicplan.network.tasks.NetworkTask;
import com.evravio.magicplan.network.tasks.NetworkStringTask;
import com.evravio.magicplan.sdk.util.Analytics;
import com.evravio.magicplan.util.FragmentsSliderUtil;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

import org.apache.http.HttpRequest;

public class CalibrationTutorialActivity extends BaseActivity implements Calibration2Fragment.ISendEmail {

    private NetworkStringTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration_tutorial);

        // Only on a fresh start: after recreation the fragment manager restores whichever step was
        // showing, and adding screen one again would stack a second fragment over it.
        if (savedInstanceState == null) {
            Fragment af = Fragment.instantiate(this, Calibration1Fragment.class.getName());
            FragmentsSliderUtil.replaceFragment(this, af, false, false, R.id.container);
        }

        getSupportActionBar().hide();

        Analytics.logEvent("CameraCalibration", "Model", Utils.getDeviceName());
    }

    public void onCalibrationOk(View v) {
        Fragment af = Fragment.instantiate(this, Calibration2Fragment.class.getName());
        FragmentsSliderUtil.replaceFragment(this, af, true, true, R.id.container);
    }

    public void onCalibrationCancel(View v) {
        onBackPressed();
    }

    /**
     * finish() right after starting the calibration activity keeps this tutorial off the back
     * stack, so backing out of calibration does not return here.
     */
    public void calibrate(View v) {
        Intent intent = new Intent(this, CameraCalibrationActivity.class);
        startActivity(intent);
        finish();
    }

    public void onProceed(View v) {
        Fragment af = Fragment.instantiate(this, Calibration4Fragment.class.getName());
        FragmentsSliderUtil.replaceFragment(this, af, true, true, R.id.container);

        // Landscape is requested after the switch to step four; if this recreates the activity,
        // the non-null saved state in onCreate stops screen one from being placed again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item's id is Menu.NONE (0), and that is the value onOptionsItemSelected matches to
        // close the screen.
        MenuItem cancel = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.Cancel);
        cancel.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item whose id is Menu.NONE ends the activity, and the event is still passed to
        // super.
        if (item.getItemId() == Menu.NONE) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void sendEmail(String email, String title, String body) {
        // Builds a GET request to the named cloud function with the three values as parameters;
        // success advances to step three and failure shows an error dialog.
        CloudRequest request = CloudRequest.createWithFunction("sendsensomail");
        request.put("email", email);
        request.put("title", title);
        request.put("body", body);

        task = new NetworkStringTask(
                new NetworkTask.NetworkTaskCallbacks() {
                    @Override
                    public void onSuccess(Object data) {
                        // The callback can arrive after the activity has stopped, so the state is
                        // checked before any fragment transaction.
                        if (isUpAndRunning()) {
                            Fragment af = Fragment.instantiate(CalibrationTutorialActivity.this, Calibration3Fragment.class.getName());
                            FragmentsSliderUtil.replaceFragment(CalibrationTutorialActivity.this, af, true, true, R.id.container);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The stack trace is printed only in debug builds; users only see the
                        // dialog.
                        if (MPApplication.GetInstance().isDebug()) {
                            error.printStackTrace();
                        }

                        if (isUpAndRunning()) {
                            AlertDialogFragment af = new AlertDialogFragment();
                            Bundle args = new Bundle();

                            args.putString(AlertDialogFragment.PARAM_MESSAGE, getString(R.string.FTPError));

                            af.setArguments(args);
                            af.show(getSupportFragmentManager(), null);
                        }
                    }
                });
        task.execute(new HttpRequest[]{request.toHttpGet()});
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only an unfinished task is cancelled, with interruption allowed, so a request does not
        // outlive the visible screen.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }
}
