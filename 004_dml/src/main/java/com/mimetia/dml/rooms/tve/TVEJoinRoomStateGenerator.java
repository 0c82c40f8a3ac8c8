/*
 * Computes the state a TVERoom should take when a player joins.
 */
package com.mimetia.dml.rooms.tve;

import com.mimetia.dml.rooms.RoomPlayerBattleItems;
import com.mimetia.dml.rooms.RoomState;

public interface TVEJoinRoomStateGenerator {
	RoomState generateState(TVERoom room, String playerId,
			RoomPlayerBattleItems battleItems);
}
