/*
 * Exposes a single pack equip updater through the copy-from singleton contract, for any updater
 * parameterization.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayerPackEquipUpdater;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface PlayerPackEquipUpdaterRepository<E extends PlayerPackEquipUpdater<?, ?>> extends CopyFromSingletonRepository<E> {
}
