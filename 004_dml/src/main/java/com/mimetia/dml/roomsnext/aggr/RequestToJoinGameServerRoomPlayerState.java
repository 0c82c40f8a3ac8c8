package com.mimetia.dml.roomsnext.aggr;

/**
 * The game server is asked to let the player join its room. All instances are equal.
 */
public class RequestToJoinGameServerRoomPlayerState implements PlayerState {

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestToJoinGameServerRoomPlayerState;
    }

    @Override
    public int hashCode() {
        return RequestToJoinGameServerRoomPlayerState.class.hashCode();
    }

}
