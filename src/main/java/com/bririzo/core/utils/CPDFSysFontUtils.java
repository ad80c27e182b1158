package com.bririzo.core.utils;

import android.text.TextUtils;
import android.util.Log;

import com.bririzo.core.document.CPDFSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists font files as two parallel lists, names and paths, built once on first use. Entry i in one
 * list matches entry i in the other.
 */
public class CPDFSysFontUtils {
    private static final String TAG = "CPDFSysFontUtils";
    private static final String OTF_EXTENSION = ".otf";
    private static final String TTF_EXTENSION = ".ttf";
    // default system font path
    private static final String DEFAULT_SYSTEM_FONT_PATH = "/system/fonts/";
    private static final String FALLBACK_FONT = "DroidSansFallback";

    /**
     * Both lists are null together or built together, with the same length and order. Int indices
     * passed to the getters refer to this order.
     */
    private static List<String> sysFontNameList = null;
    private static List<String> sysFontPathList = null;
    private static String importFontPath = DEFAULT_SYSTEM_FONT_PATH;

    /**
     * Stays true until setImportFontPath receives a non-empty path. After that, listing and lookup
     * use importFontPath in place of the SDK import directory.
     */
    private static boolean isSystemFontPath = true;

    public static int GetSysFontCount() {
        GetSysFontName();
        return sysFontPathList == null ? 0 : sysFontPathList.size();
    }

    public static byte[] GetSysFontData(int index) {
        GetSysFontName();

        if (sysFontPathList == null || index < 0 || index >= sysFontPathList.size()) {

            return null;
        }
        String filePath = sysFontPathList.get(index);
        return readFileToByteArray(filePath);
    }

    /**
     * A missing file gives 0. A file of 2 GiB or more does not fit the int result.
     */
    public static int GetSysFontDataSize(int index) {
        GetSysFontName();

        if (sysFontPathList == null || index < 0 || index >= sysFontPathList.size()) {

            return 0;
        }
        File file = new File(sysFontPathList.get(index));
        if (file.exists()) {
            return (int) file.length();
        }
        return 0;
    }

    public static byte[] getDefaultFontData(int reserved) {
        String defaultFontPath = CPDFSdk.getDefaultFontPath();
        if (!TextUtils.isEmpty(defaultFontPath)) {
            return readFileToByteArray(defaultFontPath);
        } else {
            return null;
        }
    }

    public static int getDefaultFontDataSize(int reserved) {
        String defaultFontPath = CPDFSdk.getDefaultFontPath();
        if (TextUtils.isEmpty(defaultFontPath)) {
            return 0;
        }
        File file = new File(defaultFontPath);
        if (file.exists()) {
            return (int) file.length();
        }
        return 0;
    }

    /**
     * Order is imported or custom fonts first, then the fallback entry, then the system directory.
     * Once built, the lists ignore later changes to the CPDFSdk settings until setImportFontPath
     * clears them.
     */
    public static List<String> GetSysFontName() {
        if (sysFontNameList == null) {
            sysFontNameList = new ArrayList<>();
            sysFontPathList = new ArrayList<>();

            if (isSystemFontPath) {
                // First, load custom fonts (import path), then system fonts
                loadImportedFonts();
                // Load system fonts if enabled
                if (CPDFSdk.isAddSystemFont()) {
                    loadSystemFonts();
                }
            } else {
                loadCustomFonts();
                // Load system fonts if enabled
                if (CPDFSdk.isAddSystemFont()) {
                    loadSystemFonts();
                }
            }
        }
        return sysFontNameList;
    }

    /**
     * Loads fonts from import font directory.
     */
    private static void loadImportedFonts() {
        String importDir = CPDFSdk.getImportFontDir();
        if (!TextUtils.isEmpty(importDir)) {
            loadFontsFromDirectory(importDir);
        }
    }

    /**
     * Adds the fallback font and loads the fonts from the default system font directory.
     */
    private static void loadSystemFonts() {
        // The fallback path lies under the custom font path and is not checked for existence, so
        // its size can be 0 and its data null.
        sysFontNameList.add(FALLBACK_FONT);
        sysFontPathList.add(CPDFSdk.getCustomFontPath() + "/DroidSansFallback" + TTF_EXTENSION);
        loadFontsFromDirectory(DEFAULT_SYSTEM_FONT_PATH);
    }

    /**
     * Loads all font files from import font directory.
     */
    private static void loadCustomFonts() {
        loadFontsFromDirectory(importFontPath);
    }

    /**
     * Loads all files with a name extension from the specified directory.
     */
    private static void loadFontsFromDirectory(String directoryPath) {
        if (TextUtils.isEmpty(directoryPath)) {
            return;
        }
        File directory = new File(directoryPath);
        if (!directory.exists() || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String filePath = file.getAbsolutePath();
            String fontName = extractFontName(filePath);
            if (fontName != null) {
                sysFontNameList.add(fontName);
                sysFontPathList.add(filePath);
            }
        }
    }

