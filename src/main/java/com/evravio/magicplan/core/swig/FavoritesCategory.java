/*
 * Exposes favorites handling as static native calls that load and save the favorites, check for a
 * symbol by string, and add or remove a Symbol. Instances only manage the lifetime of a native
 * object. Symbol arguments pass through Symbol.getCPtr, so a null Symbol reaches the native code
 * as a zero pointer.
 */
package com.evravio.magicplan.core.swig;

public class FavoritesCategory {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FavoritesCategory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FavoritesCategory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_FavoritesCategory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static void loadFavorites() {
    swigJNI.FavoritesCategory_loadFavorites();
  }

  public static void saveFavorites() {
    swigJNI.FavoritesCategory_saveFavorites();
  }

  /**
   * The lookup takes a string key, whereas addSymbol and removeSymbol need a Symbol wrapper.
   */
  public static boolean hasSymbol(String a0) {
    return swigJNI.FavoritesCategory_hasSymbol(a0);
  }

  public static void addSymbol(Symbol a0) {
    swigJNI.FavoritesCategory_addSymbol(Symbol.getCPtr(a0), a0);
  }

  public static void removeSymbol(Symbol a0) {
    swigJNI.FavoritesCategory_removeSymbol(Symbol.getCPtr(a0), a0);
  }

  public FavoritesCategory() {
    this(swigJNI.new_FavoritesCategory(), true);
  }

}
