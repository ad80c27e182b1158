/*
 * Plays a help tutorial video from the help directory and overlays timed subtitle messages, some
 * of them spoken aloud. readParameters loads the video URI and the message list. The play button
 * starts the video and posts mSpeakAndPauseVideo, which shows the next due message. showSubtitles
 * then posts mResumeVideo, either directly or as the end-of-speech callback, and mResumeVideo
 * restarts playback and schedules the next check. When no messages remain, the done button bounces
 * and replayVideo loops the video after 5 seconds. mCurrentMessage is the shared cursor, and
 * onResume and replayVideo reset it to 0.
 */
package com.evravio.magicplan.ui.help.activities;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.OverlayMessages;
import com.evravio.magicplan.core.swig.TutorialMgr;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.help.models.Tutorial;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.VoiceOverUtil;

import java.io.File;
import java.util.Locale;

public class HelpVideoSubtitlesActivity extends BaseActivity {

    private static final String RAW_DEF_TYPE = "raw";
    private static final String VOICE_FILE_NAME_PREFIX = "voice_";
    /**
     * Authority passed to FileProvider when turning the local video file into a content URI.
     */
    private static final String MP_FILE_PROVIDER = "com.evravio.magicplan.provider";

    /**
     * Built in readParameters and set on the video view again in each onResume.
     */
    protected Uri mVideoUri;

    /**
     * Filled by TutorialMgr. Each entry carries a time in seconds, a string-resource name and a
     * speak flag.
     */
    protected OverlayMessages mMessages = new OverlayMessages();

    protected VideoView mTutorialVideoView;
    protected TextView mSubtitlesTextView;
    protected ImageButton mPlayImageButton;
    protected LinearLayout mStackedMessagesLayout;
    protected Button mDoneButton;

    /**
     * When true, shown messages pile up as separate views in mStackedMessagesLayout instead of
     * replacing the single subtitle line.
     */
    protected boolean mStackMessages = false;
    protected boolean mDoneButtonCanBlink = true;

    /**
     * Index of the next message to show. It is advanced only after a message has been shown.
     */
    protected int mCurrentMessage = 0;

    protected Runnable mSpeakAndPauseVideo;
    protected Runnable mResumeVideo;

    private boolean mCanSkip = true;
    private boolean mShowNextButton = false;

