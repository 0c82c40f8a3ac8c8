package com.mimetia.dml.equip.aggr;

/**
 * 玩家当前背包工厂<br>
 * <F>玩家武器包<br>
 * <P>玩家当前背包<br>
 * @class: PlayerCurrentPackFactory<br>
 */
public interface PlayerCurrentPackFactory<F extends PlayerPack, P extends PlayerCurrentPack> {

	/**
	 * 对个人当前装备背包实体的构造<br>
	 */
	public P createPlayerCurrentPack(F playerWeaponPack, Object... params);

}
