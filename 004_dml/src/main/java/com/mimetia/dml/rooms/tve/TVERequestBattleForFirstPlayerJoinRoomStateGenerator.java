/*
 * Chooses the TVE room state on a join: a single player in the room triggers a battle creation
 * request, and a later joiner turns a pending request into waiting.
 */
package com.mimetia.dml.rooms.tve;

import com.mimetia.dml.rooms.BasicRoomState;
import com.mimetia.dml.rooms.RoomPlayerBattleItems;
import com.mimetia.dml.rooms.RoomState;

public class TVERequestBattleForFirstPlayerJoinRoomStateGenerator implements TVEJoinRoomStateGenerator {

	@Override
	public RoomState generateState(TVERoom room, String playerId, RoomPlayerBattleItems battleItems) {
		// A count of one means the room holds only the joiner when called after the join.
		if(room.countPlayers()==1)
		{
			return BasicRoomState.requestBattleCreation;
		}
		else
		{
			if(room.getState().equals(BasicRoomState.requestBattleCreation)) {
				return BasicRoomState.waitingForBattleCreation;
			}
			else {
				// Any other state is kept as it is.
				return room.getState();
			}
		}
	}

}
