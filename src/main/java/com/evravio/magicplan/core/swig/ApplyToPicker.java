/*
 * Wraps a pointer built from plan data and a symbol. Create makes the object, select marks a
 * section by depth and id, getSections and getApplyCount read the current state, and apply commits
 * it.
 */
package com.evravio.magicplan.core.swig;

public class ApplyToPicker 
{
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	public ApplyToPicker( long cPtr, boolean cMemoryOwn )
	{ 
		swigCMemOwn = cMemoryOwn;
		swigCPtr    = cPtr;
	}

	public static long getCPtr( ApplyToPicker obj )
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
				swigJNI.delete_ApplyToPicker( swigCPtr );
			}
			
			swigCPtr = 0;
		}
	}

	public static ApplyToPicker Create(PlanData planData, SymbolInstance symbol) 
	{
		long cPtr = swigJNI.ApplyToPicker_Create( PlanData.getCPtr( planData ), planData, SymbolInstance.getCPtr( symbol ), symbol );
		
		// The wrapper always owns the result and frees it in delete; if the pointer is 0, delete
		// does nothing.
		return new ApplyToPicker( cPtr, true );
	}

	public void select( int recursionDepth, int sectionId, boolean selected )
	{
		swigJNI.ApplyToPicker_select( swigCPtr, this, recursionDepth, sectionId, selected );
	}

	public ApplyToSectionVector getSections() 
	{
		// Returns a new owning vector wrapper on each call, so each result is freed on its own.
		return new ApplyToSectionVector( swigJNI.ApplyToPicker_getSections(swigCPtr, this), true );
	}

	public int getApplyCount() 
	{
		return swigJNI.ApplyToPicker_getApplyCount( swigCPtr, this );
	}

	public void apply() 
	{
		swigJNI.ApplyToPicker_apply( swigCPtr, this );
	}
}
