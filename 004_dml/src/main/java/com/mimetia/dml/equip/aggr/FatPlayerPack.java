package com.mimetia.dml.equip.aggr;

/**
 * 个人背包 - 胖模式<br>
 * 胖模式即把背包里的装备直接放在背包对象中<br>
 * @class: FatPlayerPack
 */
public interface FatPlayerPack<I extends PackItem> extends PlayerPack {

	/**
	 * A null result is tolerated: the updater in this package skips the change.
	 */
	PackItems<I> getItems();

}
