/*
 * Combines take, put-if-absent and remove contracts for pack items, and fixes the key type to
 * String for both take and remove.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PackItem;
import com.mimetia.dml.next.repo.PutIfAbsentToRepository;
import com.mimetia.dml.next.repo.RemoveFromRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;

public interface PackItemRepository<I extends PackItem> extends
        TakeFromRepository<I, String>, PutIfAbsentToRepository<I>, RemoveFromRepository<I, String> {

}
