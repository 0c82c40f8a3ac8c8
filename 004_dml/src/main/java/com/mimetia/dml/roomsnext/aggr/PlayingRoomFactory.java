/*
 * Creates a PlayingRoom from arguments whose meaning each implementation defines.
 */
package com.mimetia.dml.roomsnext.aggr;

public interface PlayingRoomFactory<E extends PlayingRoom> {

    public E createPlayingRoom(Object... params);
}
