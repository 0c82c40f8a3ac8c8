/*
 * Combines the copy-from and put-to repository contracts for equip types, leaving the key type to
 * the implementer.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.EquipType;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutToRepository;

public interface EquipTypeRepository<T extends EquipType, ID> extends
        CopyFromRepository<T, ID>, PutToRepository<T> {
}
