/*
 * Exposes a single source object equip factory through the copy-from singleton contract, accepting
 * any factory parameterization.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.SourceObjectEquipFactory;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface SourceObjectEquipFactoryRepository<E extends SourceObjectEquipFactory<?, ?, ?>> extends CopyFromSingletonRepository<E> {
}
