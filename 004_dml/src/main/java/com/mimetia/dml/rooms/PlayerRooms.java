/*
 * Tracks, for one player, every room id they have joined, the single room they are currently
 * playing in and the time they joined it.
 */
package com.mimetia.dml.rooms;

import java.util.HashSet;
import java.util.Set;

public class PlayerRooms {

	private String	playerId;
	private Set<String> roomIds;
	private String playingRoomId;
	private long joinPlayingRoomTime;
	
	public PlayerRooms(String playerId) {
		this.playerId = playerId;
		roomIds = new HashSet<String>();
	}
	
	public boolean hasRoom(String roomId) {
		return roomIds.contains(roomId);
	}

	/**
	 * Adds the room to the set and makes it the playing room, replacing any earlier playing room
	 * without removing that room from the set.
	 */
	public void join(String roomId, long joinTime) {
		roomIds.add(roomId);
		playingRoomId = roomId;
		this.joinPlayingRoomTime = joinTime;
	}

	/**
	 * A null id is ignored. Leaving clears the playing room only when the ids match, and
	 * joinPlayingRoomTime keeps its old value.
	 */
	public void leave(String roomId) {
		if(roomId == null)
			return;
		roomIds.remove(roomId);
		if(roomId.equals(playingRoomId)) {
			playingRoomId = null;
		}
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getPlayingRoomId() {
		return playingRoomId;
	}
	
	public long getJoinPlayingRoomTime() {
		return joinPlayingRoomTime;
	}
	
}
