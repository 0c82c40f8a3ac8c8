/*
 * Stores match pools keyed by pool id, using the generic aggregate-root repository contract.
 */
package com.mimetia.dml.match.repo;

import com.mimetia.dml.match.aggr.MatchPool;
import com.mimetia.dml.repo.AggregateRootEntityRepository;

public interface MatchPoolRepository<ID, UID>
        extends AggregateRootEntityRepository<MatchPool<ID, UID>, ID> {

}
