/*
 * Turns a list of units into a result of matched groups and leftover units.
 */
package com.mimetia.dml.matchnext.aggr;

import java.util.List;

public interface Matcher<U extends MatchUnit, G extends MatchedGroup<U>> {
    MatchResult<U, G> match(List<U> units);
}
