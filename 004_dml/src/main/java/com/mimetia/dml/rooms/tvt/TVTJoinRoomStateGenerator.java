/*
 * Computes the state a TVTRoom should take when a player joins a side.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.RoomPlayerBattleItems;
import com.mimetia.dml.rooms.RoomState;

public interface TVTJoinRoomStateGenerator {
	RoomState generateState(TVTRoom room, String playerId, boolean toBlue,
			RoomPlayerBattleItems battleItems);
}
