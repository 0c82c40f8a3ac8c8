/*
 * Adds one bot to a TVTRoom when it requests battle creation, with side flag false if blue holds
 * any player and true otherwise; it never removes bots and returns null for removal.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.BasicRoomPlayerState;
import com.mimetia.dml.rooms.BasicRoomState;
import com.mimetia.dml.rooms.RoomPlayer;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class OneOpponentBotAlloter implements TVTBotAlloter {

	private AtomicLong botsIds;

	public OneOpponentBotAlloter(AtomicLong botsIds) {
		this.botsIds = botsIds;
	}

	@Override
	public void addBotsAfterPlayerJoin(TVTRoom room, long addTime) {

		// In any other room state nothing is added.
		if (BasicRoomState.requestBattleCreation.equals(room.getState())) {
			if (room.countPlayersInBlue() > 0) {
				room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), false,
						null, BasicRoomPlayerState.waitingForBattleJoin, addTime);
			} else {
				room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), true,
						null, BasicRoomPlayerState.waitingForBattleJoin, addTime);
			}
		}
	}

	@Override
	public List<RoomPlayer> removeBotsAfterPlayerJoin(TVTRoom room, String playerId) {
		return null;
	}

}
