/*
 * Wraps a VideoView in a FrameLayout and lays timed text messages over it. setUri starts preparing
 * the video; onPrepared starts a task that polls the play position every 100 ms and shows each
 * message once its time has passed. Showing a message pauses the video, adds an inflated TextView
 * at the message offsets and speaks the text through VoiceOverUtil. After the pause duration it
 * calls the message-complete listener. Callers must set a message layout and a message-complete
 * listener before any message is due, and drive playback with start, pause, reset and replay.
 */
package com.evravio.magicplan.ui.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.evravio.magicplan.util.VoiceOverUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")

public class TutorialVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener{

    private VideoView mVideoView;
    private List<OverlayMessage> overlays;
    /**
     * The time in ms between showing a message and calling the message-complete listener.
     */
    private int mDurationTime = 4000;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    /**
     * When true, message views stay on screen until reset removes them.
     */
    private boolean mKeepMessagesOnScreen = true;
    private boolean mLooping = true;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    /**
     * Changed only by this class's start and pause, not by the player's own state, so it can
     * differ from isPlaying.
     */
    private boolean mVideoPaused = true;
    private int mMessageLayoutResId;
    private OnMessageCompleteListener mOnMessageCompletionListener;
    /**
     * The list index of the last message shown; replay uses it to step back.
     */
    private int mMessageIndex;
    private Handler mHandler;

    /**
     * Polls every 100 ms and shows at most one message per tick: the first unplayed one in list
     * order whose time, in ms of video position, has passed. It reschedules itself until
     * onCompletion or detaching from the window clears mHandler.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Positions are in ms, and a message is due only once the position is strictly past
            // its time.
            int position = mVideoView.getCurrentPosition();

            for (OverlayMessage message : overlays) {
                if (position > message.time && !message.played) {
                    // OverlayMessage does not override equals, so indexOf finds this exact object.
                    mMessageIndex = overlays.indexOf(message);
                    displayOverlay(message);
                    message.played = true;
                    break;
                }
            }

            mHandler.postDelayed(this, 100);
        }
    };

    public TutorialVideoView(Context context) {
        super(context);
        init();
    }

    public TutorialVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TutorialVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void keepMessagesOnScreen(boolean keep) {
        mKeepMessagesOnScreen = keep;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setUri(Uri uri) {
        // The listener is set before the URI so that finishing preparation reaches onPrepared.
        mVideoView.setOnPreparedListener(this);
        mVideoView.setVideoURI(uri);
    }

    /**
     * Delays run on the VideoView's queue; displayOverlay uses this to time its message removal.
     */
    public boolean postDelayed(Runnable runnable, long delay) {
        return mVideoView.postDelayed(runnable, delay);
    }

    public void setMessageResourceLayout(int layoutId) {
        mMessageLayoutResId = layoutId;
    }

    /**
     * A time in ms of video position and left and top pixel offsets for one message; played marks
     * it as shown until reset or replay clears it.
     */
    public static class OverlayMessage {
        int width;
        int time;
        int posX;
        int posY;
        String msg;
        boolean played;

        private OverlayMessage(int time, int width, int posX, int posY, String msg) {
            this.width = width;
            this.time = time;
            this.posX = posX;
            this.posY = posY;
            this.msg = msg;
        }
    }

    public void setPauseDuration(int millis) {
        mDurationTime = millis;
    }

    public boolean isPaused() {
        return mVideoPaused;
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public void init() {
        overlays = new ArrayList<>();
        // The VideoView is added first, so any message view added later is drawn over it.
        mVideoView = new VideoView(getContext());

        LayoutParams videoViewLp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        videoViewLp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mVideoView, videoViewLp);
    }

    public void addMessage(int time, int width, int posX, int posY, String msg) {
        overlays.add(new OverlayMessage(time, width, posX, posY, msg));
    }

    public void addMessage(int time, int width, int posX, int posY, int msgResId) {
        // The string is resolved once when the message is added.
        overlays.add(new OverlayMessage(time, width, posX, posY, getContext().getString(msgResId)));

    }

