/*
 * Holds a player id together with the id of a room.
 */
package com.mimetia.dml.roomsnext.aggr;

public interface PlayingRoom {

    public Object getPlayerId();

    public void setPlayerId(Object playerId);

    public Object getRoomId();

    public void setRoomId(Object roomId);
}
