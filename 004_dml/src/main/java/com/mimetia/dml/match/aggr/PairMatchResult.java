/*
 * Mutable holder for a pairing round's output: the matched entries, each a Pair of unit lists, and
 * the units left unmatched. Both fields stay null until their setters are called.
 */
package com.mimetia.dml.match.aggr;

import java.util.List;

public class PairMatchResult<UID> implements CollectUnmatched<UID> {

	private List<Pair<List<MatchUnit<UID>>>> matchedPairs;

	private List<MatchUnit<UID>> unmatchedUnits;

	public List<Pair<List<MatchUnit<UID>>>> getMatchedPairs() {
		return matchedPairs;
	}

	public void setMatchedPairs(List<Pair<List<MatchUnit<UID>>>> matchedPairs) {
		this.matchedPairs = matchedPairs;
	}

	@Override
	public List<MatchUnit<UID>> getUnmatchedUnits() {
		return unmatchedUnits;
	}

	public void setUnmatchedUnits(List<MatchUnit<UID>> unmatchedUnits) {
		this.unmatchedUnits = unmatchedUnits;
	}
}
