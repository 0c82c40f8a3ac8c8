/*
 * Combines put-if-absent, copy and take contracts for PlayerPacks keyed by I, without a plain put
 * contract.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayerPacks;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutIfAbsentToRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;

public interface PlayerPacksRepository<E extends PlayerPacks, I> extends
        PutIfAbsentToRepository<E>, CopyFromRepository<E, I>, TakeFromRepository<E, I> {

}
