/*
 * Plays the calibration video from the app's raw resources and pauses it at set seconds to show a
 * text overlay while speaking the same string. After preparation the video shows its first frame
 * and waits for the play button. Once it is playing, a Handler task checks the position each
 * second against the OverlayMessage list, and each match pauses playback for four seconds while
 * the overlay shows. When the video completes, polling stops and the proceed layout appears.
 * onDestroy stops polling and shuts down text-to-speech.
 */
package com.evravio.magicplan.ui.calibration.fragments;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.util.DisplayInfoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calibration4Fragment extends BaseFragment implements OnClickListener, OnInitListener {

    public static final String TAG = "Calibration4Fragment";
    private VideoView videoView;
    private RelativeLayout mainView;

    private ImageView play;

    /**
     * Pending overlays; each is removed once shown, so it appears only once even while the
     * position stays on its second.
     */
    private List<OverlayMessage> overlays;

    /**
     * Host activity stored in onAttach, used to inflate the overlay views.
     */
    private Activity activity;
    private ViewGroup proceedLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        // On a failed init tts is set to null, which makes displayOverlay skip speaking.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.getDefault());
        } else {
            tts = null;
        }
    }

    private TextToSpeech tts;

    @Override
    public void onDestroy() {
        // mHandler exists only after the play button has been tapped.
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateTimeTask);
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = (RelativeLayout) inflater.inflate(R.layout.fragment_calibration_tutorial_4, container, false);
        videoView = mainView.findViewById(R.id.videoView);
        proceedLayout = mainView.findViewById(R.id.proceedLayout);
        play = mainView.findViewById(R.id.play);

        overlays = new ArrayList<>();

        // Arguments are time in seconds, width, left margin, top margin and string. For example,
        // the first overlay shows at second 2, placed 50dp from the left and 400dp from the top.
        overlays.add(new OverlayMessage(2, DisplayInfoUtil.dpToPx(300), DisplayInfoUtil.dpToPx(50), DisplayInfoUtil.dpToPx(400), R.string.KeepCameraPointed));
        overlays.add(new OverlayMessage(7, DisplayInfoUtil.dpToPx(200), DisplayInfoUtil.dpToPx(50), DisplayInfoUtil.dpToPx(400), R.string.MoveToDifferentAngles));
        overlays.add(new OverlayMessage(11, DisplayInfoUtil.dpToPx(200), DisplayInfoUtil.dpToPx(50), DisplayInfoUtil.dpToPx(400), R.string.DifferentAngles));
        overlays.add(new OverlayMessage(15, DisplayInfoUtil.dpToPx(300), DisplayInfoUtil.dpToPx(100), DisplayInfoUtil.dpToPx(400), R.string.PauseAtEachAngle));

        // Initialisation reports back through onInit, which either sets the default language or
        // drops the engine.
        tts = new TextToSpeech(getActivity(), this);
        prepareVideo();
        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("CalibrationTutorial4::Show");
    }

    @Override
    public void onClick(View v) {
        if (v == play) {
            startVideo();
        }
    }

    private void prepareVideo() {
        Uri uri = Uri
                .parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.magicplan_calibration);
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(new OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Start briefly so the first frame shows, then wait for the play button
                videoView.start();
                mainView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        videoView.pause();
                        // The play listener is attached only after this pause, so taps before the
                        // first frame is ready do nothing.
                        play.setOnClickListener(Calibration4Fragment.this);
                    }
                }, 100);

            }
        });
    }

    private void startVideo() {
        play.setVisibility(View.GONE);
        videoView.start();
        // The play button is hidden just above, so this runs only once per view.
        mHandler = new Handler();
        mHandler.postDelayed(mUpdateTimeTask, 100);

        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Stops the polling so it does not keep running past the end of the video.
                mHandler.removeCallbacks(mUpdateTimeTask);
                proceedLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private Handler mHandler;

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            // Whole seconds: a position of 7350 ms gives 7, which matches the second overlay.
            int time = videoView.getCurrentPosition() / 1000;
            for (OverlayMessage om : overlays) {

                if (time == om.time) {
                    // Removing inside the for-each works only because the loop breaks at once;
                    // iterating further after the removal would throw
                    // ConcurrentModificationException.
                    overlays.remove(om);
                    displayOverlay(om);
                    break;
                }
            }

            // Keeps polling even after all overlays have shown, until the completion listener
            // or onDestroy removes the callback.
            mHandler.postDelayed(this, 1000);
        }
    };

    private void displayOverlay(OverlayMessage om) {
        // Inflated with no parent; RelativeLayout params are supplied when it is added below.
        final TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.fragment_calibration_tutorial_4_overlay, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only the left and top margins position the overlay.
        layoutParams.setMargins(om.posX, om.posY, 0, 0);
        tv.setText(om.resId);

        // During this pause the polling keeps seeing the same second, which is why the message was
        // removed from the list before being shown.
        videoView.pause();
        mainView.addView(tv, layoutParams);

        if (tts != null) {
            // QUEUE_FLUSH drops anything still being spoken, so only the current message is read.
            tts.speak(getString(om.resId), TextToSpeech.QUEUE_FLUSH, null);
        }

        // After 4000 ms the overlay is removed and playback resumes.
        mainView.postDelayed(new Runnable() {
            public void run() {
                mainView.removeView(tv);
                videoView.start();
            }
        }, 4000);
    }

    /**
     * Holder for one overlay: trigger time in whole seconds, sizes and margins in pixels from
     * dpToPx, and a string resource id.
     */
    public static class OverlayMessage {
        int width;
        int time;
        int posX;
        int posY;
        int resId;

        public OverlayMessage(int time, int width, int posX, int posY, int resId) {
            this.width = width;
            this.time = time;
            this.posX = posX;
            this.posY = posY;
            this.resId = resId;
        }
    }
}
