/*
 * One storage slot of a member, identified by slot id, that holds a source object.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 玩家仓库
 * @class: PlayersStorageItem
 */
public interface PlayersStorageItem {

	long getSlotId();

	void setSlotId(long slotId);

	SourceObject getSourceObject();

	Long getMemberId();

	void setMemberId(Long memberId);

}
