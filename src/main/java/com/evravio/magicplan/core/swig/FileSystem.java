/*
 * Gives static Java access to a native file-system service. Directory locations, listing,
 * creating, copying and removing files and directories, path-string helpers, and MD5 and MIME
 * lookups all pass straight through to swigJNI. Directory locations are supplied through init,
 * with or without a workgroup directory, and isInitialized reports the native state. An instance
 * is obtained only from get, which wraps the native object without ownership. Listing calls write
 * their results into a StringList supplied by the caller instead of returning them.
 */
package com.evravio.magicplan.core.swig;

public class FileSystem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FileSystem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileSystem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The native object is freed only when swigCMemOwn is true. The wrapper from get is built with
   * false, so for it this only zeroes swigCPtr.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FileSystem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String getPublicDocumentsDir() {
    return swigJNI.FileSystem_getPublicDocumentsDir();
  }

  public static String getPrivateDocumentsDir() {
    return swigJNI.FileSystem_getPrivateDocumentsDir();
  }

  public static String getAppStorageRootDir() {
    return swigJNI.FileSystem_getAppStorageRootDir();
  }

  public static String getTempDir() {
    return swigJNI.FileSystem_getTempDir();
  }

  public static String getSymbolDir() {
    return swigJNI.FileSystem_getSymbolDir();
  }

  public static String getWorkgroupDir() {
    return swigJNI.FileSystem_getWorkgroupDir();
  }

  public static VectorOfStrings getSymbolSourceDirs() {
    // Returned as non-owning, so deleting the VectorOfStrings wrapper leaves the native list in
    // place.
    return new VectorOfStrings(swigJNI.FileSystem_getSymbolSourceDirs(), false);
  }

  /**
   * The date comes back as a double, the same type that touch accepts for its date argument.
   */
  public static double getLastModificationDate(String filePath) {
    return swigJNI.FileSystem_getLastModificationDate(filePath);
  }

  public static double getFileSize(String filePath) {
    return swigJNI.FileSystem_getFileSize(filePath);
  }

  /**
   * files is an output parameter: its native address is passed so the native call fills it, and a
   * null list is passed as address zero. pathToNames is forwarded as given.
   */
  public static void listFiles(String dir, StringList files, boolean pathToNames) {
    swigJNI.FileSystem_listFiles__SWIG_0(dir, StringList.getCPtr(files), files, pathToNames);
  }

  /**
   * Omits pathToNames and leaves its value to the native overload. The copyDirectory and
   * copyFileToTemp overloads below follow the same pattern for moveNotCopy and ext.
   */
  public static void listFiles(String dir, StringList files) {
    swigJNI.FileSystem_listFiles__SWIG_1(dir, StringList.getCPtr(files), files);
  }

  public static void listDirectoriesNames(String dir, StringList dirs) {
    swigJNI.FileSystem_listDirectoriesNames(dir, StringList.getCPtr(dirs), dirs);
  }

  public static boolean isDirectory(String filePath) {
    return swigJNI.FileSystem_isDirectory(filePath);
  }

  public static void listDirectories(String dir, StringList files) {
    swigJNI.FileSystem_listDirectories(dir, StringList.getCPtr(files), files);
  }

  public static boolean makeDirectory(String dir) {
    return swigJNI.FileSystem_makeDirectory(dir);
  }

  public static boolean fileExists(String filePath) {
    return swigJNI.FileSystem_fileExists(filePath);
  }

  /**
   * Each of these mutating calls reports its outcome only through the returned boolean; no
   * exception is raised here.
   */
  public static boolean removeFile(String filePath) {
    return swigJNI.FileSystem_removeFile(filePath);
  }

  public static boolean removeDirectory(String dirPath) {
    return swigJNI.FileSystem_removeDirectory(dirPath);
  }

  public static boolean copyFile(String fromPath, String toPath) {
    return swigJNI.FileSystem_copyFile(fromPath, toPath);
  }

  public static boolean touch(String filePath, double date) {
    return swigJNI.FileSystem_touch(filePath, date);
  }

  public static boolean createDirectory(String dirPath) {
    return swigJNI.FileSystem_createDirectory(dirPath);
  }

  public static void copyDirectory(String path, String newPath, boolean moveNotCopy) {
    swigJNI.FileSystem_copyDirectory__SWIG_0(path, newPath, moveNotCopy);
  }

  public static void copyDirectory(String path, String newPath) {
    swigJNI.FileSystem_copyDirectory__SWIG_1(path, newPath);
  }

  public static boolean moveDirectory(String path, String newPath) {
    return swigJNI.FileSystem_moveDirectory(path, newPath);
  }

  public static FileSystem get() {
    long cPtr = swigJNI.FileSystem_get();
    // A zero address means there is no native instance, and null is returned. Otherwise the
    // wrapper is built as non-owning, so deleting it never frees the shared native object.
    return (cPtr == 0) ? null : new FileSystem(cPtr, false);
  }

  /**
   * Six-path form. The overload below takes the same first five paths and leaves out workgroupDir.
   */
  public static void init(String publicDocumentsDir, String privateDocumentsDir, String appStorageRootDir, String tempDir, String symbolDir, String workgroupDir) {
    swigJNI.FileSystem_init__SWIG_0(publicDocumentsDir, privateDocumentsDir, appStorageRootDir, tempDir, symbolDir, workgroupDir);
  }

  public static void init(String publicDocumentsDir, String privateDocumentsDir, String appStorageRootDir, String tempDir, String symbolDir) {
    swigJNI.FileSystem_init__SWIG_1(publicDocumentsDir, privateDocumentsDir, appStorageRootDir, tempDir, symbolDir);
  }

  public static void setSymbolSrcDir(String symbolsDir) {
    swigJNI.FileSystem_setSymbolSrcDir(symbolsDir);
  }

  public static void clearSymbolSrcDirsLocations() {
    swigJNI.FileSystem_clearSymbolSrcDirsLocations();
  }

  public static String pathByAppendingPathElement(String path, String element) {
    return swigJNI.FileSystem_pathByAppendingPathElement(path, element);
  }

  public static String removePathExtension(String path) {
    return swigJNI.FileSystem_removePathExtension(path);
  }

  public static String getPathExtension(String path) {
    return swigJNI.FileSystem_getPathExtension(path);
  }

  public static String replacePathExtension(String path, String ext) {
    return swigJNI.FileSystem_replacePathExtension(path, ext);
  }

  public static String getFileMD5(String filePath) {
    return swigJNI.FileSystem_getFileMD5(filePath);
  }

  public static void removeFileMD5(String filePath) {
    swigJNI.FileSystem_removeFileMD5(filePath);
  }

  public static String makeValidFilename(String name) {
    return swigJNI.FileSystem_makeValidFilename(name);
  }

  public static String getMimeType(String fileExtension) {
    return swigJNI.FileSystem_getMimeType(fileExtension);
  }

  /**
   * Returns a string from the native side; ext is forwarded to it, and the overload below omits
   * ext.
   */
  public static String copyFileToTemp(String filePath, String ext) {
    return swigJNI.FileSystem_copyFileToTemp__SWIG_0(filePath, ext);
  }

  public static String copyFileToTemp(String filePath) {
    return swigJNI.FileSystem_copyFileToTemp__SWIG_1(filePath);
  }

  public static boolean isInitialized() {
    return swigJNI.FileSystem_isInitialized();
  }

}
