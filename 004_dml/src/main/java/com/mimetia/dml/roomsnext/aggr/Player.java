/*
 * A player identified by a global id, holding a replaceable PlayerState.
 */
package com.mimetia.dml.roomsnext.aggr;

public interface Player {

    public Long getGlobalId();

    public PlayerState getState();

    public void setState(PlayerState state);
}
