/*
 * Mutable per-player room record holding a state with the time it was entered, a team id
 * defaulting to 0, battle items and a battle identity. The state helpers compare against the
 * current state, so callers can detect players who stay in one state too long or move them only
 * from an expected state.
 */
package com.mimetia.dml.rooms;

public class RoomPlayer {
	
	private RoomPlayerState state;
	private String playerId;
	private long teamId = 0;
	private long toBeStateTime;
	private RoomPlayerBattleItems battleItems;
	private PlayerBattleIdentity battleIdentity;
	
	public RoomPlayerState getState() {
		return state;
	}
	/**
	 * stateTime is the time the new state was entered; isInStateForTimes measures elapsed time
	 * from it.
	 */
	public void setState(RoomPlayerState state, long stateTime) {
		this.state = state;
		this.toBeStateTime = stateTime;
	}
	public RoomPlayerBattleItems getBattleItems() {
		return battleItems;
	}
	public void setBattleItems(RoomPlayerBattleItems battleItems) {
		this.battleItems = battleItems;
	}
	public PlayerBattleIdentity getBattleIdentity() {
		return battleIdentity;
	}
	public void setBattleIdentity(PlayerBattleIdentity battleIdentity) {
		this.battleIdentity = battleIdentity;
	}
	public String getPlayerId() {
		return playerId;
	}
	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}
	public long getTeamId() {
		return teamId;
	}
	public void setTeamId(long teamId) {
		this.teamId = teamId;
	}
	public boolean isInStateForTimes(
			RoomPlayerState checkState, 
			long checkTime,
			long maxTimesInState) {
		// Calls equals on the current state, so a state must be set first or this throws
		// NullPointerException. For example, entered at 1000, checkTime 1500 and max 500 gives
		// true.
		if(!state.equals(checkState))
			return false;
		
		return (checkTime - toBeStateTime) >= maxTimesInState;
	}
	/**
	 * Compare-and-set: the state moves to toState and the time is stamped only if the current
	 * state equals inState, and the result says whether it moved.
	 */
	public boolean setStateInState(RoomPlayerState inState, RoomPlayerState toState, long toBeStateTime) {
		if(state.equals(inState)) {
			setState(toState, toBeStateTime);
			return true;
		}
		return false;
	}
	public long getToBeStateTime() {
		return toBeStateTime;
	}
}
