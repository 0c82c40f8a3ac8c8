/*
 * Adds bots to a TVTRoom after a join and picks bots to remove.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.RoomPlayer;

import java.util.List;

public interface TVTBotAlloter {
	void addBotsAfterPlayerJoin(TVTRoom room, long addTime);
	List<RoomPlayer> removeBotsAfterPlayerJoin(TVTRoom room, String playerId);
}
