/*
 * Holds, for one member and action type, the last checkpoint value reached, under the same key
 * shape as UserActionHint.
 */
package com.mimetia.dml.action;

public class UserActionHintTemplateCheckPoint
{
	private Long memberId;

	private UserActionType actionType;

	/**
	 * Starts at 0 until setLastCheckPoint is called.
	 */
	private int lastCheckPoint;

	public UserActionHintTemplateCheckPoint(Long memberId, UserActionType actionType)

	{
		this.memberId = memberId;
		this.actionType = actionType;
	}

	public UserIdActionTypeIdentity toIdentity()
	{
		return new UserIdActionTypeIdentity(this.memberId, this.actionType);
	}

	public int getLastCheckPoint()
	{
		return lastCheckPoint;
	}

	public void setLastCheckPoint(int lastCheckPoint)
	{
		this.lastCheckPoint = lastCheckPoint;
	}
}
