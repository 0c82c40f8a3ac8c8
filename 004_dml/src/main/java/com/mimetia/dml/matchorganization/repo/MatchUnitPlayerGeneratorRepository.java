/*
 * Declares a repository bound to MatchUnitPlayerGenerator types, adding nothing to what
 * CopyFromSingletonRepository gives for E.
 */
package com.mimetia.dml.matchorganization.repo;

import com.mimetia.dml.matchorganization.aggr.MatchUnitPlayerGenerator;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface MatchUnitPlayerGeneratorRepository<E extends MatchUnitPlayerGenerator<?,?>> extends CopyFromSingletonRepository<E> {
}
