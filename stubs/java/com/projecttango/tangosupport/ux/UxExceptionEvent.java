// Stand-in for Tango's UX library (com.projecttango.tangosupport.ux, not served): a condition the
// user should be told of (its type), raised (status 1) or resolved (status 0).
package com.projecttango.tangosupport.ux;

public class UxExceptionEvent {
    public static final int STATUS_RESOLVED = 0;
    public static final int STATUS_DETECTED = 1;
    public static final int TYPE_MOTION_TRACK_INVALID = 6;

    private final int mType;
    private final int mStatus;

    public UxExceptionEvent(int type, int status) {
        mType = type;
        mStatus = status;
    }

    public int getType() {
        return mType;
    }

    public int getStatus() {
        return mStatus;
    }
}
