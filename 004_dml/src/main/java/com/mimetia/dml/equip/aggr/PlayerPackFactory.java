package com.mimetia.dml.equip.aggr;

/**
 * 个人背包生成依赖接口<br>
 * @class: PlayerPackFactory
 */
public interface PlayerPackFactory<E extends PlayerPack> {

	/**
	 * 生成个人武器包<br>
	 * @param params
	 */
	E createPlayerWeaponPack(Object... params);

}
