package com.mimetia.dml.roomsnext.aggr;

/**
 * The game server is asked to let the player join its room.
 */
public class RequestToJoinGameServerRoomPlayerState extends ClassEqualPlayerState {

}
