/*
 * Exposes a single PlayerPacks factory through the copy-from singleton contract, accepting any
 * factory parameterization.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayerPacksFactory;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface PlayerPacksFactoryRepository<E extends PlayerPacksFactory<?>> extends CopyFromSingletonRepository<E> {

}
