/*
 * Wraps a file on a USB mass-storage device as a FileObject, carrying its metadata along with the
 * libaums UsbFile handle it was read from.
 */
package com.zentetor.thermalsdk.androidsdk.live.importing;

import com.zentetor.thermalsdk.live.importing.FileObject;
import com.zentetor.thermalsdk.live.remote.LocalDateTime;
import com.github.mjdev.libaums.fs.UsbFile;

class AndroidUsbFileObject extends FileObject {
    /**
     * Set once in the constructor and exposed directly, so callers can reach the underlying USB
     * file.
     */
    public final UsbFile fileHandle;

    public AndroidUsbFileObject(String name, String url, LocalDateTime lastModified, long size, UsbFile fileHandle) {
        // Every instance passes false as the last FileObject argument.
        super(name, url, lastModified, size, false);
        this.fileHandle = fileHandle;
    }

}
