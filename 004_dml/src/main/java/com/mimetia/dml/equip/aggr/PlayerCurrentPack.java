/*
 * Records which pack, by pack id, is currently selected for a member.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 个人当前背包<br>
 * @class: PlayerCurrentPack
 */
public interface PlayerCurrentPack {

	Long getMemberId();

	void setMemberId(Long memberId);

	long getPackId();

	void setPackId(long packId);

}
