/*
 * Marks a group of matched units; it declares no methods.
 */
package com.mimetia.dml.matchnext.aggr;

public interface MatchedGroup<T extends MatchUnit> {
}
