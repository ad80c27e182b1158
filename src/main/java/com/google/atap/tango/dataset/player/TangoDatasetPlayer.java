package com.google.atap.tango.dataset.player;

import android.graphics.ImageFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.atap.tangoservice.TangoCameraIntrinsics;
import com.google.atap.tangoservice.TangoPoseData;
import com.google.atap.tangoservice.experimental.TangoImageBuffer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays back a TangoDataset's image data given a folder in the dataset format at a specified
 * path.
 * ByteBuffer-backed buffer callback for video frames.
 */
public class TangoDatasetPlayer implements ImageReader.OnImageAvailableListener {
    private static final String TAG = TangoDatasetOesPlayer.class.getSimpleName();
    /**
     * Maximum number of images the ImageReader allows to be acquired at once.
     */
    private static final int MAX_NUM_IMAGES = 10;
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
    private VideoDecoder mVideoDecoder;
    private ArrayList<Double> mTimestamps;
    private Callback mCallback;
    private Handler mHandler;
    private HandlerThread mThread;
    private int mCurrentFrameNumber = 0;
    private ImageReader mImageReader;

    public interface Callback {
        /**
         * Called when the decoder has completed rendering all frames to the surface.
         */
        void onVideoCompleted();

        /**
         * Called when the decoder has completed rendering a frame to the surface.
         *
         * @param tangoImageBuffer The image buffer.
         */
        void onFrameReady(TangoImageBuffer tangoImageBuffer);
    }

    /**
     * Called directly from VideoDecoder.advanceFrame, so this runs on the worker thread with
     * mSyncBlock held.
     */
    private final VideoDecoder.Callback mVideoDecoderCallback = new VideoDecoder.Callback() {
        @Override
        public void onVideoCompleted() {
            if (mCallback != null) {
                mCallback.onVideoCompleted();
            }
        }
    };

    public TangoDatasetPlayer(File datasetPath) throws IOException {
        setup(datasetPath);
    }

    /**
     * Metadata is parsed before the worker thread exists. The reader and decoder are created on
     * the worker and stay null until that first posted task has run.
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

        // Post the ImageReader initialization to our dedicated thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaFormat format = VideoDecoder.extractVideoFormat(mDatasetMp4File);
                    mImageReader = ImageReader.newInstance(format.getInteger("width"),
                                                           format.getInteger("height"),
                                                           ImageFormat.YUV_420_888,
                                                           MAX_NUM_IMAGES);
                    // A null handler makes ImageReader call back on the calling thread's looper.
                    // This runs on the worker thread, so onImageAvailable is delivered there too.
                    mImageReader.setOnImageAvailableListener(TangoDatasetPlayer.this, null);

                    mVideoDecoder = new VideoDecoder(mDatasetMp4File, mVideoDecoderCallback,
                                                     mImageReader.getSurface());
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

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        // The image is acquired outside the lock and closed after it, so it goes back to the
        // reader even when no callback is set.
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        synchronized (mSyncBlock) {
            if (mCallback != null) {
                TangoImageBuffer tangoImageBuffer = new TangoImageBuffer();
                tangoImageBuffer.data = TangoDatasetPlayerUtils.convertImageToSingleByteBuffer(
                        image);
                tangoImageBuffer.frameNumber = mCurrentFrameNumber;
                // Frame i gets metadata timestamp i, and the image's own timestamp once the
                // metadata runs out.
                if (mTimestamps != null && mTimestamps.size() > 0 &&
                        mCurrentFrameNumber < mTimestamps.size()) {
                    tangoImageBuffer.timestamp = mTimestamps.get(mCurrentFrameNumber);
                } else {
                    tangoImageBuffer.timestamp = image.getTimestamp();
                }
                // Size comes from the decoder's track format, not from the image. Stride equals
                // width, and consumers are told the single buffer is NV21.
                tangoImageBuffer.width = mVideoDecoder.getWidth();
                tangoImageBuffer.height = mVideoDecoder.getHeight();
                tangoImageBuffer.stride = tangoImageBuffer.width;
                tangoImageBuffer.format = ImageFormat.NV21;

                mCallback.onFrameReady(tangoImageBuffer);
                mCurrentFrameNumber++;

                // Advance the video from the worker thread so the next frame gets decoded.
                advanceFrame();
            }
        }
        image.close();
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
        advanceFrame();
    }

    /**
     * The posted task reposts itself until the decoder renders a frame. The next advance then
     * comes from onImageAvailable.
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
        // One pending image is drained before the reader closes, and the finally closes it even if
        // acquiring throws. mImageReader and mVideoDecoder are null if setup's task never ran.
        synchronized (mSyncBlock) {
            mHandler.removeCallbacksAndMessages(null);

            if (mImageReader != null) {
                try {
                    Image image = mImageReader.acquireLatestImage();
                    if (image != null) {
                        image.close();
                    }
                } finally {
                    mImageReader.close();
                    mImageReader = null;
                }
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

            mHandler = null;
        }
    }

    /**
     * Set the callback to use for raw buffers.
     *
     * @param callback The callback.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
