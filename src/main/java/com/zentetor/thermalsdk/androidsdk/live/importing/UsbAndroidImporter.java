/*
 * Reads JPEG images and folders from a USB mass-storage device through libaums, rooted at the DCIM
 * folder of the first partition. Each listing and import call first runs ensureStorageReady, which
 * on its first success caches that DCIM folder in mMassStorageImagesRoot, and later calls reuse
 * it. Listing walks the tree from a FolderReference resolved by locateFile, building root-relative
 * paths with joinPaths. Import calls resolve each FileReference the same way, then copy it in
 * 4096-byte chunks into a local file or a byte array. A shared volatile cancelled flag, reset by
 * each import call and set by cancelAll, lets a running copy stop between chunks.
 */
package com.zentetor.thermalsdk.androidsdk.live.importing;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zentetor.thermalsdk.live.importing.CollisionOption;
import com.zentetor.thermalsdk.live.importing.FileInfo;
import com.zentetor.thermalsdk.live.importing.FileReference;
import com.zentetor.thermalsdk.live.importing.FolderInfo;
import com.zentetor.thermalsdk.live.importing.FolderReference;
import com.zentetor.thermalsdk.live.importing.Importer;
import com.zentetor.thermalsdk.live.importing.ListFlag;
import com.zentetor.thermalsdk.live.importing.Location;
import com.zentetor.thermalsdk.live.importing.OnCompletion;
import com.zentetor.thermalsdk.live.importing.OnError;
import com.zentetor.thermalsdk.live.importing.OnFileCompletion;
import com.zentetor.thermalsdk.live.importing.OnFileError;
import com.zentetor.thermalsdk.live.importing.OnReceived;
import com.zentetor.thermalsdk.live.importing.ProgressCallback;
import com.zentetor.thermalsdk.live.remote.LocalDateTime;
import com.zentetor.thermalsdk.log.ThermalLog;
import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.FileSystem;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.partition.Partition;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Works synchronously: every result or callback is produced on the calling thread before the
 * method returns, except that a cancelled import may return without calling any callback.
 */
class UsbAndroidImporter implements Importer {

    private static final String TAG = "UsbAndroidImporter";

    /**
     * Chunk size for each read from the USB file, and the capacity of the reused ByteBuffer in
     * both copy loops.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Matched against the names in the file system root ignoring case, so "dcim" or "Dcim" is
     * accepted too.
     */
    private static final String USB_IMAGES_ROOT_DIR_NAME = "DCIM";

    private Context mContext;
    /**
     * Null until prepareMassStorage finds the DCIM folder. Once set it is never cleared, so the
     * device is prepared only once per instance.
     */
    private UsbFile mMassStorageImagesRoot;
    /**
     * Written by each failing step of prepareMassStorage and never reset. The listing methods
     * throw it when storage cannot be prepared.
     */
    private IOException mLastException;

    /**
     * Volatile so that a cancelAll call from another thread is seen by a copy loop already
     * running.
     */
    private volatile boolean cancelled;

    UsbAndroidImporter(final Context context) {
        mContext = context;
    }

    @NotNull
    @Deprecated
    @Override
    public List<FileInfo> listImages(@Nullable FolderReference inputDirectory, @Nullable ListFlag... flags) throws IOException {
        // If preparation fails, the stored failure from prepareMassStorage is rethrown instead of
        // an empty list being returned.
        if (!ensureStorageReady()) {
            throw mLastException;
        }
        // A null flags argument leaves getFiles at its defaults: recursive listing, hidden files
        // off.
        return getFiles(null, inputDirectory, flags);
    }

    @NotNull
    @Override
    public List<FileInfo> listImages(@Nullable FolderReference inputDirectory) throws IOException {
        if (!ensureStorageReady()) {
            throw mLastException;
        }
        // Passes a one-element array holding null rather than null, so getFiles reads the settings
        // through ListFlag.isRecursive and isShowHidden instead of using its own defaults.
        return getFiles(null, inputDirectory, new ListFlag[]{null});
    }

