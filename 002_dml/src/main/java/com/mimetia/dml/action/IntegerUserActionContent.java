/*
 * Wraps a single int as the content carried by a user action.
 */
package com.mimetia.dml.action;

public class IntegerUserActionContent implements UserActionContent
{
	private int value;

	public IntegerUserActionContent(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
