/*
 * Map and set key with no setters whose equals and hashCode are both derived from the same two
 * fields, either of which may be null.
 */
package com.mimetia.dml.action;

import java.util.Objects;

/**
 * Key of a member's action type; equal when both member id and action type are equal.
 */
public class UserIdActionTypeIdentity
{
	private Long memberId;

	private UserActionType actionType;

	public UserIdActionTypeIdentity(Long memberId, UserActionType actionType)
	{
		this.memberId = memberId;
		this.actionType = actionType;
	}

	public Long getMemberId()
	{
		return memberId;
	}

	public UserActionType getActionType()
	{
		return actionType;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof UserIdActionTypeIdentity))
		{
			return false;
		}
		UserIdActionTypeIdentity other = (UserIdActionTypeIdentity) o;
		// Objects.equals lets a null id or type match only another null; the instanceof check also
		// accepts subclasses.
		return Objects.equals(memberId, other.memberId) && Objects.equals(actionType, other.actionType);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(memberId, actionType);
	}
}
