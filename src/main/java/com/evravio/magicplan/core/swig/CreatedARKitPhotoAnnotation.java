/*
 * Holds a handle to a pair of indices, one into a room's furniture and one into a capture's photo
 * annotations, set when built and read back through swigJNI.
 */
package com.evravio.magicplan.core.swig;

public class CreatedARKitPhotoAnnotation {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public CreatedARKitPhotoAnnotation(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(CreatedARKitPhotoAnnotation obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize()
	{
		delete();
	}
	
	public synchronized void delete()
	{
		// Ownership is cleared before the release call and the handle zeroed afterwards, so a
		// second delete or the later finalize does nothing.
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				swigJNI.delete_CreatedARKitPhotoAnnotation(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

  public CreatedARKitPhotoAnnotation(int roomFurnitureIndex, int capturePhotoAnnotationIndex) {
    this(swigJNI.new_CreatedARKitPhotoAnnotation(roomFurnitureIndex, capturePhotoAnnotationIndex), true);
  }

  public int getRoomFurnitureIndex() {
    return swigJNI.CreatedARKitPhotoAnnotation_getRoomFurnitureIndex(swigCPtr, this);
  }

  public int getCapturePhotoAnnotationIndex() {
    return swigJNI.CreatedARKitPhotoAnnotation_getCapturePhotoAnnotationIndex(swigCPtr, this);
  }

}
