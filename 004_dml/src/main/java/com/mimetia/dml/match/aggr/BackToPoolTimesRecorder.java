/*
 * Hook on match units that BackToPoolTimesRecorderFilter calls once per unit on each filter pass.
 */
package com.mimetia.dml.match.aggr;

public interface BackToPoolTimesRecorder {

	void addTimes();
}
