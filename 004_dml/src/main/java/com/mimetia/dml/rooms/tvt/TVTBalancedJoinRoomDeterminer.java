/*
 * Picks the side for a player joining a TVTRoom by total head count, bots included, and refuses
 * when the room is full or is in the almostFinished or ongoing state.
 */
package com.mimetia.dml.rooms.tvt;

import com.mimetia.dml.rooms.FuzzyProgressRoomState;

public class TVTBalancedJoinRoomDeterminer implements TVTJoinRoomDeterminer {

	private int maxPlayersCount;

	public TVTBalancedJoinRoomDeterminer(int maxPlayersCount) {
		this.maxPlayersCount = maxPlayersCount;
	}

	@Override
	public TVTJoinRoomDecision toJoin(TVTRoom room, String playerId) {
		if (room.countPlayers() >= maxPlayersCount) {
			return TVTJoinRoomDecision.none;
		}

		//在 投票则合 和 进行中 不能加入
		if(room.isInState(FuzzyProgressRoomState.almostFinished) || room.isInState(FuzzyProgressRoomState.ongoing))
		{
			return TVTJoinRoomDecision.none;
		}
		
		int playersInBlueCount = room.countPlayersInBlue();
		int playersInRedCount = room.countPlayersInRed();
		// Sends the joiner to the smaller side; for example, blue 1 and red 2 gives blue, while 2
		// and 2 gives any.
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
