/*
 * Holds the set of levels whose rewards are still to be taken. Adding a level twice has no effect,
 * and taking a level removes it.
 */
package com.mimetia.dml.opcommon.aggr;

import java.util.HashSet;
import java.util.Set;

public class ToTakeRewardLevels
{
	private Set<Integer> levelsToTakeReward = new HashSet<Integer>();

	public void addLevel(int level)
	{
		levelsToTakeReward.add(level);
	}

	public Set<Integer> getLevelsToTakeReward()
	{
		return levelsToTakeReward;
	}

	public void setLevelsToTakeReward(Set<Integer> levelsToTakeReward)
	{
		this.levelsToTakeReward = levelsToTakeReward;
	}

	public boolean takeForLevel(int level)
	{
		// Returns false if the level was not pending, so each add allows at most one take.
		return levelsToTakeReward.remove(level);
	}

	public boolean hasToTakeRewardForLevel(int level)
	{
		return levelsToTakeReward.contains(level);
	}

	public int minLevel()
	{
		// -1 is returned when the set is empty.
		int minLevel = -1;

		for (int level : levelsToTakeReward)
		{
			if (minLevel == -1)
			{
				minLevel = level;
			}
			else
			{
				if (level < minLevel)
				{
					minLevel = level;
				}
			}
		}

		return minLevel;
	}

	public int countRewards()
	{
		return levelsToTakeReward.size();
	}
}
