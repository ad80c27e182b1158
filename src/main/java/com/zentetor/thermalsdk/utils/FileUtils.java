package com.zentetor.thermalsdk.utils;

import com.zentetor.thermalsdk.log.ThermalLog;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers for building file names and writing files. None of the name builders creates the
 * file whose name it returns.
 */
public final class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Safely prepares a file name for copying a file.
     *
     * <p>
     * Example: The given path is '/mnt/plans/Plan.mp' and the extension is 'bak'.
     * The path will be checked for existing files and a new file name with the given extension will
     * be returned.
     *
     * Result could be '/mnt/plans/Plan_42.bak'.
     *
     *
     * @param path      The path to an existing file.
     * @param ext       The extension which should be used for the result.
     * @return A new safe to use file name.
     */
    public static String prepareFileNameCopy(@NotNull String path, @NotNull String ext) {
        final File container = (new File(path)).getParentFile();
        String filename = absolutePathToName(path);
        filename = plainName(filename);
        boolean found = false;
        // Numbering starts at 1 and grows until a name is absent. With 'Plan_1.bak' and
        // 'Plan_2.bak' present, '/mnt/plans/Plan.mp' with 'bak' gives 'Plan_3.bak'.
        int index = 1;
        do {
            final String name = filename + "_" + (index++) + "." + ext;

            found = containsFile(container, name);
            if (!found) {
                // filename is replaced only once a free name is found, so each attempt builds on
                // the plain base name instead of stacking suffixes.
                filename = name;
            }
        } while (found);

        // The copy name always points into the same directory as the given path.
        return container.getAbsolutePath() + File.separator + filename;
    }

    /**
     * Safely prepares a file name for copying a file.
     *
     * <p>
     * Example: The given path is '/mnt/plans/Plan.mp'.
     * The path will be checked for existing files and a new file name with the current extension will
     * be returned.
     *
     * Result could be '/mnt/plans/Plan_42.mp'.
     *
     *
     * @param path      The path to an existing file.
     * @return A new safe to use file name.
     */
    public static String prepareFileNameCopy(@NotNull String path) {
        // Keeps the extension of the given file; a name without a dot, or with only a leading dot,
        // gets an empty extension.
        return prepareFileNameCopy(path, plainExt(path));
    }

    /**
     * Safely prepares a unique file name for saving to a directory.
     *
     * <p>
     * Example: The directory '/mnt/plans' already contains the file 'Plan.mp'
     * and the given extension is 'pdf' whereas the given prefix is not null/empty.
     *
     * Result could be '/mnt/plans/<Prefix>2011_11_30_12-30-45.pdf'.
     *
     *
     * @param parentDirectoryPath   The path to an existing directory or an available directory path.
     * @param prefix                A prefix for the unique part of the returned name.
     * @param extension             The file extension which should be used for the returned file name.
     *
     * @return A new safe to use file name.
     * @throws IllegalArgumentException in case of a wrong usage.
     */
    public static String prepareUniqueFileName(@NotNull String parentDirectoryPath, @NotNull String prefix,
                                               @NotNull String extension) {
        if (parentDirectoryPath == null) {
            throw new IllegalArgumentException("Parent directory path cannot be null!");
        }

        // check directory path
        final File parentDir = new File(parentDirectoryPath);
        if (parentDir.exists() && !parentDir.isDirectory()) {
            throw new IllegalArgumentException("Given path does not point to a directory: " +
                    parentDirectoryPath);
        }

        // check prefix
        if (prefix == null) {
            throw new IllegalArgumentException("File prefix cannot be null! It may be empty instead.");
        }

        // check and correct extension
        if (extension == null || extension.isEmpty()) {
            throw new IllegalArgumentException("File extension cannot be null or empty.");
        }

        // Turns 'pdf' into '.pdf' so the name filter and the final concatenation both see the dot;
        // '.pdf' is kept as is.
        if (!extension.startsWith(".")) {
            extension = "." + extension;
        }

        // create requested directory if necessary
        if (!parentDir.exists()) {
            // A missing directory is created so the listing below has a directory to read.
            parentDir.mkdirs();
        }

        // look for unique name
        final String finalExtension = extension;
        // The timestamp alone usually makes the name unique: prefix 'Scan_' becomes 'Scan_'
        // followed by the year_month_day_hours-minutes-seconds string.
        String uniquePart = prefix + getDateString();

        // Only names ending in the normalised extension are compared, so files of other types
        // never force a suffix. The returned part excludes the extension.
        uniquePart = findUniqueName(parentDir.list((dir, name) -> (name.endsWith(finalExtension))),
                uniquePart, extension);

        // Joins onto the path exactly as given, so a relative input path gives a relative result.
        return parentDirectoryPath + File.separator + uniquePart + extension;
    }

    /**
     * Generates a date string in the format:year_month_date_hours-minutes-seconds
     *
     * Note: the month, date, hours, minutes, seconds are 0 padded.
     *
     * @return Date string with current date.
     */
    private static String getDateString() {
        // The year is left unpadded; every other field goes through timePadding, so each has at
        // least two digits.
        final Calendar now = Calendar.getInstance();
        final String year = now.get(Calendar.YEAR) + "";
        final String month = timePadding(now.get(Calendar.MONTH));
        final String date = timePadding(now.get(Calendar.DATE));
        final String hours = timePadding(now.get(Calendar.HOUR_OF_DAY));
        final String minutes = timePadding(now.get(Calendar.MINUTE));
        final String seconds = timePadding(now.get(Calendar.SECOND));
        return year + "_" + month + "_" + date + "_" + hours + "-" + minutes + "-" + seconds;
    }

    /**
     * Helper function to add zero padding to date and time string characters
     *
     * @param value The date time string character as int.
     * @return If value is more than 9 returns source string else prefixes it with zero padding.
     */
    private static String timePadding(int value) {
        // Only values below 10 are padded: 7 becomes '07', 12 stays '12'.
        return (value > 9) ? String.valueOf(value) : "0" + value;
    }

    /**
     * Simple function to save data to the file system as a string
     *
     * @param path The path to save into.
     * @param data The data to save.
     * @return boolean, whether saving operation was successful.
     */
    public static boolean saveToFile(String path, String data) {
        boolean success = true;

        try {
            final File fileToSave = new File(path);
            // An existing file is fine here, because FileOutputStream truncates it on open and old
            // content never remains.
            fileToSave.createNewFile();
            // The stream is wrapped for Sentry file I/O instrumentation; the bytes written are
            // unchanged. Without a charset, the writer uses the platform default encoding.
            final OutputStreamWriter outputStreamWriter =
                    new OutputStreamWriter(
                            SentryFileOutputStream.Factory.create(new FileOutputStream(fileToSave), fileToSave));
            try {
                outputStreamWriter.write(data);
                outputStreamWriter.flush();
            } finally {
                outputStreamWriter.close();
            }
        } catch (IOException e) {
            // Any I/O failure is logged and reported as false instead of being thrown.
            ThermalLog.e(TAG, "IOException: saveToFile() failed: " + e.toString());
            success = false;
        }

        return success;
    }

    /**
     * Simple function to save data to the file system as a byte array
     *
     * @param path The path to save into.
     * @param data The data to save.
     * @return boolean, whether saving operation was successful.
     */
    public static boolean saveToFile(String path, byte[] data) {
        boolean success = true;

        try {
            final File fileToSave = new File(path);
            fileToSave.createNewFile();
            final FileOutputStream outputStream =
                    SentryFileOutputStream.Factory.create(new FileOutputStream(fileToSave), fileToSave);
            // The array is written as is; an empty array leaves an empty file.
            try {
                outputStream.write(data);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } catch (IOException e) {
            ThermalLog.e(TAG, "IOException: saveToFile() failed: " + e.toString());
            success = false;
        }

        return success;
    }

    /**
     * Appends '-1', then '-2', '-3' and so on to requestedName until it matches none of
     * existingNames, each stripped of fileExtension. A null or empty list returns the name
     * unchanged.
     */
    private static String findUniqueName(String[] existingNames, String requestedName, String fileExtension) {
        if (existingNames != null && existingNames.length != 0) {
            int appendix = 1;

            int i;
            String existingName;
            for(i = 0; i < existingNames.length; ++i) {
                existingName = existingNames[i];

                // Every entry must end with fileExtension, which the caller's filter guarantees;
                // otherwise the cut would drop the wrong characters.
                String namePart = existingName.substring(0, existingName.length() - fileExtension.length());
                if (namePart.equals(requestedName)) {
                    // The first clash appends '-1'. Later clashes overwrite the trailing number
                    // instead of appending again.
                    if (appendix == 1) {
                        requestedName = requestedName + "-" + appendix;
                    } else {
                        int replaceLength = 1;
                        // The number being replaced is appendix - 1, so from appendix 11 on it has
                        // two digits. 'Scan-9' becomes 'Scan-10' with one char replaced, then
                        // 'Scan-10' becomes 'Scan-11' with two replaced.
                        if (appendix > 10) {
                            replaceLength = 2;
                        }

                        requestedName = requestedName.substring(0, requestedName.length() - replaceLength) + appendix;
                    }

                    ++appendix;
                    // the new name has to be checked against all existing names again
                    i = -1;
                }
            }
        }

        return requestedName;
    }

    @NotNull
    public static String urlToName(@NotNull String url) {
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }

        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Extracts the fileName from the give remote path.
     * <p>
     *     In many cases, the remote path is an actual URL.
     *     In case the File divider is either a '/' or a '\'.
     * </p>
     *
     * @param remotePath    The remote path which should be converted to a fileName representation.
     * @return The content after the last divider. (Name part of the remote file path.)
     */
    @NotNull
    public static String remotePathToName(@NotNull String remotePath) {
        if (remotePath.endsWith("/") || remotePath.endsWith("\\")) {
            remotePath = remotePath.substring(0, remotePath.length() - 1);
        }

        // Whichever divider comes last wins, so a mixed path such as 'C:\dir/sub\file.txt' gives
        // 'file.txt'.
        return remotePath.substring(Math.max(remotePath.lastIndexOf("/"),
                remotePath.lastIndexOf("\\")) + 1);
    }

    /**
     * Extracts the fileName from the give absolute path.
     *
     * @param absolutePath  The absolute path which should be converted to a fileName representation.
     * @return The content after the last divider. (Name part of the absolute path.)
     */
    @NotNull
    public static String absolutePathToName(@NotNull String absolutePath) {
        return (new File(absolutePath)).getName();
    }

    /**
     * Adds a suffix to a given file name.
     *
     * <p>
     * Example: The filename is 'Plan.mp' and the suffix is '.bak'.
     *
     * Result will be 'Plan.bak.mp'.
     *
     *
     * @param filename      The filename to which the suffix should be added.
     * @param suffix            The suffix which should be added to the file name.
     * @return Name plus the given suffix.
     */
    @NotNull
    public static String addNameSuffix(@NotNull final String filename, @NotNull final String suffix) {
        StringBuilder sb = new StringBuilder(plainName(filename));
        sb.append(suffix).append(".").append(plainExt(filename));
        return sb.toString();
    }

    private static String plainName(String filename) {
        final int index = filename.lastIndexOf(".");
        // A dot at index 0 does not count as an extension separator, so '.hidden' stays whole;
        // 'a.b.c' gives 'a.b'.
        filename = index > 0 ? filename.substring(0, index) : filename;
        return filename;
    }

    private static String plainExt(String filename) {
        final int index = filename.lastIndexOf(".");
        // Mirrors plainName: 'a.b.c' gives 'c', and a name with no dot or only a leading dot gives
        // ''.
        filename = index > 0 ? filename.substring(index + 1) : "";
        return filename;
    }

    /**
     * Exact, case-sensitive match against the direct children of container only.
     */
    private static boolean containsFile(final File container, final String name) {
        final File[] files = container.listFiles();
        for (File file : files) {
            if (file.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

}
