package com.zentetor.thermalsdk.live.importing;

import com.zentetor.thermalsdk.live.remote.LocalDateTime;

import java.util.Objects;

/**
 * Representation of a file on the camera.
 */
public class FileObject {
    public final String name;
    public final String url;
    public final LocalDateTime time;
    public final long size;
    public final boolean isDirectory;

    /**
     * Final fields must be assigned in every constructor, so this one fills them with null, zero
     * and false.
     */
    private FileObject() {
        //Hide default constructor by not exposing it as public.

        //Set final values to silence compiler.
        name = null;
        url = null;
        time = null;
        size = 0;
        isDirectory = false;
    }

    /**
     * Constructor for this class, parameter values are set.
     *
     * @param name  the file's filename
     * @param url   the file's url
     * @param time  the file's time
     * @param size  the file's file size
     */
    public FileObject(String name, String url, LocalDateTime time, long size) {
        this(name, url, time, size, false);
    }

    /**
     * Protected so subclasses such as FolderObject can set isDirectory. The public constructor
     * always passes false.
     */
    protected FileObject(String name, String url, LocalDateTime time, long size, boolean isDirectory) {
        this.name = name;
        this.url = url;
        this.time = time;
        this.size = size;
        this.isDirectory = isDirectory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a FileObject is never equal to a FolderObject, even when every
        // field matches.
        if (o == null || getClass() != o.getClass()) return false;
        FileObject that = (FileObject) o;
        return Objects.equals(time, that.time) &&
                size == that.size &&
                isDirectory == that.isDirectory &&
                Objects.equals(name, that.name) &&
                Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares.
        return Objects.hash(name, url, time, size, isDirectory);
    }

    @Override
    public String toString() {
        return "FileObject{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", time=" + time +
                ", size=" + size +
                ", isDirectory=" + isDirectory +
                '}';
    }
}
