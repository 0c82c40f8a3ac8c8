/*
 * Exposes a single current-pack factory through the copy-from singleton contract, accepting any
 * factory parameterization.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayerCurrentPackFactory;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface PlayerCurrentPackFactoryRepository<E extends PlayerCurrentPackFactory<?, ?>> extends
        CopyFromSingletonRepository<E> {

}
