package com.mimetia.dml.roomsnext.aggr;

/**
 * Waiting for the game server to create the room.
 */
public class WaitingCreateGameServerRoomRoomState implements RoomState {

}
