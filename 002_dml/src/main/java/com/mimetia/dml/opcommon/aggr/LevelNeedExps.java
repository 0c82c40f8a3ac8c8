/*
 * Holds the experience needed to leave each level, indexed by level, and applies experience gains
 * to a LevelAndExpMore. updateLevel stops at the end of the table and reports the levels passed.
 * updateLevelRewind wraps back to level 0 after the last entry. addExp builds the table one entry
 * at a time.
 */
package com.mimetia.dml.opcommon.aggr;

import java.util.ArrayList;
import java.util.List;

public class LevelNeedExps
{
	private int[] levelNeedExpArray;

	public int[] getLevelNeedExpArray()
	{
		return levelNeedExpArray;
	}

	public void setLevelNeedExpArray(int[] levelNeedExpArray)
	{
		this.levelNeedExpArray = levelNeedExpArray;
	}

	public List<Integer> updateLevel(LevelAndExpMore levelAndExpMore, int expGain)
	{
		List<Integer> newLevels = new ArrayList<Integer>();

		int currLevel = levelAndExpMore.getLevel();
		if (currLevel >= levelNeedExpArray.length)
		{
			// At or past the end of the table, the gain is ignored and null is returned instead of
			// an empty list.
			return null;
		}

		int currExp = levelAndExpMore.getExpMore();
		if (currExp + expGain >= levelNeedExpArray[currLevel])
		{
			int levelsUp = 0;
			int totalExp = currExp + expGain;
			// Spends entries in order while they fit. For example, with table [10,20,30], level 0,
			// exp 5 and gain 30, the total of 35 spends 10 and 20, leaving level 2 with 5.
			while (currLevel + levelsUp < levelNeedExpArray.length
					&& totalExp >= levelNeedExpArray[currLevel + levelsUp])
			{
				totalExp -= levelNeedExpArray[currLevel + levelsUp];
				levelsUp++;
			}
			// Lists the levels that were left, read before levelUp changes the level; the example
			// above gives [0, 1].
			for (int i = 0; i < levelsUp; i++)
			{
				newLevels.add(levelAndExpMore.getLevel() + i);
			}
			levelAndExpMore.levelUp(levelsUp, totalExp);
		}
		else
		{
			levelAndExpMore.addExp(expGain);
		}
		return newLevels;
	}

	public void updateLevelRewind(LevelAndExpMore levelAndExpMore, int expGain)
	{
		if (expGain <= 0)
		{
			return;
		}
		int currLevel = levelAndExpMore.getLevel();
		int currExp = levelAndExpMore.getExpMore();
		int exp = currExp + expGain;
		// When exp lands exactly on a threshold, the loop ends with exp 0 already stored.
		while (exp > 0)
		{
			if (exp < levelNeedExpArray[currLevel])
			{
				levelAndExpMore.setExpMore(exp);
				break;
			}
			exp -= levelNeedExpArray[currLevel];
			currLevel++;
			if (currLevel == levelNeedExpArray.length)
			{
				// Past the last entry the level wraps to 0 instead of stopping.
				currLevel = 0;
			}

			levelAndExpMore.setLevel(currLevel);
			levelAndExpMore.setExpMore(exp);
		}
	}

	public int levelExp(int level)
	{
		if (level < 0)
		{
			return 0;
		}
		if (level >= levelNeedExpArray.length)
		{
			return 0;
		}
		return this.levelNeedExpArray[level];
	}

	public void addExp(int exp)
	{
		if (this.levelNeedExpArray == null)
		{
			this.levelNeedExpArray = new int[0];
		}
		int[] old = this.levelNeedExpArray;
		// Copies into an array one longer, so the new entry becomes the requirement for the
		// highest level.
		this.levelNeedExpArray = new int[old.length + 1];
		this.levelNeedExpArray[old.length] = exp;
		System.arraycopy(old, 0, this.levelNeedExpArray, 0, old.length);
	}

	public int getTotalExpsNeedForLevel(int level)
	{
		int totalExps = 0;
		// Sums entries 0 through level inclusive, so level must lie inside the table.
		for (int i = 0; i <= level; i++)
		{
			totalExps += this.levelNeedExpArray[i];
		}
		return totalExps;
	}

	public int levelsCount()
	{
		// Each entry is the cost to leave a level, so n entries give n + 1 levels.
		return this.levelNeedExpArray.length + 1;
	}
}
