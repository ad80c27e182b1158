package com.zentetor.thermalsdk.live.importing;

import com.zentetor.thermalsdk.live.remote.LocalDateTime;

/**
 * Class representing a folder.
 */
@SuppressWarnings("unused")
public class FolderObject extends FileObject {
    /**
     * Delegates with null name, url and time. Size and isDirectory still come from the public
     * constructor.
     */
    private FolderObject() {
        //Hide default constructor
        this(null, null, null);
    }

    /**
     * Constructor for this class.
     *
     * @param name the folder's name
     * @param url  the folder's url
     * @param time the folder's time
     */
    public FolderObject(String name, String url, LocalDateTime time) {
        // A folder always has size 0 and isDirectory true.
        super(name, url, time, 0L, true);
    }

    @Override
    public String toString() {
        // Prints the same fields as FileObject; only the prefix differs.
        return "FolderObject{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", time=" + time +
                ", size=" + size +
                ", isDirectory=" + isDirectory +
                '}';
    }
}
