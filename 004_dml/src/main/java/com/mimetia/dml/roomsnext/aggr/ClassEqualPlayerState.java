package com.mimetia.dml.roomsnext.aggr;

/**
 * A player state with no data: all instances of one concrete class are equal, so PlayersContainer
 * can match a player's state against a fresh instance.
 */
public abstract class ClassEqualPlayerState implements PlayerState {

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

}
