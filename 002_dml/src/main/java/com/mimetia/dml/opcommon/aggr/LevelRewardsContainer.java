/*
 * Exposes the LevelRewards list of an implementing object.
 */
package com.mimetia.dml.opcommon.aggr;

public interface LevelRewardsContainer
{
	public LevelRewards getLevelRewards();
}
