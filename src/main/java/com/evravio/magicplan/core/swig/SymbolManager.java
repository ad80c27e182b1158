/*
 * Wraps the native symbol catalogue: loading and reloading, lookup and edits of symbols,
 * categories, forms and fields by string id, saving custom symbols and recording recent ones.
 * get() returns a non-owning wrapper for whatever SymbolManager_get yields, while the public
 * constructor creates an owned manager. Lookups that can miss turn a zero pointer into null and
 * otherwise return owning wrappers. Migrate is an enum-like class that maps names to int codes;
 * SymbolDataStatus and WriterSkipper are opaque native handles that follow the same delete
 * protocol.
 */
package com.evravio.magicplan.core.swig;

public class SymbolManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SymbolManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SymbolManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned and clears the flag first, so a later finalize() does nothing; the
   * pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_SymbolManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SymbolManager() {
    this(swigJNI.new_SymbolManager(), true);
  }

  /**
   * The result is not owned, so delete() on it only forgets the pointer; returns null when the
   * native side returns zero.
   */
  public static SymbolManager get() {
    long cPtr = swigJNI.SymbolManager_get();
    return (cPtr == 0) ? null : new SymbolManager(cPtr, false);
  }

  /**
   * This overload takes a SymbolManager rather than overriding Object.equals; the comparison is
   * made in native code.
   */
  public boolean equals(SymbolManager other) {
    return swigJNI.SymbolManager_equals(swigCPtr, this, SymbolManager.getCPtr(other), other);
  }

  public void load() {
    swigJNI.SymbolManager_load(swigCPtr, this);
  }

  public void reload() {
    swigJNI.SymbolManager_reload(swigCPtr, this);
  }

  /**
   * Returns an owning Category wrapper, or null on a zero pointer, as getCategory and
   * createCategory also do.
   */
  public Category getRootCategory() {
    long cPtr = swigJNI.SymbolManager_getRootCategory(swigCPtr, this);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public String getNewUniqueCategoryId() {
    return swigJNI.SymbolManager_getNewUniqueCategoryId(swigCPtr, this);
  }

  /**
   * Returns null when no copy comes back; the copy's wrapper owns its native object, and the flag
   * goes to native code unchanged.
   */
  public Symbol duplicateSymbol(String symbolId, boolean flag) {
    long cPtr = swigJNI.SymbolManager_duplicateSymbol(swigCPtr, this, symbolId, flag);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public void removeCategory(String first, String second) {
    swigJNI.SymbolManager_removeCategory(swigCPtr, this, first, second);
  }

  public void changeSymbolCategory(Symbol symbol, Category category) {
    swigJNI.SymbolManager_changeSymbolCategory(swigCPtr, this, Symbol.getCPtr(symbol), symbol, Category.getCPtr(category), category);
  }

  /**
   * Returns null when the native lookup yields zero; otherwise the caller owns the returned Symbol
   * wrapper.
   */
  public Symbol getSymbol(String symbolId) {
    long cPtr = swigJNI.SymbolManager_getSymbol(swigCPtr, this, symbolId);
    return (cPtr == 0) ? null : new Symbol(cPtr, true);
  }

  public boolean removeSymbol(String symbolId) {
    return swigJNI.SymbolManager_removeSymbol(swigCPtr, this, symbolId);
  }

  public Category getCategory(String categoryId) {
    long cPtr = swigJNI.SymbolManager_getCategory(swigCPtr, this, categoryId);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public Category createCategory(String categoryId) {
    long cPtr = swigJNI.SymbolManager_createCategory(swigCPtr, this, categoryId);
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  public Form getForm(String formId) {
    long cPtr = swigJNI.SymbolManager_getForm(swigCPtr, this, formId);
    return (cPtr == 0) ? null : new Form(cPtr, true);
  }

  public boolean removeField(String first, String second) {
    return swigJNI.SymbolManager_removeField(swigCPtr, this, first, second);
  }

  public Field getField(String fieldId) {
    long cPtr = swigJNI.SymbolManager_getField(swigCPtr, this, fieldId);
    return (cPtr == 0) ? null : new Field(cPtr, true);
  }

  public void addRecentSymbol(Symbol symbol, long value) {
    swigJNI.SymbolManager_addRecentSymbol(swigCPtr, this, Symbol.getCPtr(symbol), symbol, value);
  }

  public boolean saveCustomSymbols() {
    return swigJNI.SymbolManager_saveCustomSymbols(swigCPtr, this);
  }

  /**
   * Static, so the answer depends only on the id string and needs no manager instance.
   */
  public static boolean isCustom(String id) {
    return swigJNI.SymbolManager_isCustom(id);
  }

  public boolean hasModules() {
    return swigJNI.SymbolManager_hasModules(swigCPtr, this);
  }

  /**
   * Static helper that takes the category explicitly; a null category reaches native code as
   * pointer zero.
   */
  public static boolean hasSymbolsWithSourceImage(Category category) {
    return swigJNI.SymbolManager_hasSymbolsWithSourceImage(Category.getCPtr(category), category);
  }

  /**
   * Enum-like class whose int codes are assigned in declaration order: AUTO is 0, NEVER is 1,
   * ALWAYS is 2.
   */
  public final static class Migrate {
    public final static Migrate AUTO = new Migrate("AUTO");
    public final static Migrate NEVER = new Migrate("NEVER");
    public final static Migrate ALWAYS = new Migrate("ALWAYS");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The fast path indexes swigValues by the code and checks that it matches, so 2 returns ALWAYS
     * directly; otherwise a linear scan runs, and a code such as 7 that matches nothing throws
     * IllegalArgumentException.
     */
    public static Migrate swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Migrate.class + " with value " + swigValue);
    }

    /**
     * Takes the next code from swigNext and advances it, which produces the declaration-order
     * numbering.
     */
    private Migrate(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets an explicit code; later implicit constants continue from swigValue plus one.
     */
    private Migrate(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Reuses another constant's code, making an alias; numbering continues right after it.
     */
    private Migrate(String swigName, Migrate swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The array order must match the codes for the fast path in swigToEnum to hit.
     */
    private static Migrate[] swigValues = { AUTO, NEVER, ALWAYS };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }


  /**
   * Opaque native handle with no exposed operations; the no-argument constructor creates an owned
   * one, freed by delete() or finalize().
   */
  public static class SymbolDataStatus {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SymbolDataStatus(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(SymbolDataStatus obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_SymbolManager_SymbolDataStatus(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public SymbolDataStatus() {
      this(swigJNI.new_SymbolManager_SymbolDataStatus(), true);
    }

  }


  /**
   * Follows the same protocol as SymbolDataStatus: an opaque native handle with only construction
   * and delete.
   */
  public static class WriterSkipper {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public WriterSkipper(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(WriterSkipper obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_SymbolManager_WriterSkipper(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public WriterSkipper() {
      this(swigJNI.new_SymbolManager_WriterSkipper(), true);
    }

  }

}
