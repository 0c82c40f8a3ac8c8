/*
 * Wraps a single RoomTeam with a room state and a player cap, and forwards player operations to
 * the team. Only joinPlayer checks teamSize; every other method passes straight through, so the
 * team's handling of unknown and duplicate ids applies unchanged. The state starts null and
 * changes only through setState.
 */
package com.mimetia.dml.rooms.tve;

import com.mimetia.dml.rooms.PlayerBattleIdentity;
import com.mimetia.dml.rooms.RoomPlayer;
import com.mimetia.dml.rooms.RoomPlayerBattleItems;
import com.mimetia.dml.rooms.RoomPlayerState;
import com.mimetia.dml.rooms.RoomState;
import com.mimetia.dml.rooms.RoomTeam;

import java.util.Set;

public class TVERoom {

	/**
	 * Stays null until setState is first called; join state generators read it with getState.
	 */
	private RoomState state;
	private RoomTeam playersTeam;
	private int teamSize;

	public TVERoom(int teamSize) {
		super();
		this.teamSize = teamSize;
		this.playersTeam = new RoomTeam();
	}

	public RoomState getState() {
		return state;
	}

	public void setState(RoomState state) {
		this.state = state;
	}

	public boolean joinPlayer(String playerId,
			RoomPlayerBattleItems battleItems,
			RoomPlayerState playerStateAfterJoin, long joinTime) {

		// Rejects once the team holds teamSize players; for example, with teamSize 3 and three
		// players, a fourth join returns false and never reaches the team.
		if (playersTeam.countPlayers() >= teamSize) {
			return false;
		}

		return playersTeam.join(playerId, battleItems, playerStateAfterJoin,
				joinTime);
	}

	public void setPlayerState(String playerId, RoomPlayerState state,
			long toBeStateTime) {
		playersTeam.setPlayerState(playerId, state, toBeStateTime);
	}

	public RoomPlayer findPlayer(String playerId) {
		return playersTeam.findPlayer(playerId);
	}

	public void removePlayer(String playerId) {
		playersTeam.removePlayer(playerId);
	}

	public Set<String> removePlayersInStateForTimes(RoomPlayerState state,
			long checkTime, long maxTimesInState) {
		return playersTeam.removePlayersInStateForTimes(state, checkTime,
				maxTimesInState);
	}

	public void setPlayerBattleIdentity(String playerId,
			PlayerBattleIdentity playerBattleIdentity) {
		playersTeam.setPlayerBattleIdentity(playerId, playerBattleIdentity);
	}

	public int countPlayers() {
		return playersTeam.countPlayers();
	}

	public Set<String> getAllPlayerIds() {
		return playersTeam.getAllPlayerIds();
	}

	public int getTeamSize() {
		return teamSize;
	}

	public Set<String> getAllPlayerIdsNotInState(RoomPlayerState playerState) {
		return playersTeam.getAllPlayerIdsNotInState(playerState);
	}

	public RoomPlayerState getPlayerState(String playerId) {
		return playersTeam.getPlayerState(playerId);
	}

	public boolean isEmpty() {
		return playersTeam.isEmpty();
	}

}
