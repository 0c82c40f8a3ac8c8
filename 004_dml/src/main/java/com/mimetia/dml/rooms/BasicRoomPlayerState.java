/*
 * Fixed set of per-player room states that implement RoomPlayerState.
 */
package com.mimetia.dml.rooms;

public enum BasicRoomPlayerState implements RoomPlayerState{
	born,
	waitingForBattleJoin,
	ready
}
