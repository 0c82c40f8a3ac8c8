/*
 * Matcher identified by PID that accepts units through add and produces a result of type R from
 * match.
 */
package com.mimetia.dml.match.aggr;

public interface Matcher<PID, UID, R, U extends MatchUnit<UID>> {

	PID getId();

	void add(U unit);

	R match();
}
