/*
 * Back-to-pool filter that splits unmatched units by how long they have waited since requesting a
 * match, using a fixed backToPoolTime limit.
 */
package com.mimetia.dml.match.aggr;

import java.util.ArrayList;
import java.util.List;

public class OvertimeBackToPoolFilter<ID, UID> implements BackToPoolFilter<ID, UID> {

	private ID id;

	private long backToPoolTime;

	public OvertimeBackToPoolFilter(ID id, long backToPoolTime) {
		this.id = id;
		this.backToPoolTime = backToPoolTime;
	}

	@Override
	public FilterBackToPoolResult<UID> filter(List<MatchUnit<UID>> unmatchedUnits, long currTime) {
		List<MatchUnit<UID>> backToPoolUnits = new ArrayList<MatchUnit<UID>>();
		List<MatchUnit<UID>> matchFaildUnits = new ArrayList<MatchUnit<UID>>();
		for (MatchUnit<UID> unit : unmatchedUnits) {
			// The test is strictly greater than. With backToPoolTime 5000 and a request at 1000, a
			// currTime of 6000 is exactly 5000 and goes back to the pool, while 6001 marks the
			// unit as failed.
			if (currTime - unit.getRequestMatchTime() > backToPoolTime) {
				matchFaildUnits.add(unit);
			} else {
				backToPoolUnits.add(unit);
			}
		}
		return new FilterBackToPoolResult<UID>(backToPoolUnits, matchFaildUnits);
	}

	@Override
	public ID getId() {
		return id;
	}
}