    @Deprecated
    @NotNull
    @Override
    public List<FolderInfo> listWorkfolders(@Nullable FolderReference inputDirectory, @Nullable ListFlag... flags) throws IOException {
        if (!ensureStorageReady()) {
            throw mLastException;
        }
        return getWorkfolders(null, inputDirectory, flags);
    }

    @NotNull
    @Override
    public List<FolderInfo> listWorkfolders() throws IOException {
        if (!ensureStorageReady()) {
            throw mLastException;
        }
        // Always lists from the default folder, base "/", so the whole DCIM tree is covered.
        return getWorkfolders(null, getDefaultFolder(), new ListFlag[]{null});
    }

    @Override
    public void importFiles(@NotNull List<FileReference> files, @NotNull String outputDirectory, @NotNull CollisionOption collisionOption, @NotNull OnFileCompletion onFileCompletion, @NotNull OnFileError onFileError, @NotNull ProgressCallback onProgress) {
        // Reset first, so a cancelAll from an earlier import does not stop this one.
        cancelled = false;
        if (!ensureStorageReady()) {
            // Storage failure is reported once with a null file reference, because no single file
            // is at fault.
            onFileError.onFileError(null, ImportErrorCategory.createErrorCode(ImportErrorCategory.Errc.MASS_STORAGE_NOT_READY));
            return;
        }
        for (FileReference file : files) {
            // Checked between files. A file already being copied stops at its own next chunk check
            // inside copyFile.
            if (cancelled) {
                return;
            }
            // Each file gets its own completion or error callback through these adapters. A
            // failure on one file does not stop the loop.
            copyFile(file, outputDirectory,
                    () -> onFileCompletion.onFileCompletion(file),
                    errorCode -> onFileError.onFileError(file, errorCode));
        }
    }

    @Override
    public void importFile(@NotNull FileReference file, @NotNull String outputDirectory, @NotNull CollisionOption collisionOption, @NotNull OnCompletion onCompletion, @NotNull OnError onError, @NotNull ProgressCallback onProgress) {
        cancelled = false;
        copyFile(file, outputDirectory, onCompletion, onError);
    }

    private void copyFile(@NotNull FileReference file, @NotNull String outputDirectory, @NotNull OnCompletion onCompletion, @NotNull OnError onError) {
        // Run again here because importFile reaches copyFile directly, without the check that
        // importFiles makes.
        if (!ensureStorageReady()) {
            onError.onError(ImportErrorCategory.createErrorCode(ImportErrorCategory.Errc.MASS_STORAGE_NOT_READY));
            return;
        }
        try {
            UsbFile fileToRead = locateFile(file.getLocation(), file.getPath());
            if (fileToRead == null) {
                // A null search result becomes the same FILE_NOT_FOUND error as an unsupported
                // location thrown by locateFile.
                throw new FileNotFoundException();
            }
            // The target keeps the source file name inside outputDirectory. FileOutputStream
            // truncates any existing file of that name.
            File myFile = new File(outputDirectory, fileToRead.getName());

            ByteBuffer bBuff = ByteBuffer.allocate(BUFFER_SIZE);
            FileOutputStream outStream = SentryFileOutputStream.Factory.create(new FileOutputStream(myFile), myFile);
            // Set only after the last chunk is written. The finally block uses it to delete a
            // partial file after a cancel or an IO failure.
            boolean copied = false;
            try {
                long len = fileToRead.getLength();
                // bBuff.clear() at the end of the body resets the limit to 4096 before this update
                // runs, so offset always grows by 4096. For a 10000-byte file the reads start at
                // 0, 4096 and 8192 (the last one 1808 bytes), then offset 12288 ends the loop.
                for (long offset = 0; offset < len; offset += bBuff.limit()) {
                    if (cancelled) {
                        // Returning here still runs the finally block, which deletes the partial
                        // file. No callback is made for a cancelled file.
                        return;
                    }
                    // Reads a full buffer except for the tail of the file. Setting the limit tells
                    // read how many bytes to fill.
                    int toRead = (int) Math.min(bBuff.capacity(), len - offset);
                    bBuff.limit(toRead);
                    fileToRead.read(offset, bBuff);
                    // Writes from the backing array up to the limit, so only the bytes read in
                    // this chunk are written.
                    outStream.write(bBuff.array(), 0, bBuff.limit());
                    bBuff.clear();
                }
                copied = true;
            } finally {
                outStream.close();
                if (!copied) {
                    myFile.delete();
                }
            }
            onCompletion.onCompletion();
        } catch (FileNotFoundException e) {
            // Errors raised after a cancel are suppressed, so a cancelled import stays silent. The
            // FILE_NOT_FOUND case also covers an output file that FileOutputStream cannot create.
            if (!cancelled) {
                onError.onError(ImportErrorCategory.createErrorCode(ImportErrorCategory.Errc.FILE_NOT_FOUND));
            }
        } catch (IOException e) {
            if (!cancelled) {
                onError.onError(ImportErrorCategory.createErrorCode(ImportErrorCategory.Errc.GENERAL_IO_ERROR));
            }
        }
    }

