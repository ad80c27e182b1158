/*
 * Horizontal progress dialog driven by two bus events: AddStepsEvent grows the maximum, and
 * UpdateProgressEvent advances progress, optionally replaces the message and closes the dialog
 * once progress reaches the maximum. It registers on the default bus when built and unregisters in
 * dismiss().
 */
package com.evravio.magicplan.ui.views;

import android.app.Activity;
import android.app.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Custom progress dialog that allows cross thread updates using EventBus
 */
public class ProgressDialogWithBus extends ProgressDialog {


    public static class UpdateProgressEvent {
        public int inc;
        public String text;

        public UpdateProgressEvent(int increment, String message) {
            inc = increment;
            text = message;
        }
    }

    public static class AddStepsEvent {
        public int steps;

        public AddStepsEvent(int count) {
            steps = count;
        }
    }

    boolean mInitialized = false;
    Activity mActivity;

    public ProgressDialogWithBus(Activity context) {
        super(context);
        mActivity = context;
        this.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.setMessage(" ");
        final EventBus bus = EventBus.getDefault();
        bus.register(this);
    }

    @Override
    public void dismiss() {
        final EventBus bus = EventBus.getDefault();
        bus.unregister(this);
        // Unregistering happens even when the window is left open, so no more events arrive; the
        // window itself is only dismissed while its activity is alive.
        if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
            super.dismiss();
        }
    }

    @Subscribe
    public void onEvent(AddStepsEvent step) {
        // The first event sets the maximum outright, replacing the default; later ones add to it,
        // so steps of 10 then 5 give a maximum of 15.
        if (!mInitialized) {
            mInitialized = true;
            setMax(step.steps);
        } else {
            setMax(getMax() + step.steps);
        }
    }

    @Subscribe
    public void onEvent(final UpdateProgressEvent event) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.text != null) {
                    setMessage(event.text);
                }
                if (event.inc > 0) {
                    setProgress(getProgress() + event.inc);
                    // Checked after each positive increment: with a maximum of 15 and progress 14,
                    // an event with inc 1 reaches 15 and dismisses.
                    if (getProgress() == getMax()) {
                        dismiss();
                    }
                }
            }
        });

    }
}
