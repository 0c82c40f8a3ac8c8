/*
 * Keeps one team's players in a concurrent map keyed by player id, and reads or changes them by
 * id. join builds a RoomPlayer from the given items, state and time, and can also tag it with a
 * team id. Later calls look the player up first and do nothing when the id is unknown. Every id or
 * player set returned is a new HashSet filled at call time, so callers can change it without
 * touching the team.
 */
package com.mimetia.dml.rooms;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RoomTeam {

	/**
	 * ConcurrentHashMap lets joins, removals and scans run on several threads; its iterators never
	 * throw ConcurrentModificationException but may or may not see changes made while they run.
	 */
	private Map<String, RoomPlayer> players = new ConcurrentHashMap<String, RoomPlayer>();

	public boolean join(String playerId, RoomPlayerBattleItems battleItems,
			RoomPlayerState playerStateAfterJoin, long joinTime) {

		// A duplicate id returns false before any RoomPlayer is built; putIfAbsent below still
		// covers the gap between this check and the insert.
		if (players.containsKey(playerId)) {
			return false;
		}

		RoomPlayer player = new RoomPlayer();
		player.setPlayerId(playerId);
		player.setBattleItems(battleItems);
		player.setState(playerStateAfterJoin, joinTime);

		// A join of the same id in between keeps its entry.
		return players.putIfAbsent(playerId, player) == null;
	}

	/**
	 * Same steps as the other join, but it also stores teamId, the value getTeamPlayerSize counts
	 * by.
	 */
	public boolean join(String playerId, long teamId,
			RoomPlayerBattleItems battleItems,
			RoomPlayerState playerStateAfterJoin, long joinTime) {

		if (players.containsKey(playerId)) {
			return false;
		}

		RoomPlayer player = new RoomPlayer();
		player.setPlayerId(playerId);
		player.setBattleItems(battleItems);
		player.setState(playerStateAfterJoin, joinTime);
		player.setTeamId(teamId);

		return players.putIfAbsent(playerId, player) == null;
	}

	public void setPlayerState(String playerId, RoomPlayerState state,
			long toBeStateTime) {
		RoomPlayer player = players.get(playerId);

		if (player != null) {
			player.setState(state, toBeStateTime);
		}
	}

	public int countPlayers() {
		return players.size();
	}

	public RoomPlayer findPlayer(String playerId) {
		return players.get(playerId);
	}

	public void removePlayer(String playerId) {
		players.remove(playerId);
	}

	public Set<String> removePlayersInStateForTimes(RoomPlayerState state,
			long checkTime, long maxTimesInState) {
		Set<String> result = new HashSet<String>();

		// Walks a copy of the keys so that removing inside the loop leaves the walked set
		// unchanged; result gets only the ids this call removed.
		for (String playerId : new HashSet<String>(players.keySet())) {
			RoomPlayer player = players.get(playerId);
			// A player removed meanwhile is skipped.
			if (player != null && player.isInStateForTimes(state, checkTime, maxTimesInState)) {
				players.remove(playerId);
				result.add(playerId);
			}
		}

		return result;
	}

	public void setPlayerBattleIdentity(String playerId,
			PlayerBattleIdentity playerBattleIdentity) {
		RoomPlayer player = players.get(playerId);
		if (player != null) {
			player.setBattleIdentity(playerBattleIdentity);
		}
	}

	public Set<String> getAllPlayerIds() {
		return new HashSet<String>(players.keySet());
	}

	public Set<String> getAllPlayerIdsNotInState(RoomPlayerState stateNotIn) {
		Set<String> result = new HashSet<String>();

		for (String playerId : players.keySet()) {
			RoomPlayer player = players.get(playerId);
			// The equals call is made on the argument, so a player whose state is null is reported
			// as not in stateNotIn.
			if (player != null && !stateNotIn.equals(player.getState())) {
				result.add(playerId);
			}
		}

		return result;
	}

	public Set<String> getAllPlayerIdsInState(RoomPlayerState playerState) {
		Set<String> result = new HashSet<String>();

		for (String playerId : players.keySet()) {
			RoomPlayer player = players.get(playerId);
			if (player != null && playerState.equals(player.getState())) {
				result.add(playerId);
			}
		}

		return result;
	}

	public Set<RoomPlayer> getAllRoomPlayersInState(RoomPlayerState playerState) {
		Set<RoomPlayer> result = new HashSet<RoomPlayer>();

		for (String playerId : players.keySet()) {
			RoomPlayer player = players.get(playerId);
			if (player != null && playerState.equals(player.getState())) {
				result.add(player);
			}
		}

		return result;
	}

	public RoomPlayerState getPlayerState(String playerId) {
		RoomPlayer player = players.get(playerId);

		// Returns null for an unknown id, the same value a present player with a null state gives.
		if (player == null) {
			return null;
		}

		return player.getState();
	}

	public int getTeamPlayerSize(long teamId) {
		int count = 0;

		for (Map.Entry<String, RoomPlayer> entry : players.entrySet()) {
			RoomPlayer roomPlayer = entry.getValue();

			// Counts only matching team ids; for example, players tagged 1, 1 and 2 give 2 for
			// teamId 1.
			if (teamId == roomPlayer.getTeamId()) {
				count++;
			}
		}

		return count;
	}

	public boolean isEmpty() {
		return players.isEmpty();
	}

	public boolean hasPlayer(String playerId) {
		return players.containsKey(playerId);
	}

	public void setStateForPlayersInState(RoomPlayerState inState,
			RoomPlayerState toState, long toBeStateTime) {
		// This loop only supplies the arguments; RoomPlayer.setStateInState decides for each
		// player whether its state matches inState.
		for (String playerId : players.keySet()) {
			RoomPlayer player = players.get(playerId);
			if (player != null)
				player.setStateInState(inState, toState, toBeStateTime);
		}
	}

}
