/*
 * Contract for tracking each room's quota through create, update and remove events, and for
 * picking the id of a room that can seat a given number of players, or null.
 */
package com.mimetia.dml.roomsnext.aggr;

import com.mimetia.dml.roomsnext.repo.PVERoomRepository;

public interface RoomPlayersQuotaPicker {

    public Object getId();

    public void setId(Object id);

    public void updateByCreateQuota(RoomPlayersQuota createRoomPlayersQuota);

    public void updateByRemoveQuota(RoomPlayersQuota removeRoomPlayersQuota);

    public void updateByRemoveQuota(Object roomId);

    public void updateByUpdateQuota(RoomPlayersQuota allocatedRoomPlayersQuota);

    public Object pick(int quotaAmount);

    public Object pickHga(int quotaAmount, PVERoomRepository<PVERoom<Player>, Object> pveRoomRepository);

    public Object pickKF(int quotaAmount, PVERoomRepository<PVERoom<Player>, Object> pveRoomRepository);


}
