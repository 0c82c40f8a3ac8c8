/*
 * Tracks progress through a fixed, ordered sequence of guide actions, each mapped to its index at
 * construction. forwardStep advances only when given the action at exactly the next index, so
 * steps cannot be skipped or repeated.
 */
package com.mimetia.dml.guide;

import java.util.HashMap;
import java.util.Map;

/**
 * Linear User Action Guide
 */
public class LinearUserActionGuide
{
	private int currentStep;

	private UserAction[] actionLine;

	private Map<UserAction, Integer> actionStepMap;

	public LinearUserActionGuide(UserAction... actionLine)
	{
		// Step 0 counts as already reached, so the first action accepted is the one at index 1.
		this(0, actionLine);
	}

	public LinearUserActionGuide(int currentStep, UserAction... actionLine)
	{
		this.currentStep = currentStep;
		this.actionLine = actionLine;
		this.actionStepMap = new HashMap<>();
		if (actionLine != null)
		{
			for (int i = 0; i < actionLine.length; i++)
			{
				// Equal actions keep only their last index, which also makes the map smaller than
				// the array.
				actionStepMap.put(actionLine[i], i);
			}
		}
	}

	public boolean forwardStep(UserAction byAction)
	{
		if (actionStepMap == null)
		{
			return false;
		}
		Integer actionStep = actionStepMap.get(byAction);
		if (actionStep == null)
		{
			return false;
		}
		else if (actionStep == (currentStep + 1))
		{
			currentStep++;
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isFinished()
	{
		// Finished once the current step is the last mapped index. For example, with three actions
		// step 2 gives 3 >= 3. With no actions it is finished at once.
		return currentStep + 1 >= actionStepMap.size();
	}

	public int getCurrentStep()
	{
		return currentStep;
	}

	public UserAction[] getActionLine()
	{
		return actionLine;
	}
}
