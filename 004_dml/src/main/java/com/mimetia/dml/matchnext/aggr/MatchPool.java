/*
 * Declares a pool with an untyped id whose units are kept in a MatchUnitsContainer.
 */
package com.mimetia.dml.matchnext.aggr;

public interface MatchPool<T extends MatchUnit> {

    Object getId();

    void setId(Object id);

    MatchUnitsContainer<T> getUnitsContainer();
}
