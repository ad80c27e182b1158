/*
 * Holds the description of a file to sync: its bucket, local and remote paths, MD5 checksum and
 * timestamps, all in public mutable fields.
 */
package com.evravio.magicplan.core.model;

public class CloudFile {
    public String bucket;
    public String localPath;
    public String remotePath;
    public String md5;
    public long date_ms;
    /**
     * Stays 0 unless the four-argument constructor sets it.
     */
    public double lastModificationDate = 0;

    /**
     * Used for a local file with its checksum; bucket and remotePath stay null.
     */
    public CloudFile(String localPath, long date_ms, String md5) {
        this.localPath = localPath;
        this.date_ms = date_ms;
        this.md5 = md5;
    }

    public CloudFile(String bucket, String localPath, String remotePath) {
        this.bucket = bucket;
        this.localPath = localPath;
        this.remotePath = remotePath;
    }

    public CloudFile(String bucket, String localPath, String remotePath, double lastModificationDate) {
        this.bucket = bucket;
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.lastModificationDate = lastModificationDate;
    }
}
