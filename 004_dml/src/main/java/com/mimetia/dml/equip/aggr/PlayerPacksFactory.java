package com.mimetia.dml.equip.aggr;

/**
 * 个人背包集合工厂<br>
 * @class: PlayerPacksFactory<br>
 */
public interface PlayerPacksFactory<E extends PlayerPacks> {

	/**
	 * 创建个人背包集合<br>
	 */
	E createPlayerPacks();

}