    /**
     * Speech is stopped as well, so a message being read stops with the video.
     */
    public void pause() {
        mVideoPaused = true;
        mVideoView.pause();
        VoiceOverUtil.stop();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public boolean isSpeaking() {
        return VoiceOverUtil.isSpeaking();
    }

    public void seekTo(int msec) {
        mVideoView.seekTo(msec);
    }

    public void setOnMessageCompleteListener(OnMessageCompleteListener listener) {
        this.mOnMessageCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    /**
     * Marks every message as not played, removes every message view and rewinds to 0 without
     * starting playback.
     */
    public void reset() {
        for (OverlayMessage message : overlays) {
            message.played = false;
        }
        removeAllMessages();
        mVideoView.seekTo(0);
    }

    public void replay() {
        // Needs at least one message and a message already shown, since get fails on an empty
        // list.
        OverlayMessage message = overlays.get(mMessageIndex);
        mMessageIndex = Math.max(0, mMessageIndex - 1);
        message.played = false;
        // Example: with index 2, message 2 is marked unplayed, the index becomes 1 and the video
        // seeks to message 1's time + 5. Message 1 is still marked played, so the next due message
        // is 2. With index 0, the seek lands 5 ms past message 0's time, so it shows again on the
        // next tick.
        mVideoView.seekTo(overlays.get(Math.max(0, mMessageIndex)).time + 5);
        mVideoView.start();
    }

    public interface OnMessageCompleteListener {
        void onMessageComplete(OverlayMessage message);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The seek listener has to go on this MediaPlayer, because it only exists once preparation
        // is done.
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                TutorialVideoView.this.onSeekComplete(mp);
            }
        });

        // The handler is tied to the thread that runs onPrepared, and the polling task and the
        // pause below run on it.
        mHandler = new Handler();
        mHandler.postDelayed(mUpdateTimeTask, 100);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                TutorialVideoView.this.onCompletion(mp);
            }
        });

        // Playback starts and is paused again 100 ms later, so the video begins paused until start
        // is called.
        mVideoView.start();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVideoView.pause();
            }
        }, 100);

        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
    }

    private void onCompletion(MediaPlayer mp) {
        // This drops the polling task along with any pending pause; only a new onPrepared starts
        // polling again.
        mHandler.removeCallbacksAndMessages(null);

        // Looping only rewinds to the start; it does not resume playback.
        if (mLooping) {
            seekTo(0);

        }
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mp);
        }
    }

    private void onSeekComplete(MediaPlayer mp) {

        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(mp);
        }
    }

    public void start() {
        mVideoPaused = false;
        mVideoView.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // mHandler is still null if the video was never prepared.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    private void displayOverlay(final OverlayMessage message) {
        if (mMessageLayoutResId == 0) {
            // This runs on the first due message, so the layout must be set before playback
            // reaches any message time.
            throw new RuntimeException("Must supply an xml containing a single TextView to display message");
        }

        // Inflated with no parent, so the layout's root must be a TextView; its layout params are
        // set explicitly below.
        final TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(mMessageLayoutResId, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The offsets become the left and top margins, placing the text's top left corner inside
        // the frame.
        lp.setMargins(message.posX, message.posY, 0, 0);
        tv.setText(message.msg);
        // The video is paused while the message shows, but mVideoPaused is left as it was.
        mVideoView.pause();
        addView(tv, lp);
        VoiceOverUtil.speak(message.msg);

        // After mDurationTime ms the message is optionally removed and the listener is called; the
        // listener must be set, since it is called without a null check.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mKeepMessagesOnScreen) {
                    removeView(tv);
                }
                mOnMessageCompletionListener.onMessageComplete(message);
            }
        }, mDurationTime);
    }

    /**
     * Every TextView child is a message view, and the VideoView is not a TextView, so the video
     * stays.
     */
    private void removeAllMessages() {
        // Walk backwards so removing a child does not skip the next one
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof TextView) {
                removeViewAt(i);
            }
        }
    }
}
