package com.mimetia.dml.roomsnext.aggr;

/**
 * Waiting for the game server to let the player join. All instances are equal.
 */
public class WaitingJoinGameServerRoomPlayerState implements PlayerState {

    @Override
    public boolean equals(Object o) {
        return o instanceof WaitingJoinGameServerRoomPlayerState;
    }

    @Override
    public int hashCode() {
        return WaitingJoinGameServerRoomPlayerState.class.hashCode();
    }

}
