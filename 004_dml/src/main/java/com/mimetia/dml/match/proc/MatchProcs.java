/*
 * Looks up a pool, a matcher and a back-to-pool filter in three repositories, all by the same pool
 * id, and runs each step of a match cycle against them. takeAllFromPoolToMatch starts a chain of
 * stage objects. Each stage holds this instance and calls back into match, then filterBackToPool,
 * then addToPool, in that order. When no entity is stored for the pool id, the step returns false
 * or null instead of throwing.
 */
package com.mimetia.dml.match.proc;

import com.mimetia.dml.match.aggr.BackToPoolFilter;
import com.mimetia.dml.match.aggr.FilterBackToPoolResult;
import com.mimetia.dml.match.aggr.MatchPool;
import com.mimetia.dml.match.aggr.MatchUnit;
import com.mimetia.dml.match.aggr.Matcher;
import com.mimetia.dml.match.repo.BackToPoolFilterRepository;
import com.mimetia.dml.match.repo.MatchPoolRepository;
import com.mimetia.dml.match.repo.MatcherRepository;

import java.util.List;

public class MatchProcs<PID, UID,
        U extends MatchUnit<UID>,
        R,
        M extends Matcher<PID, UID, R, U>,
        F extends BackToPoolFilter<PID, UID>
        > {

    private MatchPoolRepository<PID, UID> matchPoolRepository;

    private MatcherRepository<PID, UID, U, R, M> matcherRepository;

    private BackToPoolFilterRepository<UID, PID, F> backToPoolFilterRepository;

    public MatchProcs(MatchPoolRepository<PID, UID> matchPoolRepository,
                      MatcherRepository<PID, UID, U, R, M> matcherRepository,
                      BackToPoolFilterRepository<UID, PID, F> backToPoolFilterRepository) {
        this.matchPoolRepository = matchPoolRepository;
        this.matcherRepository = matcherRepository;
        this.backToPoolFilterRepository = backToPoolFilterRepository;
    }

    /**
     * Returns false when no pool is stored under the id. Otherwise it returns whatever the pool's
     * add reports.
     */
    public boolean addToPool(PID poolId, U unit) {
        MatchPool<PID, UID> pool = matchPoolRepository.getEntity(poolId);

        if (pool == null) {
            return false;
        }

        return pool.add(unit);
    }

    /**
     * Returns null when the pool is absent, so the chain never starts. Otherwise the pool's units
     * are removed via takeAll before matching begins.
     */
    public AllTakenFromPoolToMatchStage<PID, UID, U, R, M, F> takeAllFromPoolToMatch(PID poolId) {
        MatchPool<PID, UID> pool = matchPoolRepository.getEntity(poolId);

        if (pool == null) {
            return null;
        }

        MatchUnit<UID>[] unitsToMatch = pool.takeAll();

        AllTakenFromPoolToMatchStage<PID, UID, U, R, M, F> stage =
                new AllTakenFromPoolToMatchStage<PID, UID, U, R, M, F>(poolId, this);
        stage.setUnitsToMatch(unitsToMatch);

        return stage;
    }

    public R match(PID poolId, MatchUnit<UID>[] unitsToMatch) {
        M matcher = matcherRepository.getEntity(poolId);

        if (matcher == null) {
            return null;
        }

        // Null entries in the array are skipped. Every other unit is added to the matcher before a
        // single call to match, whose R result is returned as the matcher produced it.
        for (MatchUnit<UID> unit : unitsToMatch) {
            if (unit != null) {
                matcher.add((U) unit);
            }
        }

        return matcher.match();

    }


    /**
     * Returns null if no filter is registered for the pool. currTime is passed to the filter
     * unchanged.
     */
    public FilterBackToPoolResult<UID> filterBackToPool(PID poolId, List<MatchUnit<UID>> unmatchedUnits, long currTime) {
        F filter = backToPoolFilterRepository.getEntity(poolId);
        if (filter == null) {
            return null;
        }

        return filter.filter(unmatchedUnits, currTime);
    }

    /**
     * Does nothing when no pool is stored under the id.
     */
    public void cancelMatch(PID pid, UID uid) {
        MatchPool<PID, UID> pool = matchPoolRepository.getEntity(pid);
        if (pool != null) {
            pool.cancel(uid);
        }
    }

}
