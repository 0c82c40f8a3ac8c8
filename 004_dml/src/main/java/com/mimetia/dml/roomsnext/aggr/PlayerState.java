/*
 * Marker for player states, matched with equals by PlayersContainer.
 */
package com.mimetia.dml.roomsnext.aggr;

public interface PlayerState {

}
