/*
 * Carries the two results of creating a player's first pack: the new pack and the member's pack
 * collection.
 */
package com.mimetia.dml.equip.proc;

import com.mimetia.dml.equip.aggr.PlayerPack;
import com.mimetia.dml.equip.aggr.PlayerPacks;

/**
 * 为玩家创建首个背包的结果<br>
 * 返回新建的个人背包和个人背包集合<br>
 * @class: CreateFirstPackForPlayerResult<br>
 */
public class CreateFirstPackForPlayerResult {

	private PlayerPack playerPack;
	private PlayerPacks playerPacks;

	/**
	 * The cast is unchecked, so the getter returns whatever subtype the caller assigns to, and a
	 * wrong target type only fails with ClassCastException at the caller.
	 */
	@SuppressWarnings("unchecked")
	public <E extends PlayerPack> E getPlayerPack() {
		return (E) playerPack;
	}

	public void setPlayerPack(PlayerPack playerPack) {
		this.playerPack = playerPack;
	}

	@SuppressWarnings("unchecked")
	public <E extends PlayerPacks> E getPlayerPacks() {
		return (E) playerPacks;
	}

	public void setPlayerPacks(PlayerPacks playerPacks) {
		this.playerPacks = playerPacks;
	}

}
