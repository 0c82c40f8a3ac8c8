/*
 * Keeps an ordered list of rewards and hands them out one at a time as a Progress value steps
 * through the list's indexes.
 */
package com.mimetia.dml.opcommon.aggr;

import java.util.ArrayList;
import java.util.List;

public class LevelRewards
{
	private List<Reward> rewardList;

	public LevelRewards()
	{
		rewardList = new ArrayList<Reward>();
	}

	public Reward steppingProgressAndTakeReward(Progress progress)
	{
		// Once progress reaches the list size, no reward is given and progress is left unchanged.
		if (progress.getValue() >= rewardList.size())
		{
			return null;
		}
		Reward reward = rewardList.get(progress.getValue());
		progress.stepping();
		return reward;
	}

	public boolean progressCompleated(Progress progress)
	{
		return progress.getValue() >= rewardList.size();
	}

	public void addReward(Reward reward)
	{
		rewardList.add(reward);
	}

	public Reward getReward(int level)
	{
		// Throws for a level outside the list, unlike the null returned when stepping.
		return rewardList.get(level);
	}

	public List<Reward> getRewardList()
	{
		return rewardList;
	}
}
