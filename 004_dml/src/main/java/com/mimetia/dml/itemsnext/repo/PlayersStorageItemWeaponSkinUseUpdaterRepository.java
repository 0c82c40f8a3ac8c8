/*
 * Singleton copy-from repository for the player-storage-item weapon-skin-use updater; it declares
 * nothing beyond the inherited contract.
 */
package com.mimetia.dml.itemsnext.repo;

import com.mimetia.dml.itemsnext.aggr.PlayersStorageItemWeaponSkinUseUpdater;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface PlayersStorageItemWeaponSkinUseUpdaterRepository<E extends PlayersStorageItemWeaponSkinUseUpdater<?, ?>>
		extends CopyFromSingletonRepository<E> {

}
