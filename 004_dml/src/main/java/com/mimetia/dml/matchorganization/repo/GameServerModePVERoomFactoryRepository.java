/*
 * Declares a repository bound to GameServerModePVERoomFactory types, adding nothing to what
 * CopyFromSingletonRepository gives for E.
 */
package com.mimetia.dml.matchorganization.repo;

import com.mimetia.dml.matchorganization.aggr.GameServerModePVERoomFactory;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface GameServerModePVERoomFactoryRepository<E extends GameServerModePVERoomFactory<?,?,?>> extends CopyFromSingletonRepository<E>{
}
