/*
 * Links a source object id to the id of the storage slot that holds it.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 玩家仓库装备
 * @class: SourceObjectPlayersStorageItem
 */
public interface SourceObjectPlayersStorageItem {

	long getSourceObjectId();

	void setSourceObjectId(long sourceObjectId);

	long getSlotId();

	void setSlotId(long slotId);

}
