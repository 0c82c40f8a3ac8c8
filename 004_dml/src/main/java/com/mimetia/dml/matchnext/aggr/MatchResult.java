/*
 * Holds the output of one matching run: the groups that were formed and the units left over. Both
 * lists are set from outside and returned exactly as given, with no copying or null defaults.
 */
package com.mimetia.dml.matchnext.aggr;

import java.util.List;

public class MatchResult<U extends MatchUnit, G extends MatchedGroup<U>> {
    private List<G> matchedGroups;

    private List<U> unmatchedUnits;

    public List<G> getMatchedGroups() {
        return matchedGroups;
    }

    public void setMatchedGroups(List<G> matchedGroups) {
        this.matchedGroups = matchedGroups;
    }

    public List<U> getUnmatchedUnits() {
        return unmatchedUnits;
    }

    public void setUnmatchedUnits(List<U> unmatchedUnits) {
        this.unmatchedUnits = unmatchedUnits;
    }
}
