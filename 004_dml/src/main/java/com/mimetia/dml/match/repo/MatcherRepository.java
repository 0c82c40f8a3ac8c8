/*
 * Stores one matcher per pool id. MatchProcs fetches it with the same id it uses for the pool and
 * the filter.
 */
package com.mimetia.dml.match.repo;

import com.mimetia.dml.match.aggr.MatchUnit;
import com.mimetia.dml.match.aggr.Matcher;
import com.mimetia.dml.repo.AggregateRootEntityRepository;

public interface MatcherRepository<PID, UID,
        U extends MatchUnit<UID>,
        R,
        M extends Matcher<PID, UID, R, U>
        > extends AggregateRootEntityRepository<M, PID>
{

}
