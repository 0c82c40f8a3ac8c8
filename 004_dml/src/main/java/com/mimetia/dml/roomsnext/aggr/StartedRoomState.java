package com.mimetia.dml.roomsnext.aggr;

/**
 * The game server room is open.
 */
public class StartedRoomState implements RoomState {

}
