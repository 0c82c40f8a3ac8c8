/*
 * Defines a game server mode by a single untyped identifier.
 */
package com.mimetia.dml.gameserver.aggr;

public interface GameServerMode {

    Object getId();

}
