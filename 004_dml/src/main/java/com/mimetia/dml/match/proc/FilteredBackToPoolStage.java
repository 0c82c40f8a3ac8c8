/*
 * Carries the filter outcome for one pool's unmatched units. It adds the units the filter chose
 * back to that pool, then passes the same pool id, procs, filter result and match result on to the
 * final stage.
 */
package com.mimetia.dml.match.proc;

import com.mimetia.dml.match.aggr.BackToPoolFilter;
import com.mimetia.dml.match.aggr.FilterBackToPoolResult;
import com.mimetia.dml.match.aggr.MatchUnit;
import com.mimetia.dml.match.aggr.Matcher;

import java.util.List;

public class FilteredBackToPoolStage<PID, UID,
        U extends MatchUnit<UID>,
        R,
        M extends Matcher<PID, UID, R, U>,
        F extends BackToPoolFilter<PID, UID>> {

    private PID poolId;
    private MatchProcs<PID, UID, U, R, M, F> procs;
    private R matchResult;
    private FilterBackToPoolResult<UID> filterBackToPoolResult;

    public FilteredBackToPoolStage(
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

    public PutUnmatchedBackToPoolStage<PID, UID, U, R, M, F> putUnmatchedBackToPool() {
        // The filter result must not be null here. MatchedStage passes on whatever
        // procs.filterBackToPool returned, and that is null when no filter is registered for the
        // pool.
        List<MatchUnit<UID>> backToPoolUnits = filterBackToPoolResult.getBackToPoolUnits();

        for (MatchUnit<UID> unit : backToPoolUnits) {
            // The boolean from addToPool is not checked, so a missing pool or a rejected unit does
            // not stop the loop. The cast to U is unchecked at runtime.
            this.procs.addToPool(this.poolId, (U) unit);
        }

        return new PutUnmatchedBackToPoolStage<PID, UID, U, R, M, F>(
                this.poolId,
                this.procs,
                this.filterBackToPoolResult,
                this.matchResult);
    }

}
