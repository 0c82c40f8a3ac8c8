/*
 * Exposes the LevelAndExpMore held by an implementing object.
 */
package com.mimetia.dml.opcommon.aggr;

public interface LevelAndExpMoreContainer
{
	public LevelAndExpMore getLevelAndExpMore();
}
