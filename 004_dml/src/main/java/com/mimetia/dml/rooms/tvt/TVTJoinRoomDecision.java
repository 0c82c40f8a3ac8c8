/*
 * Side a joiner is sent to, or any side, or no join.
 */
package com.mimetia.dml.rooms.tvt;

public enum TVTJoinRoomDecision {

	blue, red, none, any;
}
