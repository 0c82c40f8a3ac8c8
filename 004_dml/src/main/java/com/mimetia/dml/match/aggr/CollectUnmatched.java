/*
 * Implemented by match results, such as PairMatchResult, that can report which units were left
 * unmatched.
 */
package com.mimetia.dml.match.aggr;

import java.util.List;

public interface CollectUnmatched<UID> {

	List<MatchUnit<UID>> getUnmatchedUnits();

}
