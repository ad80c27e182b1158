/*
 * Wraps a native room-statistics object behind the pointer in swigCPtr, with each getter and
 * setter forwarding to one AnalyticsJNI call that reads or writes a single native counter. The
 * wrapper either owns the native object, when the no-argument constructor creates it, or only
 * views one it was handed. Ownership decides whether delete() or finalize() frees the native
 * object. Two nested enum-like classes map native integer values to named constants.
 */
package com.evravio.magicplan.sdk.analytics;

/** Holds statistics related to one room in a plan */
public class RoomStatistics {
	/**
	 * Address of the native object; zero means no object is attached, either because none was
	 * given or because delete() has already run.
	 */
	private transient long swigCPtr;
	/** for internal use by swig only */
	protected transient boolean swigCMemOwn;

	/** for internal use by swig only */
	public RoomStatistics(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/** for internal use by swig only */
	public static long getCPtr(RoomStatistics obj) {
		// A null wrapper maps to the zero pointer, so native code receives 0 instead of the Java
		// side throwing a NullPointerException.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		// Runs on garbage collection, so an owned native object is freed even if delete() was
		// never called.
		delete();
	}

	/** target deletion of the wrapped c++ object */
	public synchronized void delete() {
		// Ownership is cleared before the native delete and the pointer is zeroed afterwards, so a
		// second delete() or a later finalize() sees 0 and frees nothing twice; synchronized keeps
		// two threads from both passing this check.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				AnalyticsJNI.delete_RoomStatistics(swigCPtr);
			}
			// A non-owning wrapper also forgets its pointer here, leaving the native object to
			// whoever owns it.
			swigCPtr = 0;
		}
	}


	/** for internal use */
	public boolean isNull() {
		return swigCPtr == 0;
	}

	/** set/reset bit of ownership */
	public void setOwnership(boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
	}


	public void setM_total(long value) {
		// The wrapper is passed along with the pointer, in the usual SWIG way, so it stays
		// reachable while the native call runs.
		AnalyticsJNI.RoomStatistics_m_total_set(swigCPtr, this, value);
	}


	public long getM_total() {
		return AnalyticsJNI.RoomStatistics_m_total_get(swigCPtr, this);
	}


	public void setM_captured(long value) {
		AnalyticsJNI.RoomStatistics_m_captured_set(swigCPtr, this, value);
	}


	public long getM_captured() {
		return AnalyticsJNI.RoomStatistics_m_captured_get(swigCPtr, this);
	}


	public void setM_drawn(long value) {
		AnalyticsJNI.RoomStatistics_m_drawn_set(swigCPtr, this, value);
	}


	public long getM_drawn() {
		return AnalyticsJNI.RoomStatistics_m_drawn_get(swigCPtr, this);
	}


	public void setM_filled(long value) {
		AnalyticsJNI.RoomStatistics_m_filled_set(swigCPtr, this, value);
	}


	public long getM_filled() {
		return AnalyticsJNI.RoomStatistics_m_filled_get(swigCPtr, this);
	}


	public void setM_stencils(long value) {
		AnalyticsJNI.RoomStatistics_m_stencils_set(swigCPtr, this, value);
	}


	public long getM_stencils() {
		return AnalyticsJNI.RoomStatistics_m_stencils_get(swigCPtr, this);
	}


	public void setM_walls(long value) {
		AnalyticsJNI.RoomStatistics_m_walls_set(swigCPtr, this, value);
	}


	public long getM_walls() {
		return AnalyticsJNI.RoomStatistics_m_walls_get(swigCPtr, this);
	}


	public void setM_wallsLocked(long value) {
		AnalyticsJNI.RoomStatistics_m_wallsLocked_set(swigCPtr, this, value);
	}


	public long getM_wallsLocked() {
		return AnalyticsJNI.RoomStatistics_m_wallsLocked_get(swigCPtr, this);
	}


	public void setM_wallsLockedWithLaser(long value) {
		AnalyticsJNI.RoomStatistics_m_wallsLockedWithLaser_set(swigCPtr, this, value);
	}


	public long getM_wallsLockedWithLaser() {
		return AnalyticsJNI.RoomStatistics_m_wallsLockedWithLaser_get(swigCPtr, this);
	}


	public RoomStatistics() {
		// Allocates a fresh native object and takes ownership, so delete() or finalization will
		// free it.
		this(AnalyticsJNI.new_RoomStatistics(), true);
	}


	public void Clear() {
		AnalyticsJNI.RoomStatistics_Clear(swigCPtr, this);
	}


	/** Types of room */
	public final static class RoomType {
		/**
		 * Only this first constant takes its value from native code; the int-taking constructor
		 * sets swigNext to that value plus one, and the constants below number themselves from
		 * there.
		 */
		public final static RoomType RoomType_None = new RoomType("RoomType_None", AnalyticsJNI.RoomStatistics_RoomType_None_get());

		/**
		 * Gets the value after RoomType_None, for example 1 when the native None value is 0.
		 */
		public final static RoomType RoomType_Captured = new RoomType("RoomType_Captured");

		public final static RoomType RoomType_Drawn = new RoomType("RoomType_Drawn");

		public final static RoomType RoomType_Filled = new RoomType("RoomType_Filled");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		public static RoomType swigToEnum(int swigValue) {
			// When values run consecutively from 0, each constant's value equals its array index,
			// so swigToEnum(2) returns swigValues[2] directly. If None were 5 and 6 were asked
			// for, the index check fails and the loop scans for the match.
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			// Reached for any value that no constant holds, such as a negative number.
			throw new IllegalArgumentException("No enum " + RoomType.class + " with value " + swigValue);
		}

		private RoomType(String swigName) {
			this.swigName = swigName;
			// Post-increment hands out the current counter value and advances it for the next
			// constant.
			this.swigValue = swigNext++;
		}

		private RoomType(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue+1;
		}

		private RoomType(String swigName, RoomType swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue+1;
		}

		/**
		 * This array must stay after the constants, because static fields initialise in textual
		 * order and an earlier array would hold nulls.
		 */
		private static RoomType[] swigValues = { RoomType_None, RoomType_Captured, RoomType_Drawn, RoomType_Filled };
		/**
		 * Its initialiser runs after every constant is built, so resetting the counter to 0 here
		 * leaves their values unchanged. Until then, the constants read the default 0.
		 */
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}


	/** Complexity of room */
	public final static class RoomComplexity {
		/**
		 * Uses the same numbering as RoomType: None comes from native code, and Simple,
		 * Intermediate and Complex each follow one higher.
		 */
		public final static RoomComplexity RoomComplexity_None = new RoomComplexity("RoomComplexity_None", AnalyticsJNI.RoomStatistics_RoomComplexity_None_get());

		public final static RoomComplexity RoomComplexity_Simple = new RoomComplexity("RoomComplexity_Simple");

		public final static RoomComplexity RoomComplexity_Intermediate = new RoomComplexity("RoomComplexity_Intermediate");

		public final static RoomComplexity RoomComplexity_Complex = new RoomComplexity("RoomComplexity_Complex");

		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		public static RoomComplexity swigToEnum(int swigValue) {
			// Same lookup as RoomType.swigToEnum: a direct index when the value matches its
			// position, otherwise a linear scan, and finally an IllegalArgumentException.
			if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + RoomComplexity.class + " with value " + swigValue);
		}

		private RoomComplexity(String swigName) {
			this.swigName = swigName;
			this.swigValue = swigNext++;
		}

		private RoomComplexity(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue+1;
		}

		private RoomComplexity(String swigName, RoomComplexity swigEnum) {
			this.swigName = swigName;
			this.swigValue = swigEnum.swigValue;
			swigNext = this.swigValue+1;
		}

		/**
		 * Declared after the constants for the same initialisation-order reason as in RoomType.
		 */
		private static RoomComplexity[] swigValues = { RoomComplexity_None, RoomComplexity_Simple, RoomComplexity_Intermediate, RoomComplexity_Complex };
		private static int swigNext = 0;
		private final int swigValue;
		private final String swigName;
	}

}
