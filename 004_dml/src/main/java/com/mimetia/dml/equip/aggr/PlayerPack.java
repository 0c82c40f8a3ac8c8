/*
 * A player-owned pack carrying its own id and its owning member id, kept outside the player
 * aggregate.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 个人背包<br>
 * 不属于个人聚合<br>
 * @class: PlayerPack
 */
public interface PlayerPack {

	long getId();

	void setId(long playerPackId);

	Long getMemberId();

	void setMemberId(Long memberId);

}
