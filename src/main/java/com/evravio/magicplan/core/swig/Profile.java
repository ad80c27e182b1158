/*
 * Wraps a native profile object that lives behind a raw pointer, and forwards every instance
 * method to a static native function in swigJNI, passing that pointer together with the wrapper
 * itself. An ownership flag set at construction decides whether delete(), which finalize() also
 * calls, frees the native object or only forgets the pointer. Once delete() has run the pointer is
 * 0, which isNull() reports. The nested final classes are int-backed enumerations. Setters send a
 * constant's swigValue() across the boundary, and getters turn the returned int back into a
 * constant through swigToEnum, which throws when no constant matches.
 */
package com.evravio.magicplan.core.swig;

import com.evravio.utils.swig.MapStringVectorOfStrings;

public class Profile {
  /**
   * Address of the native object, or 0 when there is none. Every forwarding method passes it
   * unchanged, and only delete() sets it to 0 after construction.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native object. delete() clears it
   * before freeing, so the object is released at most once through this wrapper.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing pointer without calling native code. Pass true to make this wrapper free
   * the object in delete(), and false to leave that duty with whoever produced the pointer.
   */
  public Profile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Unwraps a wrapper for a native call, mapping a null wrapper to 0 instead of throwing. The copy
   * constructor and equals use this, and so do the FormSession, ExportConfig and ProfileScales
   * parameters, so null arguments reach native code as a zero pointer.
   */
  public static long getCPtr(Profile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned native object when the collector reclaims a wrapper that was never explicitly
   * deleted. After an explicit delete() this does nothing, because the pointer is already 0.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so a caller and the finalizer thread can't both pass the checks and free the
   * same object. A wrapper that does not own the object takes only the outer branch: it drops its
   * pointer and leaves the native memory alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so even if that call fails, a later
        // delete() on this wrapper will not try to free the object again.
        swigCMemOwn = false;
        swigJNI.delete_Profile(swigCPtr);
      }
      // This runs for owning and non-owning wrappers alike, so isNull() turns true after delete()
      // in both cases, and later calls pass a zero pointer.
      swigCPtr = 0;
    }
  }

  /**
   * Creates a fresh native profile with no arguments; this wrapper owns it.
   */
  public Profile() {
    this(swigJNI.new_Profile__SWIG_1(), true);
  }

  /**
   * Builds the native profile from the given ID string; the result is owned by this wrapper.
   */
  public Profile(String ID) {
    this(swigJNI.new_Profile__SWIG_0(ID), true);
  }

  /**
   * Asks native code to copy the given profile and owns the copy. A null argument reaches native
   * code as pointer 0 through getCPtr. The source wrapper is passed alongside its pointer, which
   * keeps it reachable until the call returns.
   */
  public Profile(Profile profile) {
    this(swigJNI.new_Profile__SWIG_2(getCPtr(profile), profile), true);
  }

  /**
   * Passes in_profileScales both as a pointer and as a Java object, so that wrapper can't be
   * finalized and freed while the native call runs. The actuallyApply flag is forwarded unchanged.
   */
  public void fillScaleRatios(ProfileScales in_profileScales, boolean actuallyApply) {
    swigJNI.Profile_fillScaleRatios(swigCPtr, this, ProfileScales.getCPtr(in_profileScales), in_profileScales, actuallyApply);
  }

  /**
   * Returns the ID string held by the native object. No setter for it appears here, so the ID can
   * only be given through the String constructor or copied.
   */
  public String getID() {
    return swigJNI.Profile_getID(swigCPtr, this);
  }

  public String getName() {
    return swigJNI.Profile_getName(swigCPtr, this);
  }

  public void setName(String value) {
    swigJNI.Profile_setName(swigCPtr, this, value);
  }

  public String getLanguage() {
    return swigJNI.Profile_getLanguage(swigCPtr, this);
  }

  public void setLanguage(String value) {
    swigJNI.Profile_setLanguage(swigCPtr, this, value);
  }

  /**
   * Converts the native int with DimRoom.swigToEnum; an int that matches no DimRoom constant
   * raises IllegalArgumentException here instead of returning null.
   */
  public Profile.DimRoom getDimRoom() {
    return Profile.DimRoom.swigToEnum(swigJNI.Profile_getDimRoom(swigCPtr, this));
  }

  /**
   * value.swigValue() is evaluated before the native call, so a null argument throws
   * NullPointerException in Java and nothing reaches native code. Every enum setter in this class
   * behaves the same way.
   */
  public void setDimRoom(Profile.DimRoom value) {
    swigJNI.Profile_setDimRoom(swigCPtr, this, value.swigValue());
  }

  /**
   * Maps the native int through DimFloor.swigToEnum; for example 3 becomes DimFloorMainAndArea and
   * 8 throws.
   */
  public Profile.DimFloor getDimFloor() {
    return Profile.DimFloor.swigToEnum(swigJNI.Profile_getDimFloor(swigCPtr, this));
  }

  public void setDimFloor(Profile.DimFloor value) {
    swigJNI.Profile_setDimFloor(swigCPtr, this, value.swigValue());
  }

  public Profile.RoomNames getRoomNames() {
    return Profile.RoomNames.swigToEnum(swigJNI.Profile_getRoomNames(swigCPtr, this));
  }

  public void setRoomNames(Profile.RoomNames value) {
    swigJNI.Profile_setRoomNames(swigCPtr, this, value.swigValue());
  }

  public Profile.Scale getScale() {
    return Profile.Scale.swigToEnum(swigJNI.Profile_getScale(swigCPtr, this));
  }

  public void setScale(Profile.Scale value) {
    swigJNI.Profile_setScale(swigCPtr, this, value.swigValue());
  }

  /**
   * Uses the native getter whose name carries the __SWIG_0 suffix; it takes only the profile
   * pointer, as the other getters do.
   */
  public Profile.Orientation getOrientation() {
    return Profile.Orientation.swigToEnum(swigJNI.Profile_getOrientation__SWIG_0(swigCPtr, this));
  }

  public void setOrientation(Profile.Orientation value) {
    swigJNI.Profile_setOrientation(swigCPtr, this, value.swigValue());
  }

  public Profile.Layout getLayout() {
    return Profile.Layout.swigToEnum(swigJNI.Profile_getLayout(swigCPtr, this));
  }

  public void setLayout(Profile.Layout value) {
    swigJNI.Profile_setLayout(swigCPtr, this, value.swigValue());
  }

  public Profile.Legend getLegend() {
    return Profile.Legend.swigToEnum(swigJNI.Profile_getLegend(swigCPtr, this));
  }

  public void setLegend(Profile.Legend value) {
    swigJNI.Profile_setLegend(swigCPtr, this, value.swigValue());
  }

  public Profile.PaperSize getPaperSize() {
    return Profile.PaperSize.swigToEnum(swigJNI.Profile_getPaperSize(swigCPtr, this));
  }

  public void setPaperSize(Profile.PaperSize value) {
    swigJNI.Profile_setPaperSize(swigCPtr, this, value.swigValue());
  }

  public Profile.PictureSize getPictureSize() {
    return Profile.PictureSize.swigToEnum(swigJNI.Profile_getPictureSize(swigCPtr, this));
  }

  public void setPictureSize(Profile.PictureSize value) {
    swigJNI.Profile_setPictureSize(swigCPtr, this, value.swigValue());
  }

  /**
   * AreaType is not one of the nested classes below, so the conversion uses that outer type's own
   * swigToEnum.
   */
  public AreaType getAreaType() {
    return AreaType.swigToEnum(swigJNI.Profile_getAreaType(swigCPtr, this));
  }

  public void setAreaType(AreaType value) {
    swigJNI.Profile_setAreaType(swigCPtr, this, value.swigValue());
  }

  /**
   * Reads the estimate price mode; the static GetShowPrices method turns a constant of this type
   * into a string.
   */
  public Profile.ShowPrices getEstimateShowPrices() {
    return Profile.ShowPrices.swigToEnum(swigJNI.Profile_getEstimateShowPrices(swigCPtr, this));
  }

  public void setEstimateShowPrices(Profile.ShowPrices value) {
    swigJNI.Profile_setEstimateShowPrices(swigCPtr, this, value.swigValue());
  }

  /**
   * Boolean settings travel across the boundary unchanged, with no conversion step like the enum
   * getters use.
   */
  public boolean getEstimateShowSubItems() {
    return swigJNI.Profile_getEstimateShowSubItems(swigCPtr, this);
  }

  public void setEstimateShowSubItems(boolean value) {
    swigJNI.Profile_setEstimateShowSubItems(swigCPtr, this, value);
  }

  public boolean getEstimateRoomDetails() {
    return swigJNI.Profile_getEstimateRoomDetails(swigCPtr, this);
  }

  public void setEstimateRoomDetails(boolean value) {
    swigJNI.Profile_setEstimateRoomDetails(swigCPtr, this, value);
  }

  /**
   * Read-only here: no setEmail exists. The setContactEmail pair further down works on a separate
   * getter and setter.
   */
  public String getEmail() {
    return swigJNI.Profile_getEmail(swigCPtr, this);
  }

  /**
   * Inspects only the Java-side pointer and makes no native call. It is true after delete() or
   * when the wrapper was built around pointer 0.
   */
  public boolean isNull() {
    return (swigCPtr == 0);
  }

  public String getWatermark() {
    return swigJNI.Profile_getWatermark(swigCPtr, this);
  }

  public void setWatermark(String value) {
    swigJNI.Profile_setWatermark(swigCPtr, this, value);
  }

  /**
   * Returns the watermark transparency as the native object stores it; the Java side applies no
   * range check in either direction.
   */
  public double getWatermarkAlpha() {
    return swigJNI.Profile_getWatermarkAlpha(swigCPtr, this);
  }

  public void setWatermarkAlpha(double value) {
    swigJNI.Profile_setWatermarkAlpha(swigCPtr, this, value);
  }

  /**
   * The wrapper for the returned object is built with ownership false, unlike the
   * ProfileScale-returning methods below, which pass true.
   */
  public ImperialScales getUserImperialScale() {
    return new ImperialScales(swigJNI.Profile_getUserImperialScale(swigCPtr, this), false);
  }

  /**
   * Like the imperial variant, this builds a wrapper with ownership false around the pointer the
   * native call returns.
   */
  public MetricScales getUserMetricScale() {
    return new MetricScales(swigJNI.Profile_getUserMetricScale(swigCPtr, this), false);
  }

  /**
   * Inside Profile, the unqualified name MetricScale resolves to the nested Profile.MetricScale,
   * so the native int is decoded by the nested class's swigToEnum. A null type_scale throws
   * NullPointerException before the call.
   */
  public MetricScale getUserMetricScaleForType(Profile.TypeScale type_scale) {
    return MetricScale.swigToEnum(swigJNI.Profile_getUserMetricScaleForType(swigCPtr, this, type_scale.swigValue()));
  }

  /**
   * The chosen scale comes first and the room or floor selector second, matching the order of the
   * native call's int arguments.
   */
  public void setUserMetricScaleForType(MetricScale metric, Profile.TypeScale type_scale) {
    swigJNI.Profile_setUserMetricScaleForType(swigCPtr, this, metric.swigValue(), type_scale.swigValue());
  }

  /**
   * Resolves to the nested Profile.ImperialScale. For example, a native return of 6 becomes
   * ImperialScale_OneInchToTheFoot, and 31 throws IllegalArgumentException.
   */
  public ImperialScale getUserImperialScaleForType(Profile.TypeScale type_scale) {
    return ImperialScale.swigToEnum(swigJNI.Profile_getUserImperialScaleForType(swigCPtr, this, type_scale.swigValue()));
  }

  public void setUserImperialScaleForType(ImperialScale imperial, Profile.TypeScale type_scale) {
    swigJNI.Profile_setUserImperialScaleForType(swigCPtr, this, imperial.swigValue(), type_scale.swigValue());
  }

  /**
   * Takes a double factor and returns an int computed natively; Java does no rounding or clamping
   * of its own.
   */
  public int getNormalizedScaleFactor(double in_scaleFactor) {
    return swigJNI.Profile_getNormalizedScaleFactor(swigCPtr, this, in_scaleFactor);
  }

  /**
   * The returned ProfileScale is built with ownership true, so the caller's wrapper becomes the
   * owner of the native object the call returns. The flag in_normalized is forwarded unchanged.
   */
  public ProfileScale getProfileScaleForRoom(double in_scaleFactor, boolean in_normalized) {
    return new ProfileScale(swigJNI.Profile_getProfileScaleForRoom(swigCPtr, this, in_scaleFactor, in_normalized), true);
  }

  /**
   * Same shape as the room variant, including the owning wrapper around the result, but calls the
   * floor-specific native function.
   */
  public ProfileScale getProfileScaleForFloor(double in_scaleFactor, boolean in_normalized) {
    return new ProfileScale(swigJNI.Profile_getProfileScaleForFloor(swigCPtr, this, in_scaleFactor, in_normalized), true);
  }

  /**
   * The separator string goes to native code unchanged, and native code assembles the text.
   */
  public String formatsToString(String in_fieldSeparator) {
    return swigJNI.Profile_formatsToString(swigCPtr, this, in_fieldSeparator);
  }

  /**
   * Static, so no instance pointer is involved. The index is passed without any bounds check on
   * the Java side, and the result is wrapped as owned.
   */
  public static ProfileScale getMetricScaleForIndex(int in_index) {
    return new ProfileScale(swigJNI.Profile_getMetricScaleForIndex(in_index), true);
  }

  public static ProfileScale getImperialScaleForIndex(int in_index) {
    return new ProfileScale(swigJNI.Profile_getImperialScaleForIndex(in_index), true);
  }

  /**
   * Each call creates a new wrapper with ownership true around the pointer returned natively, so
   * deleting that wrapper frees the object the pointer refers to.
   */
  public static Profile GetAppProfile() {
    return new Profile(swigJNI.Profile_GetAppProfile(), true);
  }

  /**
   * Wraps the returned map with ownership false, in contrast to the owning wrappers made by
   * GetAppProfile and the ProfileScale methods.
   */
  public MapStringVectorOfStrings getProfileFormats() {
    return new MapStringVectorOfStrings(swigJNI.Profile_getProfileFormats(swigCPtr, this), false);
  }

  /**
   * Sends both arguments as pointer-plus-object pairs. Either may be null, in which case native
   * code receives 0 for it.
   */
  public void updateFormats(FormSession formSession, ExportConfig in_config) {
    swigJNI.Profile_updateFormats(swigCPtr, this, FormSession.getCPtr(formSession), formSession, ExportConfig.getCPtr(in_config), in_config);
  }

  /**
   * Same argument handling as updateFormats, with 0 for any null argument, but calls the
   * options-updating native function.
   */
  public void updateOptions(FormSession formSession, ExportConfig in_config) {
    swigJNI.Profile_updateOptions(swigCPtr, this, FormSession.getCPtr(formSession), formSession, ExportConfig.getCPtr(in_config), in_config);
  }

  /**
   * The comparison is done natively on the two pointers, and a null argument is sent as 0. The
   * parameter type is Profile, so this overloads Object.equals(Object) rather than overriding it:
   * hash-based collections and any call through an Object reference still compare identity.
   */
  public boolean equals(Profile profile) {
    return swigJNI.Profile_equals(swigCPtr, this, getCPtr(profile), profile);
  }

  /**
   * Static; only the constant's int is sent, so a null argument throws NullPointerException first.
   */
  public static String GetShowPrices(Profile.ShowPrices showPrices) {
    return swigJNI.Profile_GetShowPrices(showPrices.swigValue());
  }

  public boolean getDisplayFloorDimensions() {
    return swigJNI.Profile_getDisplayFloorDimensions(swigCPtr, this);
  }

  public void setDisplayFloorDimensions(boolean display) {
    swigJNI.Profile_setDisplayFloorDimensions(swigCPtr, this, display);
  }

  public boolean getDisplayTitleBlock() {
    return swigJNI.Profile_getDisplayTitleBlock(swigCPtr, this);
  }

  public void setDisplayTitleBlock(boolean display) {
    swigJNI.Profile_setDisplayTitleBlock(swigCPtr, this, display);
  }

  /**
   * Reads the lock state that setLockFloorOrientation writes.
   */
  public boolean isFloorOrientationLocked() {
    return swigJNI.Profile_isFloorOrientationLocked(swigCPtr, this);
  }

  public void setLockFloorOrientation(boolean lockOrientation) {
    swigJNI.Profile_setLockFloorOrientation(swigCPtr, this, lockOrientation);
  }

  public String getDisclaimer() {
    return swigJNI.Profile_getDisclaimer(swigCPtr, this);
  }

  public void setDisclaimer(String in_Disclaimer) {
    swigJNI.Profile_setDisclaimer(swigCPtr, this, in_Disclaimer);
  }

  /**
   * Each contact field below is a plain string pair: the getter returns the native value, and the
   * setter forwards its argument unchanged.
   */
  public String getContactCountry() {
    return swigJNI.Profile_getContactCountry(swigCPtr, this);
  }

  public void setContactCountry(String in_Country) {
    swigJNI.Profile_setContactCountry(swigCPtr, this, in_Country);
  }

  public String getContactProvince() {
    return swigJNI.Profile_getContactProvince(swigCPtr, this);
  }

  public void setContactProvince(String in_Province) {
    swigJNI.Profile_setContactProvince(swigCPtr, this, in_Province);
  }

  public String getContactCity() {
    return swigJNI.Profile_getContactCity(swigCPtr, this);
  }

  public void setContactCity(String in_City) {
    swigJNI.Profile_setContactCity(swigCPtr, this, in_City);
  }

  public String getContactStreet() {
    return swigJNI.Profile_getContactStreet(swigCPtr, this);
  }

  public void setContactStreet(String in_Street) {
    swigJNI.Profile_setContactStreet(swigCPtr, this, in_Street);
  }

  public String getContactZipCode() {
    return swigJNI.Profile_getContactZipCode(swigCPtr, this);
  }

  public void setContactZipCode(String in_ZipCode) {
    swigJNI.Profile_setContactZipCode(swigCPtr, this, in_ZipCode);
  }

  public String getContactTaxNumber() {
    return swigJNI.Profile_getContactTaxNumber(swigCPtr, this);
  }

  public void setContactTaxNumber(String in_TaxNumber) {
    swigJNI.Profile_setContactTaxNumber(swigCPtr, this, in_TaxNumber);
  }

  public String getContactName() {
    return swigJNI.Profile_getContactName(swigCPtr, this);
  }

  public void setContactName(String in_Name) {
    swigJNI.Profile_setContactName(swigCPtr, this, in_Name);
  }

  public String getContactWebsite() {
    return swigJNI.Profile_getContactWebsite(swigCPtr, this);
  }

  public void setContactWebsite(String in_Website) {
    swigJNI.Profile_setContactWebsite(swigCPtr, this, in_Website);
  }

  public String getContactPhone() {
    return swigJNI.Profile_getContactPhone(swigCPtr, this);
  }

  public void setContactPhone(String in_Phone) {
    swigJNI.Profile_setContactPhone(swigCPtr, this, in_Phone);
  }

  public String getContactFax() {
    return swigJNI.Profile_getContactFax(swigCPtr, this);
  }

  public void setContactFax(String in_Fax) {
    swigJNI.Profile_setContactFax(swigCPtr, this, in_Fax);
  }

  public String getContactEmail() {
    return swigJNI.Profile_getContactEmail(swigCPtr, this);
  }

  public void setContactEmail(String in_Email) {
    swigJNI.Profile_setContactEmail(swigCPtr, this, in_Email);
  }

  public String getContactNotes() {
    return swigJNI.Profile_getContactNotes(swigCPtr, this);
  }

  public void setContactNotes(String in_Notes) {
    swigJNI.Profile_setContactNotes(swigCPtr, this, in_Notes);
  }

  public String getContactLogo() {
    return swigJNI.Profile_getContactLogo(swigCPtr, this);
  }

  public void setContactLogo(String in_Logo) {
    swigJNI.Profile_setContactLogo(swigCPtr, this, in_Logo);
  }

  public String getContactPhoto() {
    return swigJNI.Profile_getContactPhoto(swigCPtr, this);
  }

  public void setContactPhoto(String in_Photo) {
    swigJNI.Profile_setContactPhoto(swigCPtr, this, in_Photo);
  }

  /**
   * Two constants whose ints, 0 and 1, follow declaration order; these ints are what the
   * orientation getter and setter exchange with native code.
   */
  public final static class Orientation {
    public final static Profile.Orientation OrientationPortrait = new Profile.Orientation("OrientationPortrait");
    public final static Profile.Orientation OrientationLandscape = new Profile.Orientation("OrientationLandscape");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path: when swigValues[v] carries value v, which holds here because the values run
     * densely from 0 in array order, the lookup is a single index. Otherwise a linear scan runs,
     * and if that finds nothing an exception is thrown. For example, 1 returns
     * OrientationLandscape directly, while 5 fails the length check, misses in the scan and
     * throws.
     */
    public static Orientation swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Orientation.class + " with value " + swigValue);
    }

    /**
     * Each constant takes the current swigNext and increments it. The constants above therefore
     * get 0 and 1 in textual order, and reordering their declarations would change the ints sent
     * to native code.
     */
    private Orientation(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private Orientation(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private Orientation(String swigName, Orientation swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The array order must match the value order for swigToEnum's direct-index path to succeed.
     */
    private static Orientation[] swigValues = { OrientationPortrait, OrientationLandscape };
    /**
     * Static initializers run in textual order. The constants above are built while swigNext still
     * holds its default 0, and only then does this initializer set it to 0 again.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Four constants with values 0 to 3. LayoutEnumSize (3) is in swigValues too, so swigToEnum(3)
   * returns it instead of throwing.
   */
  public final static class Layout {
    public final static Profile.Layout LayoutAllOnOnePage = new Profile.Layout("LayoutAllOnOnePage");
    public final static Profile.Layout LayoutOnePagePerFloor = new Profile.Layout("LayoutOnePagePerFloor");
    public final static Profile.Layout LayoutFloorsAndRooms = new Profile.Layout("LayoutFloorsAndRooms");
    public final static Profile.Layout LayoutEnumSize = new Profile.Layout("LayoutEnumSize");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, swigToEnum(2) indexes straight to LayoutFloorsAndRooms, and swigToEnum(4) is
     * past the array, finds nothing in the scan and throws.
     */
    public static Layout swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Layout.class + " with value " + swigValue);
    }

    /**
     * Numbering comes from swigNext, so inserting a constant above another shifts every later
     * value by one.
     */
    private Layout(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private Layout(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private Layout(String swigName, Layout swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * It lists all four constants in value order, so every value from 0 to 3 takes the direct
     * path.
     */
    private static Layout[] swigValues = { LayoutAllOnOnePage, LayoutOnePagePerFloor, LayoutFloorsAndRooms, LayoutEnumSize };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Four legend modes, numbered 0 to 3 in declaration order.
   */
  public final static class Legend {
    public final static Profile.Legend LegendNone = new Profile.Legend("LegendNone");
    public final static Profile.Legend LegendArea = new Profile.Legend("LegendArea");
    public final static Profile.Legend LegendRooms = new Profile.Legend("LegendRooms");
    public final static Profile.Legend LegendAreaAndRooms = new Profile.Legend("LegendAreaAndRooms");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * A negative input such as -1 fails the swigValue >= 0 test, so the array is never indexed
     * with it. The scan then finds nothing and throws.
     */
    public static Legend swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Legend.class + " with value " + swigValue);
    }

    private Legend(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private Legend(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private Legend(String swigName, Legend swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Index i holds the constant with value i, which is the rule the direct path in swigToEnum
     * relies on.
     */
    private static Legend[] swigValues = { LegendNone, LegendArea, LegendRooms, LegendAreaAndRooms };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Nine paper sizes numbered 0 to 8 in declaration order, not by physical size: PaperSizeA4 is 2,
   * while PaperSizeA0 is 8.
   */
  public final static class PaperSize {
    public final static Profile.PaperSize PaperSizeUSLetter = new Profile.PaperSize("PaperSizeUSLetter");
    public final static Profile.PaperSize PaperSizeUSLegal = new Profile.PaperSize("PaperSizeUSLegal");
    public final static Profile.PaperSize PaperSizeA4 = new Profile.PaperSize("PaperSizeA4");
    public final static Profile.PaperSize PaperSizeLedger = new Profile.PaperSize("PaperSizeLedger");
    public final static Profile.PaperSize PaperSizeA5 = new Profile.PaperSize("PaperSizeA5");
    public final static Profile.PaperSize PaperSizeA3 = new Profile.PaperSize("PaperSizeA3");
    public final static Profile.PaperSize PaperSizeA2 = new Profile.PaperSize("PaperSizeA2");
    public final static Profile.PaperSize PaperSizeA1 = new Profile.PaperSize("PaperSizeA1");
    public final static Profile.PaperSize PaperSizeA0 = new Profile.PaperSize("PaperSizeA0");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, swigToEnum(8) returns PaperSizeA0 by direct index, and swigToEnum(9) equals the
     * array length, skips indexing and throws after the scan.
     */
    public static PaperSize swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PaperSize.class + " with value " + swigValue);
    }

    private PaperSize(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private PaperSize(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private PaperSize(String swigName, PaperSize swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The order here repeats the declaration order exactly, so each size's value equals its index.
     */
    private static PaperSize[] swigValues = { PaperSizeUSLetter, PaperSizeUSLegal, PaperSizeA4, PaperSizeLedger, PaperSizeA5, PaperSizeA3, PaperSizeA2, PaperSizeA1, PaperSizeA0 };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Three sizes numbered 0 to 2; PictureSizeXLarge is 2, the next value after PictureSizeMedium.
   */
  public final static class PictureSize {
    public final static Profile.PictureSize PictureSizeSmall = new Profile.PictureSize("PictureSizeSmall");
    public final static Profile.PictureSize PictureSizeMedium = new Profile.PictureSize("PictureSizeMedium");
    public final static Profile.PictureSize PictureSizeXLarge = new Profile.PictureSize("PictureSizeXLarge");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Values 0 to 2 return directly; anything else ends in IllegalArgumentException, never null.
     */
    public static PictureSize swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PictureSize.class + " with value " + swigValue);
    }

    private PictureSize(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private PictureSize(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private PictureSize(String swigName, PictureSize swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Three entries, one for each value from 0 to 2.
     */
    private static PictureSize[] swigValues = { PictureSizeSmall, PictureSizeMedium, PictureSizeXLarge };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Three price modes numbered 0 to 2. Its ints are what the estimate price getter and setter and
   * the static GetShowPrices exchange with native code.
   */
  public final static class ShowPrices {
    public final static Profile.ShowPrices ShowPricesNone = new Profile.ShowPrices("ShowPricesNone");
    public final static Profile.ShowPrices ShowPricesAll = new Profile.ShowPrices("ShowPricesAll");
    public final static Profile.ShowPrices ShowPricesTotalAndTaxes = new Profile.ShowPrices("ShowPricesTotalAndTaxes");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, a native return of 2 becomes ShowPricesTotalAndTaxes, and 3 throws.
     */
    public static ShowPrices swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ShowPrices.class + " with value " + swigValue);
    }

    private ShowPrices(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private ShowPrices(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private ShowPrices(String swigName, ShowPrices swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Entry i carries value i, which keeps every lookup on the direct path.
     */
    private static ShowPrices[] swigValues = { ShowPricesNone, ShowPricesAll, ShowPricesTotalAndTaxes };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Two constants: ScaleNone is 0 and ScaleShow is 1.
   */
  public final static class Scale {
    public final static Profile.Scale ScaleNone = new Profile.Scale("ScaleNone");
    public final static Profile.Scale ScaleShow = new Profile.Scale("ScaleShow");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Only 0 and 1 map to constants; any other int throws IllegalArgumentException.
     */
    public static Scale swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Scale.class + " with value " + swigValue);
    }

    private Scale(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private Scale(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private Scale(String swigName, Scale swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Both constants in value order.
     */
    private static Scale[] swigValues = { ScaleNone, ScaleShow };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Four constants numbered 0 to 3, including RoomNamesEnumSize, which swigToEnum accepts like any
   * other.
   */
  public final static class RoomNames {
    public final static Profile.RoomNames RoomNamesNone = new Profile.RoomNames("RoomNamesNone");
    public final static Profile.RoomNames RoomNamesMainOnly = new Profile.RoomNames("RoomNamesMainOnly");
    public final static Profile.RoomNames RoomNamesAll = new Profile.RoomNames("RoomNamesAll");
    public final static Profile.RoomNames RoomNamesEnumSize = new Profile.RoomNames("RoomNamesEnumSize");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, 1 returns RoomNamesMainOnly, and 4 throws after the scan.
     */
    public static RoomNames swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + RoomNames.class + " with value " + swigValue);
    }

    private RoomNames(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private RoomNames(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private RoomNames(String swigName, RoomNames swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Four entries, matching values 0 to 3 by index.
     */
    private static RoomNames[] swigValues = { RoomNamesNone, RoomNamesMainOnly, RoomNamesAll, RoomNamesEnumSize };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Eight constants numbered 0 to 7 in declaration order; DimFloorMainAndAreaSet is 7.
   */
  public final static class DimFloor {
    public final static Profile.DimFloor DimFloorNone = new Profile.DimFloor("DimFloorNone");
    public final static Profile.DimFloor DimFloorMainOnly = new Profile.DimFloor("DimFloorMainOnly");
    public final static Profile.DimFloor DimFloorAreaOnly = new Profile.DimFloor("DimFloorAreaOnly");
    public final static Profile.DimFloor DimFloorMainAndArea = new Profile.DimFloor("DimFloorMainAndArea");
    public final static Profile.DimFloor DimFloorSetOnly = new Profile.DimFloor("DimFloorSetOnly");
    public final static Profile.DimFloor DimFloorMainSetOnly = new Profile.DimFloor("DimFloorMainSetOnly");
    public final static Profile.DimFloor DimFloorAreaSetOnly = new Profile.DimFloor("DimFloorAreaSetOnly");
    public final static Profile.DimFloor DimFloorMainAndAreaSet = new Profile.DimFloor("DimFloorMainAndAreaSet");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, 5 returns DimFloorMainSetOnly directly, and 8 is past the array and throws.
     */
    public static DimFloor swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + DimFloor.class + " with value " + swigValue);
    }

    private DimFloor(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private DimFloor(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private DimFloor(String swigName, DimFloor swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Eight entries in value order, so each floor dimension mode sits at the index equal to its
     * value.
     */
    private static DimFloor[] swigValues = { DimFloorNone, DimFloorMainOnly, DimFloorAreaOnly, DimFloorMainAndArea, DimFloorSetOnly, DimFloorMainSetOnly, DimFloorAreaSetOnly, DimFloorMainAndAreaSet };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Five constants numbered 0 to 4, with DimRoomEnumSize as 4.
   */
  public final static class DimRoom {
    public final static Profile.DimRoom DimRoomNone = new Profile.DimRoom("DimRoomNone");
    public final static Profile.DimRoom DimRoomMainOnly = new Profile.DimRoom("DimRoomMainOnly");
    public final static Profile.DimRoom DimRoomSetOnly = new Profile.DimRoom("DimRoomSetOnly");
    public final static Profile.DimRoom DimRoomAll = new Profile.DimRoom("DimRoomAll");
    public final static Profile.DimRoom DimRoomEnumSize = new Profile.DimRoom("DimRoomEnumSize");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, 3 returns DimRoomAll, and 5 throws IllegalArgumentException.
     */
    public static DimRoom swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + DimRoom.class + " with value " + swigValue);
    }

    private DimRoom(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private DimRoom(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private DimRoom(String swigName, DimRoom swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Five entries whose positions equal their values.
     */
    private static DimRoom[] swigValues = { DimRoomNone, DimRoomMainOnly, DimRoomSetOnly, DimRoomAll, DimRoomEnumSize };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Thirty-one constants numbered 0 to 30 in declaration order: ImperialScale_None is 0,
   * ImperialScale_Auto 1, and ImperialScale_Count 30. The per-type imperial scale methods of
   * Profile exchange these ints with native code.
   */
  public final static class ImperialScale {
    public final static Profile.ImperialScale ImperialScale_None = new Profile.ImperialScale("ImperialScale_None");
    public final static Profile.ImperialScale ImperialScale_Auto = new Profile.ImperialScale("ImperialScale_Auto");
    public final static Profile.ImperialScale ImperialScale_OneFootToTheFoot = new Profile.ImperialScale("ImperialScale_OneFootToTheFoot");
    public final static Profile.ImperialScale ImperialScale_SixInchToTheFoot = new Profile.ImperialScale("ImperialScale_SixInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_ThreeInchToTheFoot = new Profile.ImperialScale("ImperialScale_ThreeInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneAndAHalfInchToTheFoot = new Profile.ImperialScale("ImperialScale_OneAndAHalfInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneInchToTheFoot = new Profile.ImperialScale("ImperialScale_OneInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_ThreeQuarterInchToTheFoot = new Profile.ImperialScale("ImperialScale_ThreeQuarterInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneHalfInchToTheFoot = new Profile.ImperialScale("ImperialScale_OneHalfInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_ThreeEightthsInchToTheFoot = new Profile.ImperialScale("ImperialScale_ThreeEightthsInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneQuarterInchToTheFoot = new Profile.ImperialScale("ImperialScale_OneQuarterInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_ThreeSixteenthsInchToTheFoot = new Profile.ImperialScale("ImperialScale_ThreeSixteenthsInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneEightthInchToTheFoot = new Profile.ImperialScale("ImperialScale_OneEightthInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_ThreeThirtySecondsInchToTheFoot = new Profile.ImperialScale("ImperialScale_ThreeThirtySecondsInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneSixteenthInchToTheFoot = new Profile.ImperialScale("ImperialScale_OneSixteenthInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneThirtySecondsInchToTheFoot = new Profile.ImperialScale("ImperialScale_OneThirtySecondsInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneSixtyFourthInchToTheFoot = new Profile.ImperialScale("ImperialScale_OneSixtyFourthInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneHundredAndTwentyEighthInchToTheFoot = new Profile.ImperialScale("ImperialScale_OneHundredAndTwentyEighthInchToTheFoot");
    public final static Profile.ImperialScale ImperialScale_OneInchToFiveFeet = new Profile.ImperialScale("ImperialScale_OneInchToFiveFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToTenFeet = new Profile.ImperialScale("ImperialScale_OneInchToTenFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToTwentyFeet = new Profile.ImperialScale("ImperialScale_OneInchToTwentyFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToThirtyFeet = new Profile.ImperialScale("ImperialScale_OneInchToThirtyFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToFourtyFeet = new Profile.ImperialScale("ImperialScale_OneInchToFourtyFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToFiftyFeet = new Profile.ImperialScale("ImperialScale_OneInchToFiftyFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToHundredFeet = new Profile.ImperialScale("ImperialScale_OneInchToHundredFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToTwoHundredFeet = new Profile.ImperialScale("ImperialScale_OneInchToTwoHundredFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToFiveHundredFeet = new Profile.ImperialScale("ImperialScale_OneInchToFiveHundredFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToThousandFeet = new Profile.ImperialScale("ImperialScale_OneInchToThousandFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToThousandTwoHundredAndFiftyFeet = new Profile.ImperialScale("ImperialScale_OneInchToThousandTwoHundredAndFiftyFeet");
    public final static Profile.ImperialScale ImperialScale_OneInchToTwoThousandFiveHundredFeet = new Profile.ImperialScale("ImperialScale_OneInchToTwoThousandFiveHundredFeet");
    public final static Profile.ImperialScale ImperialScale_Count = new Profile.ImperialScale("ImperialScale_Count");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, 18 returns ImperialScale_OneInchToFiveFeet directly, and 31 equals the array
     * length and throws after the scan.
     */
    public static ImperialScale swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ImperialScale.class + " with value " + swigValue);
    }

    /**
     * Every constant here uses this constructor, so each value is one more than the previous
     * constant's.
     */
    private ImperialScale(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private ImperialScale(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private ImperialScale(String swigName, ImperialScale swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The list has 31 entries in declaration order, which keeps value and index equal for every
     * constant from 0 to 30.
     */
    private static ImperialScale[] swigValues = { ImperialScale_None, ImperialScale_Auto, ImperialScale_OneFootToTheFoot, ImperialScale_SixInchToTheFoot, ImperialScale_ThreeInchToTheFoot, ImperialScale_OneAndAHalfInchToTheFoot, ImperialScale_OneInchToTheFoot, ImperialScale_ThreeQuarterInchToTheFoot, ImperialScale_OneHalfInchToTheFoot, ImperialScale_ThreeEightthsInchToTheFoot, ImperialScale_OneQuarterInchToTheFoot, ImperialScale_ThreeSixteenthsInchToTheFoot, ImperialScale_OneEightthInchToTheFoot, ImperialScale_ThreeThirtySecondsInchToTheFoot, ImperialScale_OneSixteenthInchToTheFoot, ImperialScale_OneThirtySecondsInchToTheFoot, ImperialScale_OneSixtyFourthInchToTheFoot, ImperialScale_OneHundredAndTwentyEighthInchToTheFoot, ImperialScale_OneInchToFiveFeet, ImperialScale_OneInchToTenFeet, ImperialScale_OneInchToTwentyFeet, ImperialScale_OneInchToThirtyFeet, ImperialScale_OneInchToFourtyFeet, ImperialScale_OneInchToFiftyFeet, ImperialScale_OneInchToHundredFeet, ImperialScale_OneInchToTwoHundredFeet, ImperialScale_OneInchToFiveHundredFeet, ImperialScale_OneInchToThousandFeet, ImperialScale_OneInchToThousandTwoHundredAndFiftyFeet, ImperialScale_OneInchToTwoThousandFiveHundredFeet, ImperialScale_Count };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Fifteen constants numbered 0 to 14: MetricScale_None is 0, MetricScale_Auto 1, and
   * MetricScale_Count 14. This is the type the per-type metric scale methods of Profile return and
   * accept.
   */
  public final static class MetricScale {
    public final static Profile.MetricScale MetricScale_None = new Profile.MetricScale("MetricScale_None");
    public final static Profile.MetricScale MetricScale_Auto = new Profile.MetricScale("MetricScale_Auto");
    public final static Profile.MetricScale MetricScale_FullSize = new Profile.MetricScale("MetricScale_FullSize");
    public final static Profile.MetricScale MetricScale_HalfSize = new Profile.MetricScale("MetricScale_HalfSize");
    public final static Profile.MetricScale MetricScale_OneToFive = new Profile.MetricScale("MetricScale_OneToFive");
    public final static Profile.MetricScale MetricScale_OneToTen = new Profile.MetricScale("MetricScale_OneToTen");
    public final static Profile.MetricScale MetricScale_OneToTwenty = new Profile.MetricScale("MetricScale_OneToTwenty");
    public final static Profile.MetricScale MetricScale_OneToTwentyFive = new Profile.MetricScale("MetricScale_OneToTwentyFive");
    public final static Profile.MetricScale MetricScale_OneToFifty = new Profile.MetricScale("MetricScale_OneToFifty");
    public final static Profile.MetricScale MetricScale_OneToHundred = new Profile.MetricScale("MetricScale_OneToHundred");
    public final static Profile.MetricScale MetricScale_OneToTwoHundred = new Profile.MetricScale("MetricScale_OneToTwoHundred");
    public final static Profile.MetricScale MetricScale_OneToTwoHundredFifty = new Profile.MetricScale("MetricScale_OneToTwoHundredFifty");
    public final static Profile.MetricScale MetricScale_OneToFiveHundred = new Profile.MetricScale("MetricScale_OneToFiveHundred");
    public final static Profile.MetricScale MetricScale_OneToThousand = new Profile.MetricScale("MetricScale_OneToThousand");
    public final static Profile.MetricScale MetricScale_Count = new Profile.MetricScale("MetricScale_Count");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * For example, 9 returns MetricScale_OneToHundred, and 15 throws.
     */
    public static MetricScale swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + MetricScale.class + " with value " + swigValue);
    }

    private MetricScale(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private MetricScale(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private MetricScale(String swigName, MetricScale swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Fifteen entries in declaration order, one for each value from 0 to 14.
     */
    private static MetricScale[] swigValues = { MetricScale_None, MetricScale_Auto, MetricScale_FullSize, MetricScale_HalfSize, MetricScale_OneToFive, MetricScale_OneToTen, MetricScale_OneToTwenty, MetricScale_OneToTwentyFive, MetricScale_OneToFifty, MetricScale_OneToHundred, MetricScale_OneToTwoHundred, MetricScale_OneToTwoHundredFifty, MetricScale_OneToFiveHundred, MetricScale_OneToThousand, MetricScale_Count };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Three selectors numbered in order: Room is 0, Floor 1 and Count 2. Count is a valid constant,
   * so it passes through the per-type scale methods like the other two.
   */
  public final static class TypeScale {
    public final static Profile.TypeScale Room = new Profile.TypeScale("Room");
    public final static Profile.TypeScale Floor = new Profile.TypeScale("Floor");
    public final static Profile.TypeScale Count = new Profile.TypeScale("Count");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Values 0 to 2 return directly; for example, 1 gives Floor, and 3 throws.
     */
    public static TypeScale swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + TypeScale.class + " with value " + swigValue);
    }

    private TypeScale(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private TypeScale(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private TypeScale(String swigName, TypeScale swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Three entries whose positions equal their values.
     */
    private static TypeScale[] swigValues = { Room, Floor, Count };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
