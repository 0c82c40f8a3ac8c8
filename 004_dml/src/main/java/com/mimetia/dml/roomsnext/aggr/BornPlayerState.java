package com.mimetia.dml.roomsnext.aggr;

/**
 * A player just added to the room. All instances are equal.
 */
public class BornPlayerState implements PlayerState {

    @Override
    public boolean equals(Object o) {
        return o instanceof BornPlayerState;
    }

    @Override
    public int hashCode() {
        return BornPlayerState.class.hashCode();
    }

}
