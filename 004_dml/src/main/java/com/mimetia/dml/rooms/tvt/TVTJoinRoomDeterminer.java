/*
 * Decides which side a joiner takes, if any, and reports the player cap.
 */
package com.mimetia.dml.rooms.tvt;

public interface TVTJoinRoomDeterminer {
	TVTJoinRoomDecision toJoin(TVTRoom room, String playerId);

	int getMaxPlayersCount();
}
