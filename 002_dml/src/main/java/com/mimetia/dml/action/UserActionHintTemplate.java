/*
 * Mutable pair of an action type and a hint count. The no-arg constructor leaves the type null and
 * the count 0.
 */
package com.mimetia.dml.action;

public class UserActionHintTemplate
{
	private UserActionType actionType;

	private int hintAmount;

	public UserActionHintTemplate()
	{

	}

	public UserActionHintTemplate(UserActionType actionType, int hintAmount)
	{
		this.actionType = actionType;
		this.hintAmount = hintAmount;
	}

	/**
	 * A plain int increment, unlike the atomic counters in UserActionHint.
	 */
	public void incrementHint()
	{
		hintAmount++;
	}

	public UserActionType getActionType()
	{
		return actionType;
	}

	public int getHintAmount()
	{
		return hintAmount;
	}
}
