package com.mimetia.dml.roomsnext.aggr;

/**
 * A player just added to the room.
 */
public class BornPlayerState extends ClassEqualPlayerState {

}
