/*
 * Holds a handle to a result that pairs a success flag with a list of created photo annotations,
 * and forwards each read through swigJNI with that handle. delete or finalize frees the result
 * only while this wrapper owns it.
 */
package com.evravio.magicplan.core.swig;

public class CreateARKitRoomReturn {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public CreateARKitRoomReturn(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(CreateARKitRoomReturn obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize()
	{
		delete();
	}
	
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				swigJNI.delete_CreateARKitRoomReturn(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
  public CreateARKitRoomReturn(boolean success, CreatedARKitPhotoAnnotations createdARKitPhotoAnnotations) {
    this(swigJNI.new_CreateARKitRoomReturn(success, CreatedARKitPhotoAnnotations.getCPtr(createdARKitPhotoAnnotations), createdARKitPhotoAnnotations), true);
  }

  public boolean success() {
    return swigJNI.CreateARKitRoomReturn_success(swigCPtr, this);
  }

  public CreatedARKitPhotoAnnotations getCreatedPhotoAnnotations() {
    // Each call builds a new wrapper marked as owner, so deleting that wrapper releases what this
    // call returned.
    return new CreatedARKitPhotoAnnotations(swigJNI.CreateARKitRoomReturn_getCreatedPhotoAnnotations(swigCPtr, this), true);
  }
}
