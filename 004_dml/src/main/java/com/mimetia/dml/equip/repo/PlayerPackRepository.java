/*
 * Combines copy, take and put-if-absent contracts for player packs keyed by I. Unlike the
 * current-pack repository, it has no plain put contract.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayerPack;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutIfAbsentToRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;

public interface PlayerPackRepository<E extends PlayerPack, I> extends
        CopyFromRepository<E, I>, TakeFromRepository<E, I>, PutIfAbsentToRepository<E> {

}
