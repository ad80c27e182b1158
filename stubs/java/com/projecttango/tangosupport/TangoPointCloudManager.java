// Stand-in for Tango's support library (com.projecttango.tangosupport, not served): keeps the
// latest point cloud handed to it.
package com.projecttango.tangosupport;

import com.google.atap.tangoservice.TangoPointCloudData;

public class TangoPointCloudManager {
    private TangoPointCloudData mLatest;

    public synchronized void updatePointCloud(TangoPointCloudData pointCloud) {
        mLatest = pointCloud;
    }

    public synchronized TangoPointCloudData getLatestPointCloud() {
        return mLatest;
    }
}
