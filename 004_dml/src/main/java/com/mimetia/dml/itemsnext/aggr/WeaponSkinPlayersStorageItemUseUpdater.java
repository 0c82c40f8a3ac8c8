/*
 * Skin-side updater that links a skin to the storage item wearing it and returns that slot id.
 */
package com.mimetia.dml.itemsnext.aggr;

public interface WeaponSkinPlayersStorageItemUseUpdater<S extends WeaponSkin<?>, I extends PlayersStorageItem> {

	void updateByPutOn(S skin, I storageItem);
	
	void updateByTakeOff(S skin);

	Long getSlotId(S skin);
}
