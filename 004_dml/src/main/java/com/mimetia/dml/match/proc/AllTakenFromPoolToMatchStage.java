/*
 * Holds the units drained from one pool and hands them to the shared MatchProcs for matching, then
 * wraps the result in the next stage. MatchProcs.takeAllFromPoolToMatch sets the units before
 * returning this stage, so match can be called directly.
 */
package com.mimetia.dml.match.proc;

import com.mimetia.dml.match.aggr.BackToPoolFilter;
import com.mimetia.dml.match.aggr.MatchUnit;
import com.mimetia.dml.match.aggr.Matcher;

public class AllTakenFromPoolToMatchStage<PID, UID,
        U extends MatchUnit<UID>,
        R,
        M extends Matcher<PID, UID, R, U>,
        F extends BackToPoolFilter<PID, UID>> {

    private PID poolId;
    private MatchUnit<UID>[] unitsToMatch;
    private MatchProcs<PID, UID, U, R, M, F> procs;

    public AllTakenFromPoolToMatchStage(
            PID poolId,
            MatchProcs<PID, UID, U, R, M, F> procs) {
        this.poolId = poolId;
        this.procs = procs;
    }

    public MatchUnit<UID>[] getUnitsToMatch() {
        return unitsToMatch;
    }

    public void setUnitsToMatch(MatchUnit<UID>[] unitsToMatch) {
        this.unitsToMatch = unitsToMatch;
    }

    /**
     * Runs the pool's matcher over the stored units. If no matcher is registered for the pool id,
     * the result is null, but a MatchedStage is still returned.
     */
    public MatchedStage<PID, UID, U, R, M, F> match() {
        R matchResult = procs.match(poolId, this.unitsToMatch);
        MatchedStage<PID, UID, U, R, M, F> stage =
                new MatchedStage<>(
                        this.poolId,
                        this.procs);
        stage.setMatchResult(matchResult);
        return stage;
    }
}
