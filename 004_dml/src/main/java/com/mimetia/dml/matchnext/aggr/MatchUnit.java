/*
 * Requires each unit to expose an id, which MatchUnitsContainer uses as its map key.
 */
package com.mimetia.dml.matchnext.aggr;

public interface MatchUnit {
    Object getId();
}
