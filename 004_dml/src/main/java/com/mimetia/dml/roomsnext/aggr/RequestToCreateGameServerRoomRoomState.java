package com.mimetia.dml.roomsnext.aggr;

/**
 * The game server is asked to create the room.
 */
public class RequestToCreateGameServerRoomRoomState implements RoomState {

}
