package com.zentetor.thermalsdk.androidsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Util class for handling files in Android SDK.
 *
 *
 * <h4>Example</h4>
 *
 * <p>Copies files between two directories and create a thumbnail from the image in the first index.</p>
 *
 * <pre><code>
 * String copySourcePath =
 *          Environment.getExternalStorageDirectory() + File.separator + "copyDemo" + File.separator + "source";
 * String copyDestinationPath =
 *          Environment.getExternalStorageDirectory() + File.separator + "copyDemo" + File.separator + "destination";
 *
 * int nrOfCopiedPhotos = AndroidFilesUtil.copyFiles(copySourcePath, copyDestinationPath, false);
 * //   copySourcePath = "my/path/to/the/source/folder"
 * //   copyDestinationPath = "my/path/to/the/destination/folder"
 *
 * Toast.makeText(this, nrOfCopiedPhotos + " photos copied",
 *       Toast.LENGTH_SHORT).show();
 *
 * String[] filesToBeHandled = AndroidFilesUtil.listFilesUnderDir(copyDestinationPath, AndroidFilesUtil.ListSortFlag.SORT_BY_LAST_MODIFIED);
 * String fileWithPath = copyDestinationPath + File.separator + filesToBeHandled[0];
 * Bitmap image = AndroidFilesUtil.getThumbnail(getContentResolver(), fileWithPath);
 *
 * if (image != null){
 *     imageView.setImageBitmap(image);
 *     imageView.setVisibility(View.VISIBLE);
 * }
 * </code></pre>
 */
public class AndroidFilesUtil {
    /**
     * Matched with a case-sensitive endsWith, so "photo.JPG" is neither listed nor copied.
     */
    private static final String THERMAL_IMAGE_EXTENSION = ".jpg";

    /**
     * Returns the file names of type '.jpg'.
     *
     * @param filePath path to file to be listed
     * @return String array of file names in directory
     */
    public static String[] listFilesUnderDir(@NotNull String filePath) {
        return listFilesUnderDir(filePath, null);
    }

    /**
     * Returns the file names of type '.jpg', with optional sorting
     *
     * @param filePath path to files to be listed
     * @param sortFlag sorting could be either by name or timestamp
     * @return String array of file names in directory (sorted)
     */
    public static String[] listFilesUnderDir(@NotNull String filePath, @Nullable ListSortFlag sortFlag){
        File dir = new File(filePath);
        if (dir.exists() && dir.isDirectory()){
            // The filter looks only at the name, so any entry ending in ".jpg" is returned, a
            // subdirectory included.
            String[] files = dir.list((dir1, name) -> name.endsWith(THERMAL_IMAGE_EXTENSION));

            // A null flag leaves the order as File.list gives it, which is unspecified.
            boolean shouldSortByName =
                    sortFlag != null && sortFlag == ListSortFlag.SORT_BY_NAME;
            if (shouldSortByName){
                Arrays.sort(files);
            } else {
                boolean shouldSortByTimestamp =
                        sortFlag != null && sortFlag == ListSortFlag.SORT_BY_LAST_MODIFIED;
                if (shouldSortByTimestamp){
                    // Oldest first. Arrays.sort on objects is stable, so files with equal
                    // timestamps keep their listed order.
                    Arrays.sort(files, (s1, s2) -> {
                        File f1 = new File(dir, s1);
                        File f2 = new File(dir, s2);
                        return Long.compare(f1.lastModified(), f2.lastModified());
                    });
                }
            }
            return files;
        }
        // Returns null rather than an empty array when the path is missing or is not a directory,
        // so callers must check.
        return null;
    }

    /**
     * Copies all '.jpg' files to the specified directory (created if it doesn't exist), and returns the number of files copied
     *
     * @param sourcePath the folder of the files to be copied
     * @param destinationPath the folder to copy files to
     * @param includeSubfolderFiles currently not used
     * @return number of files copied, or -1 if the source folder doesn't exist
     */
    public static int copyFiles(String sourcePath, String destinationPath, boolean includeSubfolderFiles) {
        File src  = new File(sourcePath);
        File dest = new File(destinationPath);

        if (src.exists() && src.isDirectory()) {
            // The mkdirs result is not checked; if the folder can't be made, every copy fails and
            // counts as not copied.
            dest.mkdirs();
            int nrOfCopiedFiles = 0;
            // Only the top level of sourcePath is listed.
            String[] files = listFilesUnderDir(sourcePath);
            if (files != null ){
                for (String file : files) {
                    if (copyFile(sourcePath, file, destinationPath))
                        nrOfCopiedFiles++;
                }
            }
            // An existing folder with no ".jpg" files gives 0; -1 is kept for a missing or
            // non-directory source.
            return nrOfCopiedFiles;
        }
        return -1;
    }

    /**
     * FileOutputStream truncates a destination file with the same name, so existing copies are
     * overwritten. Any exception is printed and turned into false.
     */
    private static boolean copyFile(String sourcePath, String fileName, String destinationPath) {
        try (InputStream src = SentryFileInputStream.Factory.create(new FileInputStream(sourcePath + File.separator + fileName), sourcePath + File.separator + fileName);
             OutputStream dest = SentryFileOutputStream.Factory.create(new FileOutputStream(destinationPath + File.separator + fileName), destinationPath + File.separator + fileName)) {

            // Copies in 1024-byte chunks; a 5000-byte file takes four full reads and one of 904
            // bytes.
            byte[] buff = new byte[1024];
            int len;
            while ((len = src.read(buff)) != -1) {
                dest.write(buff, 0, len);
            }

            src.close();
            dest.flush();
            dest.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates a thumbnail bitmap from a photo by looking up the id in the MediaStore table. The file
     * must have been scanned into the MediaStore table before this method can be used
     *
     * @see MediaScannerConnection
     * @param cr the ContentResolver to lookup the file in the resource table
     * @param photoFilePath the full file path with extension
     * @return null if the file is not found and can't create a thumbnail, else the thumbnail bitmap
     */
    public static Bitmap getThumbnail(ContentResolver cr, String photoFilePath){
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        // Look up the image's id in the MediaStore by its file path.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data=?", new String[]{photoFilePath}, null);
        // moveToFirst is false when no row matches; if several rows match, only the first id is
        // used.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // Closed before the thumbnail call so the cursor is not held while the bitmap is
            // produced.
            cursor.close();
            // MICRO_KIND asks for the smallest thumbnail kind. The result may still be null.
            return MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
        }

        // Make sure to close the cursor
        if (cursor != null) {
            cursor.close();

        }
        return null;
    }

    /**
     * Convenience overload that scans a single path.
     */
    public static void scanMedia(Context ctx, String filePath){
        Set<String> filesToScan = new HashSet<>(1); // size 1 since we will scan one file
        filesToScan.add(filePath);

        scanMedia(ctx, filesToScan);
    }

    /**
     * Scans media files into MediaStore on Android. This will enable creating a thumbnail of the
     * image. Note that you have to have permission to read & write to external storage
     * to be able to scan files
     *
     * @param ctx the context of the application
     * @param filePaths all file paths to scan, including extension
     */
    public static void scanMedia(Context ctx, Set<String> filePaths) {
        // The scan runs asynchronously and the completion callback ignores its result, so
        // getThumbnail called right after may not yet find the file.
        MediaScannerConnection.scanFile(
                ctx,
                filePaths.toArray(new String[0]),
                null,
                (path, uri) -> {

        });
    }

    /**
     * Ordering options for listFilesUnderDir: oldest-modified first, or by name.
     */
    public enum ListSortFlag {
        SORT_BY_LAST_MODIFIED, SORT_BY_NAME
    }
}
