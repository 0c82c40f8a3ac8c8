/*
 * A PVE room with an id, a container of its players and a RoomState that state updaters read and
 * replace.
 */
package com.mimetia.dml.roomsnext.aggr;

public interface PVERoom<E extends Player> {

    public Object getId();

    public void setId(Object id);

    public PlayersContainer<E> getPlayersContainer();

    public RoomState getState();

    public void setState(RoomState roomState);

    public boolean invade();

    public void setCreateTime(long createTime);

    public void setHgaType(int hgaType);
}
