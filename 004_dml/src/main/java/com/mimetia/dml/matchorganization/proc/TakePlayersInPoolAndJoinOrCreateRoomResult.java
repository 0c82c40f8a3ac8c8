/*
 * Mutable holder for the result of one match step: a set of player ids, a list of rooms and a set
 * of room ids. Each one is set and read only through its plain accessor pair.
 */
package com.mimetia.dml.matchorganization.proc;

import com.mimetia.dml.roomsnext.aggr.PVERoom;
import com.mimetia.dml.roomsnext.aggr.Player;

import java.util.List;
import java.util.Set;

public class TakePlayersInPoolAndJoinOrCreateRoomResult {
	private Set<Object> playerIds;
	private List<PVERoom<Player>> rooms;
	private Set<Object> roomIds;
	

	public Set<Object> getPlayerIds() {
		return playerIds;
	}
	public void setPlayerIds(Set<Object> playerIds) {
		this.playerIds = playerIds;
	}
	/**
	 * The cast is unchecked, so E is whatever type the caller asks for; element types are only
	 * checked when an element is read.
	 */
	public <E extends PVERoom<?>> List<E> getRooms() {
		return (List<E>)rooms;
	}
	public void setRooms(List<PVERoom<Player>> rooms) {
		this.rooms = rooms;
	}
	public Set<Object> getRoomIds() {
		return roomIds;
	}
	public void setRoomIds(Set<Object> roomIds) {
		this.roomIds = roomIds;
	}
	
	
}
