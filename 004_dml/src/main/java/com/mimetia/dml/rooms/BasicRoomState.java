/*
 * Fixed set of room states that implement RoomState; no transitions are defined here.
 */
package com.mimetia.dml.rooms;

public enum BasicRoomState implements RoomState{
	born,
	requestBattleCreation,
	waitingForBattleCreation,
	ready,
	finished,
	end
}
