/*
 * Marker for room states, which the updaters tell apart by class.
 */
package com.mimetia.dml.roomsnext.aggr;

public interface RoomState {

}
