package com.google.atap.tango.dataset.player;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoPoseData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays back a TangoDataset's image data given a folder in the dataset format at a specified
 * path.
 * External OES GL texture callback for video frames.
 */
public class TangoDatasetOesPlayer implements ExternalOesSurface.Callback {
    private static final String TAG = TangoDatasetOesPlayer.class.getSimpleName();
    /**
     * Metadata timestamps are divided by this, e.g. 1500000000 becomes 1.5.
     */
    private static final double NANOS_PER_SECOND = 1e9;

    private final Object mSyncBlock = new Object();
    private File mDatasetFolder;
    private File mDatasetMp4File;
    private File mDatasetMetadataFile;
    private TangoCameraIntrinsics mIntrinsics;
    private TangoPoseData mExtrinsics;
    private ExternalOesSurface mExternalOesSurface;
    private VideoDecoder mVideoDecoder;
    private ArrayList<Double> mTimestamps;
    private Callback mCallback;
    private Handler mHandler;
    private HandlerThread mThread;
    /**
     * Index into mTimestamps of the next frame to report. It advances once per delivered frame.
     */
    private int mCurrentFrameNumber = 0;

    public interface Callback {
        /**
         * Called when the decoder has completed rendering all frames to the surface.
         */
        void onVideoCompleted();

        /**
         * Called when the decoder has completed rendering a frame to the surface.
         *
         * @param timestamp The timestamp of the frame for the provided surface.
         * @param textureId The ID of the texture that has been updated.
         */
        void onFrameReady(double timestamp, int textureId);
    }

    /**
     * VideoDecoder calls this from advanceFrame while the worker holds mSyncBlock. Posting rather
     * than calling directly lets the client callback run after that lock is released.
     */
    private final VideoDecoder.Callback mVideoDecoderCallback = new VideoDecoder.Callback() {
        @Override
        public void onVideoCompleted() {
            if (mCallback != null) {
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        mCallback.onVideoCompleted();
                    }
                });
            }
        }
    };

    public TangoDatasetOesPlayer(File datasetPath) throws IOException {
        setup(datasetPath);
    }

    /**
     * Metadata is parsed before the worker thread exists, so a metadata IOException leaves the
     * constructor with no thread running. The surface and decoder are created on the worker and
     * stay null until that first posted task has run.
     */
    private void setup(File datasetPath) throws IOException {
        mDatasetFolder = datasetPath;
        mDatasetMp4File = new File(mDatasetFolder, "dataset.mp4");
        mDatasetMetadataFile = new File(mDatasetFolder, "dataset.metadata");

        parseMetadata();

        // Set up the HandlerThread, where decoding runs.
        mThread = new HandlerThread(TAG);
        mThread.start();

        // Get a handler that can be used to post to the worker thread.
        mHandler = new Handler(mThread.getLooper());

        // Post the OES surface initialization to our dedicated thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaFormat format = VideoDecoder.extractVideoFormat(mDatasetMp4File);
                    mExternalOesSurface = new ExternalOesSurface(format.getInteger("width"),
                                                                 format.getInteger("height"));

                    mExternalOesSurface.setCallback(TangoDatasetOesPlayer.this);
                    mVideoDecoder = new VideoDecoder(mDatasetMp4File, mVideoDecoderCallback,
                            mExternalOesSurface.getSurface());
                } catch (IOException e) {
                    // On failure mVideoDecoder stays null, so every later advanceFrame does
                    // nothing.
                    e.printStackTrace();
                }
            }
        });
    }

    private void parseMetadata() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(mDatasetMetadataFile.getAbsolutePath()));
        try {
            String line;
            mTimestamps = new ArrayList<Double>();
            mIntrinsics = TangoDatasetPlayerUtils.parseIntrinsics(reader.readLine());
            mExtrinsics = TangoDatasetPlayerUtils.parseExtrinsics(reader.readLine());
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                mTimestamps.add(Long.valueOf(line) / NANOS_PER_SECOND);
            }
        } finally {
            reader.close();
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public void onFrameAvailable(long timestamp, int textureId) {
        // Frame i is reported with metadata timestamp i. Once the metadata runs out, the surface's
        // own timestamp is used instead. With no callback set the decoder is not advanced, so
        // playback pauses at this frame.
        synchronized (mSyncBlock) {
            if (mCallback != null) {
                if (mTimestamps != null && mTimestamps.size() > 0 &&
                        mCurrentFrameNumber < mTimestamps.size()) {
                    // TODO: Do we ever lose sync with the video stream, where we
                    // would have to skip advancing the frame counter.
                    mCallback.onFrameReady(mTimestamps.get(mCurrentFrameNumber), textureId);
                } else {
                    // Fallback on using the timestamp from Android.
                    mCallback.onFrameReady(timestamp, textureId);
                }
                mCurrentFrameNumber++;

                // Since Android's rendering is asynchronous, we will be woken up after the GL
                // texture has already been updated. When this callback returns the texture is valid
                // until the next call to updateTextureImage(), so we must advance the video from
                // another thread so our callback function can do its work with the texture.
                advanceFrame();
            }
        }
    }

    /**
     * @return Camera intrinsics parsed from the dataset metadata file.
     */
    public TangoCameraIntrinsics getIntrinsics() {
        return mIntrinsics;
    }

    /**
     * @return Camera extrinsics parsed from the dataset metadata file.
     */
    public TangoPoseData getExtrinsics() {
        return mExtrinsics;
    }

    /**
     * Starts playback by decoding the first frame.
     */
    public void start() {
        // This post queues behind setup's initialization task on the same looper, so the decoder
        // exists when the first advance runs, unless setup failed.
        advanceFrame();
    }

    /**
     * The posted task reposts itself until the decoder renders a frame. The loop then ends, and
     * the next advance comes from the frame callback, so decoding is paced by the consumer.
     */
    private void advanceFrame() {
        mHandler.post(new Runnable() {
            public void run() {
                synchronized (mSyncBlock) {
                    // If the decoder is ready, advance the frame.
                    if (mVideoDecoder != null && mHandler != null && mVideoDecoder.advanceFrame()) {
                        // Schedule this function to run on this thread at some later time.
                        mHandler.post(this);
                    }
                }
            }
        });
    }

    /**
     * Stops decoding and cleanup.
     */
    public void stop() {
        // Holding mSyncBlock waits out any advance or frame callback in progress. Queued messages
        // are removed first so pending advances never reach the released decoder. The surface and
        // decoder are released only if setup's task created them.
        synchronized (mSyncBlock) {
            mHandler.removeCallbacksAndMessages(null);

            if (mExternalOesSurface != null) {
                mExternalOesSurface.release();
            }

            // Detach the surface from the decoder, and release the decoder
            if (mVideoDecoder != null) {
                mVideoDecoder.release();
            }

            // Quit the thread.
            mThread.quit();
            mThread = null;

            mHandler = null;
            mCallback = null;

            mExternalOesSurface = null;
        }
    }
}
