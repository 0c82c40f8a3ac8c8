package com.mimetia.dml.roomsnext.aggr;

/**
 * The player is in the game server room.
 */
public class StartedPlayerState extends ClassEqualPlayerState {

}
