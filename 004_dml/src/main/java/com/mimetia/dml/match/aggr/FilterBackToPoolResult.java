/*
 * Holds the two lists a BackToPoolFilter returns: units to put back into the pool and units whose
 * matching failed. The lists are stored as passed in, and the getters return those same
 * references.
 */
package com.mimetia.dml.match.aggr;

import java.util.List;

public class FilterBackToPoolResult<UID> {

	private List<MatchUnit<UID>> backToPoolUnits;

	private List<MatchUnit<UID>> matchFaildUnits;

	public FilterBackToPoolResult(List<MatchUnit<UID>> backToPoolUnits, List<MatchUnit<UID>> matchFaildUnits) {
		this.backToPoolUnits = backToPoolUnits;
		this.matchFaildUnits = matchFaildUnits;
	}

	public List<MatchUnit<UID>> getBackToPoolUnits() {
		return backToPoolUnits;
	}

	public List<MatchUnit<UID>> getMatchFaildUnits() {
		return matchFaildUnits;
	}
}
