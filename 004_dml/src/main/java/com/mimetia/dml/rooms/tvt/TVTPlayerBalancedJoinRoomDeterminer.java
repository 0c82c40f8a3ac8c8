/*
 * Picks the side for a player joining a TVTRoom by balancing human players first and total counts
 * second. It refuses when the room is full or in the almostFinished or ongoing state. Humans are
 * ids without the ppb_bot_ prefix.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.FuzzyProgressRoomState;

public class TVTPlayerBalancedJoinRoomDeterminer implements
		TVTJoinRoomDeterminer {

	private int maxPlayersCount;

	public TVTPlayerBalancedJoinRoomDeterminer(int maxPlayersCount) {
		this.maxPlayersCount = maxPlayersCount;
	}

	@Override
	public TVTJoinRoomDecision toJoin(TVTRoom room, String playerId) {
		if (room.countPlayers() >= maxPlayersCount) {
			return TVTJoinRoomDecision.none;
		}

		// 在 投票则合 和 进行中 不能加入
		if (room.isInState(FuzzyProgressRoomState.almostFinished)
				|| room.isInState(FuzzyProgressRoomState.ongoing)) {
			return TVTJoinRoomDecision.none;
		}

		// For example, blue with 2 humans against red with 1 human and 2 bots sends the joiner to
		// red, even though red holds more players.
		int playersInBlueCount = 0;
		for (String pid : room.getBlueTeam().getAllPlayerIds()) {
			if (!pid.startsWith("ppb_bot_")) {
				playersInBlueCount++;
			}
		}
		int playersInRedCount = 0;
		for (String pid : room.getRedTeam().getAllPlayerIds()) {
			if (!pid.startsWith("ppb_bot_")) {
				playersInRedCount++;
			}
		}

		if (playersInBlueCount < playersInRedCount) {
			return TVTJoinRoomDecision.blue;
		}

		if (playersInRedCount < playersInBlueCount) {
			return TVTJoinRoomDecision.red;
		}

		// Only equal human counts reach this tie-break on totals with bots included; equal totals
		// as well give any.
		playersInBlueCount = room.countPlayersInBlue();
		playersInRedCount = room.countPlayersInRed();
		if (playersInBlueCount < playersInRedCount) {
			return TVTJoinRoomDecision.blue;
		}

		if (playersInRedCount < playersInBlueCount) {
			return TVTJoinRoomDecision.red;
		}

		return TVTJoinRoomDecision.any;
	}

	@Override
	public int getMaxPlayersCount() {
		return maxPlayersCount;
	}
}
