/*
 * Wraps a pointer to an item holding a 2D position and a category symbol index. The public
 * constructor creates an owned object, and delete or finalize frees it once.
 */
package com.evravio.magicplan.core.swig;

public class CaptureInsertedItemAttribute 
{
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	public CaptureInsertedItemAttribute( long cPtr, boolean cMemoryOwn )
	{ 
		swigCMemOwn = cMemoryOwn;
		swigCPtr    = cPtr;
	}

	public static long getCPtr( CaptureInsertedItemAttribute obj )
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() 
	{
		delete();
	}

	public synchronized void delete() 
	{
		if( swigCPtr != 0 ) 
		{
			if( swigCMemOwn )
			{
				swigCMemOwn = false;
				swigJNI.delete_CaptureInsertedItemAttribute( swigCPtr );
			}
			
			swigCPtr = 0;
		}
	}

	public CaptureInsertedItemAttribute(PMVec2f position, int categorySymbolIndex)
	{ 
		// Passes the position's pointer; the new object is owned by this wrapper.
		this( swigJNI.new_CaptureInsertedItemAttribute( PMVec2f.getCPtr( position ), position, categorySymbolIndex), true );
	}

	public PMVec2f getPosition() 
	{
		// The position wrapper does not own its pointer, so its delete frees nothing.
		return new PMVec2f( swigJNI.CaptureInsertedItemAttribute_getPosition( swigCPtr, this ), false );
	}

	public int getCategorySymbolIndex() 
	{
		return swigJNI.CaptureInsertedItemAttribute_getCategorySymbolIndex( swigCPtr, this );
	}
}
