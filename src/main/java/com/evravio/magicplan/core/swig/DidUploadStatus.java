/*
 * Defines two upload states, incomplete and complete, as a fixed set of constants that map to and
 * from integer codes.
 */
package com.evravio.magicplan.core.swig;

public final class DidUploadStatus
{
	public final static DidUploadStatus DidUploadStatusUploadIncomplete = new DidUploadStatus("DidUploadStatusUploadIncomplete");
	public final static DidUploadStatus DidUploadStatusUploadComplete = new DidUploadStatus("DidUploadStatusUploadComplete");

	public final int swigValue()
	{
		return swigValue;
	}

	public String toString()
	{
		return swigName;
	}

	/**
	 * Tries the code as an index into swigValues first, then scans every constant; for example 1
	 * hits DidUploadStatusUploadComplete directly, while 5 finds nothing in the scan and throws.
	 */
	public static DidUploadStatus swigToEnum(int swigValue)
	{
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
		{
			return swigValues[swigValue];
		}

		for (int i = 0; i < swigValues.length; i++)
		{
			if (swigValues[i].swigValue == swigValue)
			{
				return swigValues[i];
			}
		}

		throw new IllegalArgumentException("No enum " + DidUploadStatus.class + " with value " + swigValue);
	}

	private DidUploadStatus(String swigName)
	{
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	private DidUploadStatus(String swigName, int swigValue)
	{
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue + 1;
	}

	private DidUploadStatus(String swigName, DidUploadStatus swigEnum)
	{
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue + 1;
	}

	private final int swigValue;
	private final String swigName;
	/**
	 * Holds its default zero while the constants above are built, so they take 0 and 1; this
	 * initializer only runs after them.
	 */
	private static int swigNext = 0;
	private static DidUploadStatus[] swigValues = { DidUploadStatusUploadIncomplete, DidUploadStatusUploadComplete };
}
