package com.google.atap.tango.dataset;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Provides access to a remote Tango Dataset through the Tango dataset file provider.
 */
public class TangoDatasetRemote {
    private static final String TAG = TangoDatasetRemote.class.getSimpleName();

    /**
     * The UUID is both this object's identity and the first path segment of every remote entry it
     * lists.
     */
    private final String mUuid;

    /**
     * @param uuid The UUID of this remote TangoDataset.
     */
    public TangoDatasetRemote(String uuid) {
        mUuid = uuid;
    }

    /**
     * Equality and hash use only the UUID, so two objects for the same dataset are interchangeable
     * as set members or map keys. Both dereference mUuid.
     */
    @Override
    public boolean equals(Object otherObj) {
        if (otherObj instanceof TangoDatasetRemote) {
            return mUuid.equals(((TangoDatasetRemote) otherObj).getUUID());
        } else {
            return super.equals(otherObj);
        }
    }

    @Override
    public int hashCode() {
        return mUuid.hashCode();
    }

    @Override
    public String toString() {
        return "TangoDatasetRemote:" + mUuid;
    }

    /**
     * @return the UUID for this dataset.
     */
    public String getUUID() {
        return mUuid;
    }

    /**
     * @param context A valid android Context.
     * @return A list of TangoDatasetRemote datasets on the remote filesystem.
     */
    public static List<TangoDatasetRemote> getRemoteDatasetsList(Context context) {
        ArrayList<TangoDatasetRemote> datasets = new ArrayList<TangoDatasetRemote>();
        // Lists only the top level of the datasets root, without a "/" suffix, so each entry is a
        // bare UUID. Files at that level become datasets too.
        for (String uuidString : listRemoteFiles(context, "", false, false)) {
            datasets.add(new TangoDatasetRemote(uuidString));
        }
        return datasets;
    }

