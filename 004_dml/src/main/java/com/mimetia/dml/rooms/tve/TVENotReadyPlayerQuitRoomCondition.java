/*
 * Lets a player quit a TVERoom unless that player is in the ready state; a player not found in the
 * room is never made to quit.
 */
package com.mimetia.dml.rooms.tve;

import com.mimetia.dml.rooms.BasicRoomPlayerState;
import com.mimetia.dml.rooms.RoomPlayer;

public class TVENotReadyPlayerQuitRoomCondition implements TVEQuitRoomCondition {

	@Override
	public boolean toQuit(TVERoom room, String playerId) {
		
		RoomPlayer player = room.findPlayer(playerId);
		
		if(player == null)
		{
			return false;
		}
		
		if(player.getState().equals(BasicRoomPlayerState.ready))
		{
			return false;
		}
		
		return true;
	}

}
