/*
 * Match unit that also exposes an integer value, a weight and a grouping interval.
 */
package com.mimetia.dml.match.aggr;

public interface WeightsIntegerValueIntervalGroupedUnit<ID> extends MatchUnit<ID>{
	
	int calculateValue();
	
	int getWeight();
	
	int getGroupingInterval();
}
