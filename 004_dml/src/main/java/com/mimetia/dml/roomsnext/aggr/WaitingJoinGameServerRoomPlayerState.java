package com.mimetia.dml.roomsnext.aggr;

/**
 * Waiting for the game server to let the player join.
 */
public class WaitingJoinGameServerRoomPlayerState extends ClassEqualPlayerState {

}
