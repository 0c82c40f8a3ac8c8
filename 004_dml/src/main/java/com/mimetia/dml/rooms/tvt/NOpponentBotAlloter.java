/*
 * Adds n bots to a TVTRoom when it requests battle creation and removes one bot when a later
 * player joins. The add path puts all n bots on one flag: false when blue has players, true
 * otherwise. The remove path tries the blue team first and then the red team.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.BasicRoomPlayerState;
import com.mimetia.dml.rooms.BasicRoomState;
import com.mimetia.dml.rooms.RoomPlayer;
import com.mimetia.dml.rooms.RoomTeam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class NOpponentBotAlloter implements TVTBotAlloter {

	private int n;
	private AtomicLong botsIds;

	public NOpponentBotAlloter(int N, AtomicLong botsIds) {
		this.n = N;
		this.botsIds = botsIds;
	}

	@Override
	public void addBotsAfterPlayerJoin(TVTRoom room, long addTime) {

		if (BasicRoomState.requestBattleCreation.equals(room.getState())) {
			if (room.countPlayersInBlue() > 0) {
				for (int i = 0; i < n; i++) {
					room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), false,
							null, BasicRoomPlayerState.waitingForBattleJoin, addTime);
				}
			} else {
				for (int i = 0; i < n; i++) {
					room.joinPlayer("ppb_bot_"+ botsIds.decrementAndGet(), true,
							null, BasicRoomPlayerState.waitingForBattleJoin, addTime);
				}
			}
		} 
	}

	@Override
	public List<RoomPlayer> removeBotsAfterPlayerJoin(TVTRoom room, String playerId) {

		if (BasicRoomState.requestBattleCreation.equals(room.getState())) {
			// Nothing is removed while the room still requests battle creation, the state in which
			// the bots are added.
			return null;
		} 

		List<RoomPlayer> bots = removeOneBot(room.getBlueTeam());

		if (bots == null || bots.isEmpty()) {

			return removeOneBot(room.getRedTeam());
		} else {
			return bots;
		}
	}

	/**
	 * Bots are found by the ppb_bot_ id prefix, and a team always keeps at least one bot: with
	 * fewer than two this returns null, while two bots leave one. The bot chosen depends on the
	 * unordered HashSet from getAllPlayerIds.
	 */
	private List<RoomPlayer> removeOneBot(RoomTeam team) {
		List<String> botIds = new ArrayList<String>();

		for (String pid : team.getAllPlayerIds()) {
			if(pid.startsWith("ppb_bot_"))
			{
				botIds.add(pid);
			}
		}

		if (botIds.size() < 2) {
			return null;
		}

		List<RoomPlayer> rslt = new ArrayList<RoomPlayer>();
		rslt.add(team.findPlayer(botIds.get(0)));
		team.removePlayer(botIds.get(0));

		return rslt;
	}

}
