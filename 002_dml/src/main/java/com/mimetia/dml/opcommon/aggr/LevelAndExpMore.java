/*
 * Holds a level and the experience gathered beyond it, which LevelNeedExps updates as experience
 * is gained.
 */
package com.mimetia.dml.opcommon.aggr;

public class LevelAndExpMore
{
	private int level;

	private int expMore;

	public LevelAndExpMore()
	{

	}

	public LevelAndExpMore(int level, int expMore)
	{
		this.level = level;
		this.expMore = expMore;
	}

	public void reset()
	{
		this.level = 0;
		this.expMore = 0;
	}

	public void addLevel(int levels, int maxLevel)
	{
		// Capped at maxLevel: level 8 plus 5 levels with a maximum of 10 gives 10.
		if (this.level + levels >= maxLevel)
		{
			this.level = maxLevel;
		}
		else
		{
			this.level += levels;
		}
	}

	/**
	 * Unlike addLevel, applies no cap and replaces the leftover experience instead of adding to
	 * it.
	 */
	public void levelUp(int levelsUp, int expMore)
	{
		this.level += levelsUp;
		this.expMore = expMore;
	}

	public void addExp(int expGain)
	{
		this.expMore += expGain;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public int getExpMore()
	{
		return expMore;
	}

	public void setExpMore(int expMore)
	{
		this.expMore = expMore;
	}

}
