/*
 * Contract for updating a storage item when its contents are equipped as a pack item or unloaded
 * again.
 */
package com.mimetia.dml.equip.aggr;

/**
 * 玩家仓库装备佩戴行为对玩家仓库的更改
 * @class: PlayersStorageItemEquipUpdater
 */
public interface PlayersStorageItemEquipUpdater<SI extends PlayersStorageItem, PI extends PackItem> {

	void updateByEquip(SI storageItem, PI packItem);

	void updateByUnload(SI storageItem);

}
