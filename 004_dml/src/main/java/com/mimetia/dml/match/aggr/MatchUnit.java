/*
 * Minimal matchable unit: an id plus the time it requested matching, which
 * OvertimeBackToPoolFilter compares against currTime.
 */
package com.mimetia.dml.match.aggr;

public interface MatchUnit<ID> {
	
	ID getId();
	
	long getRequestMatchTime();
}
