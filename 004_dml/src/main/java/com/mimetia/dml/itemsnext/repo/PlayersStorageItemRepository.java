/*
 * Combines the copy-from and take-from repository contracts for player storage items keyed by ID,
 * and adds no methods of its own.
 */
package com.mimetia.dml.itemsnext.repo;

import com.mimetia.dml.itemsnext.aggr.PlayersStorageItem;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;

public interface PlayersStorageItemRepository<E extends PlayersStorageItem, ID>
		extends CopyFromRepository<E, ID>, TakeFromRepository<E, ID> {

}
