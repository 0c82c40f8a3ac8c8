/*
 * Exposes the LevelNeedExps table of an implementing object.
 */
package com.mimetia.dml.opcommon.aggr;

public interface LevelNeedExpsContainer
{
	public LevelNeedExps getLevelNeedExps();
}
