/*
 * Tracks the pack ids a member owns, with a hook for updating that record when the member gains a
 * pack.
 */
package com.mimetia.dml.equip.aggr;

import java.util.List;

/**
 * 这个也就是用来记录个人装备包的id所用<br>
 * @class: PlayerPacks
 */
public interface PlayerPacks {

	Long getMemberId();

	void setMemberId(Long memberId);

	List<Long> getPackIds();

	void addPackId(long packId);

	void updateByPackGain(PlayerPack pack);

}
