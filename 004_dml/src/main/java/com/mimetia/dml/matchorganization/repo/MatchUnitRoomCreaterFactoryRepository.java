/*
 * Declares a repository bound to MatchUnitRoomCreaterFactory types, adding nothing to what
 * CopyFromSingletonRepository gives for E.
 */
package com.mimetia.dml.matchorganization.repo;

import com.mimetia.dml.matchorganization.aggr.MatchUnitRoomCreaterFactory;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface MatchUnitRoomCreaterFactoryRepository<E extends MatchUnitRoomCreaterFactory<?,?>> extends CopyFromSingletonRepository<E> {
}
