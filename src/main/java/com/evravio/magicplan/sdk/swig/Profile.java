/*
 * Wraps a native profile object by address and exposes its print layout, dimension and contact
 * settings. Each accessor passes swigCPtr and this to swigJNI. Enum-typed setters send the
 * constant's swigValue(), and getters turn the returned int back into a constant with the matching
 * swigToEnum, which throws IllegalArgumentException for numbers that class lacks. Most nested
 * classes number their constants 0, 1, 2 in declaration order and keep a swigValues array for
 * reverse lookup. The native object lives until delete() or finalization, and only an owning
 * wrapper frees it.
 */
package com.evravio.magicplan.sdk.swig;

public class Profile {
  /**
   * Native object address; 0 means this wrapper no longer refers to anything, as after delete().
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete() clears it before
   * freeing, so each wrapper frees at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer. Pass true only when no other wrapper owns the same address,
   * because every owning wrapper calls delete_Profile on its own.
   */
  public Profile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Creates a fresh native profile through new_Profile and takes ownership, so delete() or the
   * finalizer will free it.
   */
  public Profile() {
    this(swigJNI.new_Profile(), true);
  }

  /**
   * Lets callers pass a null Profile where native code expects an address: null becomes 0 rather
   * than a NullPointerException.
   */
  public static long getCPtr(Profile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Covers wrappers never deleted explicitly; because delete() zeroes swigCPtr, an earlier
   * explicit delete makes this call do nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both pass the checks
   * and free the same native object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_Profile(swigCPtr);
      }
      // A non-owning wrapper also forgets the address here, without freeing native memory it does
      // not own.
      swigCPtr = 0;
    }
  }

  /**
   * The native int goes through DimFloor.swigToEnum; a number outside 0 to 7 throws
   * IllegalArgumentException instead of returning null.
   */
  public Profile.DimFloor getDimFloor() {
    return Profile.DimFloor.swigToEnum(swigJNI.Profile_getDimFloor(swigCPtr, this));
  }

  /**
   * Same mapping for PaperSize, whose constants span 0 to 8.
   */
  public Profile.PaperSize getPaperSize() {
    return Profile.PaperSize.swigToEnum(swigJNI.Profile_getPaperSize(swigCPtr, this));
  }

  /**
   * PictureSize accepts only 0, 1 and 2; anything else from native code throws.
   */
  public Profile.PictureSize getPictureSize() {
    return Profile.PictureSize.swigToEnum(swigJNI.Profile_getPictureSize(swigCPtr, this));
  }

  public Profile.Legend getLegend() {
    return Profile.Legend.swigToEnum(swigJNI.Profile_getLegend(swigCPtr, this));
  }

  /**
   * Scale has two constants, so only 0 and 1 map back.
   */
  public Profile.Scale getScale() {
    return Profile.Scale.swigToEnum(swigJNI.Profile_getScale(swigCPtr, this));
  }

  /**
   * The result maps through Orientation.swigToEnum, which knows only 0 for portrait and 1 for
   * landscape.
   */
  public Profile.Orientation getOrientation() {
    return Profile.Orientation.swigToEnum(swigJNI.Profile_getOrientation__SWIG_0(swigCPtr, this));
  }

  /**
   * Boolean settings pass straight through with no conversion on the Java side.
   */
  public boolean getDisplayFloorDimensions() {
    return swigJNI.Profile_getDisplayFloorDimensions(swigCPtr, this);
  }

  /**
   * A null value throws NullPointerException on swigValue() before anything reaches native code;
   * the same holds for every enum-typed setter here.
   */
  public void setScale(Profile.Scale value) {
    swigJNI.Profile_setScale(swigCPtr, this, value.swigValue());
  }

  /**
   * Read back with isFloorOrientationLocked rather than a get-prefixed method.
   */
  public void setLockFloorOrientation(boolean lockOrientation) {
    swigJNI.Profile_setLockFloorOrientation(swigCPtr, this, lockOrientation);
  }

  public void setDisplayTitleBlock(boolean display) {
    swigJNI.Profile_setDisplayTitleBlock(swigCPtr, this, display);
  }

  public void setDisplayFloorDimensions(boolean display) {
    swigJNI.Profile_setDisplayFloorDimensions(swigCPtr, this, display);
  }

  public boolean isFloorOrientationLocked() {
    return swigJNI.Profile_isFloorOrientationLocked(swigCPtr, this);
  }

  /**
   * RoomNamesEnumSize is itself a constant with value 3, so a native 3 maps to it instead of
   * throwing.
   */
  public Profile.RoomNames getRoomNames() {
    return Profile.RoomNames.swigToEnum(swigJNI.Profile_getRoomNames(swigCPtr, this));
  }

  /**
   * LayoutEnumSize, value 3, is likewise a valid result here.
   */
  public Profile.Layout getLayout() {
    return Profile.Layout.swigToEnum(swigJNI.Profile_getLayout(swigCPtr, this));
  }

  public boolean getDisplayTitleBlock() {
    return swigJNI.Profile_getDisplayTitleBlock(swigCPtr, this);
  }

  /**
   * DimRoom maps 0 to 4, with DimRoomEnumSize at 4.
   */
  public Profile.DimRoom getDimRoom() {
    return Profile.DimRoom.swigToEnum(swigJNI.Profile_getDimRoom(swigCPtr, this));
  }

  /**
   * Eight constants are numbered by the one-argument constructor in declaration order, starting
   * from swigNext's default 0 because its initializer has not run yet: DimFloorNone is 0,
   * DimFloorMainAndArea 3, DimFloorMainAndAreaSet 7.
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
     * With values equal to positions the first test hits for 0 to 7, e.g. 5 returns
     * DimFloorMainSetOnly. Values like -1 or 8 fail the bounds test, find nothing in the scan and
     * throw.
     */
    public static DimFloor swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + DimFloor.class + " with value " + swigValue);
    }

    /**
     * Every DimFloor constant uses this constructor, so each takes the current counter and
     * advances it by one.
     */
    private DimFloor(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Explicit numbering sets the value and restarts counting at value+1 for any constant declared
     * after it.
     */
    private DimFloor(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Alias form copies another constant's number and continues counting after it.
     */
    private DimFloor(String swigName, DimFloor swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Must follow the constants, since static fields initialize in text order, and must list them
     * in declaration order so position and value agree.
     */
    private static DimFloor[] swigValues = { DimFloorNone, DimFloorMainOnly, DimFloorAreaOnly, DimFloorMainAndArea, DimFloorSetOnly, DimFloorMainSetOnly, DimFloorAreaSetOnly, DimFloorMainAndAreaSet };
    /**
     * Runs after all constants have their numbers; resetting to 0 here leaves them unchanged.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Nine paper sizes numbered 0 to 8 in declaration order, e.g. PaperSizeUSLetter 0, PaperSizeA4
   * 2, PaperSizeA0 8. Inserting a constant shifts the number sent to native code for every one
   * after it.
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
     * Inputs 0 to 8 resolve through the direct index; 9 or any negative number throws.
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
     * Order here must match the declarations, or the fast path's equality test fails and lookups
     * fall back to the scan.
     */
    private static PaperSize[] swigValues = { PaperSizeUSLetter, PaperSizeUSLegal, PaperSizeA4, PaperSizeLedger, PaperSizeA5, PaperSizeA3, PaperSizeA2, PaperSizeA1, PaperSizeA0 };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Three constants: PictureSizeSmall 0, PictureSizeMedium 1, PictureSizeXLarge 2. The numbers are
   * positions, not sizes.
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

    private static PictureSize[] swigValues = { PictureSizeSmall, PictureSizeMedium, PictureSizeXLarge };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Legend numbers run 0 to 3: None, Area, Rooms, AreaAndRooms in that order.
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
     * A native 4 or above has no Legend constant and throws IllegalArgumentException.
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

    private static Legend[] swigValues = { LegendNone, LegendArea, LegendRooms, LegendAreaAndRooms };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Two constants, ScaleNone 0 and ScaleShow 1, read by getScale and sent by setScale; the
   * per-type scale choice is the separate UserScale.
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

    private static Scale[] swigValues = { ScaleNone, ScaleShow };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Two constants, portrait 0 and landscape 1, sent by setOrientation and read by getOrientation.
   */
  public final static class Orientation {
    /**
     * Each constant is built before swigNext's initializer runs. It reads the default 0 and counts
     * up from there.
     */
    public final static Profile.Orientation OrientationPortrait = new Profile.Orientation("OrientationPortrait");
    /**
     * Takes 1, the counter value left behind by OrientationPortrait.
     */
    public final static Profile.Orientation OrientationLandscape = new Profile.Orientation("OrientationLandscape");

    /**
     * This int is what crosses to native code. It is not an index into anything on the Java side
     * unless it happens to match its array position.
     */
    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Maps a native number back to its constant. It tries a direct array lookup first and falls
     * back to a scan.
     */
    public static Orientation swigToEnum(int swigValue) {
      // The bounds are checked before indexing, and the stored value must equal the index. That
      // keeps the fast path correct if explicit numbering ever makes positions and values differ.
      // Negative input skips straight to the scan.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Linear scan covers constants whose value is not their array position.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Unknown numbers, including ones added natively but missing here, throw
      // IllegalArgumentException instead of returning null.
      throw new IllegalArgumentException("No enum " + Orientation.class + " with value " + swigValue);
    }

    /**
     * Takes the next number and advances the counter. This runs during static initialization, in
     * declaration order.
     */
    private Orientation(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * An explicit value also moves the counter, so a constant declared after it without a number
     * gets value+1. For example, setting 10 makes the next implicit constant 11.
     */
    private Orientation(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * An alias shares another constant's number and continues counting after it. The fast path in
     * swigToEnum would return whichever constant sits at that index.
     */
    private Orientation(String swigName, Orientation swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Declared after the constants on purpose. Static initializers run in textual order, so
     * placing this array first would fill it with nulls.
     */
    private static Orientation[] swigValues = { OrientationPortrait, OrientationLandscape };
    /**
     * Runs after every constant has taken its number. Resetting to 0 here does not renumber them,
     * and changing this initializer would not either.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Four constants numbered 0 to 3; RoomNamesEnumSize is a real constant with value 3, so it can
   * be sent to or returned from native code like the others.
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
     * Any value outside 0 to 3 throws.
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

    private static RoomNames[] swigValues = { RoomNamesNone, RoomNamesMainOnly, RoomNamesAll, RoomNamesEnumSize };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Layout also numbers 0 to 3 with LayoutEnumSize last at 3; adding a layout before it moves that
   * constant to 4.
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

    public static Layout swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Layout.class + " with value " + swigValue);
    }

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

    private static Layout[] swigValues = { LayoutAllOnOnePage, LayoutOnePagePerFloor, LayoutFloorsAndRooms, LayoutEnumSize };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Five constants numbered 0 to 4: None, MainOnly, SetOnly, All, EnumSize.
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
     * Five entries, one per constant, in declaration order so that position equals value.
     */
    private static DimRoom[] swigValues = { DimRoomNone, DimRoomMainOnly, DimRoomSetOnly, DimRoomAll, DimRoomEnumSize };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Sends the constant's number, e.g. PaperSizeA4 sends 2.
   */
  public void setPaperSize(Profile.PaperSize value) {
    swigJNI.Profile_setPaperSize(swigCPtr, this, value.swigValue());
  }

  /**
   * For example DimFloorMainAndAreaSet sends 7.
   */
  public void setDimFloor(Profile.DimFloor value) {
    swigJNI.Profile_setDimFloor(swigCPtr, this, value.swigValue());
  }

  /**
   * For example PictureSizeXLarge sends 2.
   */
  public void setPictureSize(Profile.PictureSize value) {
    swigJNI.Profile_setPictureSize(swigCPtr, this, value.swigValue());
  }

  /**
   * For example LegendAreaAndRooms sends 3.
   */
  public void setLegend(Profile.Legend value) {
    swigJNI.Profile_setLegend(swigCPtr, this, value.swigValue());
  }

  /**
   * For example OrientationLandscape sends 1.
   */
  public void setOrientation(Profile.Orientation value) {
    swigJNI.Profile_setOrientation(swigCPtr, this, value.swigValue());
  }

  /**
   * Strings come back as native code produces them; nothing is converted or cached on the Java
   * side.
   */
  public String getEmail() {
    return swigJNI.Profile_getEmail(swigCPtr, this);
  }

  public String getName() {
    return swigJNI.Profile_getName(swigCPtr, this);
  }

  /**
   * String setters hand the Java string directly to swigJNI; the Java side does no validation or
   * trimming.
   */
  public void setName(String value) {
    swigJNI.Profile_setName(swigCPtr, this, value);
  }

  public String getDisclaimer() {
    return swigJNI.Profile_getDisclaimer(swigCPtr, this);
  }

  public void setDisclaimer(String value) {
    swigJNI.Profile_setDisclaimer(swigCPtr, this, value);
  }

  public String getWatermark() {
    return swigJNI.Profile_getWatermark(swigCPtr, this);
  }

  public void setWatermark(String value) {
    swigJNI.Profile_setWatermark(swigCPtr, this, value);
  }

  public String getContactName() {
    return swigJNI.Profile_getContactName(swigCPtr, this);
  }

  public void setContactName(String value) {
    swigJNI.Profile_setContactName(swigCPtr, this, value);
  }

  public String getContactEmail() {
    return swigJNI.Profile_getContactEmail(swigCPtr, this);
  }

  public void setContactEmail(String value) {
    swigJNI.Profile_setContactEmail(swigCPtr, this, value);
  }

  public String getContactPhone() {
    return swigJNI.Profile_getContactPhone(swigCPtr, this);
  }

  public void setContactPhone(String value) {
    swigJNI.Profile_setContactPhone(swigCPtr, this, value);
  }

  public String getContactPhoto() {
    return swigJNI.Profile_getContactPhoto(swigCPtr, this);
  }

  public void setContactPhoto(String value) {
    swigJNI.Profile_setContactPhoto(swigCPtr, this, value);
  }

  public String getContactLogo() {
    return swigJNI.Profile_getContactLogo(swigCPtr, this);
  }

  public void setContactLogo(String value) {
    swigJNI.Profile_setContactLogo(swigCPtr, this, value);
  }

  /**
   * Returned as a raw double; no range check is made in Java.
   */
  public double getWatermarkAlpha() {
    return swigJNI.Profile_getWatermarkAlpha(swigCPtr, this);
  }

  /**
   * Sends the TypeScale number, Floor 0 or Room 1, and wraps whatever int comes back in a new
   * UserScale without validation.
   */
  public Profile.UserScale getUserMetricScaleForType(Profile.TypeScale type) {
    return Profile.UserScale.swigToEnum(swigJNI.Profile_getUserMetricScaleForType(swigCPtr, this, type.swigValue()));
  }

  /**
   * Imperial counterpart with the same type numbers and the same unchecked wrapping.
   */
  public Profile.UserScale getUserImperialScaleForType(Profile.TypeScale type) {
    return Profile.UserScale.swigToEnum(swigJNI.Profile_getUserImperialScaleForType(swigCPtr, this, type.swigValue()));
  }

  /**
   * Static, so no profile instance is needed; the index goes to native code unchanged and Java
   * imposes no range on it.
   */
  public static String getMetricScaleForIndex(int index) {
    return swigJNI.Profile_getMetricScaleForIndex(index);
  }

  /**
   * Imperial table lookup with the same unchecked index.
   */
  public static String getImperialScaleForIndex(int index) {
    return swigJNI.Profile_getImperialScaleForIndex(index);
  }

  /**
   * Unlike the other enum getters, the result type is AreaType rather than a class nested in
   * Profile.
   */
  public AreaType getAreaType() {
    return AreaType.swigToEnum(swigJNI.Profile_getAreaType(swigCPtr, this));
  }

  /**
   * Sends value.swigValue(); a null value throws NullPointerException first.
   */
  public void setAreaType(AreaType value) {
    swigJNI.Profile_setAreaType(swigCPtr, this, value.swigValue());
  }

  /**
   * Floor is 0 and Room is 1. With no swigValues array or swigToEnum, this type only travels from
   * Java to native code, as the argument of the user scale getters.
   */
  public final static class TypeScale {
    public final static Profile.TypeScale Floor = new Profile.TypeScale("Floor");
    public final static Profile.TypeScale Room = new Profile.TypeScale("Room");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The only constructor; each constant takes the counter and increments it.
     */
    private TypeScale(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Declared after Floor and Room, so its initializer resets the counter only after both have
     * their numbers.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * A user's scale choice: 0 is no scale, 1 is automatic, 2 and up index the scale tables
   * (getMetricScaleForIndex, getImperialScaleForIndex).
   */
  public final static class UserScale {
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Never throws: any int, negatives included, becomes a UserScale. Each call makes a new object
     * and equals is not overridden, so compare with swigValue() rather than == or equals.
     */
    public static UserScale swigToEnum(int swigValue) {
      return new UserScale(swigValue);
    }

    /**
     * Private, so instances come only from swigToEnum.
     */
    private UserScale(int swigValue) {
      this.swigValue = swigValue;
    }

    private final int swigValue;
  }

}
