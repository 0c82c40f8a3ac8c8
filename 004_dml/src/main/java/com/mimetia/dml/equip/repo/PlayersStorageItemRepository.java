/*
 * Combines put, copy and take contracts for player storage items keyed by ID, and includes no
 * put-if-absent contract.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayersStorageItem;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;

public interface PlayersStorageItemRepository<I extends PlayersStorageItem, ID> extends
        PutToRepository<I>, CopyFromRepository<I, ID>, TakeFromRepository<I, ID> {
}
