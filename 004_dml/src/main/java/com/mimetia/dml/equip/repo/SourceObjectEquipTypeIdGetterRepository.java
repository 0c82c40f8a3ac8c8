/*
 * Exposes a single source object equip type id getter through the copy-from singleton contract,
 * for any parameterization.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.SourceObjectEquipTypeIdGetter;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface SourceObjectEquipTypeIdGetterRepository<E extends SourceObjectEquipTypeIdGetter<?>> extends CopyFromSingletonRepository<E> {
}
