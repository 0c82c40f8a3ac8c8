/*
 * Chooses the TVT room state on a join: one player in the room requests battle creation, a later
 * joiner turns a pending request into waitingForBattleCreation, and any other state is kept.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.BasicRoomState;
import com.mimetia.dml.rooms.RoomPlayerBattleItems;
import com.mimetia.dml.rooms.RoomState;

public class TVTRequestBattleForFirstPlayerJoinRoomStateGenerator implements
		TVTJoinRoomStateGenerator {

	@Override
	public RoomState generateState(TVTRoom room, String playerId,
			boolean toBlue, RoomPlayerBattleItems battleItems) {
		if (room.countPlayers() == 1) {
			return BasicRoomState.requestBattleCreation;
		} else {
			if (room.isInState(BasicRoomState.requestBattleCreation)) {
				return BasicRoomState.waitingForBattleCreation;
			} else {
				return room.getState();
			}
		}
	}

}
