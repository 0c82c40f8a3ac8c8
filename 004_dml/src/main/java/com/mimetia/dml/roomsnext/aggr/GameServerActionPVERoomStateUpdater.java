/*
 * Advances a PVERoom's state before and after a game server action.
 */
package com.mimetia.dml.roomsnext.aggr;

public interface GameServerActionPVERoomStateUpdater {

    public void updateStateToRequestGameServerAction(PVERoom<?> room);

    public void updateStateAfterGameServerAction(PVERoom<?> room);

}
