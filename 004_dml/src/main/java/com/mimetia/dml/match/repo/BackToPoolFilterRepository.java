/*
 * Stores back-to-pool filters keyed by pool id. Note that the type parameters list the unit id
 * before the pool id.
 */
package com.mimetia.dml.match.repo;

import com.mimetia.dml.match.aggr.BackToPoolFilter;
import com.mimetia.dml.repo.AggregateRootEntityRepository;

public interface BackToPoolFilterRepository<UID, PID,
        F extends BackToPoolFilter<PID, UID>
        > extends AggregateRootEntityRepository<F, PID>
{

}
