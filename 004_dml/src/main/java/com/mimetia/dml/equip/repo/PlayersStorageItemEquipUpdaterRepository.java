/*
 * Exposes a single storage item equip updater through the copy-from singleton contract, for any
 * updater parameterization.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayersStorageItemEquipUpdater;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface PlayersStorageItemEquipUpdaterRepository<E extends PlayersStorageItemEquipUpdater<?, ?>> extends CopyFromSingletonRepository<E> {
}
