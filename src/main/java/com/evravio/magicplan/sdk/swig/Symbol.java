/*
 * Wraps a native symbol whose state, including its identifier, localized names and descriptions,
 * type, categories, sizes, orientations, placement flags and default form values, lives in native
 * code and is reached through swigJNI calls on swigCPtr. Returned objects differ in ownership:
 * getSubItems, getType, getDefaultValues and getUserDefaultValues give non-owning views, while
 * assign, fetchDescription, getDefaultValue, getMergeDefaultValues and a non-null getCategoryAt
 * give wrappers that free their native object on delete. The nested LinkStruct and SubItemStruct
 * wrap small native structs, and SubItemStruct is the value type of SubItemMap.
 */
package com.evravio.magicplan.sdk.swig;

public class Symbol {
  private transient long swigCPtr;
  /**
   * Private here, unlike the protected flag in the other wrappers, so subclasses cannot read it;
   * setOwnership is the way to change it.
   */
  private transient boolean swigCMemOwn;

  public Symbol(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Symbol obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the native symbol, but the pointer is zeroed either way, so later
   * delete or finalize calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Symbol(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return swigCPtr == 0;
  }

  public void setOwnership(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public Symbol() {
    this(swigJNI.new_Symbol__SWIG_0(), true);
  }

  public Symbol(String id) {
    this(swigJNI.new_Symbol__SWIG_1(id), true);
  }

  public Symbol(Symbol arg0) {
    // The new wrapper owns the native copy regardless of whether arg0 owns its own object.
    this(swigJNI.new_Symbol__SWIG_2(Symbol.getCPtr(arg0), arg0), true);
  }

  public Symbol assign(Symbol arg0) {
    // The returned wrapper is marked as owning, so its delete frees whatever native object this
    // call returned.
    return new Symbol(swigJNI.Symbol_assign(swigCPtr, this, Symbol.getCPtr(arg0), arg0), true);
  }

  /**
   * This overloads rather than overrides Object.equals, so collections and equals(Object) calls
   * still compare the Java wrappers by identity.
   */
  public boolean equals(Symbol b) {
    return swigJNI.Symbol_equals(swigCPtr, this, Symbol.getCPtr(b), b);
  }

  public void setID(String id) {
    swigJNI.Symbol_setID(swigCPtr, this, id);
  }

  public String getID() {
    return swigJNI.Symbol_getID(swigCPtr, this);
  }

  public String getRef() {
    return swigJNI.Symbol_getRef(swigCPtr, this);
  }

  public SubItemMap getSubItems() {
    return new SubItemMap(swigJNI.Symbol_getSubItems(swigCPtr, this), false);
  }

  public boolean isModule() {
    return swigJNI.Symbol_isModule(swigCPtr, this);
  }

  public String getName(String language) {
    return swigJNI.Symbol_getName(swigCPtr, this, language);
  }

  public void setName(String name, String language) {
    swigJNI.Symbol_setName(swigCPtr, this, name, language);
  }

  public boolean hasLocalizedName(String language) {
    return swigJNI.Symbol_hasLocalizedName(swigCPtr, this, language);
  }

  public void clearName() {
    swigJNI.Symbol_clearName(swigCPtr, this);
  }

  public void clearDescriptions() {
    swigJNI.Symbol_clearDescriptions(swigCPtr, this);
  }

  public void clearParentCategories() {
    swigJNI.Symbol_clearParentCategories(swigCPtr, this);
  }

  public void setDeleted(boolean deleted) {
    swigJNI.Symbol_setDeleted(swigCPtr, this, deleted);
  }

  public boolean isDeleted() {
    return swigJNI.Symbol_isDeleted(swigCPtr, this);
  }

  public FetchValueResult fetchDescription(String language) {
    // The result is owned by the caller; it frees its native memory on delete or, failing that, on
    // finalize.
    return new FetchValueResult(swigJNI.Symbol_fetchDescription(swigCPtr, this, language), true);
  }

  public void setDescription(String description, String language) {
    swigJNI.Symbol_setDescription(swigCPtr, this, description, language);
  }

  public boolean hasLocalizedDescription(String language) {
    return swigJNI.Symbol_hasLocalizedDescription(swigCPtr, this, language);
  }

  public SymbolTypeOptions getType() {
    // The type is a non-owning view, so deleting it leaves the symbol's native type in place.
    return new SymbolTypeOptions(swigJNI.Symbol_getType(swigCPtr, this), false);
  }

  public void setType(SymbolTypeOptions t) {
    swigJNI.Symbol_setType(swigCPtr, this, SymbolTypeOptions.getCPtr(t), t);
  }

  public void setAlter(String alter) {
    swigJNI.Symbol_setAlter(swigCPtr, this, alter);
  }

  public boolean targetsRoomType(String roomType) {
    return swigJNI.Symbol_targetsRoomType(swigCPtr, this, roomType);
  }

  public long getCategoryCount() {
    return swigJNI.Symbol_getCategoryCount(swigCPtr, this);
  }

  public Category getCategoryAt(long position) {
    // A zero native pointer is turned into null, so callers must check the result before use.
    long cPtr = swigJNI.Symbol_getCategoryAt(swigCPtr, this, position);
    // A non-null category wrapper owns its native object and frees it on delete.
    return (cPtr == 0) ? null : new Category(cPtr, true);
  }

  /**
   * The two overloads differ only in the mustHaveCategory flag, and the two-argument form leaves
   * that flag to native code.
   */
  public static void AddCategory(Symbol symbol, Category category, boolean mustHaveCategory) {
    swigJNI.Symbol_AddCategory__SWIG_0(Symbol.getCPtr(symbol), symbol, Category.getCPtr(category), category, mustHaveCategory);
  }

  public static void AddCategory(Symbol symbol, Category category) {
    swigJNI.Symbol_AddCategory__SWIG_1(Symbol.getCPtr(symbol), symbol, Category.getCPtr(category), category);
  }

  public boolean isInCategory(String cat) {
    return swigJNI.Symbol_isInCategory(swigCPtr, this, cat);
  }

  public void setSize(Vector3d size) {
    swigJNI.Symbol_setSize(swigCPtr, this, Vector3d.getCPtr(size), size);
  }

  public void setMinSize(Vector3d minSize) {
    swigJNI.Symbol_setMinSize(swigCPtr, this, Vector3d.getCPtr(minSize), minSize);
  }

  public void setMaxSize(Vector3d maxSize) {
    swigJNI.Symbol_setMaxSize(swigCPtr, this, Vector3d.getCPtr(maxSize), maxSize);
  }

  public void setRespectAspectRatio(boolean respect) {
    swigJNI.Symbol_setRespectAspectRatio(swigCPtr, this, respect);
  }

  public void setPolygon(boolean isPolygon) {
    swigJNI.Symbol_setPolygon(swigCPtr, this, isPolygon);
  }

  public void setCanRotate(boolean canRotate) {
    swigJNI.Symbol_setCanRotate(swigCPtr, this, canRotate);
  }

  public boolean respectAspectRatio() {
    return swigJNI.Symbol_respectAspectRatio(swigCPtr, this);
  }

  public long getOrientationCount() {
    return swigJNI.Symbol_getOrientationCount(swigCPtr, this);
  }

  public PMOrientation getOrientationAt(long position) {
    // The native int is mapped to its PMOrientation constant through swigToEnum.
    return PMOrientation.swigToEnum(swigJNI.Symbol_getOrientationAt(swigCPtr, this, position));
  }

  public void addOrientation(PMOrientation ori) {
    // ori must not be null, because its swigValue is read here before the native call.
    swigJNI.Symbol_addOrientation(swigCPtr, this, ori.swigValue());
  }

  public void clearOrientation() {
    swigJNI.Symbol_clearOrientation(swigCPtr, this);
  }

  public void clearImages() {
    swigJNI.Symbol_clearImages(swigCPtr, this);
  }

  public void setFree(boolean free) {
    swigJNI.Symbol_setFree(swigCPtr, this, free);
  }

  public void setStopsWall(boolean stopsWall) {
    swigJNI.Symbol_setStopsWall(swigCPtr, this, stopsWall);
  }

  public boolean isFree() {
    return swigJNI.Symbol_isFree(swigCPtr, this);
  }

  public boolean stopsWall() {
    return swigJNI.Symbol_stopsWall(swigCPtr, this);
  }

  public boolean canRotate() {
    return swigJNI.Symbol_canRotate(swigCPtr, this);
  }

  public boolean isDuplicatable() {
    return swigJNI.Symbol_isDuplicatable(swigCPtr, this);
  }

  public boolean isVisible(SymbolInstance si) {
    // The instance goes over as its pointer together with the wrapper, with null becoming zero
    // through getCPtr.
    return swigJNI.Symbol_isVisible(swigCPtr, this, SymbolInstance.getCPtr(si), si);
  }

  public int getMode() {
    // The mode is a plain int, with no enum mapping on the Java side.
    return swigJNI.Symbol_getMode(swigCPtr, this);
  }

  public void setMode(int modeIn) {
    swigJNI.Symbol_setMode(swigCPtr, this, modeIn);
  }

  public void recomputeCandidateAnchors() {
    swigJNI.Symbol_recomputeCandidateAnchors(swigCPtr, this);
  }

  public FormValue getDefaultValue(String id) {
    // The form value is owned by the caller and freed on delete.
    return new FormValue(swigJNI.Symbol_getDefaultValue(swigCPtr, this, id), true);
  }

  public FormInstance getDefaultValues() {
    // Non-owning view of the symbol's stored defaults, as is the user-default form below.
    return new FormInstance(swigJNI.Symbol_getDefaultValues(swigCPtr, this), false);
  }

  public FormInstance getUserDefaultValues() {
    return new FormInstance(swigJNI.Symbol_getUserDefaultValues(swigCPtr, this), false);
  }

  public FormInstance getMergeDefaultValues() {
    // Unlike the two getters above, this result is owned, so deleting it frees its own native
    // form.
    return new FormInstance(swigJNI.Symbol_getMergeDefaultValues(swigCPtr, this), true);
  }

  public void setDefaultValues(FormInstance form) {
    // The form is passed by its native pointer, with a null form going over as zero through
    // getCPtr.
    swigJNI.Symbol_setDefaultValues(swigCPtr, this, FormInstance.getCPtr(form), form);
  }

  public void setUserDefaultValues(FormInstance form) {
    swigJNI.Symbol_setUserDefaultValues(swigCPtr, this, FormInstance.getCPtr(form), form);
  }

  public void appendUserDefaultValues(FormInstance form) {
    swigJNI.Symbol_appendUserDefaultValues(swigCPtr, this, FormInstance.getCPtr(form), form);
  }

  public boolean hasUserDefaultValues() {
    return swigJNI.Symbol_hasUserDefaultValues(swigCPtr, this);
  }

  public boolean isSizeCompatible(SymbolInstance si) {
    return swigJNI.Symbol_isSizeCompatible(swigCPtr, this, SymbolInstance.getCPtr(si), si);
  }

  public boolean isCompatible(SymbolInstance si) {
    return swigJNI.Symbol_isCompatible(swigCPtr, this, SymbolInstance.getCPtr(si), si);
  }

  public boolean isValueAllowed(String fid, String value) {
    return swigJNI.Symbol_isValueAllowed(swigCPtr, this, fid, value);
  }

  public boolean canBeAddedToPlan() {
    return swigJNI.Symbol_canBeAddedToPlan(swigCPtr, this);
  }

  public void moveUserToDefaultValues() {
    swigJNI.Symbol_moveUserToDefaultValues(swigCPtr, this);
  }

  public boolean isCatalogItem() {
    return swigJNI.Symbol_isCatalogItem(swigCPtr, this);
  }

  /**
   * Wraps a native struct holding a category string, with an ordering test and an equality test
   * computed in native code; the no-argument constructor creates an owned instance.
   */
  static public class LinkStruct {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public LinkStruct(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(LinkStruct obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_Symbol_LinkStruct(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0;
    }

    public void setOwnership(boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
    }

    public void setCategory(String category) {
      swigJNI.Symbol_LinkStruct_category_set(swigCPtr, this, category);
    }

    public String getCategory() {
      return swigJNI.Symbol_LinkStruct_category_get(swigCPtr, this);
    }

    public boolean isLesserThan(LinkStruct a) {
      // The ordering comes from native code; a null argument is passed as pointer zero.
      return swigJNI.Symbol_LinkStruct_isLesserThan(swigCPtr, this, LinkStruct.getCPtr(a), a);
    }

    public boolean equals(LinkStruct other) {
      // This is also an overload, so equals(Object) on a LinkStruct still compares by identity.
      return swigJNI.Symbol_LinkStruct_equals(swigCPtr, this, LinkStruct.getCPtr(other), other);
    }

    public LinkStruct() {
      this(swigJNI.new_Symbol_LinkStruct(), true);
    }

  }

  /**
   * Wraps a native struct holding a symbol string and a category string; it is the entry type
   * stored in SubItemMap, which returns it as a non-owning view.
   */
  static public class SubItemStruct {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SubItemStruct(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(SubItemStruct obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          swigJNI.delete_Symbol_SubItemStruct(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public boolean isNull() {
      return swigCPtr == 0;
    }

    public void setOwnership(boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
    }

    public void setSymbol(String symbol) {
      swigJNI.Symbol_SubItemStruct_symbol_set(swigCPtr, this, symbol);
    }

    public String getSymbol() {
      return swigJNI.Symbol_SubItemStruct_symbol_get(swigCPtr, this);
    }

    public void setCategory(String category) {
      swigJNI.Symbol_SubItemStruct_category_set(swigCPtr, this, category);
    }

    public String getCategory() {
      return swigJNI.Symbol_SubItemStruct_category_get(swigCPtr, this);
    }

    public boolean equals(SubItemStruct other) {
      // This overloads Object.equals, so equals(Object) still compares wrappers by identity, and a
      // null other goes to native code as pointer zero.
      return swigJNI.Symbol_SubItemStruct_equals(swigCPtr, this, SubItemStruct.getCPtr(other), other);
    }

    public SubItemStruct() {
      this(swigJNI.new_Symbol_SubItemStruct(), true);
    }

  }

}
