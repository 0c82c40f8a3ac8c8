/*
 * Exposes the ToTakeRewardLevels set of an implementing object.
 */
package com.mimetia.dml.opcommon.aggr;

public interface ToTakeRewardLevelsContainer
{
	public ToTakeRewardLevels getToTakeRewardLevels();
}
