/*
 * Gathers copy, take, put-if-absent and put contracts for current packs, all keyed by the same
 * type I. It is the only pack repository here offering both plain put and put-if-absent.
 */
package com.mimetia.dml.equip.repo;

import com.mimetia.dml.equip.aggr.PlayerCurrentPack;
import com.mimetia.dml.next.repo.CopyFromRepository;
import com.mimetia.dml.next.repo.PutIfAbsentToRepository;
import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;

public interface PlayerCurrentPackRepository<E extends PlayerCurrentPack, I> extends
        CopyFromRepository<E, I>, TakeFromRepository<E, I>,
        PutIfAbsentToRepository<E>, PutToRepository<E> {

}
