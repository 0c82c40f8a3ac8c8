/*
 * Singleton copy-from repository for the weapon-skin player-storage-item-use updater; it declares
 * nothing beyond what it inherits.
 */
package com.mimetia.dml.itemsnext.repo;

import com.mimetia.dml.itemsnext.aggr.WeaponSkinPlayersStorageItemUseUpdater;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface WeaponSkinPlayersStorageItemUseUpdaterRepository<E extends WeaponSkinPlayersStorageItemUseUpdater<?, ?>>
		extends CopyFromSingletonRepository<E> {

}
