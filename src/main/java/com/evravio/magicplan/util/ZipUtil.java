package com.evravio.magicplan.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtil {

    /**
     * Chunk size for both the read buffer and the buffered output stream.
     */
    private static final int BUFFER = 2048;

    private ZipFile zipFile;

    /**
     * Initializes ZipUtil, wrapping ZipFile
     * @param archivePath absolute path to Zip archive
     * @throws IOException
     */
    private ZipUtil(String archivePath) throws IOException {
        zipFile = new ZipFile(archivePath);
    }

    /***
     * getEntries() at current zipFile
     * @return entries from the zip file presented
     */
    public List<ZipEntry> entries() {
        // Snapshot of all entries in archive order, so the caller can loop with for-each.
        List<ZipEntry> list = new LinkedList<>();

        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            list.add(entries.nextElement());
        }
        return list;
    }

    /***
     * Uncompress a file from zip
     * @param entry zip file entry
     * @param outputPath path for uncompressed file
     * @throws IOException
     */
    private void uncompress(ZipEntry entry, String outputPath) throws IOException {
        // Directory entries have no data. Folders are created by the caller when needed.
        if (entry.isDirectory()) {
            return;
        }

        BufferedInputStream is = new BufferedInputStream(zipFile.getInputStream(entry));

        byte data[] = new byte[BUFFER];

        FileOutputStream fos = new FileOutputStream(outputPath);

        BufferedOutputStream os = new BufferedOutputStream(fos, BUFFER);

        int offset = 0;

        // read returns how many bytes were filled, and only that many are written. -1 marks the
        // end of the entry.
        while ((offset = is.read(data, 0, BUFFER)) != -1) {
            os.write(data, 0, offset);
        }

        os.flush();
        os.close();

        fos.flush();
        fos.close();

        is.close();
    }

    /***
     * Unzip a raw resource, optionally skipping files that are up to date
     * @param context The application context allowing to get raw resources
     * @param rawId Resource id, (R.raw.zip)
     * @param extractDestination directory where uncompressed files should be placed
     * @return the absolute paths of the extracted files
     */
    public static List<String> unzipFromResources(final Context context, final int rawId, final String extractDestination,
                                        final boolean flatten, final boolean updatedOnly) {
        final ArrayList<String> extractedItems = new ArrayList<>();
        final InputStream inputStream = context.getResources().openRawResource(rawId);

        // Since ZipUtil only works with files and not InputStreams we write the
        // inputStream to a temporary file
        final File zipFile = Storage.getNewCacheFile();
        Utils.inputStreamToFile(inputStream, zipFile);

        try {
            final ZipUtil zipInstance = new ZipUtil(zipFile.getAbsolutePath());
            // Loop through all the entries of the zip file
            for (ZipEntry entry : zipInstance.entries()) {
                if (flatten) {
                    if (!entry.isDirectory()) {
                        // We just want the filenames and not the relative path
                        final String[] fNameComponents = entry.getName().split("/");
                        // Any folder path is dropped. Entries with the same file name in different
                        // folders overwrite each other, and the last one in the archive wins.
                        final String simpleFileName = fNameComponents.length == 1 ? entry.getName() : fNameComponents[fNameComponents.length - 1];

                        final File file = new File(extractDestination + File.separator + simpleFileName);

                        // Only unzip resources that changed
                        if (!updatedOnly || entry.getTime() > file.lastModified()) {
                            zipInstance.uncompress(entry, file.getAbsolutePath());
                            extractedItems.add(file.getAbsolutePath());
                        }
                    }
                } else {
                    // Files are installed in <extractDestination>/..., without the zip root folder
                    // e.g. help/basic/foo.txt => <extractDestination>/basic/foo.txt
                    final String path = extractDestination + File.separator + entry.getName().substring(entry.getName().indexOf('/') + 1);

                    if (entry.isDirectory()) {
                        // Make sure the folder exists
                        final File dir = new File(path);
                        dir.mkdirs();
                    } else {
                        zipInstance.uncompress(entry, path);
                        extractedItems.add(path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Delete the temporary cache file
        zipFile.delete();

        return extractedItems;
    }
}