    /**
     * Without a "tutorial" extra the activity calls finish, but onCreate still runs to the end
     * with mVideoUri left null.
     */
    protected void readParameters() {
        Tutorial tutorial = (Tutorial) getIntent().getSerializableExtra("tutorial");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (null != tutorial) {
            File videoFile = new File(Storage.getHelpDirectory(), tutorial.getIdentifier() + ".mp4");
            mVideoUri = FileProvider.getUriForFile(this, MP_FILE_PROVIDER, videoFile);

            // The same call that fills mMessages returns whether the messages should be stacked.
            mStackMessages = TutorialMgr.Get().computeMsgListForTutorial(tutorial.getIdentifier(), mMessages);
            mCanSkip = getIntent().getBooleanExtra("canSkip", true);
            mShowNextButton = getIntent().getBooleanExtra("showNextButton", false);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(R.layout.activity_help_video);
        // Must run before setVideoURI and before the mShowNextButton and mCanSkip checks below,
        // since it sets all three.
        readParameters();

        mTutorialVideoView = findViewById(R.id.tutorial_video_view);

        mTutorialVideoView.setVideoURI(mVideoUri);
        mDoneButton = findViewById(R.id.done_button);
        if (mShowNextButton){
            mDoneButton.setText(R.string.Next);
        }

        if (!mCanSkip) {
            mDoneButton.setVisibility(View.GONE);
        }

        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTutorialVideoView != null) {
                    mTutorialVideoView.stopPlayback();
                    VoiceOverUtil.stop(); // stop any voice over until activity closing
                }
                setResult(RESULT_OK);
                finish();
            }
        });

        mPlayImageButton = findViewById(R.id.play_image_button);
        mPlayImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayImageButton.setVisibility(View.GONE);
                mTutorialVideoView.start();

                // Clicks arrive only after onCreate has returned, so the runnables created below
                // already exist here. With a tutorial extra, the first position check runs at
                // once. Without one, it waits for the first message's time, so an m_time of 2.5
                // becomes a 2500 ms delay.
                if (mMessages.size() > 0) {
                    if (getIntent().getSerializableExtra("tutorial") != null) {
                        Handler handler = new Handler();
                        handler.postDelayed(mSpeakAndPauseVideo, 0);
                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(mSpeakAndPauseVideo, (long) (mMessages.get(mCurrentMessage).getM_time() * 1000));
                    }
                }
            }
        });

        mSpeakAndPauseVideo = new Runnable() {
            @Override
            public void run() {
                if (isUpAndRunning()) {
                    if (getIntent().getSerializableExtra("tutorial") != null) {
                        // Playback position in ms is divided by 1000 as integer seconds. At 3400
                        // ms this gives 3, so a message at 3.0 is shown and one at 3.5 is not yet.
                        // When the message is not due, mResumeVideo re-posts this runnable, which
                        // keeps polling while the video plays. When the list is exhausted, the
                        // same path leads to replay.
                        if ((mCurrentMessage < mMessages.size()) &&
                                ((mTutorialVideoView.getCurrentPosition() / 1000) >= mMessages.get(mCurrentMessage).getM_time())) {
                            showSubtitles(mCurrentMessage);
                            mCurrentMessage++;
                        } else {
                            Handler h = new Handler();
                            h.postDelayed(mResumeVideo, 0);
                        }
                    } else {
                        // Without a tutorial extra, the message is shown as soon as its delay
                        // expires, and the video stays paused until mResumeVideo starts it again.
                        showSubtitles(mCurrentMessage);
                        mTutorialVideoView.pause();
                        mCurrentMessage++;
                    }
                }
            }
        };

        mResumeVideo = new Runnable() {
            @Override
            public void run() {
                // Hops to the UI thread so this can be invoked from any thread, for example as the
                // speech-end callback given to VoiceOverUtil.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isUpAndRunning()) {
                                    mTutorialVideoView.start();

                                    // replay stays true when every message has been shown, or when
                                    // scheduling the next check throws. Either way, the done
                                    // button bounces and the video loops.
                                    boolean replay = true;
                                    if (mCurrentMessage < mMessages.size()) {
                                        try {
                                            if (getIntent().getSerializableExtra("tutorial") != null) {
                                                handler.postDelayed(mSpeakAndPauseVideo, 0);
                                            } else {
                                                // The wait is the gap from the previous message, so
                                                // times 1.5 and 4.0 give 2500 ms. The previous index
                                                // exists because mCurrentMessage was incremented
                                                // after that message was shown.
                                                double rtime = mMessages.get(mCurrentMessage).getM_time() - mMessages.get(mCurrentMessage - 1).getM_time();
                                                handler.postDelayed(mSpeakAndPauseVideo, (long) (rtime * 1000));
                                            }
                                            replay = false;
                                        } catch (Exception e) {
                                            // do nothing
                                        }
                                    }
                                    if (replay) {
                                        if (mDoneButtonCanBlink) {
                                            Animation animation = AnimationUtils.loadAnimation(HelpVideoSubtitlesActivity.this, R.anim.anim_bounce);
                                            mDoneButton.setVisibility(View.VISIBLE);
                                            mDoneButton.startAnimation(animation);
                                        }
                                        replayVideo();
                                    }
                                }
                            }
                        }, 0);
                    }
                });
            }
        };

        mTutorialVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Acts only when there are no messages. With messages, looping is started from
                // mResumeVideo once the list runs out.
                if (mMessages.size() == 0) {
                    if (mDoneButtonCanBlink) {
                        Animation animation = AnimationUtils.loadAnimation(HelpVideoSubtitlesActivity.this, R.anim.anim_bounce);
                        mDoneButton.setVisibility(View.VISIBLE);
                        mDoneButton.startAnimation(animation);
                    }
                    replayVideo();
                }
            }
        });

        mSubtitlesTextView = findViewById(R.id.subtitles_text_view);
        mStackedMessagesLayout = findViewById(R.id.stacked_messages);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returns the screen to its pre-play state: cursor at the start, stacked views removed,
        // subtitle hidden and play button shown. It then reloads the video and seeks to 1 ms.
        mCurrentMessage = 0;
        mStackedMessagesLayout.removeAllViewsInLayout();
        mSubtitlesTextView.setVisibility(View.GONE);
        mPlayImageButton.setVisibility(View.VISIBLE);
        try {
            mTutorialVideoView.setVideoURI(mVideoUri);
            mTutorialVideoView.seekTo(1);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        VoiceOverUtil.stop(); // stop any voice over when activity is pausing
    }

    void showSubtitles(int currentMessage) {
        // The message key is resolved as a string resource name. The id is 0 when the cursor is
        // past the end or the name is unknown, and in that case nothing is shown and playback
        // resumes after 5000 ms.
        int msgId = currentMessage < mMessages.size() ?
                getResources().getIdentifier(mMessages.get(currentMessage).getM_message(), "string", getPackageName()) : 0;
        if (msgId != 0) {
            if (mStackMessages) {
                TextView textView = new TextView(HelpVideoSubtitlesActivity.this);
                textView.setText(msgId);
                textView.setBackgroundResource(R.drawable.subtitles_shape);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(18);
                // The layout height is split equally among all messages, with 5% of each slice
                // used as the top and bottom margin. For height 600 with 4 messages, each slice is
                // 150, padding is 7 and the view height is 136.
                int padding = (int) (mStackedMessagesLayout.getHeight() / mMessages.size() * 0.05);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ((int) (mStackedMessagesLayout.getHeight() / mMessages.size())) - (padding * 2));
                params.setMargins(0, padding, 0, padding);
                textView.setLayoutParams(params);
                mStackedMessagesLayout.addView(textView);
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
                mSubtitlesTextView.setVisibility(View.VISIBLE);
                mSubtitlesTextView.startAnimation(animation);
                mSubtitlesTextView.setText(getString(msgId));
            }

            // Speaking, or skipping speech, is what eventually posts mResumeVideo for this
            // message.
            speakSubtitles(currentMessage, msgId);
        } else {
            Handler h = new Handler();
            h.postDelayed(mResumeVideo, 5000);
        }
    }

    protected void speakSubtitles(int currentMessage, int msgId) {
        // Only messages flagged to speak pass mResumeVideo as the callback for the end of speech.
        // When the flag is off, mResumeVideo is posted right away.
        if (mMessages.get(currentMessage).getM_options().getM_speakMessage()) {
            // The voice clip is looked up as a raw resource named from the lowercased message key,
            // so key "Intro" maps to voice_intro. It is registered with addSpeech before speak is
            // called.
            String speechFile = VOICE_FILE_NAME_PREFIX + mMessages.get(currentMessage).getM_message().toLowerCase(Locale.US);
            int speechId = getResources().getIdentifier(speechFile.toLowerCase(), RAW_DEF_TYPE, getPackageName());
            VoiceOverUtil.addSpeech(msgId, speechId); // preload speech voice over
            VoiceOverUtil.speak(msgId, mResumeVideo);
        } else {
            Handler h = new Handler();
            h.postDelayed(mResumeVideo, 0);
        }
    }

    /**
     * After a 5000 ms pause, rebuilds the message list from the "tutorial" extra, so it depends on
     * that extra being present. It then resets the cursor and subtitles, restarts the video and,
     * if there are messages, posts the first check immediately.
     */
    protected void replayVideo() {

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isUpAndRunning()) {
                    // A new container is passed so the refill does not start from the previous
                    // run's entries.
                    mMessages = new OverlayMessages();
                    Tutorial tutorial = (Tutorial) getIntent().getSerializableExtra("tutorial");
                    mStackMessages = TutorialMgr.Get().computeMsgListForTutorial(tutorial.getIdentifier(), mMessages);
                    mCurrentMessage = 0;
                    mStackedMessagesLayout.removeAllViewsInLayout();
                    mSubtitlesTextView.setVisibility(View.GONE);
                    mTutorialVideoView.start();
                    if (mMessages.size() != 0) {
                        handler.postDelayed(mSpeakAndPauseVideo, 0);
                    }
                }
            }
        }, 5000);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "HelpVideoSubtitles::Show";
    }
}
