/*
 * Holds a handle to an operation object whose run call is forwarded through swigJNI; ownership can
 * change after construction and decides whether delete frees the object.
 */
package com.evravio.magicplan.core.swig;

public class DelegatedEditorOperation {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public DelegatedEditorOperation(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(DelegatedEditorOperation obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Passing false means delete and finalize will only drop the handle and leave the object
	 * alone.
	 */
	public void swigSetCMemOwn(boolean own)
	{
		swigCMemOwn = own;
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
				swigJNI.delete_DelegatedEditorOperation(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void run()
	{
		swigJNI.DelegatedEditorOperation_run(swigCPtr, this);
	}
}
