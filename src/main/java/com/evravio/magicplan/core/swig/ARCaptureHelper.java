package com.evravio.magicplan.core.swig;

/**
 * Java handle that wraps a native ARCaptureHelper through a raw pointer.
 */
public class ARCaptureHelper 
{
	/**
	 * The constants are created before swigNext's initializer runs, so they count up from the
	 * default 0: LCI_NONE=0 through LCI_FINISH_CAPTURE=3. The later "= 0" then resets swigNext.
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
		 * Tries direct indexing first, then a linear scan. An unknown value throws
		 * IllegalArgumentException.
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
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

	/**
	 * When true, delete() frees the native object. When false, another owner frees it.
	 */
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;
	
	public ARCaptureHelper( long cPtr, boolean cMemoryOwn )
	{ 
		swigCMemOwn = cMemoryOwn;
		swigCPtr    = cPtr;
	}

	public static long getCPtr( ARCaptureHelper obj )
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() 
	{
		delete();
	}

	/**
	 * Ownership is cleared before the native free, and the pointer is zeroed even when not owned.
	 * Repeated calls, including the one from finalize, do nothing.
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

	/**
	 * Allocates a new native object and takes ownership of it.
	 */
	public ARCaptureHelper()
	{ 
		this( swigJNI.new_ARCaptureHelper(), true );
	}
}
