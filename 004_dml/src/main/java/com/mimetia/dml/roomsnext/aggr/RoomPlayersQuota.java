/*
 * Carries a room id and the number of players it can still take; pickers store and compare these
 * counts.
 */
package com.mimetia.dml.roomsnext.aggr;

public class RoomPlayersQuota {

    /**
     * 这里是业务层的roomid
     */
    private Object roomId;

    /**
     * 该房间剩余的可加入的人数
     */
    private int quotaLeft;

    public RoomPlayersQuota() {}

    /**
     * Sets both fields; the no-argument constructor leaves roomId null and quotaLeft 0.
     */
    public RoomPlayersQuota(Object roomId, int quotaLeft) {
        this.roomId = roomId;
        this.quotaLeft = quotaLeft;
    }

    public Object getRoomId() {
        return roomId;
    }

    public void setRoomId(Object roomId) {
        this.roomId = roomId;
    }

    public int getQuotaLeft() {
        return quotaLeft;
    }

    public void setQuotaLeft(int quotaLeft) {
        this.quotaLeft = quotaLeft;
    }

}
