/*
 * Holds the result of matching one pool. If that result can report its unmatched units, it runs
 * the pool's back-to-pool filter over them and builds the next stage from the outcome.
 */
package com.mimetia.dml.match.proc;

import com.mimetia.dml.match.aggr.BackToPoolFilter;
import com.mimetia.dml.match.aggr.CollectUnmatched;
import com.mimetia.dml.match.aggr.FilterBackToPoolResult;
import com.mimetia.dml.match.aggr.MatchUnit;
import com.mimetia.dml.match.aggr.Matcher;

public class MatchedStage<PID, UID,
        U extends MatchUnit<UID>,
        R,
        M extends Matcher<PID, UID, R, U>,
        F extends BackToPoolFilter<PID, UID>> {
    private PID poolId;
    private MatchProcs<PID, UID, U, R, M, F> procs;
    private R matchResult;

    public MatchedStage(PID poolId, MatchProcs<PID, UID, U, R, M, F> procs) {
        this.poolId = poolId;
        this.procs = procs;
    }

    public R getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(R matchResult) {
        this.matchResult = matchResult;
    }

    /**
     * Returns null when the result does not implement CollectUnmatched. This includes a null
     * result from a pool without a matcher, since instanceof is false for null. The returned stage
     * may carry a null filter result when the pool has no filter.
     */
    public FilteredBackToPoolStage<PID, UID, U, R, M, F> filterBackToPool(long currTime) {
        // Only results that expose their unmatched units can be filtered back to the pool
        if (this.matchResult instanceof CollectUnmatched) {
            CollectUnmatched<UID> r = (CollectUnmatched<UID>) this.matchResult;
            FilterBackToPoolResult<UID> filterBackToPoolResult =
                    this.procs.filterBackToPool(this.poolId, r.getUnmatchedUnits(), currTime);

            return new FilteredBackToPoolStage<>(
                    this.poolId,
                    this.procs,
                    filterBackToPoolResult,
                    this.matchResult
            );
        }else{
            return null;
        }

    }

}
