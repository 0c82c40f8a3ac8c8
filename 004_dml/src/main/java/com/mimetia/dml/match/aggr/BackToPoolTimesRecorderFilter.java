/*
 * Wraps another BackToPoolFilter. Before delegating, it calls addTimes on every unmatched unit
 * that implements BackToPoolTimesRecorder, and it reports the wrapped filter's id as its own.
 */
package com.mimetia.dml.match.aggr;

import java.util.List;

public class BackToPoolTimesRecorderFilter<PID, UID> implements BackToPoolFilter<PID, UID> {

	private BackToPoolFilter<PID, UID> baseFilter;

	public BackToPoolTimesRecorderFilter(BackToPoolFilter<PID, UID> baseFilter) {
		this.baseFilter = baseFilter;
	}

	@Override
	public FilterBackToPoolResult<UID> filter(List<MatchUnit<UID>> unmatchedUnits, long currTime) {
		// Counting happens before the split, so a unit is counted even if the wrapped filter then
		// marks it as failed. Units that don't implement the recorder pass through untouched.
		for (MatchUnit<UID> unit : unmatchedUnits) {
			if (unit instanceof BackToPoolTimesRecorder) {
				BackToPoolTimesRecorder recorder = (BackToPoolTimesRecorder) unit;
				recorder.addTimes();
			}
		}
		return baseFilter.filter(unmatchedUnits, currTime);
	}

	@Override
	public PID getId() {
		return baseFilter.getId();
	}
}