    /**
     * Extracts font name from file path by removing path and extension.
     */
    private static String extractFontName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        int lastSlashIndex = filePath.lastIndexOf('/');
        int lastDotIndex = filePath.lastIndexOf('.');
        if (lastSlashIndex < 0 || lastDotIndex <= lastSlashIndex) {
            return null;
        }
        return filePath.substring(lastSlashIndex + 1, lastDotIndex);
    }

    /**
     * Clears cached font lists to force reload.
     */
    private static void clearCache() {
        sysFontNameList = null;
        sysFontPathList = null;
    }

    /**
     * A null or empty path is ignored. Once a path is set, this class offers no way back to the
     * SDK import directory.
     */
    public static void setImportFontPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            importFontPath = path;
            isSystemFontPath = false;
            // Clear cache to force reload
            clearCache();
        }
    }

    /**
     * Scans the directories rather than the cached lists, so files added later can be found. The
     * fallback entry cannot be found by name.
     */
    public static byte[] GetSysFontData(String fontName) {
        GetSysFontName();

        if (TextUtils.isEmpty(fontName)) {
            return null;
        }

        // Find the font file by name
        File fontFile = findFontFileByName(fontName);
        if (fontFile != null) {
            return readFileToByteArray(fontFile.getAbsolutePath());
        }
        return null;
    }

    public static List<String> getSysFontPathList() {
        GetSysFontName();
        return sysFontPathList;
    }

    /**
     * Finds a font file by its name.
     * Without a custom import path, searches the import font directory, then the system
     * font directory; otherwise searches the custom import path, then the system font
     * directory (if enabled).
     */
    private static File findFontFileByName(String fontName) {
        if (isSystemFontPath) {
            return findFontInImportedDirs(fontName);
        } else {
            File fontFile = findFontInDirectory(importFontPath, fontName);
            if (fontFile == null && CPDFSdk.isAddSystemFont()) {
                fontFile = findFontInSystemPath(fontName);
            }
            return fontFile;
        }
    }

    /**
     * Searches for a font file in the specified directory by exact name match.
     */
    private static File findFontInDirectory(String directoryPath, String fontName) {
        if (TextUtils.isEmpty(directoryPath)) {
            return null;
        }
        File directory = new File(directoryPath);
        if (!directory.exists() || !directory.isDirectory()) {
            return null;
        }
        File[] files = directory.listFiles();
        String fileName;
        String currentFontName;
        if (files == null) {
            return null;
        }

        for (File file : files) {
            fileName = file.getAbsolutePath();
            currentFontName = extractFontName(fileName);
            // The first match in listFiles order wins, and that order is not specified.
            if (fontName.equals(currentFontName)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Searches for a font file in import font directories by exact name match.
     * Follows the loading order: import font dir first, then system font dir (if enabled).
     */
    private static File findFontInImportedDirs(String fontName) {
        File fontFile = null;

        // First, search in import font directory
        String importDir = CPDFSdk.getImportFontDir();
        fontFile = findFontInDirectory(importDir, fontName);
        if (fontFile != null) {
            return fontFile;
        }

        // If not found in import directory, search in system font directory (if enabled)
        if (CPDFSdk.isAddSystemFont()) {
            File fontInSystem = findFontInSystemPath(fontName);
            if (fontInSystem != null) {
                return fontInSystem;
            }
        }

        return null;
    }

    /**
     * Tries .ttf before .otf and no other extension, unlike the listing.
     */
    private static File findFontInSystemPath(String fontName) {
        String fontTtf = DEFAULT_SYSTEM_FONT_PATH + fontName + TTF_EXTENSION;
        String fontOtf = DEFAULT_SYSTEM_FONT_PATH + fontName + OTF_EXTENSION;

        File ttfFile = new File(fontTtf);
        if (ttfFile.exists()) {
            return ttfFile;
        }

        File otfFile = new File(fontOtf);
        if (otfFile.exists()) {
            return otfFile;
        }
        return null;
    }

    private static final int BUFFER_SIZE = 16384; // 16KB

    /**
     * Reads a file into a byte array.
     * 
     * @param filePath The path to the file.
     * @return The file content as a byte array, or null if an error occurs.
     */
    private static byte[] readFileToByteArray(String filePath) {
        try (FileInputStream fis = new FileInputStream(filePath);
                ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "OutOfMemory reading file: " + filePath, e);
            return null;
        } catch (IOException e) {
            Log.e(TAG, "Error reading file: " + filePath, e);
            return null;
        }
    }

}
