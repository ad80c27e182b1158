// Stand-in for Tango's UX library (com.projecttango.tangosupport.ux, not served). It watches only
// the pose status: once started, an invalid pose raises "motion track invalid" and the next valid
// one resolves it. It draws nothing.
package com.projecttango.tangosupport.ux;

import android.content.Context;

import com.google.atap.tangoservice.TangoEvent;
import com.google.atap.tangoservice.TangoPointCloudData;
import com.google.atap.tangoservice.TangoPoseData;

public class TangoUx {
    private UxExceptionEventListener mListener;
    private int mHoldPosture;
    private boolean mStarted;
    private boolean mTrackingLost;

    public TangoUx(Context context) {
    }

    public void setHoldPosture(int holdPosture) {
        mHoldPosture = holdPosture;
    }

    public void setUxExceptionEventListener(UxExceptionEventListener listener) {
        mListener = listener;
    }

    public synchronized void start() {
        mStarted = true;
    }

    public synchronized void stop() {
        mStarted = false;
        mTrackingLost = false;
    }

    public void updatePoseStatus(int statusCode) {
        UxExceptionEvent event = null;
        synchronized (this) {
            boolean lost = statusCode == TangoPoseData.POSE_INVALID;
            if (mStarted && lost != mTrackingLost) {
                mTrackingLost = lost;
                event = new UxExceptionEvent(UxExceptionEvent.TYPE_MOTION_TRACK_INVALID,
                        lost ? UxExceptionEvent.STATUS_DETECTED : UxExceptionEvent.STATUS_RESOLVED);
            }
        }
        if (event != null && mListener != null)
            mListener.onUxExceptionEvent(event);
    }

    public void updatePointCloud(TangoPointCloudData pointCloud) {
    }

    public void updateTangoEvent(TangoEvent event) {
    }
}
