/*
 * Makes a room's player quota and refreshes an existing quota from that room.
 */
package com.mimetia.dml.roomsnext.aggr;

public interface PVERoomPlayersQuotaGenerator<E extends PVERoom<?>> {

    public RoomPlayersQuota generateRoomPlayersQuota(E room);

    public void updateRoomPlayersQuota(RoomPlayersQuota roomPlayersQuota, E room);


}
