/*
 * Holds a handle to a native importer object and forwards listing, import and cancel requests to
 * static native methods, always passing that handle first. Every public method checks that the
 * handle is nonzero and throws NullPointerException before any native call if it is not. Listing
 * results come back as native arrays and are wrapped as fixed-size lists. Import methods return
 * nothing, so outcomes reach the caller only through the callback objects they pass on. Multi-file
 * import splits the input into arrays of at most 100 references and makes one native call per
 * array, in list order.
 */
package com.zentetor.thermalsdk.live.importing;

import com.zentetor.thermalsdk.log.ThermalLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation of Importer.
 * <p>
 * This class is package private and is accessed through Importer.
 * <p>
 * For more information about this class, see the Importer interface.
 */
class CppImporter implements Importer {

    private static final String TAG = CppImporter.class.getSimpleName();

    /**
     * Zero means there is no native object; each public method tests for zero before using it. It
     * is assigned in the constructor and is not final.
     */
    private long mNativeInstance;

    /**
     * Constructor.
     *
     * @param nativeInstance Pointer to C++ object.
     */
    private CppImporter(final long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    // Listing

    /**
     * @deprecated Use {@link #listImages(FolderReference)}
     */
    @Override
    @Deprecated
    @NotNull
    public List<FileInfo> listImages(
        @Nullable final FolderReference folder,
        @Nullable final ListFlag... flags) throws IOException {

        if (mNativeInstance == 0) {

            throw new NullPointerException("Native instance pointer is null when calling listImages()");
        }

        // The varargs flags are reduced to two booleans here, because the native call takes plain
        // booleans instead of the flag array.
        final boolean resolveSubfolders = ListFlag.isRecursive(flags);
        final boolean includeHidden = ListFlag.isShowHidden(flags);

        // Arrays.asList returns a fixed-size view backed by the native array, so add or remove on
        // the result throws UnsupportedOperationException.
        return Arrays.asList(
            nativeListImages(mNativeInstance, folder, resolveSubfolders, includeHidden));
    }

    @Override
    @NotNull
    public List<FileInfo> listImages(
        @Nullable final FolderReference folder) throws IOException {

        if (mNativeInstance == 0) {

            throw new NullPointerException("Native instance pointer is null when calling listImages()");
        }

        // This overload passes false for both options, so it lists the given folder without
        // subfolders or hidden entries.
        return Arrays.asList(nativeListImages(mNativeInstance, folder, false, false));
    }

    /**
     * @deprecated Use {@link #listWorkfolders()}
     */
    @Override
    @Deprecated
    @NotNull
    public List<FolderInfo> listWorkfolders(
        @Nullable final FolderReference rootFolder,
        @Nullable final ListFlag... flags) throws IOException {

        if (mNativeInstance == 0) {

            throw new NullPointerException("Native instance pointer is null when calling listWorkfolders()");
        }

        // Neither rootFolder nor flags reaches native code, so this returns the same result as
        // listWorkfolders().
        return Arrays.asList(nativeListWorkfolders(mNativeInstance));
    }

    @Override
    @NotNull
    public List<FolderInfo> listWorkfolders() throws IOException {

        if (mNativeInstance == 0) {

            throw new NullPointerException("Native instance pointer is null when calling listWorkfolders()");
        }

        return Arrays.asList(nativeListWorkfolders(mNativeInstance));
    }

    // Importing
    @Override
    public void importFile(
        @NotNull final FileReference fileReference,
        @NotNull final String targetPath,
        @NotNull final CollisionOption collisionOption,
        @NotNull final OnCompletion onCompletion,
        @NotNull final OnError onError,
        @NotNull final ProgressCallback progress) {

        if (mNativeInstance == 0) {

            throw new NullPointerException("Native instance pointer is null when calling importFile()");
        }

        // The method returns nothing; completion, errors and progress are reported only through
        // the three callbacks.
        nativeImportFile(
            mNativeInstance,
            fileReference,
            targetPath,
            collisionOption,
            onCompletion,
            onError,
            progress);
    }

    @Override
    public void importFiles(
        @NotNull final List<FileReference> fileList,
        @NotNull final String targetPath,
        @NotNull final CollisionOption collisionOption,
        @NotNull final OnFileCompletion onCompletion,
        @NotNull final OnFileError onFileError,
        @NotNull final ProgressCallback progress) {

        if (mNativeInstance == 0) {

            throw new NullPointerException("Native instance pointer is null when calling importFile()");
        }

        // The files are passed to native code in chunks of at most 100 references per call.
        final int chunkSize = 100;
        // For example, 250 references become three arrays holding 100, 100 and 50 references.
        final List<FileReference[]> fileArraysList = splitListIntoMultipleArrays(fileList, chunkSize);
        int chunkId = 0;
        for (final FileReference[] fileReferences : fileArraysList) {
            ThermalLog.d(TAG, "nativeImportFiles() chunk=" + chunkId + ", size=" + fileReferences.length);
            // The same callback objects are passed for every chunk, so a single onCompletion or
            // onFileError receives results from all chunks.
            nativeImportFiles(
                mNativeInstance,
                fileReferences,
                targetPath,
                collisionOption,
                onCompletion,
                onFileError,
                progress);
            chunkId++;
        }
    }

    /**
     * Returns arrays of at most arrayItemsMaxCount references each, keeping the list order. An
     * empty list still yields one empty array, so importFiles then makes one native call with no
     * files.
     */
    private List<FileReference[]> splitListIntoMultipleArrays(final @NotNull List<FileReference> files, final int arrayItemsMaxCount) {

        ThermalLog.d(TAG, "splitListIntoMultipleArrays() input list size=" + files.size() + ", chunk size=" + arrayItemsMaxCount);

        // This check prevents the division and modulo by zero further down.
        if (arrayItemsMaxCount <= 0) {
            throw new IllegalArgumentException("Parameter arrayItemsMaxCount must be greater than 0");
        }

        List<FileReference[]> fileArraysList = null;
        // Passing a zero-length array makes toArray allocate a new FileReference[] of the exact
        // size needed.
        FileReference[] emptyArray = new FileReference[0];
        // A list that fits in one chunk is copied whole, which skips the index arithmetic below.
        if (files.size() <= arrayItemsMaxCount) {

            ThermalLog.d(TAG, "Input list size=" + files.size() + " - returning whole list, no need to split it");

            fileArraysList = new ArrayList<>(1);
            fileArraysList.add(files.toArray(emptyArray));

        } else {

            // With 250 items and a limit of 100, this is 2.
            final int numberFullLists = files.size() / arrayItemsMaxCount; //without remainder
            // With 250 items and a limit of 100, this is 50. With 200 items it is 0.
            final int remainderItemsCount = files.size() % arrayItemsMaxCount; //only remainder
            // 250 items give 3 lists. 200 items give exactly 2, because no extra list is added
            // when the remainder is zero.
            final int numberLists = remainderItemsCount == 0 ? numberFullLists : numberFullLists + 1;
            int fromIndex, toIndex;

            ThermalLog.d(TAG, "Input " + files.size() + " items divided into " + numberLists + " chunks");
            ThermalLog.d(TAG, "Full chunks (size=" + arrayItemsMaxCount + "): " + numberFullLists + ", lastChunkSize=" + remainderItemsCount);

            fileArraysList = new ArrayList<>(numberLists);
            for (int chunkIndex = 0; chunkIndex < numberLists; chunkIndex++) {

                fromIndex = (chunkIndex * arrayItemsMaxCount);
                // The min call clips the last chunk. For chunk 2 of 250 items, fromIndex is 200
                // and toIndex is min(300, 250) = 250.
                toIndex = Math.min(fromIndex + arrayItemsMaxCount, files.size());

                ThermalLog.d(TAG, "Populate chunk #" + chunkIndex + ", LargeList-fromIndex (inclusive):" + fromIndex + ", LargeList-toIndex (exclusive):" + toIndex);

                // subList is only a view of the input list, so toArray copies it into a new array
                // before the array is stored.
                fileArraysList.add(files.subList(fromIndex, toIndex).toArray(emptyArray));
            }
        }

        return fileArraysList;
    }

    /**
     * This overload has no target path or collision option: the imported data is handed to
     * onImageDataReceived instead of being written to a destination.
     */
    @Override
    public void importFile(
        @NotNull final FileReference fileReference,
        @NotNull final OnReceived onImageDataReceived,
        @NotNull final OnError onError,
        @NotNull final ProgressCallback progress) {

        if (mNativeInstance == 0) {

            throw new NullPointerException("Native instance pointer is null when calling importFileToMemory()");
        }

        nativeImportFileToMemory(
            mNativeInstance,
            fileReference,
            onImageDataReceived,
            onError,
            progress);
    }

    /**
     * Cancel all in progress and pending import jobs.
     */
    @Override
    public void cancelAll() {

        if (mNativeInstance == 0) {

            throw new NullPointerException("Native instance pointer is null when calling cancelAll()");
        }

        nativeCancelAll(mNativeInstance);
    }

    // Native API listing
    private static native FileInfo[] nativeListImages(
        long instance,
        FolderReference folder,
        boolean resolveSubfolders,
        boolean includeHidden);

    private static native FolderInfo[] nativeListWorkfolders(long instance);

    // Native API importing
    private static native void nativeImportFileToMemory(
        long instance,
        FileReference fileReference,
        OnReceived onImageDataReceived,
        OnError onError,
        ProgressCallback progress);

    private static native void nativeImportFile(
        long instance,
        FileReference fileReference,
        String targetPath,
        CollisionOption collisionOption,
        OnCompletion onCompletion,
        OnError onError,
        ProgressCallback progress);

    private static native void nativeImportFiles(
        long instance,
        FileReference[] fileReferences,
        String targetPath,
        CollisionOption collisionOption,
        OnFileCompletion onCompletion,
        OnFileError onFileError,
        ProgressCallback progress);

    // Native API import cancellation
    private static native void nativeCancelAll(long instance);
}
