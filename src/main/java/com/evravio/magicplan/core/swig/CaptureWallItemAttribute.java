/*
 * Wraps one native wall-item attribute record holding an item type, subtype, plane index, corner
 * anchor id, intersection point, 3D and 2D bounding-box point lists, orientation and wall-item id.
 * Every accessor forwards the native pointer and this object to a matching swigJNI call, so no
 * field values are kept on the Java side. The constructors are a chain of overloads, each omitting
 * the last trailing argument of the previous one and calling a separate native constructor. Static
 * Tag* methods return tag strings obtained from swigJNI. Vector results come back as wrappers that
 * do not own their native memory.
 */
package com.evravio.magicplan.core.swig;

public class CaptureWallItemAttribute {
  /**
   * Address of the native record; set to 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * Whether delete() must free the native record; it is cleared before the free to prevent a
   * second one.
   */
  protected transient boolean swigCMemOwn;
  
  public CaptureWallItemAttribute(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper yields 0, which is what the setters pass when given null.
   */
  public static long getCPtr(CaptureWallItemAttribute obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Lets garbage collection free an owned record nobody deleted; it is a no-op after an explicit
    // delete().
    delete();
  }
  
  /**
   * Synchronized so the finalizer and a direct call cannot race into a double free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        swigJNI.delete_CaptureWallItemAttribute(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Each Tag* call asks swigJNI for the string anew; nothing is cached here.
   */
  public static String Tag() {
    return swigJNI.CaptureWallItemAttribute_Tag();
  }

  public static String Tag_PlaneIndex() {
    return swigJNI.CaptureWallItemAttribute_Tag_PlaneIndex();
  }

  public static String Tag_CornerAnchorId() {
    return swigJNI.CaptureWallItemAttribute_Tag_CornerAnchorId();
  }

  public static String Tag_Intersection() {
    return swigJNI.CaptureWallItemAttribute_Tag_Intersection();
  }

  public static String Tag_BoundingBox() {
    return swigJNI.CaptureWallItemAttribute_Tag_BoundingBox();
  }

  public static String Tag_BoundingBox2d() {
    return swigJNI.CaptureWallItemAttribute_Tag_BoundingBox2d();
  }

  public static String Tag_Type() {
    return swigJNI.CaptureWallItemAttribute_Tag_Type();
  }

  public static String Tag_SubType() {
    return swigJNI.CaptureWallItemAttribute_Tag_SubType();
  }

  public static String Tag_Orientation() {
    return swigJNI.CaptureWallItemAttribute_Tag_Orientation();
  }

  public static String Tag_BoundingBoxPoint() {
    return swigJNI.CaptureWallItemAttribute_Tag_BoundingBoxPoint();
  }

  public CaptureWallItemAttribute(CapturedWallItem itemType, String subType, int planeIdx, long cornerAnchorId, Vector3d intersection, Vector3dVector boundingBox, Vector2dVector boundingBox2d) {
    // itemType goes through swigValue(), so passing null throws NullPointerException before any
    // native call. Each vector argument is passed as its pointer together with the object itself.
    this(swigJNI.new_CaptureWallItemAttribute__SWIG_0(itemType.swigValue(), subType, planeIdx, cornerAnchorId, Vector3d.getCPtr(intersection), intersection, Vector3dVector.getCPtr(boundingBox), boundingBox, Vector2dVector.getCPtr(boundingBox2d), boundingBox2d), true);
  }

  public CaptureWallItemAttribute(CapturedWallItem itemType, String subType, int planeIdx, long cornerAnchorId, Vector3d intersection, Vector3dVector boundingBox) {
    this(swigJNI.new_CaptureWallItemAttribute__SWIG_1(itemType.swigValue(), subType, planeIdx, cornerAnchorId, Vector3d.getCPtr(intersection), intersection, Vector3dVector.getCPtr(boundingBox), boundingBox), true);
  }

  public CaptureWallItemAttribute(CapturedWallItem itemType, String subType, int planeIdx, long cornerAnchorId, Vector3d intersection) {
    this(swigJNI.new_CaptureWallItemAttribute__SWIG_2(itemType.swigValue(), subType, planeIdx, cornerAnchorId, Vector3d.getCPtr(intersection), intersection), true);
  }

  public CaptureWallItemAttribute(CapturedWallItem itemType, String subType, int planeIdx, long cornerAnchorId) {
    this(swigJNI.new_CaptureWallItemAttribute__SWIG_3(itemType.swigValue(), subType, planeIdx, cornerAnchorId), true);
  }

  public CaptureWallItemAttribute(CapturedWallItem itemType, String subType, int planeIdx) {
    this(swigJNI.new_CaptureWallItemAttribute__SWIG_4(itemType.swigValue(), subType, planeIdx), true);
  }

  public CaptureWallItemAttribute(CapturedWallItem itemType, String subType) {
    this(swigJNI.new_CaptureWallItemAttribute__SWIG_5(itemType.swigValue(), subType), true);
  }

  public CaptureWallItemAttribute(CapturedWallItem itemType) {
    this(swigJNI.new_CaptureWallItemAttribute__SWIG_6(itemType.swigValue()), true);
  }

  public CaptureWallItemAttribute() {
    // Creates a record with no arguments; the new native object is owned by this wrapper.
    this(swigJNI.new_CaptureWallItemAttribute__SWIG_7(), true);
  }

  public int getPlaneIndex() {
    return swigJNI.CaptureWallItemAttribute_getPlaneIndex(swigCPtr, this);
  }

  public long getCornerAnchorId() {
    return swigJNI.CaptureWallItemAttribute_getCornerAnchorId(swigCPtr, this);
  }

  public Vector3d getIntersection() {
    // Unlike get_intersection, this builds a wrapper without checking for a 0 pointer. The wrapper
    // does not own the point, so deleting it frees nothing.
    return new Vector3d(swigJNI.CaptureWallItemAttribute_getIntersection(swigCPtr, this), false);
  }

  public Vector3dVector getBoundingBox() {
    // Returned list is a non-owning view, so its delete() releases no native memory.
    return new Vector3dVector(swigJNI.CaptureWallItemAttribute_getBoundingBox(swigCPtr, this), false);
  }

  public Vector2dVector getBoundingBox2d() {
    return new Vector2dVector(swigJNI.CaptureWallItemAttribute_getBoundingBox2d(swigCPtr, this), false);
  }

  public CapturedWallItem getType() {
    // The native integer is turned back into the Java enum by swigToEnum.
    return CapturedWallItem.swigToEnum(swigJNI.CaptureWallItemAttribute_getType(swigCPtr, this));
  }

  public String getSubType() {
    return swigJNI.CaptureWallItemAttribute_getSubType(swigCPtr, this);
  }

  public String getOrientation() {
    return swigJNI.CaptureWallItemAttribute_getOrientation(swigCPtr, this);
  }

  public void set_planeIdx(int value) {
    // Writes the field directly on the native record.
    swigJNI.CaptureWallItemAttribute__planeIdx_set(swigCPtr, this, value);
  }

  public int get_planeIdx() {
    return swigJNI.CaptureWallItemAttribute__planeIdx_get(swigCPtr, this);
  }

  public void set_cornerAnchorId(long value) {
    swigJNI.CaptureWallItemAttribute__cornerAnchorId_set(swigCPtr, this, value);
  }

  public long get_cornerAnchorId() {
    return swigJNI.CaptureWallItemAttribute__cornerAnchorId_get(swigCPtr, this);
  }

  public void set_intersection(Vector3d value) {
    swigJNI.CaptureWallItemAttribute__intersection_set(swigCPtr, this, Vector3d.getCPtr(value), value);
  }

  public Vector3d get_intersection() {
    long cPtr = swigJNI.CaptureWallItemAttribute__intersection_get(swigCPtr, this);
    // A 0 pointer becomes null instead of a wrapper around nothing, e.g. when the native field
    // pointer is empty.
    return (cPtr == 0) ? null : new Vector3d(cPtr, false);
  }

  public void set_boundingBox(Vector3dVector value) {
    swigJNI.CaptureWallItemAttribute__boundingBox_set(swigCPtr, this, Vector3dVector.getCPtr(value), value);
  }

  public Vector3dVector get_boundingBox() {
    long cPtr = swigJNI.CaptureWallItemAttribute__boundingBox_get(swigCPtr, this);
    // Same null mapping as get_intersection; a non-zero pointer gives a wrapper with ownership
    // false.
    return (cPtr == 0) ? null : new Vector3dVector(cPtr, false);
  }

  public void set_boundingBox2d(Vector2dVector value) {
    swigJNI.CaptureWallItemAttribute__boundingBox2d_set(swigCPtr, this, Vector2dVector.getCPtr(value), value);
  }

  public Vector2dVector get_boundingBox2d() {
    long cPtr = swigJNI.CaptureWallItemAttribute__boundingBox2d_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Vector2dVector(cPtr, false);
  }

  public void set_type(CapturedWallItem value) {
    // value.swigValue() is called first, so a null value throws NullPointerException.
    swigJNI.CaptureWallItemAttribute__type_set(swigCPtr, this, value.swigValue());
  }

  public CapturedWallItem get_type() {
    // Converts the stored integer code back to a CapturedWallItem.
    return CapturedWallItem.swigToEnum(swigJNI.CaptureWallItemAttribute__type_get(swigCPtr, this));
  }

  public void set_subtype(String value) {
    swigJNI.CaptureWallItemAttribute__subtype_set(swigCPtr, this, value);
  }

  public String get_subtype() {
    return swigJNI.CaptureWallItemAttribute__subtype_get(swigCPtr, this);
  }

  public void set_orientation(String value) {
    swigJNI.CaptureWallItemAttribute__orientation_set(swigCPtr, this, value);
  }

  public String get_orientation() {
    return swigJNI.CaptureWallItemAttribute__orientation_get(swigCPtr, this);
  }

  /**
   * The wall-item id can only be set through this setter, since no constructor takes it.
   */
  public void set_wallItemId(String value) {
    swigJNI.CaptureWallItemAttribute__wallItemId_set(swigCPtr, this, value);
  }

  public String get_wallItemId() {
    return swigJNI.CaptureWallItemAttribute__wallItemId_get(swigCPtr, this);
  }

}
