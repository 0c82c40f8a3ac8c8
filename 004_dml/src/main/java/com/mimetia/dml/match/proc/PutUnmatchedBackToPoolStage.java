/*
 * Ends the stage chain after the filtered units have gone back to the pool. It exposes the pool
 * id, procs, match result and filter result through getters and offers no further step.
 */
package com.mimetia.dml.match.proc;

import com.mimetia.dml.match.aggr.BackToPoolFilter;
import com.mimetia.dml.match.aggr.FilterBackToPoolResult;
import com.mimetia.dml.match.aggr.MatchUnit;
import com.mimetia.dml.match.aggr.Matcher;

public class PutUnmatchedBackToPoolStage<PID, UID,
        U extends MatchUnit<UID>,
        R,
        M extends Matcher<PID, UID, R, U>,
        F extends BackToPoolFilter<PID, UID>> {

    private PID poolId;
    private MatchProcs<PID, UID, U, R, M, F> procs;
    private R matchResult;
    private FilterBackToPoolResult<UID> filterBackToPoolResult;

    public PutUnmatchedBackToPoolStage(
            PID poolId,
            MatchProcs<PID, UID, U, R, M, F> procs,
            FilterBackToPoolResult<UID> filterBackToPoolResult,
            R matchResult
    ) {
        this.poolId = poolId;
        this.procs = procs;
        this.filterBackToPoolResult = filterBackToPoolResult;
        this.matchResult = matchResult;
    }

    public PID getPoolId() {
        return poolId;
    }

    public MatchProcs<PID, UID, U, R, M, F> getProcs() {
        return procs;
    }

    public R getMatchResult() {
        return matchResult;
    }

    /**
     * The back-to-pool units in this result were already added to the pool by
     * FilteredBackToPoolStage, so callers should not add them again.
     */
    public FilterBackToPoolResult<UID> getFilterBackToPoolResult() {
        return filterBackToPoolResult;
    }
}
