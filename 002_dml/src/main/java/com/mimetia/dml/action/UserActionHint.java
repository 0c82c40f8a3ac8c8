/*
 * Counts, for one member and action type, how many hints are pending and how many are completed,
 * using atomic counters.
 */
package com.mimetia.dml.action;

import java.util.concurrent.atomic.AtomicInteger;

public class UserActionHint
{
	private Long memberId;

	private UserActionType actionType;

	private AtomicInteger hintAmount;

	private AtomicInteger completedAmount;

	public UserActionHint(Long memberId, UserActionType actionType)
	{
		this.hintAmount = new AtomicInteger(0);
		this.completedAmount = new AtomicInteger(0);
		this.memberId = memberId;
		this.actionType = actionType;
	}

	public UserIdActionTypeIdentity toIdentity()
	{
		return new UserIdActionTypeIdentity(this.memberId, this.actionType);
	}

	public void incrementHint()
	{
		this.hintAmount.getAndIncrement();
	}

	public void incrementHint(int increment)
	{
		this.hintAmount.getAndAdd(increment);
	}

	/**
	 * Once completed reaches or passes the hint count, both counters return to 0. For example,
	 * with 2 hints the first call gives 1/2 and the second gives 0/0.
	 */
	public void completeHint()
	{
		completedAmount.getAndIncrement();
		if (completedAmount.get() >= hintAmount.get())
		{
			hintAmount.getAndSet(0);
			completedAmount.getAndSet(0);
		}
	}

	/**
	 * Replaces the hint count and clears completed progress.
	 */
	public void reset(int hintAmount)
	{
		this.hintAmount.getAndSet(hintAmount);
		completedAmount.getAndSet(0);
	}

	public int getUnCompletedAmount()
	{
		return this.hintAmount.get() - this.completedAmount.get();
	}

	public int getHintAmount()
	{
		return hintAmount.get();
	}

	public UserActionType getActionType()
	{
		return actionType;
	}
}
