/*
 * Adds bots to a TVTRoom after each join. In requestBattleCreation it adds three bots: one with
 * side flag true and two with false when blue has players, and the reverse when blue has none. In
 * any other state it adds at most one bot to even out the blue and red counts. Bot ids come from a
 * shared counter.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.BasicRoomPlayerState;
import com.mimetia.dml.rooms.BasicRoomState;
import com.mimetia.dml.rooms.RoomPlayer;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FillToFourWithBotsAndBotOpponentBotAlloter implements TVTBotAlloter {

	/**
	 * Shared counter; decrementAndGet gives every bot a new id number.
	 */
	private AtomicLong botsIds;

	public FillToFourWithBotsAndBotOpponentBotAlloter(AtomicLong botsIds) {
		this.botsIds = botsIds;
	}

	@Override
	public void addBotsAfterPlayerJoin(TVTRoom room, long addTime) {

		if (BasicRoomState.requestBattleCreation.equals(room.getState())) {
			if (room.countPlayersInBlue() > 0) {
				room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), true, null,
						BasicRoomPlayerState.waitingForBattleJoin, addTime);
				room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), false, null,
						BasicRoomPlayerState.waitingForBattleJoin, addTime);
				room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), false, null,
						BasicRoomPlayerState.waitingForBattleJoin, addTime);
			} else {
				room.joinPlayer("ppb_bot_"+botsIds.decrementAndGet(), false, null,
						BasicRoomPlayerState.waitingForBattleJoin, addTime);
				room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), true, null,
						BasicRoomPlayerState.waitingForBattleJoin, addTime);
				room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), true, null,
						BasicRoomPlayerState.waitingForBattleJoin, addTime);
			}
		} else {

			// Blue ahead gets a bot with flag false and red ahead gets one with flag true; for
			// example, blue 2 and red 1 adds one bot with false, while 2 and 2 adds none.
			if (room.countPlayersInBlue() > room.countPlayersInRed()) {
				room.joinPlayer("ppb_bot_"+botsIds.decrementAndGet(), false, null,
						BasicRoomPlayerState.waitingForBattleJoin, addTime);
			} else if (room.countPlayersInBlue() < room.countPlayersInRed()) {
				room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), true, null,
						BasicRoomPlayerState.waitingForBattleJoin, addTime);
			}
		}
	}

	@Override
	public List<RoomPlayer> removeBotsAfterPlayerJoin(TVTRoom room, String playerId) {
		// Returns null, because this alloter removes no bots.
		return null;
	}

	

}
