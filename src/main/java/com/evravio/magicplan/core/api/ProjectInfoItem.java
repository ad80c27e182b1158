package com.evravio.magicplan.core.api;

import java.util.EnumSet;

import javax.annotation.Nonnull;

/**
 * Snapshot of one project as listed by ProjectManager. The status set is stored as passed, not
 * copied.
 */
public final class ProjectInfoItem {

    public ProjectInfoItem(
            @Nonnull String planId,
            @Nonnull String name,
            @Nonnull String address,
            double lastModified,
            double lastCloudModified,
            @Nonnull String thumbnail,
            @Nonnull EnumSet<ProjectStatus> status) {
        this.planId = planId;
        this.name = name;
        this.address = address;
        this.lastModified = lastModified;
        this.lastCloudModified = lastCloudModified;
        // The thumbnail may hold one of the two marker values below rather than a file path.
        this.thumbnail = thumbnail;
        this.status = status;
    }

    @Nonnull
    public String getPlanId() {
        return planId;
    }

    @Nonnull
    public String getName() {
        return name;
    }

    @Nonnull
    public String getAddress() {
        return address;
    }

    public double getLastModified() {
        return lastModified;
    }

    public double getLastCloudModified() {
        return lastCloudModified;
    }

    @Nonnull
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Returns the stored set itself, so a caller that changes it changes this item.
     */
    @Nonnull
    public EnumSet<ProjectStatus> getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ProjectInfoItem{planId=" + planId + ",name=" + name + ",address=" + address + ",lastModified="
                + lastModified + ",lastCloudModified=" + lastCloudModified + ",thumbnail=" + thumbnail + ",status="
                + status + "}";
    }

    final String planId;

    final String name;

    final String address;

    final double lastModified;

    final double lastCloudModified;

    /**
     * Path to the thumbnail image, one of:
     * <ul>
     * <li>
     * A path to the thumbnail image.
     * </li>
     * <li>
     * {@link #THUMBNAIL_EMPTY_PATH}
     * if there is no thumbnail image yet.
     * </li>
     * <li>
     * {@link #THUMBNAIL_DOWNLOADING_PATH}
     * if a thumbnail is currently being downloaded.
     * </li>
     * </ul>
     */
    final String thumbnail;

    final EnumSet<ProjectStatus> status;

    /** Value of the "thumbnail" property if there is no thumbnail. */
    @Nonnull
    static public final String THUMBNAIL_EMPTY_PATH = "<empty>";

    /**
     * Value of the "thumbnail" property if a thumbnail is being downloaded.
     */
    @Nonnull
    static public final String THUMBNAIL_DOWNLOADING_PATH = "<downloading>";

}
