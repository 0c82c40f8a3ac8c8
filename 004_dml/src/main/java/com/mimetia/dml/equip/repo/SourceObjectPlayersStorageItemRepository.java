/*
 * Combines take and put contracts for source-object storage items, fixing the take key to
 * SourceObjectId. It has no copy or remove contract.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.SourceObjectId;
import com.mimetia.dml.equip.aggr.SourceObjectPlayersStorageItem;
import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;

public interface SourceObjectPlayersStorageItemRepository<E extends SourceObjectPlayersStorageItem> extends
        TakeFromRepository<E, SourceObjectId>, PutToRepository<E> {
}