    @Override
    public void importFile(@NotNull FileReference file, @NotNull OnReceived<byte[]> onReceived, @NotNull OnError onError, @NotNull ProgressCallback onProgress) {
        cancelled = false;
        if (!ensureStorageReady()) {
            onError.onError(ImportErrorCategory.createErrorCode(ImportErrorCategory.Errc.MASS_STORAGE_NOT_READY));
            return;
        }
        try {
            UsbFile fileToRead = locateFile(file.getLocation(), file.getPath());
            if (fileToRead == null) {
                throw new FileNotFoundException();
            }
            ByteBuffer bBuff = ByteBuffer.allocate(BUFFER_SIZE);
            // The file length is used both as the loop bound and as the initial capacity of the
            // byte stream.
            int fileLength = (int) fileToRead.getLength();
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(fileLength);
            long len = fileLength;
            // Same chunking as copyFile. The offset grows by 4096 per pass because clear()
            // restores the full limit before the update step.
            for (long offset = 0; offset < len; offset += bBuff.limit()) {
                if (cancelled) {
                    // Returns with no callback. The bytes read so far are dropped.
                    return;
                }
                int toRead = (int) Math.min(bBuff.capacity(), len - offset);
                bBuff.limit(toRead);
                fileToRead.read(offset, bBuff);
                outStream.write(bBuff.array(), 0, bBuff.limit());
                bBuff.clear();
            }
            outStream.close();
            // Checked again because cancelAll may arrive after the last chunk but before delivery.
            if (!cancelled) {
                onReceived.onReceived(outStream.toByteArray());
            }
        } catch (FileNotFoundException e) {
            if (!cancelled) {
                onError.onError(ImportErrorCategory.createErrorCode(ImportErrorCategory.Errc.FILE_NOT_FOUND));
            }
        } catch (IOException e) {
            if (!cancelled) {
                onError.onError(ImportErrorCategory.createErrorCode(ImportErrorCategory.Errc.GENERAL_IO_ERROR));
            }
        }
    }


    @Override
    public void cancelAll() {
        // Each new import call clears the flag. After this call, importFiles returns before its
        // next file and every running import returns at its next chunk check.
        cancelled = true;
    }

    private static FolderReference getDefaultFolder() {
        // Starting from base "/" covers the whole images root.
        return new FolderReference(Location.IMAGE_BASE, "/");
    }

    private static String joinPaths(@NotNull String part1, @NotNull String part2) {
        // Trims one slash from each side so the joined path has exactly one separator. For
        // example, ("/", "a.jpg") gives "/a.jpg" and ("/100", "b.jpg") gives "/100/b.jpg".
        if (part1.endsWith("/")) {
            part1 = part1.substring(0, part1.length() - 1);
        }
        if (part2.startsWith("/")) {
            part2 = part2.substring(1);
        }
        return part1 + "/" + part2;
    }

