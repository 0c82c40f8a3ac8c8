package com.mimetia.dml.opcommon.aggr;

/**
 * How many steps are done; starts at 0 and only moves forward.
 */
public class Progress
{
	private int value;

	public int getValue()
	{
		return value;
	}

	public void stepping()
	{
		value++;
	}
}
