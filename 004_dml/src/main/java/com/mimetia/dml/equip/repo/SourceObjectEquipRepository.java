/*
 * Combines copy, remove and put contracts for source object equips, fixing the key to
 * SourceObjectId for copy and remove. It includes no take contract.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.SourceObjectEquip;
import com.mimetia.dml.equip.aggr.SourceObjectId;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.RemoveFromRepository;

public interface SourceObjectEquipRepository<E extends SourceObjectEquip> extends
        CopyFromRepository<E, SourceObjectId>, RemoveFromRepository<E, SourceObjectId>, PutToRepository<E> {
}
