/*
 * Wraps a single String as the content carried by a user action.
 */
package com.mimetia.dml.action;

public class StringUserActionContent implements UserActionContent
{
	private String value;

	public StringUserActionContent(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
