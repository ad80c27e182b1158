/*
 * Wraps a pointer and an ownership flag, and forwards every call to swigJNI along with that
 * pointer. The static methods give an up axis and compute an intersection from a plane and a ray,
 * each given as a point and a rotation. The instance methods take corner, anchor and camera
 * positions and read back last-corner info, an intention, and whether the room can close. An
 * instance made with the no-argument constructor owns its pointer and frees it at most once, in
 * delete or finalize.
 */
package com.evravio.magicplan.core.swig;

public class ARCaptureHelper 
{
	/**
	 * Class with a fixed set of constants, each taking the next value from swigNext in declaration
	 * order, so LCI_NONE is 0 and LCI_FINISH_CAPTURE is 3.
	 */
	public static final class LastCornerIntention
	{
		public final static LastCornerIntention LCI_NONE = new LastCornerIntention("LCI_NONE");
		public final static LastCornerIntention LCI_DUPLICATE_CORNER = new LastCornerIntention("LCI_DUPLICATE_CORNER");
		public final static LastCornerIntention LCI_ADD_CORNER = new LastCornerIntention("LCI_ADD_CORNER");
		public final static LastCornerIntention LCI_FINISH_CAPTURE = new LastCornerIntention("LCI_FINISH_CAPTURE");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Tries the array slot equal to the value first, then scans every constant. For example, 2
		 * hits swigValues[2], which is LCI_ADD_CORNER, directly, while 7 fails both checks and
		 * throws.
		 */
		public static LastCornerIntention swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + LastCornerIntention.class + " with value " + swigValue);
		}

		private LastCornerIntention(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private LastCornerIntention(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue+1;
		}

		private LastCornerIntention(String swigName, LastCornerIntention swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue+1;
		}

		private static LastCornerIntention[] swigValues = { LCI_NONE, LCI_DUPLICATE_CORNER, LCI_ADD_CORNER, LCI_FINISH_CAPTURE };
		/**
		 * The constants are built before this initializer runs, so they count up from the field's
		 * default 0; this line then sets swigNext back to 0.
		 */
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

	/**
	 * True when this wrapper must free the pointed-to object; it is cleared before the free so the
	 * free happens only once.
	 */
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;
	
	public ARCaptureHelper( long cPtr, boolean cMemoryOwn )
	{ 
		swigCMemOwn = cMemoryOwn;
		swigCPtr    = cPtr;
	}

	/**
	 * Returns 0 for null, so an absent argument travels as a zero pointer.
	 */
	public static long getCPtr( ARCaptureHelper obj )
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() 
	{
		delete();
	}

	/**
	 * Repeated calls do nothing because the pointer is zeroed even when it is not owned, but
	 * methods called after delete pass a 0 pointer.
	 */
	public synchronized void delete() 
	{
		if( swigCPtr != 0 ) 
		{
			if( swigCMemOwn )
			{
				swigCMemOwn = false;
				swigJNI.delete_ARCaptureHelper( swigCPtr );
			}
			
			swigCPtr = 0;
		}
	}

	public ARCaptureHelper()
	{ 
		this( swigJNI.new_ARCaptureHelper(), true );
	}

  /**
   * A 0 result becomes null; otherwise the returned Vector3d owns its pointer.
   */
  public static Vector3d GetRendererUpAxis() {
    long cPtr = swigJNI.ARCaptureHelper_GetRendererUpAxis();
    return (cPtr == 0) ? null : new Vector3d(cPtr, true);
  }

  public static Vector3d Intersection(Vector3d planePoint, Quaterniond planeRotation, Vector3d rayOrigin, Quaterniond rayRotation) {
    // Each argument is passed both as its pointer and as the Java object; a 0 pointer back becomes
    // null.
    long cPtr = swigJNI.ARCaptureHelper_Intersection(Vector3d.getCPtr(planePoint), planePoint, Quaterniond.getCPtr(planeRotation), planeRotation, Vector3d.getCPtr(rayOrigin), rayOrigin, Quaterniond.getCPtr(rayRotation), rayRotation);
    return (cPtr == 0) ? null : new Vector3d(cPtr, true);
  }

  public ARCaptureHelper.LastCornerIntention getLastCornerIntention(CaptureCornerAttributes corners, Vector3d position) {
    // The int result is turned into a constant by swigToEnum, which throws for any value outside 0
    // to 3.
    return ARCaptureHelper.LastCornerIntention.swigToEnum(swigJNI.ARCaptureHelper_getLastCornerIntention(swigCPtr, this, CaptureCornerAttributes.getCPtr(corners), corners, Vector3d.getCPtr(position), position));
  }

  public void computeCoverAngleInfo(int anchorCount, Vector3dVector shape, BoolVector doorBeginnings) {
    swigJNI.ARCaptureHelper_computeCoverAngleInfo(swigCPtr, this, anchorCount, Vector3dVector.getCPtr(shape), shape, BoolVector.getCPtr(doorBeginnings), doorBeginnings);
  }

  public void resetLastCornerInfo() {
    swigJNI.ARCaptureHelper_resetLastCornerInfo(swigCPtr, this);
  }

  public void updateCurrentPosition(Vector3d lastAnchor, Vector3d hitOnFloor) {
    swigJNI.ARCaptureHelper_updateCurrentPosition(swigCPtr, this, Vector3d.getCPtr(lastAnchor), lastAnchor, Vector3d.getCPtr(hitOnFloor), hitOnFloor);
  }

  public void computeLastCornerInfo(Vector3d previousAnchor, Vector3d lastAnchor, Vector3d cameraPosition, Vector3d cameraOrientation) {
    swigJNI.ARCaptureHelper_computeLastCornerInfo(swigCPtr, this, Vector3d.getCPtr(previousAnchor), previousAnchor, Vector3d.getCPtr(lastAnchor), lastAnchor, Vector3d.getCPtr(cameraPosition), cameraPosition, Vector3d.getCPtr(cameraOrientation), cameraOrientation);
  }

  public LastCornerInfo getLastCornerInfo() {
    long cPtr = swigJNI.ARCaptureHelper_getLastCornerInfo(swigCPtr, this);
    // The returned wrapper does not own its pointer, so its delete only clears the pointer and
    // frees nothing.
    return (cPtr == 0) ? null : new LastCornerInfo(cPtr, false);
  }

  public boolean canCloseRoom() {
    return swigJNI.ARCaptureHelper_canCloseRoom(swigCPtr, this);
  }
}
