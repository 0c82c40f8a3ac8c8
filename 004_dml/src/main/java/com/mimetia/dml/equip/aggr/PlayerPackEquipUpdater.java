/*
 * Contract for updating a player pack when one of its items is equipped or unloaded.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 基于个人背包，对于装备佩戴行为对个人背包的修改<br>
 * @class: PlayerPackEquipUpdater<br>
 */
public interface PlayerPackEquipUpdater<P extends PlayerPack, I extends PackItem> {

	void updateByEquip(P playerPack, I packItem);

	void updateByUnload(P playerPack, I packItem);

}