    /**
     * Resolves the folder to start a listing from. Any lookup failure, whether an exception or a
     * null result, falls back to the DCIM root instead of failing the listing.
     */
    private UsbFile getStartingDir(@NotNull FolderReference folder) {
        UsbFile startDir = null;
        try {
            startDir = locateFile(folder.getLocation(), folder.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (startDir == null) {
            startDir = mMassStorageImagesRoot;
        }
        return startDir;
    }

    /**
     * Walks one directory. Subdirectories are visited through recursion, each with a
     * FolderReference whose path extends the parent's, so every FileInfo carries a path relative
     * to the DCIM root.
     */
    private List<FileInfo> getFiles(@Nullable UsbFile inputDirectory, @Nullable FolderReference workfolder, @Nullable ListFlag... flags) {
        // Only the top-level call passes a null inputDirectory. Recursive calls pass the child
        // UsbFile together with a non-null workfolder.
        if (inputDirectory == null) {
            if (workfolder == null) {
                // The default case will be to list the full image directory
                workfolder = getDefaultFolder();
            }
            inputDirectory = getStartingDir(workfolder);
        }
        ThermalLog.d(TAG, ">> getFiles() for dir: " + inputDirectory.getName());

        List<FileInfo> files = new ArrayList<>();
        // These defaults apply only when flags is null. Otherwise both settings come from
        // ListFlag.
        boolean recursive = true;
        boolean showHidden = false;
        if (null!=flags) {
            recursive = ListFlag.isRecursive(flags);
            showHidden = ListFlag.isShowHidden(flags);
        }
        try {
            UsbFile[] myFiles = inputDirectory.listFiles();
            for (UsbFile file : myFiles) {
                printFileInfo(file);
                String fileName = file.getName();
                // The path is built from the workfolder path, not the UsbFile, so it matches what
                // locateFile later accepts: "/" plus "a.jpg" gives "/a.jpg".
                String fileRootRelativePath = joinPaths(workfolder.getPath(), fileName);
                // A directory is never listed itself. When listing is not recursive it falls to
                // the else branch, where a name not ending in .jpg or .jpeg leaves it out.
                if (file.isDirectory() && recursive) {
                    files.addAll(getFiles(file, new FolderReference(workfolder.getLocation(), fileRootRelativePath), flags));
                } else {
                    boolean fileIsVisible = FileChecker.isJpegType(fileName);
                    // Reduces to fileIsVisible: a file is listed exactly when its lower-cased name
                    // ends in .jpg or .jpeg, whatever showHidden holds.
                    final boolean showFile = (showHidden && FileChecker.isHiddenType(fileName) && fileIsVisible) || fileIsVisible;
                    if (showFile) {
                        FileReference fr = new FileReference(workfolder.getLocation(), fileRootRelativePath);
                        LocalDateTime fileLastModified = LocalDateTime.of(file.lastModified());
                        long fileLength = file.getLength();
                        files.add(new FileInfo(
                                fileName,
                                fr,
                                fileLastModified,
                                fileLength));
                    }
                }
            }
        } catch (IOException e) {
            // IO errors while listing are ignored; the files found so far are returned.
        }
        ThermalLog.d(TAG, "<< getFiles() for dir: " + inputDirectory.getName());
        return files;
    }

    /**
     * Unlike getFiles, workfolder must be non-null because its location and path seed every
     * FolderReference built here.
     */
    private List<FolderInfo> getWorkfolders(@Nullable UsbFile inputDirectory, @NotNull FolderReference workfolder, @Nullable ListFlag... flags) {
        if (inputDirectory == null) {
            inputDirectory = getStartingDir(workfolder);
        }
        ThermalLog.d(TAG, ">> getWorkfolders() for dir: " + inputDirectory.getName());

        List<FolderInfo> files = new ArrayList<>();
        boolean recursive = true;
        boolean showHidden = false;
        if (null!=flags) {
            recursive = ListFlag.isRecursive(flags);
            showHidden = ListFlag.isShowHidden(flags);
        }
        try {
            UsbFile[] myFiles = inputDirectory.listFiles();
            for (UsbFile file : myFiles) {
                printFileInfo(file);
                boolean checkIfHidden = showHidden && FileChecker.isHiddenType(file.getName());
                boolean isDir = file.isDirectory();
                // Reduces to isDir: every directory is listed, hidden or not, and plain files are
                // skipped.
                if (checkIfHidden && isDir || isDir) {
                    String fileName = file.getName();
                    FolderReference fr = new FolderReference(workfolder.getLocation(), joinPaths(workfolder.getPath(), fileName));
                    LocalDateTime fileLastModified = LocalDateTime.of(file.lastModified());
                    files.add(new FolderInfo(
                            fileName,
                            fr,
                            fileLastModified
                            ));
                    // The folder entry is added before its children, so the result is in
                    // pre-order: each parent comes before its subfolders.
                    if (recursive) {
                        files.addAll(getWorkfolders(file, fr, flags));
                    }
                }
            }
        } catch (IOException e) {
            // IO errors while listing are ignored; the folders found so far are returned.
        }
        ThermalLog.d(TAG, "<< getWorkfolders() for dir: " + inputDirectory.getName());
        return files;
    }

    //
    // Internal file-listing ---
    //
    private UsbFile locateFile(@NotNull Location location, @NotNull String filepathIncludingFilename) throws IOException {
        // Only the image base location is supported. Any other location throws
        // FileNotFoundException, which the import methods report as FILE_NOT_FOUND.
        if (location != Location.IMAGE_BASE) {
            throw new FileNotFoundException();
        }
        String pathRootRelative = filepathIncludingFilename;
        // Paths are relative to the DCIM folder. A leading slash is dropped, so "/100/b.jpg" is
        // searched as "100/b.jpg", and "/" becomes empty and returns the DCIM folder itself.
        if (pathRootRelative.startsWith("/")) {
            pathRootRelative = pathRootRelative.substring(1);
        }
        if (pathRootRelative.isEmpty()) {
            return mMassStorageImagesRoot;
        } else {
            return mMassStorageImagesRoot.search(pathRootRelative);
        }
    }

    private static class FileChecker {
        private static final String FILE_EXTENSION_IMAGE_IR = ".jpg";
        private static final String FILE_EXTENSION_IMAGE_IR_ALT = ".jpeg";
        private static final String HIDDEN_FILE_PREFIX = ".";

        /**
         * Lower-cases the name before matching, so "IMG.JPG" and "x.Jpeg" both count. A null name
         * gives false.
         */
        private static boolean isJpegType(String fileName) {
            boolean isJpeg = false;
            if (null != fileName) {
                fileName = fileName.toLowerCase();
                isJpeg = fileName.endsWith(FILE_EXTENSION_IMAGE_IR) || fileName.endsWith(FILE_EXTENSION_IMAGE_IR_ALT);
            }
            return isJpeg;
        }

        /**
         * True for any name starting with a dot. Lower-casing does not change that first
         * character.
         */
        private static boolean isHiddenType(String fileName) {
            boolean isHidden = false;
            if (null != fileName) {
                fileName = fileName.toLowerCase();
                isHidden = fileName.startsWith(HIDDEN_FILE_PREFIX);
            }
            return isHidden;
        }
    }


    /**
     * On failure the reason is stored in mLastException and mMassStorageImagesRoot stays null. On
     * success only mMassStorageImagesRoot is set. If no DCIM folder exists at the root, that is
     * recorded in mLastException like any other failure.
     */
    private void prepareMassStorage(final Context context) {
        ThermalLog.d(TAG, ">> prepareMassStorage()");

        // Checks the Android USB layer first, then hands over to libaums. Both steps take the
        // first entry they find.
        UsbManager usbman = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        Map<String, UsbDevice> deviceList = usbman.getDeviceList();
        if (null == deviceList || deviceList.isEmpty()) {
            mLastException = new IOException("Unable to communicate with USB device. No device attached.");
            ThermalLog.e(TAG, mLastException.getMessage());
            return;
        }
        // Only the first device in the map is checked for permission. Later devices are not
        // considered.
        UsbDevice device = deviceList.values().iterator().next();
        if (null == device) {
            mLastException = new IOException("Unable to communicate with USB device");
            ThermalLog.e(TAG, mLastException.getMessage());
            return;
        }

        // Without host permission libaums cannot open the device, so the attempt stops here with a
        // descriptive failure.
        if (!usbman.hasPermission(device)) {
            mLastException = new IOException("USB permission not obtained.");
            ThermalLog.e(TAG, "Exception while preparing mass storage: " + mLastException.getMessage());
            return;
        }

        UsbMassStorageDevice[] storageDevices = UsbMassStorageDevice.getMassStorageDevices(context);
        if (null == storageDevices || storageDevices.length <= 0) {
            mLastException = new IOException("Unable to find any UsbMassStorageDevice.");
            ThermalLog.e(TAG, "Exception while preparing mass storage: " + mLastException.getMessage());
            return;
        }

        UsbMassStorageDevice massStorage = storageDevices[0];
        try {
            // Opens the device. On failure the device is closed so the next call to
            // ensureStorageReady can try again from scratch.
            massStorage.init();
        } catch (IOException e) {
            ThermalLog.e(TAG, "Exception while preparing mass storage: " + e.getMessage());
            e.printStackTrace();
            mLastException = e;
            massStorage.close();
            return;
        }

        if (massStorage.getPartitions().size() == 0) {
            mLastException = new IOException("No supported file system.");
            massStorage.close();
            ThermalLog.e(TAG, "Exception while preparing mass storage: " + mLastException.getMessage());
            return;
        }

        // Only the first partition is used. Its file system is null when libaums does not
        // recognise the format.
        Partition partition = massStorage.getPartitions().get(0);
        FileSystem currentFs = partition.getFileSystem();
        if (currentFs == null) {
            mLastException = new IOException("Unable to read the camera file system.");
            massStorage.close();
            ThermalLog.e(TAG, "Exception while preparing mass storage: " + mLastException.getMessage());
            return;
        }

        UsbFile root = currentFs.getRootDirectory();
        UsbFile[] files;
        try {
            files = root.listFiles();
        } catch (IOException e) {
            mLastException = new IOException("Unable to list files on ROOT.");
            massStorage.close();
            ThermalLog.e(TAG, "Exception while preparing mass storage: " + mLastException.getMessage());
            e.printStackTrace();
            return;
        }
        for (UsbFile file : files) {
            ThermalLog.d(TAG, "Check for root: " + file.getName());
            if (USB_IMAGES_ROOT_DIR_NAME.equalsIgnoreCase(file.getName())) {
                // On success massStorage is left open, because the cached DCIM folder reads
                // through it for every later listing and import.
                mMassStorageImagesRoot = file;
                ThermalLog.d(TAG, "Found mass storage images root: " + mMassStorageImagesRoot.getName());
                return;
            }
        }
        mLastException = new IOException("Unable to find the DCIM folder.");
        ThermalLog.e(TAG, "Exception while preparing mass storage: " + mLastException.getMessage());
        massStorage.close();
    }

    private boolean ensureStorageReady() {
        // Preparation runs only while no DCIM folder is cached. After the first success the device
        // is never queried again by this check.
        if (null== mMassStorageImagesRoot) {
            prepareMassStorage(mContext);
            // Both conditions are checked: a stored exception from any attempt, or no folder
            // found.
            if (null != mLastException || null == mMassStorageImagesRoot) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs debug details of one entry while listing. For the root directory only the ROOT line is
     * written, before the parent and time fields.
     */
    private void printFileInfo(UsbFile file) {
        ThermalLog.d(TAG, ">> printFileInfo()");
        if (null == file) {
            ThermalLog.d(TAG, "file is null");
        } else {
            if (file.isDirectory()) {
                if (file.isRoot()) {
                    ThermalLog.d(TAG, "file is ROOT");
                    return;
                }
                ThermalLog.d(TAG, "name=" + file.getName());
                ThermalLog.d(TAG, "IS directory");
            } else {
                ThermalLog.d(TAG, "name=" + file.getName());
                ThermalLog.d(TAG, "IS file");
                ThermalLog.d(TAG, "len=" + file.getLength());
            }
            ThermalLog.d(TAG, "parent=" + file.getParent());
            ThermalLog.d(TAG, "created=" + file.createdAt());
            ThermalLog.d(TAG, "accessed=" + file.lastAccessed());
            ThermalLog.d(TAG, "modif=" + file.lastModified());
        }
        ThermalLog.d(TAG, "<< printFileInfo()");
    }
}
