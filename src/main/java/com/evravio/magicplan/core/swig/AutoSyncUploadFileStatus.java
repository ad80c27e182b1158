/*
 * Fixed set of four upload states (unknown, waiting, scheduled, completed), each holding a name
 * and an int value exchanged with swigJNI. toString gives the constant's name, and swigToEnum maps
 * an int back to its constant.
 */
package com.evravio.magicplan.core.swig;

public final class AutoSyncUploadFileStatus 
{
	public final static AutoSyncUploadFileStatus AutoSyncUploadFileStatusUnknown = new AutoSyncUploadFileStatus("AutoSyncUploadFileStatusUnknown");
	public final static AutoSyncUploadFileStatus AutoSyncUploadFileStatusWaiting = new AutoSyncUploadFileStatus("AutoSyncUploadFileStatusWaiting");
	public final static AutoSyncUploadFileStatus AutoSyncUploadFileStatusScheduled = new AutoSyncUploadFileStatus("AutoSyncUploadFileStatusScheduled");
	public final static AutoSyncUploadFileStatus AutoSyncUploadFileStatusCompleted = new AutoSyncUploadFileStatus("AutoSyncUploadFileStatusCompleted");

	public final int swigValue() {
		return swigValue;
	}

	public String toString() {
		return swigName;
	}

	/**
	 * Looks up swigValues[swigValue] first, then scans the array. For example, 2 returns
	 * AutoSyncUploadFileStatusScheduled at once, while a negative value skips the index check,
	 * finds nothing in the scan, and throws IllegalArgumentException.
	 */
	public static AutoSyncUploadFileStatus swigToEnum(int swigValue) {
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		throw new IllegalArgumentException("No enum " + AutoSyncUploadFileStatus.class + " with value " + swigValue);
	}

	/**
	 * The constants are created in declaration order, so Unknown is 0, Waiting 1, Scheduled 2 and
	 * Completed 3.
	 */
	private AutoSyncUploadFileStatus(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	private AutoSyncUploadFileStatus(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	private AutoSyncUploadFileStatus(String swigName, AutoSyncUploadFileStatus swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	private static AutoSyncUploadFileStatus[] swigValues = { AutoSyncUploadFileStatusUnknown, AutoSyncUploadFileStatusWaiting, AutoSyncUploadFileStatusScheduled, AutoSyncUploadFileStatusCompleted };
	/**
	 * Runs after the constants have counted up from the default 0, leaving the counter at 0.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
