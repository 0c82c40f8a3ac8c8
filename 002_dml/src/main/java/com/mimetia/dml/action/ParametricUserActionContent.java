/*
 * Carries any number of positional parameters as action content, read back one at a time by index.
 */
package com.mimetia.dml.action;

public class ParametricUserActionContent implements UserActionContent
{
	private Object[] parameters;

	public ParametricUserActionContent(Object... parameters)
	{
		this.parameters = parameters;
	}

	@SuppressWarnings("unchecked")
	public <T> T getParameter(int index)
	{
		// An index that is negative or past the end yields null. The cast is unchecked, so a wrong
		// type fails only where the caller uses the value.
		if (index >= 0 && index < this.parameters.length) {
			return (T) parameters[index];
		} else {
			return null;
		}
	}

}