    /**
     * @param context A valid android Context
     * @return The current remote dataset, or null if none.
     */
    public static TangoDatasetRemote getCurrentRemoteDataset(Context context) {
        TangoDatasetRemote dataset = null;
        // The current dataset is read from the pseudo-path "current.uuid" under the same datasets
        // base URL.
        Uri uri = makeFileProviderUri("current.uuid");
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // We only care about the first column of the first row, which should be the UUID
            // of the current dataset.  No value indicates no current dataset.
            if (cursor.getCount() >= 1 && cursor.moveToFirst()) {
                String uuid = cursor.getString(0);
                dataset = new TangoDatasetRemote(uuid);
            }
            cursor.close();
        }
        return dataset;
    }

    /**
     * Copies the contents of this TangoDataset on the remote file system to the passed in local
     * dataset folder.
     *
     * @param context A valid android Context
     * @param datasetTargetDir The local file system target directory of the copy.
     */
    public void copyRemoteToLocal(Context context, File datasetTargetDir) {
        copyRemoteToLocalChecked(context, datasetTargetDir);
    }

    /**
     * @return true if every remote file was copied.
     */
    private boolean copyRemoteToLocalChecked(Context context, File datasetTargetDir) {
        boolean success = true;
        // Listed paths begin with the UUID, e.g. "abc/dataset.mp4", so copies land under
        // datasetTargetDir/abc/. A directory is listed before its contents, so its mkdirs runs
        // before any file inside it is copied.
        for (String filepath : listRemoteFiles(context, mUuid, true, true)) {
            if (filepath.endsWith("/")) {
                // Create directories locally when they exist remotely.  Directory entries end
                // with "/".
                (new File(datasetTargetDir, filepath)).mkdirs();
            } else {
                // Copy remote files to local.
                File localFile = new File(datasetTargetDir, filepath);
                // A failed copy is logged and recorded, and the loop goes on with the remaining
                // entries.
                if (!copyRemoteFile(context, filepath, localFile)) {
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Deletes the contents of the remote dataset associated with this object.
     *
     * @param context A valid android context
     */
    public void deleteRemote(Context context) {
        // The listing is taken once, before anything is deleted, so both passes work from the same
        // snapshot.
        Collection<String> remotePaths = listRemoteFiles(context, mUuid, true, true);

        // Delete all the files first before deleting any subdirectories.  Otherwise, the directory
        // is not empty when we go to delete it.
        for (String filepath : remotePaths) {
            if (!filepath.endsWith("/")) {
                deleteRemoteFile(context, filepath);
            }
        }

        // Directories are listed parent-first, so they are deleted in reverse order to remove
        // children before their parents.
        List<String> dirPaths = new ArrayList<String>(remotePaths);
        Collections.reverse(dirPaths);
        for (String filepath : dirPaths) {
            if (filepath.endsWith("/")) {
                deleteRemoteFile(context, filepath);
            }
        }

        // The dataset root is not in the listing, which starts inside it, so it is removed last.
        deleteRemoteFile(context, mUuid);
    }

    /**
     * Copies the contents of the remote dataset associated with this object to the passed in
     * directory. Removes the contents from the remote.
     * @param datasetTargetDir the target directory to move the dataset to.
     */
    public void moveRemoteToLocal(Context context, File datasetTargetDir) {
        // The remote delete follows the copy only when every file was copied.
        if (copyRemoteToLocalChecked(context, datasetTargetDir)) {
            deleteRemote(context);
        }
    }

    /**
     * @param context A valid android context
     * @return The list of files for this dataset
     */
    public Iterable<String> listRemoteFiles(Context context) {
        return listRemoteFiles(context, mUuid, true, true);
    }

    //
    // Private Helper Functions
    //
    private static String makeFileProviderBaseUrl() {
        // All remote paths are relative to this base. The trailing "/" lets a subpath be appended
        // directly.
        return "content://com.google.tango.fileprovider.v1/datasets/";
    }

    private static Uri makeFileProviderUri(String subpath) {
        return Uri.parse(makeFileProviderBaseUrl() + subpath);
    }

    /**
     * Example: ("abc", "x") gives "abc/x", and ("", "abc") gives "abc", which keeps top-level
     * paths free of a leading "/".
     */
    private static String prefixPath(String basePath, String filePath) {
        // Joins the path components with "/", unless the base path is empty.
        return basePath.length() > 0 ? (basePath + "/" + filePath) : filePath;
    }

    /**
     * Runs one provider query per directory: the given one, plus one per subdirectory when
     * recursive. Column 0 holds the entry's base name, and column 1 is nonzero for directories.
     * Returned paths are prefixed with subdir. A null or empty cursor yields an empty list.
     */
    public static Collection<String> listRemoteFiles(
            Context context,
            String subdir,
            boolean recursive, boolean addDirSuffix) {
        // Stores list of files. Recursively traverses the file system depending on the value of
        // recursive.
        ArrayList<String> accumulator = new ArrayList<String>();

        // Queries the file provider for the directory listing.
        Uri listDirUri = makeFileProviderUri(subdir);
        Cursor cursor = context.getContentResolver().query(listDirUri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Traverse the directory that is served by the Tango Datasets remote file system.
                String baseName = cursor.getString(0); // Base name of the entry.
                boolean isDirectory = cursor.getInt(1) != 0;
                if (isDirectory) {
                    // If filepath is a directory, append it to the listing.
                    accumulator.add(prefixPath(subdir, baseName) + (addDirSuffix ? "/" : ""));

                    // If recursion is set, recursively list the directory.
                    if (recursive) {
                        // The child listing is appended right after its directory entry. This
                        // gives the depth-first, parent-first order that copyRemoteToLocal relies
                        // on.
                        accumulator.addAll(listRemoteFiles(context,
                                                           prefixPath(subdir, baseName),
                                                           recursive,
                                                           addDirSuffix));
                    }
                } else {
                    // If filepath is a file, append it to the listing.
                    accumulator.add(prefixPath(subdir, baseName));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return accumulator;
    }

    /**
     * Returns false and logs on any exception, including a null descriptor from the provider.
     * Try-with-resources closes the descriptor and both streams either way.
     */
    private boolean copyRemoteFile(Context context, String remoteFilePath, File dstFile) {
        // Copies a single file from the remote file system (provided by this remote file provider)
        // to the passed in destination file.
        boolean success = true;
        try {
            Uri fileUri = makeFileProviderUri(remoteFilePath);
            try (ParcelFileDescriptor pfd = context
                            .getContentResolver()
                            .openFileDescriptor(fileUri, "r");
                    InputStream in = new FileInputStream(
                    pfd.getFileDescriptor()); OutputStream out = new FileOutputStream(dstFile)) {
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
        } catch (Exception e) {
            Log.e(TAG,
                  "failed to copy file " + remoteFilePath + " to " + dstFile.getAbsolutePath(), e);
            success = false;
        }
        return success;
    }

    private static boolean deleteRemoteFile(Context context, String remoteFilePath) {
        // Attempts to delete the passed in remote file.
        boolean success = true;
        Uri fileUri = makeFileProviderUri(remoteFilePath);
        // delete returns a row count. Anything below one counts as failure and is only logged,
        // never thrown.
        int numFilesDeleted = context.getContentResolver().delete(fileUri, null, null);
        if (numFilesDeleted < 1) {
            Log.e(TAG, "failed to delete file " + remoteFilePath);
        }
        success = numFilesDeleted > 0;
        return success;
    }
}
