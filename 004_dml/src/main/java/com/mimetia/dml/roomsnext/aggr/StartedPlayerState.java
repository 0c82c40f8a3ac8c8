package com.mimetia.dml.roomsnext.aggr;

/**
 * The player is in the game server room. All instances are equal.
 */
public class StartedPlayerState implements PlayerState {

    @Override
    public boolean equals(Object o) {
        return o instanceof StartedPlayerState;
    }

    @Override
    public int hashCode() {
        return StartedPlayerState.class.hashCode();
    }

}
