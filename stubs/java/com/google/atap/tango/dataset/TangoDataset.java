// Stand-in for a part of Tango's 3D reconstruction and dataset libraries (com.google.atap.tango,
// not served; the rest of them is in the tree): a recorded dataset in a folder
// <base directory>/<UUID>.
package com.google.atap.tango.dataset;

import java.io.File;

public class TangoDataset {
    private final String baseDirectory;
    private final String uuid;

    public TangoDataset(String baseDirectory, String uuid) {
        this.baseDirectory = baseDirectory;
        this.uuid = uuid;
    }

    public String getBaseDirectory() {
        return baseDirectory;
    }

    public String getUUID() {
        return uuid;
    }

    public String getDatasetPath() {
        return new File(baseDirectory, uuid).getPath();
    }
}
