/*
 * Item-side updater that records a skin being put on or taken off a storage item, and reports the
 * item's current skin id.
 */
package com.mimetia.dml.itemsnext.aggr;

public interface PlayersStorageItemWeaponSkinUseUpdater<I extends PlayersStorageItem, S extends WeaponSkin<?>> {

	void updateByPutOn(I storageItem, S putOnSkin);
	
	void updateByTakeOff(I storageItem, S takeOffSkin);

	Long getSkinId(I storageItem);
}
