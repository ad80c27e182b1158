package com.google.atap.tango.dataset.player;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Abstraction of the Android video pipeline into an object that lets you set an output surface.
 * This will emit the video images onto the output surface.
 */
class VideoDecoder {
    public interface Callback {
        void onVideoCompleted();
    }

    private static final String TAG = VideoDecoder.class.getSimpleName();
    /**
     * Each dequeue waits up to 10 ms, so one advanceFrame call can block for about 20 ms.
     */
    private static final long DECODER_TIMEOUT_US = 10000;
    private static final boolean VERBOSE = false;

    private MediaExtractor extractor;
    private MediaCodec decoder;
    private MediaCodec.BufferInfo info;
    private ByteBuffer[] inputBuffers;
    /**
     * isEOS means end of stream has been queued as input, outputDone that the decoder has emitted
     * it, and videoFinished that advanceFrame has seen it and fired the callback.
     */
    private boolean isEOS = false;
    private boolean videoFinished = false;
    private boolean outputDone;
    private final Callback mCallback;

    private MediaFormat format;

    private int mWidth;
    private int mHeight;

    public VideoDecoder(File video, Callback callback, Surface outputSurface) throws IOException {
        mCallback = callback;
        init(video, outputSurface);
    }

    /**
     * Utility method to parse the MediaFormat of the video without initializing the decoder.
     * @param video The video to parse.
     * @return the MediaFormat, or null if there is no video track.
     * @throws IOException if there was an issue accessing the video file.
     */
    public static MediaFormat extractVideoFormat(File video) throws IOException {
        // Get the MediaFormat of the video.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(video.getAbsolutePath());
            // Returns the first track whose MIME type starts with "video/", the same track init
            // selects.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    return trackFormat;
                }
            }
            return null;
        } finally {
            extractor.release();
        }
    }

    private void init(File video, Surface outputSurface) throws IOException {
        extractor = new MediaExtractor();
        extractor.setDataSource(video.getAbsolutePath());
        format = null;

        // Get the MediaFormat of the video, and attach the decoder to it.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            // The loop stops at the first video track, so format, mWidth and mHeight end with that
            // track's values.
            format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                // Get the dimensions of the video as reported by the MediaFormat.
                mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                extractor.selectTrack(i);
                decoder = MediaCodec.createDecoderByType(mime);
                break;
            }
        }

        info = new MediaCodec.BufferInfo();
        // With a surface configured, decoded frames go straight to it. Output buffers are never
        // read, only released with a render flag.
        decoder.configure(format, outputSurface, null, 0);
        decoder.start();
        inputBuffers = decoder.getInputBuffers();

        // Advance to the first frame to kickstart decoding.
        advanceFrame();
    }

    /**
     * Advance to the next frame in the decoding pipeline.
     * @return true if the caller should call again (no frame was rendered, or decoding has
     *         finished), false if a frame was rendered.
     */
    public boolean advanceFrame() {
        // After end of stream, every call returns true without touching the codec, so the
        // completion callback fires only once.
        if (videoFinished) {
            return true;
        }
        boolean needRetry = true;
        try {
            if (decoder == null) {
                // Decoder may have been released already.
                return needRetry;
            }
            // Each call feeds at most one sample and drains at most one output buffer.
            if (!isEOS) {
                int inputIndex = decoder.dequeueInputBuffer(DECODER_TIMEOUT_US);
                if (inputIndex >= 0) {
                    // Fill the inputBuffer with video data, then queue it for decoding.
                    ByteBuffer inputBuffer = inputBuffers[inputIndex];
                    int sampleSize = extractor.readSampleData(inputBuffer, 0);
                    if (sampleSize < 0) {
                        // Once the extractor has no samples left, an empty buffer carrying the
                        // end-of-stream flag is queued, and only once.
                        decoder.queueInputBuffer(inputIndex, 0, 0, 0L,
                                                 MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        isEOS = true;
                    } else {
                        decoder.queueInputBuffer(inputIndex, 0, sampleSize,
                                                 extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }

            if (!outputDone) {
                int outputIndex = decoder.dequeueOutputBuffer(info, DECODER_TIMEOUT_US);

                switch (outputIndex) {
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                        if (VERBOSE) Log.i(TAG, "retrieving new format");
                        format = decoder.getOutputFormat();
                        break;
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        if (VERBOSE) Log.i(TAG, "no output available, spinning to await it");
                        break;

                    // Output buffers are not read directly, so this change is ignored.
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                        break;

                    default:
                        // Got a valid outputIndex. Release output buffer, and turn on
                        // rendering if we have data.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            if (VERBOSE) Log.i(TAG, "output EOS");
                            outputDone = true;
                        }
                        // Only buffers with data are rendered. Releasing with false just hands the
                        // buffer back to the codec.
                        boolean doRender = (info.size != 0);
                        decoder.releaseOutputBuffer(outputIndex, doRender);
                        if (doRender) {
                            needRetry = false;
                        }
                }
            }

            // info keeps the values of the last dequeued buffer, so this stays true once the
            // end-of-stream buffer has come out.
            videoFinished = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

            if (videoFinished && mCallback != null) {
                mCallback.onVideoCompleted();
            }
        } catch (IllegalStateException e) {
            // Frame was not completely decoded. Disregard that frame and move on.
            Log.w(TAG, "Illegal State Exception decoding frame, discarding it");
            // A failed frame never ends playback, and the next call tries again.
            videoFinished = false;
        }
        return needRetry;
    }

    /**
     * @return the width of the video.
     */
    public int getWidth() {
        return mWidth;
    }

    /**
     * @return the height of the video.
     */
    public int getHeight() {
        return mHeight;
    }

    /**
     * Cleanup the decoder.
     */
    public void release() {
        // Fields are nulled after release, so a repeated call does nothing, and a later
        // advanceFrame returns true without decoding.
        try {
            if (decoder != null) {
                decoder.release();
            }
            decoder = null;
            if (extractor != null) {
                extractor.release();
            }
            extractor = null;
        } catch (IllegalStateException e) {
            Log.e(TAG, "Illegal State Exception disposing the decoder");
        }
    }
}
