/*
 * Exposes a native localization service through static methods that forward straight to native
 * code; language and country settings, string lookups and capitalization all live on the native
 * side. Instances wrap a native pointer under the same ownership rules as the other wrappers.
 */
package com.evravio.magicplan.core.swig;

import com.evravio.utils.swig.MapStringString;

public class Localization {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Localization(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Localization obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Localization(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public static String getCurrentLanguage() {
    return swigJNI.Localization_getCurrentLanguage();
  }

  public static String getCurrentCountry() {
    return swigJNI.Localization_getCurrentCountry();
  }

  public static String getCodeFromLanguage(String language) {
    return swigJNI.Localization_getCodeFromLanguage(language);
  }

  public static String getLanguageFromCode(String languageCode) {
    return swigJNI.Localization_getLanguageFromCode(languageCode);
  }

  public static MapStringString getLanguageToCodeMap() {
    // The map wrapper is created without ownership, so deleting it leaves the native map alone.
    return new MapStringString(swigJNI.Localization_getLanguageToCodeMap(), false);
  }

  public static MapStringString getCodeToLanguageMap() {
    return new MapStringString(swigJNI.Localization_getCodeToLanguageMap(), false);
  }

  public static String localize(String key) {
    return swigJNI.Localization_localize(key);
  }

  public static void setCurrentLanguage(String lang) {
    swigJNI.Localization_setCurrentLanguage(lang);
  }

  public static void setCurrentCountry(String lang) {
    swigJNI.Localization_setCurrentCountry(lang);
  }

  public static void putString(String key, String value) {
    swigJNI.Localization_putString(key, value);
  }

  public static Localization get() {
    // Non-owning wrapper: delete or finalize only drops the pointer and never frees the shared
    // native object.
    return new Localization(swigJNI.Localization_get(), false);
  }

  public static String capitalizeForEnglish(String entry) {
    return swigJNI.Localization_capitalizeForEnglish(entry);
  }

  public static String capitalizeSentence(String text) {
    return swigJNI.Localization_capitalizeSentence(text);
  }

  public Localization() {
    // Unlike get(), this creates a new native object, which the wrapper owns and frees.
    this(swigJNI.new_Localization(), true);
  }

}
