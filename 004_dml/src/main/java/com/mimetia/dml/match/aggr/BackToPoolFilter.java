/*
 * Contract that splits units left unmatched into those returned to the pool and those that failed.
 */
package com.mimetia.dml.match.aggr;

import java.util.List;

public interface BackToPoolFilter<ID, UID> {

	ID getId();

	FilterBackToPoolResult<UID> filter(List<MatchUnit<UID>> unmatchedUnits, long currTime);
}
