/*
 * Exposes a single pack factory through the copy-from singleton contract, accepting any factory
 * parameterization.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayerPackFactory;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface PlayerPackFactoryRepository<E extends PlayerPackFactory<?>> extends CopyFromSingletonRepository<E> {

}
