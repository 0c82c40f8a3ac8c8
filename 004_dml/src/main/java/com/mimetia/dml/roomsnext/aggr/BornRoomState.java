package com.mimetia.dml.roomsnext.aggr;

/**
 * A room just created, before any game server request.
 */
public class BornRoomState implements RoomState {

}
